package com.tordarel.project.base;

public class CollectStoreList {
    private String store_id;
    private String store_name;
    private String store_logo;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }
}
