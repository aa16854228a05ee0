package com.tordarel.project.base;

import java.util.ArrayList;

/**
 * Read-only goods detail: name, current and original price, spec values, description, store id, a
 * collected flag, an image list and spec options. is_collect is an int rather than a boolean, so
 * callers compare it to a value, and it reads 0 until filled.
 */
public class SnapUpDetailGoods {
    private String goods_name;
    private String price;
    private String original_price;
    private String spec_1;
    private String spec_2;
    private String description;
    private String store_id;
    private int is_collect;
    private ArrayList<String> images;
    /**
     * Each SnapUpDetailSpec pairs a spec id with two spec values and its own price string.
     */
    private ArrayList<SnapUpDetailSpec> spec;

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getSpec_1() {
        return spec_1;
    }

    public String getSpec_2() {
        return spec_2;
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

    public ArrayList<SnapUpDetailSpec> getSpec() {
        return spec;
    }
}
