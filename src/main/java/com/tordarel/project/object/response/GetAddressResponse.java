/*
 * Buyer address reply: the "data" key is read as a JSON array into an ArrayList of AddressObject,
 * and the list stays null if the key is absent.
 */
package com.tordarel.project.object.response;

import com.tordarel.project.object.AddressObject;
import com.tordarel.project.object.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获得买家地址返回
 */

public class GetAddressResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<AddressObject> addressObjectArrayList;


    public ArrayList<AddressObject> getAddressObjectArrayList() {
        return addressObjectArrayList;
    }

    public void setAddressObjectArrayList(ArrayList<AddressObject> addressObjectArrayList) {
        this.addressObjectArrayList = addressObjectArrayList;
    }
}
