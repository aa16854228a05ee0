package com.tordarel.project.base;

/**
 * Mutable record of an id, a record id, an item count and a unit value. id is write-only. count is
 * an int and unit a double, so unlike the string beans they need no parsing. They start at 0 and
 * 0.0.
 */
public class ShoppingCartUnitAndCount {
    private String id;
    private String rec_id;
    private int count;
    private double unit;

    public void setId(String id) {
        this.id = id;
    }

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getUnit() {
        return unit;
    }

    public void setUnit(double unit) {
        this.unit = unit;
    }
}
