package com.tordarel.project.object.response;

import com.tordarel.project.object.response.base.BaseResponse;

/**
 * 收藏店铺，商品，预约库存，库存不足返回
 */

public class GoodsAndStoreCollectRespose extends BaseResponse {
}
