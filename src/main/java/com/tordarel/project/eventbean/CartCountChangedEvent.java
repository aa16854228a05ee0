package com.tordarel.project.eventbean;

/**
 * 购物车中商品数量改变了
 */
public class CartCountChangedEvent {
}
