package com.tordarel.project.base;

/**
 * Read-only end time, sold percent and sales. Only sold_percent is an int, and it defaults to 0.
 */
public class SnapUpDetailInfo {
    private String end_time;
    private int sold_percent;
    private String sales;

    public String getEnd_time() {
        return end_time;
    }

    public int getSold_percent() {
        return sold_percent;
    }

    public String getSales() {
        return sales;
    }
}
