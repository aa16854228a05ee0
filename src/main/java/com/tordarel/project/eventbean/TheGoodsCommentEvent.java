/*
 * Holds an order id and its goods list and can be written to and rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, orderId first
 * and then the typed goods list, or reading will misalign.
 */
package com.tordarel.project.eventbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordarel.project.base.IndentObjectGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 去评价：订单 id 与订单的商品，也作为评价页的参数 estimate_goods
 */
public class TheGoodsCommentEvent implements Parcelable {
    private String orderId;
    private ArrayList<IndentObjectGoods> goods;

    public TheGoodsCommentEvent() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the goods list is rebuilt
     * element by element through IndentObjectGoods.CREATOR.
     */
    protected TheGoodsCommentEvent(Parcel in) {
        orderId = in.readString();
        goods = in.createTypedArrayList(IndentObjectGoods.CREATOR);
    }

    /**
     * Required by Parcelable so the platform can recreate single instances and arrays of this type
     * from a Parcel.
     */
    public static final Creator<TheGoodsCommentEvent> CREATOR = new Creator<TheGoodsCommentEvent>() {
        @Override
        public TheGoodsCommentEvent createFromParcel(Parcel in) {
            return new TheGoodsCommentEvent(in);
        }

        @Override
        public TheGoodsCommentEvent[] newArray(int size) {
            return new TheGoodsCommentEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        // Writes each element through its own writeToParcel, the format createTypedArrayList reads
        // on the other side.
        dest.writeTypedList(goods);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<IndentObjectGoods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<IndentObjectGoods> goods) {
        this.goods = goods;
    }
}
