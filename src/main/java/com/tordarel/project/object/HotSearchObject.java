/*
 * Wraps an ArrayList of HotSearchBase entries, null until setList assigns one and shared rather
 * than copied.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.HotSearchBase;

import java.util.ArrayList;

public class HotSearchObject {

    private ArrayList<HotSearchBase> list;

    public ArrayList<HotSearchBase> getList() {
        return list;
    }

    public void setList(ArrayList<HotSearchBase> list) {
        this.list = list;
    }
}
