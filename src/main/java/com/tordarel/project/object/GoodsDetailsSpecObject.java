package com.tordarel.project.object;

import com.tordarel.project.base.SnapUpDetailSpec;

/**
 * 商品规格：与抢购商品的规格同样的字段
 */
public class GoodsDetailsSpecObject extends SnapUpDetailSpec {
}
