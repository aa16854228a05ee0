/*
 * Holds a category name and its sub-categories. getSub_cate_list returns the stored list itself,
 * not a copy.
 */
package com.tordarel.project.base;

import java.util.ArrayList;

public class ClassifyListBase {
    private String cate_name;
    private ArrayList<ClassifyListContentBase> sub_cate_list;

    public String getCate_name() {
        return cate_name;
    }

    public ArrayList<ClassifyListContentBase> getSub_cate_list() {
        return sub_cate_list;
    }
}
