package com.tordarel.project.object;

public class GoodsDetailsSpecObject {
    private String spec_id;
    private String spec_1;
    private String spec_2;
    private String price;

    public String getSpec_id() {
        return spec_id;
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
}
