/*
 * Queries a list of goods by keyword, category id and the integers p and sort_type. These pass to
 * the shared request base as a parameter map, with the relative path string and GoodsListResponse
 * as the reply class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.GoodsListResponse;

import java.util.HashMap;

/**
 * 商品列表网络请求
 */
public class GoodsListRequest extends BaseRequest {

    private String keyword;
    private String cate_id;
    private int p;
    private int sort_type;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public GoodsListRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    @Override
    protected HashMap<String, Object> getParams() {
        // keyword and cate_id are Strings and go out as null when unset; p and sort_type are ints
        // and go out as 0, since an int field cannot be null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("cate_id", cate_id);
        map.put("p", p);
        map.put("sort_type", sort_type);
        return map;
    }

    @Override
    protected String getField() {
        return "goods/goodsList";
    }

    @Override
    protected Class<?> getBean() {
        return GoodsListResponse.class;
    }
}
