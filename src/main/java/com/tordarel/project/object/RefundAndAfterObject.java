/*
 * Wraps an ArrayList of RefundAndAfterBase entries; null until setList runs, and returned by
 * reference.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.RefundAndAfterBase;

import java.util.ArrayList;

public class RefundAndAfterObject {

    private ArrayList<RefundAndAfterBase> list;

    public ArrayList<RefundAndAfterBase> getList() {
        return list;
    }

    public void setList(ArrayList<RefundAndAfterBase> list) {
        this.list = list;
    }

}
