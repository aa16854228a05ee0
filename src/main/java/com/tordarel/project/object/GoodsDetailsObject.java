/*
 * Groups a goods detail's three parts: the GoodsDetailsGoodsObject, a list of CommentObject
 * comments and the GoodsDetailStoreObject. Each starts null, and the getters return the stored
 * references as they are.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

public class GoodsDetailsObject {
	private GoodsDetailsGoodsObject goods;
	private ArrayList<CommentObject> comment;
	private GoodsDetailStoreObject store;

	public GoodsDetailStoreObject getStore() {
		return store;
	}

	public void setStore(GoodsDetailStoreObject store) {
		this.store = store;
	}

	public GoodsDetailsGoodsObject getGoods() {
		return goods;
	}

	public void setGoods(GoodsDetailsGoodsObject goods) {
		this.goods = goods;
	}

	public ArrayList<CommentObject> getComment() {
		return comment;
	}

	public void setComment(ArrayList<CommentObject> comment) {
		this.comment = comment;
	}

}
