/*
 * Wraps an ArrayList of HistorySearchBase entries; null until setList runs, and the getter returns
 * the same list the setter stored.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.HistorySearchBase;

import java.util.ArrayList;

public class HistorySearchObject {

    private ArrayList<HistorySearchBase> list;

    public ArrayList<HistorySearchBase> getList() {
        return list;
    }

    public void setList(ArrayList<HistorySearchBase> list) {
        this.list = list;
    }
}
