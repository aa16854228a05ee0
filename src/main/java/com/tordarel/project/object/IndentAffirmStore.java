/*
 * A store's id and logo strings, each readable through a getter only.
 */
package com.tordarel.project.object;

public class IndentAffirmStore {
    private String store_id;
    private String store_logo;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }
}
