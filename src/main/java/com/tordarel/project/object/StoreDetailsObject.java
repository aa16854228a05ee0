/*
 * Pairs one store record with its list of goods. Both start null and are filled only through the
 * setters, so callers must check for null before reading.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

/**
 * 生鲜店铺详情Object类
 */
public class StoreDetailsObject {

  private StoreDetailsStore store;
  private ArrayList<StoreDetailsGoods> goods;

  public StoreDetailsStore getStore() {
    return store;
  }

  public void setStore(StoreDetailsStore store) {
    this.store = store;
  }

  public ArrayList<StoreDetailsGoods> getGoods() {
    return goods;
  }

  public void setGoods(ArrayList<StoreDetailsGoods> goods) {
    this.goods = goods;
  }
}
