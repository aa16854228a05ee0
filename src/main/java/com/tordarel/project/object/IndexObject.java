/*
 * Holds the home screen's content: lists of BannerObject, StoreObject and GoodsObject, plus a
 * PreGoods and a FlashGoods block. Every field is null until its setter runs, so code reading a
 * section must handle its absence.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.FlashGoods;
import com.tordarel.project.base.PreGoods;

import java.util.ArrayList;

public class IndexObject {
	// 广告
	private ArrayList<BannerObject> banner;
	// 推荐店铺
	private ArrayList<StoreObject> store;
	// 推荐产品
	private ArrayList<GoodsObject> goods;
	// 预售
	private PreGoods pre_goods;
	// 限时
	private FlashGoods flash_goods;

	/**
	 * Returns the stored list directly, not a copy.
	 */
	public ArrayList<BannerObject> getBanner() {
		return banner;
	}

	public void setBanner(ArrayList<BannerObject> banner) {
		this.banner = banner;
	}

	public ArrayList<StoreObject> getStore() {
		return store;
	}

	public void setStore(ArrayList<StoreObject> store) {
		this.store = store;
	}

	public ArrayList<GoodsObject> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<GoodsObject> goods) {
		this.goods = goods;
	}

	public PreGoods getPre_goods() {
		return pre_goods;
	}

	public void setPre_goods(PreGoods pre_goods) {
		this.pre_goods = pre_goods;
	}

	public FlashGoods getFlash_goods() {
		return flash_goods;
	}

	public void setFlash_goods(FlashGoods flash_goods) {
		this.flash_goods = flash_goods;
	}

}
