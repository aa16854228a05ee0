/*
 * Wraps a list of GoodsCategory entries under the field name list.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

public class GoodsCategoryObject {
    private ArrayList<GoodsCategory> list;

    public ArrayList<GoodsCategory> getList() {
        return list;
    }
}
