package com.tordarel.project.object;

/**
 * 商品列表项：与店铺详情中的商品同样的字段
 */
public class GoodsListObject extends StoreDetailsGoods {
}
