/*
 * One group's state after a shipping change: record ids, the chosen shipping method and the store
 * id as strings, plus that group's totals in an IndentAffirmShipChangeGoodsOrder.
 */
package com.tordarel.project.object;

public class IndentAffirmShipChangeGoods {

	private String rec_ids;
	private String ship_method;
	private String store_id;

	/**
	 * Null until setOrder runs, like every field here.
	 */
	private IndentAffirmShipChangeGoodsOrder order;

	public String getRec_ids() {
		return rec_ids;
	}

	public void setRec_ids(String rec_ids) {
		this.rec_ids = rec_ids;
	}

	public String getShip_method() {
		return ship_method;
	}

	public void setShip_method(String ship_method) {
		this.ship_method = ship_method;
	}

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public IndentAffirmShipChangeGoodsOrder getOrder() {
		return order;
	}

	public void setOrder(IndentAffirmShipChangeGoodsOrder order) {
		this.order = order;
	}

}
