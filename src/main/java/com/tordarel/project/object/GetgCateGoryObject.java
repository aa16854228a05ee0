/*
 * Wraps an ArrayList of GetgCateGoryBase items under the field name data, null until setData runs;
 * the list is shared, not copied.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.GetgCateGoryBase;

import java.util.ArrayList;

public class GetgCateGoryObject {

    private ArrayList<GetgCateGoryBase> data;

    public ArrayList<GetgCateGoryBase> getData() {
        return data;
    }

    public void setData(ArrayList<GetgCateGoryBase> data) {
        this.data = data;
    }
}
