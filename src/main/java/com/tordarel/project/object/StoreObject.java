package com.tordarel.project.object;

public class StoreObject {
    private String store_id;

    public String getStore_id() {
        return store_id;
    }
}
