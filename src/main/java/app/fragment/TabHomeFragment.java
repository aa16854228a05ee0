/*
 * Drives a home tab screen. In onActivityCreated it wires the refresh and entry listeners, builds
 * one HomeRequest, starts a location client and binds the goods and store lists to their adapters,
 * then sends the first request. A response with code "0" rebuilds the banner pager and appends
 * goods and stores. Pull-to-refresh resets the page to 1 and clears both lists; load-more clears
 * stores and advances the page; errors and empty goods pages step the page back. Taps open other
 * screens, the scan and address screens report back through onActivityResult, and the location fix
 * fills the province, city and district fields that the bazaar entry passes on.
 */
package app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.tordarel.project.R;
import com.tordarel.project.application.AppLocation;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.GoodsObject;
import com.tordarel.project.object.IndexObject;
import com.tordarel.project.object.StoreObject;
import com.tordarel.project.object.request.HomeRequest;
import com.tordarel.project.object.response.HomeResponse;
import com.tordarel.project.ui.activity.main.BazaarActivity;
import com.tordarel.project.ui.activity.main.DeliveryActivity;
import com.tordarel.project.ui.activity.main.GoodsDetailsActivity;
import com.tordarel.project.ui.activity.main.MarketActivity;
import com.tordarel.project.ui.activity.main.OrderActivity;
import com.tordarel.project.ui.activity.main.SearchActivity;
import com.tordarel.project.ui.activity.main.SelectAddressActivity;
import com.tordarel.project.ui.activity.main.SnapUpActivity;
import com.tordarel.project.ui.activity.main.StoreDetailsActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.zxing.android.CaptureActivity;
import com.tordarel.project.util.LogUtil;

import app.homeadapter.GoodsAdapter;
import app.homeadapter.StoreAdapter;
import de.greenrobot.event.EventBus;
import app.recycler.BaseRecyclerAdapter.OnItemClickListener;

import java.util.ArrayList;

/**
 * Acts as the presenter for HomeDelegate and as its own listener for clicks, location fixes,
 * refresh and load-more, so every callback shares the fields below.
 */
