/*
 * Lists market goods filtered by region and category. On creation it reads province, city and
 * district from the intent and sets up one HomeBazaarRequest with page, page size and region. It
 * also requests the category list and parses a bundled province XML into nested lists for the
 * region picker. The first category response picks the first category, loads its
 * sub-classification and notifies the goods list fragment. Later category, type or region choices
 * rewrite the same request and notify the fragment again. RefreshEvent and LoadMoreEvent from the
 * EventBus set the page and send the request, and responses and errors adjust the page counter.
 */
package com.tordarel.project.ui.activity.main;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;

import app.ui.BazaarDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.eventbean.RefreshEvent;
import com.tordarel.project.eventbean.LoadMoreEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.library.base.FragNotify;
import com.tordarel.project.object.GoodsCategory;
import com.tordarel.project.object.request.HomeBazaarRequest;
import com.tordarel.project.object.request.ThreeClassifyRequest;
import com.tordarel.project.object.request.GoodsCategoryRequest;
import com.tordarel.project.object.response.GoodsCategoryResponse;
import com.tordarel.project.object.response.GoodsListResponse;
import com.tordarel.project.object.response.SpecialClassifyResponse;
import com.tordarel.project.object.xmlparser.CityModel;
import com.tordarel.project.object.xmlparser.DistrictModel;
import com.tordarel.project.object.xmlparser.ProvinceModel;
import com.tordarel.project.ui.widget.TypeSelectorView;
import com.tordarel.project.util.LogUtil;
import com.tordarel.project.util.ProvinceXmlHandler;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BazaarActivity extends ActivityPresenter<BazaarDelegate> implements
        BazaarDelegate.CategoryListener, BazaarDelegate.RegionListener, TypeSelectorView.TypeSelectListener {

    private static final int PAGE_SIZE = 15;

    private GoodsCategoryRequest categoryRequest;
    private ThreeClassifyRequest classifyRequest;
    private HomeBazaarRequest bazaarRequest;
    /**
     * Page sent as the request's p. It is reset to 1 on refresh, incremented on load-more, and
     * decremented after an empty page or a failure beyond page 1.
     */
    private int page = 1;
    /**
     * Last category chosen, from the first server category or the picker; type selection writes
     * the request's cate_id directly without updating this.
     */
    private String cateId;

    private String province;
    private String city;
    private String district;

    /**
     * Parallel lists: cities.get(i) holds the cities of provinces.get(i), and
     * districts.get(i).get(j) holds the districts of city j in province i.
     */
    private ArrayList<ProvinceModel> provinces = new ArrayList<>();
    private ArrayList<ArrayList<CityModel>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictModel>>> districts = new ArrayList<>();

    @Override
    protected Class<BazaarDelegate> getViewClass() {
        return BazaarDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscribed refresh and load-more handlers
        // receive events only between onCreate and onDestroy.
        EventBus.getDefault().register(this);
        viewDelegate.setupActionBar(getSupportActionBar(), false);

        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        district = getIntent().getStringExtra("district");

        // The placeholder prompt is shown when any of the three parts is empty; otherwise the
        // parts are joined without separators.
        if ("".equals(province) || city.equals("") || district.equals("")) {
            viewDelegate.setPcdText("请选择省市区");
        } else {
            viewDelegate.setPcdText(province + city + district);
        }

        categoryRequest = new GoodsCategoryRequest(this, this);
        loadCategories();

        classifyRequest = new ThreeClassifyRequest(this, this);
        viewDelegate.setCategoryListener(this);

        bazaarRequest = new HomeBazaarRequest(this, this);
        bazaarRequest.setP(page);
        bazaarRequest.setPs(PAGE_SIZE);
        bazaarRequest.setProvince(province);
        bazaarRequest.setCity(city);
        bazaarRequest.setDistrict(district);


        parseAreaData();
        viewDelegate.setRegionListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.tv_bazaar_pcd, R.id.tv_bazaar_classify,
                R.id.tv_bazaar_type);
        viewDelegate.setTypeSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_bazaar_pcd:
                viewDelegate.showRegionPicker();
                break;
            case R.id.tv_bazaar_classify:
                viewDelegate.showCategoryPicker();
                break;
            case R.id.tv_bazaar_type:
                viewDelegate.showTypeSelector();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof GoodsCategoryResponse) {
            GoodsCategoryResponse gc = (GoodsCategoryResponse) response;
            if (gc.getCode().equals("0")) {
                ArrayList<GoodsCategory> categories = new ArrayList<>();
                categories.addAll(gc.getGoodsCategoryObject().getList());
                // The first category becomes the default. Its id drives both the
                // sub-classification request and the goods request, and its name fills the
                // category label.
                cateId = categories.get(0).getCate_id();
                viewDelegate.setClassifyText(categories.get(0).getCate_name());
                viewDelegate.setCategories(categories);
                classifyRequest.setCate_id(cateId);
                loadClassify();
                bazaarRequest.setCate_id(cateId);
                // Goods are not requested here directly; loadBazaar is only called from the
                // refresh and load-more handlers.
                viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS, true);
            }
        } else if (response instanceof SpecialClassifyResponse) {
            SpecialClassifyResponse sc = (SpecialClassifyResponse) response;
            if (sc.getCode().equals("0")) {
                viewDelegate.setSpecialClassify(sc.getData());
            }
        } else if (response instanceof GoodsListResponse) {
            GoodsListResponse gl = (GoodsListResponse) response;
            if (gl.getCode().equals("0")) {
                // Goods are appended even when the page is empty, and an empty page steps the
                // counter back. For example, if page 3 comes back empty, page returns to 2 and the
                // next load-more asks for 3 again.
                viewDelegate.goodsListFragment.addGoods(gl.getGoodsListShowObject().getGoodsListObjects());
                if (gl.getGoodsListShowObject().getGoodsListObjects().size() == 0)
                    page--;

            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Page 1 is kept on failure while later pages roll back by one, and the fragment is
        // notified with false.
        if (page != 1)
            page--;
        viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS, false);
    }

    private void loadBazaar() {
        sendRequest(bazaarRequest);
    }

    private void loadCategories() {
        sendRequest(categoryRequest);
    }

    private void loadClassify() {
        sendRequest(classifyRequest);
    }

    @Override
    public void onCategorySelected(String cateId) {
        this.cateId = cateId;
        LogUtil.log("" + cateId);
        classifyRequest.setCate_id(this.cateId);
        loadClassify();
        bazaarRequest.setCate_id(this.cateId);
        viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Restarts at page 1 with the region and category already stored on the request.
        page = 1;
        bazaarRequest.setP(page);
        loadBazaar();
    }

    @Subscribe
    public void onLoadMoreEvent(LoadMoreEvent event) {
        page++;
        bazaarRequest.setP(page);
        loadBazaar();
    }

    @Override
    public void onTypeSelected(String typeId) {
        viewDelegate.hideTypeSelector();
        // The type id replaces the goods request's cate_id, overriding the category there, while
        // classifyRequest and cateId keep the last category.
        bazaarRequest.setCate_id(typeId);
        viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS, true);
    }

    /**
     * 解析省市区的XML数据
     */
    private void parseAreaData() {
        AssetManager asset = getAssets();
        try {
            // Any exception while opening or parsing is only printed, leaving the region lists
            // empty or partly filled and setRegionData uncalled.
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinces = handler.getProvinceList();
            int provinceLength = provinces.size();
            // For province i, its city list is added to cities, and a list of each city's district
            // list is added to districts. A province with two cities therefore adds one entry
            // holding two district lists.
            for (int i = 0; i < provinceLength; i++) {
                ArrayList<CityModel> cityModels = provinces.get(i).getCityList();
                cities.add(cityModels);
                ArrayList<ArrayList<DistrictModel>> districtModels = new ArrayList<>();
                int len = cityModels.size();
                for (int j = 0; j < len; j++) {
                    districtModels.add(cityModels.get(j).getDistrictList());
                }
                districts.add(districtModels);
            }

            viewDelegate.setRegionData(provinces, cities, districts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegionSelected(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;

        // Rewrites the request's region fields and notifies the fragment; the page counter is not
        // reset here.
        bazaarRequest.setProvince(province);
        bazaarRequest.setCity(city);
        bazaarRequest.setDistrict(district);
        viewDelegate.goodsListFragment.onNotify(FragNotify.STATUS, true);
    }
}
