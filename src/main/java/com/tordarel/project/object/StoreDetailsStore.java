/*
 * Store header record: name, logo and isauth strings plus an is_collect int, which is 0 unless
 * assigned.
 */
package com.tordarel.project.object;

public class StoreDetailsStore {
    private String store_name;
    private String store_logo;
    private String isauth;
    private int is_collect;

    public String getStore_name() {
        return store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getIsauth() {
        return isauth;
    }

    public int getIs_collect() {
        return is_collect;
    }
}
