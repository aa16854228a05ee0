/*
 * Wraps an ArrayList of ClassifyListBase items; the getter hands back the stored list itself, so
 * edits by callers show up here.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.ClassifyListBase;

import java.util.ArrayList;

public class ClassifyObject {

    private ArrayList<ClassifyListBase> list;

    public ArrayList<ClassifyListBase> getList() {
        return list;
    }

    public void setList(ArrayList<ClassifyListBase> list) {
        this.list = list;
    }
}
