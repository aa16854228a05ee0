package com.tordarel.project.base;

/**
 * Read-only goods offer: goods and spec ids, name, image, two specs, current and original price,
 * start time and sold percent. Prices and start time are strings, while sold_percent is an int
 * that reads 0 until filled.
 */
public class SnapUpBase {
    private String goods_id;
    private String spec_id;
    private String goods_name;
    private String default_image;
    private String spec_1;
    private String spec_2;
    private String price;
    private String original_price;
    private String start_time;
    /**
     * Nothing here limits the range of this value.
     */
    private int sold_percent;

    public String getGoods_id() {
        return goods_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getDefault_image() {
        return default_image;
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

    public String getOriginal_price() {
        return original_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getSold_percent() {
        return sold_percent;
    }
}