public class TabHomeFragment
        extends BasePresenter<HomeDelegate>
        implements View.OnClickListener, BDLocationListener,
        OnLoadMoreListener, OnRefreshListener {
    public static final String TAG = "TabHomeFragment";

    /**
     * The two request codes must differ because onActivityResult tells the scanner result from the
     * address result by them alone.
     */
    private static final int SCAN_REQUEST_CODE = 0;
    private static final int ADDRESS_REQUEST_CODE = 1;
    /**
     * Key under which the scan result carries its text, read in onActivityResult.
     */
    private static final String EXTRA_CODED_CONTENT = "codedContent";
    private static final String EXTRA_CODED_BITMAP = "codedBitmap";

    private GoodsAdapter goodsAdapter;
    private StoreAdapter storeAdapter;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Banner image paths, cleared and refilled on each successful response before a new
     * BannerPagerAdapter copies them.
     */
    private ArrayList<String> banners = new ArrayList<>();
    private HomeRequest homeRequest;
    private LocationClient locationClient;
    /**
     * These stay empty until a GPS or network fix arrives, and the bazaar entry passes them on as
     * they are.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private ArrayList<GoodsObject> goods = new ArrayList<>();
    private ArrayList<StoreObject> stores = new ArrayList<>();
    /**
     * Current goods page: starts at 1, onLoadMore raises it, onRefresh resets it, and an error or
     * an empty goods page lowers it again.
     */
    private int page = 1;

    @Override
    protected Class<HomeDelegate> getViewClass() {
        return HomeDelegate.class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewDelegate.setRefreshListeners(this, this);
        viewDelegate.setEntryClickListener(this);

        // One request object is reused for every load; later calls change only its goods page, so
        // banner size stays 1.
        homeRequest = new HomeRequest(getActivity(), this);
        homeRequest.setBanner_size(1);
        homeRequest.setGoods_page(1);

        // The listener is registered before start so the first fix reaches onReceiveLocation;
        // onDestroyView unregisters it.
        locationClient = AppLocation.getInstance();
        locationClient.registerLocationListener(this);
        locationClient.start();

        // Both adapters get the same list objects the fragment edits, so clear or addAll followed
        // by notifyDataSetChanged is how the lists on screen change; assigning new lists would
        // leave the adapters showing the old ones.
        goodsAdapter = new GoodsAdapter(getContext(), imageLoader, R.layout.item_home_goods, goods);
        viewDelegate.setGoodsAdapter(goodsAdapter);
        storeAdapter = new StoreAdapter(getContext(), stores, imageLoader, R.layout.item_home_store);
        viewDelegate.setStoreAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), StoreDetailsActivity.class);
                // The position indexes stores, the same list the store adapter displays.
                intent.putExtra("store_id", stores.get(position).getStore_id());
                getActivity().startActivity(intent);
            }
        });

        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("good_id", goods.get(position).getGoods_id());
                getActivity().startActivity(intent);
            }
        });

        // First load asks for goods page 1.
        requestHome();
    }

    @Override
    public void onResponse(Object response) {
        // The loading view and the refresh indicator are cleared for every response, including
        // ones with a non-zero code, which leave the lists untouched.
        hideLoading();
        viewDelegate.finishRefresh();
        if (response instanceof HomeResponse) {
            HomeResponse homeResponse = (HomeResponse) response;
            if (homeResponse.getCode().equals("0")) {
                IndexObject indexObject = homeResponse.getIndexObject();
                banners.clear();
                for (int i = 0; i < indexObject.getBanner().size(); i++) {
                    banners.add(indexObject.getBanner().get(i).getImage_path());
                }
                // A fresh adapter is made each time because BannerPagerAdapter copies the paths
                // when built; the indicator is then bound again to the slider.
                bannerAdapter = new BannerPagerAdapter(banners);
                viewDelegate.getAdSlider().setPagerAdapter(bannerAdapter);
                viewDelegate.getAdIndicator().setViewPager(viewDelegate.getAdSlider());

                viewDelegate.setFlashAndPregoods(homeResponse.getIndexObject().getFlash_goods(), homeResponse.getIndexObject().getPre_goods());
                // Goods are appended, so after load-more a first page of 10 and a second page of
                // 10 show 20 items; onRefresh clears the lists first so a reload does not
                // duplicate them.
                goods.addAll(indexObject.getGoods());
                stores.addAll(indexObject.getStore());
                goodsAdapter.notifyDataSetChanged();
                storeAdapter.notifyDataSetChanged();
                bannerAdapter.notifyDataSetChanged();

                // no more goods on this page, step back so the next load retries it
                if (indexObject.getGoods().size() == 0) {
                    // Example: load-more raises page to 3, page 3 returns no goods, page drops
                    // back to 2, and the next load-more asks for 3 again.
                    page--;
                }
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        // The page is stepped back unless it is 1, so it never falls below 1; a failed load of
        // page 4 leaves page at 3 for the next try.
        super.onError(volleyError);
        viewDelegate.finishRefresh();

        if (page != 1) {
            page--;
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        // Only these four header ids are bound here.
        viewDelegate.setClickListeners(this, R.id.iv_home_sao, R.id.iv_home_go_search,
                R.id.ll_home_address, R.id.iv_home_go_top);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_home_sao:
                // Without camera permission the tap only asks for it with request code 1; the
                // scanner opens on a tap made while the permission is granted.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, SCAN_REQUEST_CODE);
                }
                break;
            case R.id.iv_home_go_search:
                intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_home_go_top:
                // Going to the top reloads from page 1 through onRefresh.
                onRefresh();
                goodsAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_home_address:
                intent = new Intent();
                intent.setClass(getActivity(), SelectAddressActivity.class);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                break;
            case R.id.ll_home_bazaar:
                intent = new Intent();
                intent.setClass(getActivity(), BazaarActivity.class);
                LogUtil.log(province);
                LogUtil.log(city);
                LogUtil.log(district);
                // Empty strings are sent if no location fix has arrived yet.
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                startActivity(intent);
                break;
            case R.id.ll_home_market:
                intent = new Intent();
                intent.setClass(getActivity(), MarketActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_order:
                intent = new Intent();
                intent.setClass(getActivity(), OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_delivery:
                intent = new Intent();
                intent.setClass(getActivity(), DeliveryActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_snap_up:
                intent = new Intent();
                intent.setClass(getActivity(), SnapUpActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.w(TAG, hidden + "");
        if (!hidden) {
            // Each time the tab becomes visible the TAG string is posted on the default EventBus
            // for its subscribers.
            EventBus.getDefault().post(TAG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // the store id is the part after the last '=' of the scanned content
                    String codedContent = data.getStringExtra(EXTRA_CODED_CONTENT);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), StoreDetailsActivity.class);
                    intent.putExtra("store_id", codedContent.substring(codedContent.lastIndexOf("=") + 1, codedContent.length()));
                    Log.e("fsl", "count1 = " + codedContent);
                    Log.e("fsl", "count = " + codedContent.substring(codedContent.lastIndexOf("=") + 1, codedContent.length()));
                    startActivity(intent);
                }
            }
        } else if (requestCode == ADDRESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the shown address text changes; province, city and district keep their
                // values from the location fix.
                viewDelegate.setAddress(data.getStringExtra("address"));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll starts only once a pager adapter exists, which is after the first successful
        // response; onPause stops it the same way.
        if (viewDelegate.getAdSlider().getPagerAdapter() != null) {
            viewDelegate.getAdSlider().startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewDelegate.getAdSlider().getPagerAdapter() != null) {
            viewDelegate.getAdSlider().stopAutoScroll();
        }
    }


    private void requestHome() {
        // Sends the shared request with the goods page last set; the result comes back through
        // onResponse or onError.
        sendRequest(homeRequest);
    }


    @Override
    public void onLoadMore() {
        // Stores are cleared before each load-more so the next response's stores replace them,
        // while goods keep being appended.
        stores.clear();
        storeAdapter.notifyDataSetChanged();
        page += 1;
        homeRequest.setGoods_page(page);
        requestHome();
    }

    @Override
    public void onRefresh() {
        // Page and both lists are reset before the request so the response fills them from empty.
        page = 1;
        goods.clear();
        stores.clear();
        goodsAdapter.notifyDataSetChanged();
        storeAdapter.notifyDataSetChanged();
        homeRequest.setGoods_page(page);
        requestHome();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The client is stopped on the first callback, so one start yields one fix.
        locationClient.stop();
        switch (bdLocation.getLocType()) {
            // Only GPS and network fixes update the fields; any other location type leaves them as
            // they were.
            case BDLocation.TypeGpsLocation:
            case BDLocation.TypeNetWorkLocation:
                // drop the last character of the province and city names
                String provinceS = bdLocation.getProvince();
                String cityS = bdLocation.getCity();
                // A five-character name gives substring(0, 4), keeping its first four characters.
                province = provinceS.substring(0, provinceS.length() - 1);
                city = cityS.substring(0, cityS.length() - 1);
                district = bdLocation.getDistrict();
                LogUtil.log(province + city + district);
                // The city is what the address view shows after a fix.
                viewDelegate.setAddress(city);
                break;
        }
    }

    /**
     * Builds one ImageView per banner path when the pager asks for a page and removes it when the
     * pager drops it.
     */
    class BannerPagerAdapter extends PagerAdapter {

        private ArrayList<String> banners = new ArrayList<>();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createBannerView(container, position);
        }

        /**
         * The paths are copied, so clearing the outer banners list in a later response does not
         * change this adapter; new data needs a new instance.
         */
        public BannerPagerAdapter(ArrayList<String> banners) {
            this.banners.clear();
            this.banners.addAll(banners);
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // The page key returned by instantiateItem is the ImageView itself, so identity
            // comparison is enough.
            return v == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View createBannerView(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A default drawable is shown until the loader fills in the image from the URL.
            imageView.setImageResource(R.drawable.ic_home_banner_default);
            String url = banners.get(position);
            ImageLoader.loadImage(imageLoader, imageView, url, 0, 0);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The refresh indicator is finished on stop so it is not left spinning if a response never
        // arrived.
        viewDelegate.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onActivityCreated.
        locationClient.unRegisterLocationListener(this);
    }
}
