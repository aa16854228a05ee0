/*
 * A StoreDetailsGoods record under another type name, adding no fields.
 */
package com.tordarel.project.object;

public class GoodsObject extends StoreDetailsGoods {
}
