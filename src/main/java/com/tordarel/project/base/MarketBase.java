package com.tordarel.project.base;

/**
 * Read-only row of yr, price, stock and sales, all strings and none parsed here.
 */
public class MarketBase {
    private String yr;
    private String price;
    private String stock;
    private String sales;

    public String getYr() {
        return yr;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getSales() {
        return sales;
    }
}
