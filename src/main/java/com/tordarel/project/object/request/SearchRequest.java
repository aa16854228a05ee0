/*
 * Keyword search request for goods/goodsSearch, with SearchResponse as the response class.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.SearchResponse;

import java.util.HashMap;

public class SearchRequest extends BaseRequest {

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchRequest(Context context, ResponseListener iRequest) {
        super(context, iRequest);
    }

    /**
     * The keyword goes in exactly as set, with no trimming or empty-string check. An unset keyword
     * appears as a null value under key keyword, and a new map is built on each call.
     */
    @Override
    protected HashMap<String, Object> getParams() {
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("keyword",keyword);
        return map;
    }

    @Override
    protected String getField() {
        return "goods/goodsSearch";
    }

    @Override
    protected Class<?> getBean() {
        return SearchResponse.class;
    }
}
