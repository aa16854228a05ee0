/*
 * Groups one store's part of an order confirmation: its goods list, the IndentAffirmStore, the
 * payment and shipping choices offered, and an IndentAffirmChildOrder with that group's totals.
 * All five fields are plain references, null until set.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

public class IndentAffirmGoods {
	// 商品
	private ArrayList<IndentAffirmGoodsContent> goods;
	// 所属店铺
	private IndentAffirmStore store;
	// 支付方式
	private ArrayList<IndentAffirmPay> pay_method;
	// 运送方式
	private ArrayList<IndentAffirmShip> ship_method;
	// 价格
	private IndentAffirmChildOrder order;

	/**
	 * Returns the stored list itself, so adding or removing items through it changes this object.
	 */
	public ArrayList<IndentAffirmGoodsContent> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<IndentAffirmGoodsContent> goods) {
		this.goods = goods;
	}

	public IndentAffirmStore getStore() {
		return store;
	}

	public void setStore(IndentAffirmStore store) {
		this.store = store;
	}

	public ArrayList<IndentAffirmPay> getPay_method() {
		return pay_method;
	}

	public void setPay_method(ArrayList<IndentAffirmPay> pay_method) {
		this.pay_method = pay_method;
	}

	public ArrayList<IndentAffirmShip> getShip_method() {
		return ship_method;
	}

	public void setShip_method(ArrayList<IndentAffirmShip> ship_method) {
		this.ship_method = ship_method;
	}

	public IndentAffirmChildOrder getOrder() {

		return order;
	}

	public void setOrder(IndentAffirmChildOrder order) {
		this.order = order;
	}

}
