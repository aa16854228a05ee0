/*
 * Groups a snap-up item's goods, its comments and a SnapUpDetailInfo activity block.
 * OrderDetailsObject has the same goods and comment types but a different activity_info type, so
 * data built for one cannot be assigned to the other.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.SnapUpDetailComment;
import com.tordarel.project.base.SnapUpDetailGoods;
import com.tordarel.project.base.SnapUpDetailInfo;

import java.util.ArrayList;

public class SnapUpDetailObject {
	private SnapUpDetailGoods goods;
	private ArrayList<SnapUpDetailComment> comment;
	private SnapUpDetailInfo activity_info;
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
	public SnapUpDetailInfo getActivity_info() {
		return activity_info;
	}
	public void setActivity_info(SnapUpDetailInfo activity_info) {
		this.activity_info = activity_info;
	}
	
}
