package com.tordarel.project.object;

public class AddressObject {
    private String addr_id;
    private String consignee;
    private String phone_tel;
    private String province;
    private String city;
    private String area;
    private String address;
    private String is_default;

    public String getAddr_id() {
        return addr_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone_tel() {
        return phone_tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }
}
