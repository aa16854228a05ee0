/*
 * Wraps an ArrayList of CollectGoodsBase items, null until setList runs; callers receive and share
 * the same list instance.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.CollectGoodsBase;

import java.util.ArrayList;

public class CollectGoodsObject {

    private ArrayList<CollectGoodsBase> list;

    public ArrayList<CollectGoodsBase> getList() {
        return list;
    }

    public void setList(ArrayList<CollectGoodsBase> list) {
        this.list = list;
    }
}
