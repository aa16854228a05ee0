/*
 * Holds one address id string, null until setAddrId supplies it.
 */
package com.tordarel.project.eventbean;

/**
 * 设为默认地址：地址 id
 */
public class SetDefaultAddressEvent {
    private String addrId;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }
}
