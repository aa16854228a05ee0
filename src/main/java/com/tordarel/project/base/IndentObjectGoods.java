/*
 * Order goods item that can be passed between Android components as a Parcel. writeToParcel writes
 * the seven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.tordarel.project.base;

import android.os.Parcel;
import android.os.Parcelable;

public class IndentObjectGoods implements Parcelable {
    private String goods_id;
    private String goods_name;
    private String goods_iamge;
    private String spec_1;
    private String spec_2;
    private String price;
    private String quantity;

    /**
     * The empty constructor leaves every field null. Values then come from the two setters or from
     * external filling.
     */
    public IndentObjectGoods() {
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later value into the wrong field.
     */
    protected IndentObjectGoods(Parcel in) {
        goods_id = in.readString();
        goods_name = in.readString();
        goods_iamge = in.readString();
        spec_1 = in.readString();
        spec_2 = in.readString();
        price = in.readString();
        quantity = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<IndentObjectGoods> CREATOR = new Creator<IndentObjectGoods>() {
        @Override
        public IndentObjectGoods createFromParcel(Parcel in) {
            return new IndentObjectGoods(in);
        }

        @Override
        public IndentObjectGoods[] newArray(int size) {
            return new IndentObjectGoods[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(goods_iamge);
        dest.writeString(spec_1);
        dest.writeString(spec_2);
        dest.writeString(price);
        dest.writeString(quantity);
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_iamge() {
        return goods_iamge;
    }

    public String getSpec_1() {
        return spec_1;
    }

    public String getSpec_2() {
        return spec_2;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }
}
