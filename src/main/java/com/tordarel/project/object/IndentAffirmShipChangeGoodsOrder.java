/*
 * Per-group totals after a shipping change, all strings: quantity, goods price, shipping fee and
 * order price. It has the same four fields as IndentAffirmChildOrder but is a separate type, so
 * the two cannot be assigned to each other.
 */
package com.tordarel.project.object;

public class IndentAffirmShipChangeGoodsOrder {
	// 总价格
	private String total_quantity;
	/**
	 * Strings throughout; parse before summing.
	 */
	private String total_goods_price;
	private String total_shipping_fee;
	private String total_order_price;

	public String getTotal_quantity() {
		return total_quantity;
	}

	public void setTotal_quantity(String total_quantity) {
		this.total_quantity = total_quantity;
	}

	public String getTotal_goods_price() {
		return total_goods_price;
	}

	public void setTotal_goods_price(String total_goods_price) {
		this.total_goods_price = total_goods_price;
	}

	public String getTotal_shipping_fee() {
		return total_shipping_fee;
	}

	public void setTotal_shipping_fee(String total_shipping_fee) {
		this.total_shipping_fee = total_shipping_fee;
	}

	public String getTotal_order_price() {
		return total_order_price;
	}

	public void setTotal_order_price(String total_order_price) {
		this.total_order_price = total_order_price;
	}

}
