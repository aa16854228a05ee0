/*
 * Groups goods, comments and activity info, reusing SnapUpDetailGoods and SnapUpDetailComment but
 * taking an OrderDetailsInfo for activity_info. It matches SnapUpDetailObject field for field
 * except that type, so the two are not interchangeable.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.OrderDetailsInfo;
import com.tordarel.project.base.SnapUpDetailComment;
import com.tordarel.project.base.SnapUpDetailGoods;

import java.util.ArrayList;

public class OrderDetailsObject {
	private SnapUpDetailGoods goods;
	private ArrayList<SnapUpDetailComment> comment;
	private OrderDetailsInfo activity_info;
	public SnapUpDetailGoods getGoods() {
		return goods;
	}
	public void setGoods(SnapUpDetailGoods goods) {
		this.goods = goods;
	}
	public ArrayList<SnapUpDetailComment> getComment() {
		return comment;
	}
	public void setComment(ArrayList<SnapUpDetailComment> comment) {
		this.comment = comment;
	}
	public OrderDetailsInfo getActivity_info() {
		return activity_info;
	}
	public void setActivity_info(OrderDetailsInfo activity_info) {
		this.activity_info = activity_info;
	}
	
}
