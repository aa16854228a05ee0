package com.tordarel.project.base;

/**
 * Write-only body for submitting an order: store id, record ids, shipping method and payment
 * method. Each is set by a setter and never read back by this class.
 */
public class CommitOrder {
    private String store_id;
    private String rec_ids;
    private String ship_method;
    private String pay_method;

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setRec_ids(String rec_ids) {
        this.rec_ids = rec_ids;
    }

    public void setShip_method(String ship_method) {
        this.ship_method = ship_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }
}
