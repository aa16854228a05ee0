/*
 * Top of an order confirmation: a delivery address, a list of IndentAffirmGoods groups, and an
 * IndentAffirmOrder holding the overall totals, each null until its setter runs.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

public class IndentAffirmObject {
	// 收货地址
	private IndentAffirmAddress address;
	// 商品購物車信息
	private ArrayList<IndentAffirmGoods> goods;
	// 订单总价格
	private IndentAffirmOrder order;

	public IndentAffirmAddress getAddress() {
		return address;
	}

	public void setAddress(IndentAffirmAddress address) {
		this.address = address;
	}

	public ArrayList<IndentAffirmGoods> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<IndentAffirmGoods> goods) {
		this.goods = goods;
	}

	public IndentAffirmOrder getOrder() {
		return order;
	}

	public void setOrder(IndentAffirmOrder order) {
		this.order = order;
	}

}
