/*
 * Wraps a list of goods entries; Gson reads it from the JSON key "list", the field's own name, and
 * not from the accessor names.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

public class GoodsListShowObject {

    private ArrayList<GoodsListObject> list;

    public ArrayList<GoodsListObject> getGoodsListObjects() {
        return list;
    }

    public void setGoodsListObjects(ArrayList<GoodsListObject> goodsListObjects) {
        this.list = goodsListObjects;
    }
}
