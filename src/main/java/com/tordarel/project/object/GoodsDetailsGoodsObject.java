/*
 * Read-only goods detail record: name, declare time, two spec strings, price, description and
 * store id as strings, is_collect as an int, plus a list of image strings and a list of
 * GoodsDetailsSpecObject entries. There are no setters, and is_collect is 0 unless a value is
 * assigned.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

public class GoodsDetailsGoodsObject {
    private String goods_name;
    private String declare_time;
    private String spec_1;
    private String spec_2;
    private String price;
    private String description;
    private String store_id;
    private int is_collect;
    private ArrayList<String> images;
    private ArrayList<GoodsDetailsSpecObject> spec;

    public String getGoods_name() {
        return goods_name;
    }

    public String getDeclare_time() {
        return declare_time;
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

    public String getDescription() {
        return description;
    }

    public String getStore_id() {
        return store_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<GoodsDetailsSpecObject> getSpec() {
        return spec;
    }
}
