/*
 * Wraps the outcome of a shipping change: a list of per-group IndentAffirmShipChangeGoods and the
 * overall IndentAffirmShipChangeOrder totals, both null until set.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

public class IndentAffirmShipChangeObject {
	private ArrayList<IndentAffirmShipChangeGoods> goods;
	private IndentAffirmShipChangeOrder order;

	public ArrayList<IndentAffirmShipChangeGoods> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<IndentAffirmShipChangeGoods> goods) {
		this.goods = goods;
	}

	public IndentAffirmShipChangeOrder getOrder() {
		return order;
	}

	public void setOrder(IndentAffirmShipChangeOrder order) {
		this.order = order;
	}

}
