package com.tordarel.project.base;

public class CollectStoreList {
    private String store_id;

    public String getStore_id() {
        return store_id;
    }
}
