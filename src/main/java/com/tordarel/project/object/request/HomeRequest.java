/*
 * The caller sets banner_size and goods_page, getParams sends both to index/index, and the reply
 * maps to HomeResponse.
 */
package com.tordarel.project.object.request;

import android.content.Context;

import net.rentarex.ResponseListener;

import com.tordarel.project.application.MyApplication;
import com.tordarel.project.object.request.base.BaseRequest;
import com.tordarel.project.object.response.HomeResponse;

import java.util.HashMap;

/**
 * 首页网络请求类
 */
public class HomeRequest extends BaseRequest {

  /**
   * 每个分页信息数量
   */
  private int banner_size;
  /**
   * 商品分页
   */
  private int goods_page;

  public void setBanner_size(int banner_size) {
    this.banner_size = banner_size;
  }

  public void setGoods_page(int goods_page) {
    this.goods_page = goods_page;
  }

  /**
   * 构造函数
   */
  public HomeRequest(Context context, ResponseListener baseResponse) {
    super(context, baseResponse);
  }

  @Override
  public String getBaseUrl() {
    // Overrides the base address by passing a fixed root through MyApplication.apiUrl, whereas the
    // other requests here keep the inherited one.
    return MyApplication.apiUrl("http://api.fruitshop.example/");
  }

  @Override
  public HashMap<String, Object> getParams() {
    // Both ints are always sent and default to 0, so values left unset go out as {banner_size=0,
    // goods_page=0}.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("banner_size", banner_size);
    hashMap.put("goods_page", goods_page);
    return hashMap;
  }

  /**
   * Declared public, which is wider than the protected overrides elsewhere; Java allows an
   * override to widen access but not to narrow it.
   */
  @Override
  public Class<?> getBean() {
    return HomeResponse.class;
  }

  @Override
  protected String getField() {
    return "index/index";
  }
}
