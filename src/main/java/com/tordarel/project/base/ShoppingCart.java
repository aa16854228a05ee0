/*
 * A cart row built by one of two constructors. The header form sets the flag and the store name
 * and logo; the goods form sets only the goods. Readers check isHeader first, because a header's
 * goods and a goods row's store fields stay null and the flag defaults to false.
 */
package com.tordarel.project.base;

/** 购物车列表的一行：店铺分组头或商品 */
public class ShoppingCart {
    private boolean isHeader;
    private String storeName;
    private String storeLogo;
    private ShoppingCartGoods goods;

    public ShoppingCart(boolean isHeader, String storeName, String storeLogo, int groupPosition, int storeIndex) {
        this.isHeader = isHeader;
        this.storeName = storeName;
        this.storeLogo = storeLogo;
    }

    public ShoppingCart(ShoppingCartGoods goods, int storeIndex) {
        this.goods = goods;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public ShoppingCartGoods getGoods() {
        return goods;
    }
}
