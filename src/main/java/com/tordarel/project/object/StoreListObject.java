/*
 * Wraps a single list of StoreList entries, which stays null until setList is called.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.StoreList;

import java.util.ArrayList;

/**
 * 店铺列表List，解析用，抓取后台数据
 */
public class StoreListObject {

  private ArrayList<StoreList> list;

  public ArrayList<StoreList> getList() {
    return list;
  }

  public void setList(ArrayList<StoreList> list) {
    this.list = list;
  }
}
