package com.tordarel.project.base;

/**
 * Read-only goods name and end time. end_time is kept as an unparsed string.
 */
public class FlashGoods {
    private String goods_name;
    private String end_time;

    public String getGoods_name() {
        return goods_name;
    }

    public String getEnd_time() {
        return end_time;
    }
}
