/*
 * Holds one esm_un string, readable through its getter only.
 */
package com.tordarel.project.object;

public class GoodsDetailStoreObject {
    private String esm_un;

    public String getEsm_un() {
        return esm_un;
    }
}
