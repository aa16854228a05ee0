/*
 * Mutable event wrapping one address id string, null until set.
 */
package com.tordarel.project.eventbean;

/**
 * 删除地址：地址 id
 */
public class DeleteAddressEvent {
    private String addrId;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }
}
