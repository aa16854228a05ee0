/*
 * Holds two lists side by side, hot categories and classify list entries, with plain getters and
 * setters. Neither list is created here, so each stays null until its setter runs.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.ClassifyListBase;

import java.util.ArrayList;

public class SpecialClassifyObject {

  private ArrayList<HotCategoryObject> hot_category;
  private ArrayList<ClassifyListBase> list;

  public ArrayList<HotCategoryObject> getHot_category() {
    return hot_category;
  }

  public void setHot_category(ArrayList<HotCategoryObject> hot_category) {
    this.hot_category = hot_category;
  }

  public ArrayList<ClassifyListBase> getList() {
    return list;
  }

  public void setList(ArrayList<ClassifyListBase> list) {
    this.list = list;
  }
}
