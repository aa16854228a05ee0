package com.tordarel.project.base;

/**
 * Inherits all fields, getters and Parcel support from IndentObjectGoods without change.
 */
public class RefundAndAfterGoodsBase extends IndentObjectGoods {
}
