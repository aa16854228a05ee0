/*
 * Mutable address bean: name, phone, province, city, district, street address and address id, each
 * with a getter and setter. It implements Serializable, and every field is a String, which is
 * itself Serializable, so the whole object serializes without custom code.
 */
package com.tordarel.project.eventbean;

import java.io.Serializable;

/**
 * 编辑地址：地址列表把要编辑的地址（连同地址 id）交给编辑页
 */
public class EditAddressEvent implements Serializable {
    private String name;
    private String phone;
    /**
     * Province, city and district are stored as separate strings, and nothing here joins them into
     * one region line.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String addrId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }
}
