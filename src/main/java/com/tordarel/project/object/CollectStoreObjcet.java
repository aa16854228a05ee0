/*
 * Wraps an ArrayList of CollectStoreList items; setList stores the caller's list without copying
 * and getList returns it unchanged.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.CollectStoreList;

import java.util.ArrayList;

public class CollectStoreObjcet {

    private ArrayList<CollectStoreList> list;

    public ArrayList<CollectStoreList> getList() {
        return list;
    }

    public void setList(ArrayList<CollectStoreList> list) {
        this.list = list;
    }
}
