package com.tordarel.project.base;

/**
 * Read-only delivery details for an order: consignee, landline and mobile numbers, region, street
 * address and shipping fee.
 */
public class IndentDetailsAddress {
    private String consignee;
    private String phone_tel;
    private String phone_mob;
    private String region_name;
    private String address;
    /**
     * The fee is a string like the other amounts, so parse it before adding it to any order total.
     */
    private String shipping_fee;

    public String getConsignee() {
        return consignee;
    }

    public String getPhone_tel() {
        return phone_tel;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getAddress() {
        return address;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }
}
