/*
 * Runs the shopping cart screen: it loads the cart from the server, flattens the per-store result
 * into store header rows and goods rows for the adapter, and keeps the selected total and selected
 * record ids for checkout. Requests go out through sendRequest and their results come back to
 * onResponse, which rebuilds the rows after a list load and reloads after a delete. EventBus
 * handlers handle deletion, quantity edits and selection changes. storeList, cartItems,
 * unitAndCounts and quantities are filled together by buildCartItems, and later index-based walks
 * rely on their shared store-then-goods order.
 */
package app.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.common.PreferenceUtil;

import app.shoppingcart.ShoppingCartAdapter;

import com.tordarel.project.R;
import com.tordarel.project.base.ShoppingCart;
import com.tordarel.project.base.ShoppingCartCount;
import com.tordarel.project.base.ShoppingCartCountContent;
import com.tordarel.project.base.ShoppingCartGoods;
import com.tordarel.project.base.ShoppingCartList;
import com.tordarel.project.base.ShoppingCartPositon;
import com.tordarel.project.base.ShoppingCartStore;
import com.tordarel.project.base.ShoppingCartUnitAndCount;
import com.tordarel.project.eventbean.DeleteCartGoodsEvent;
import com.tordarel.project.eventbean.CartCountChangedEvent;
import com.tordarel.project.eventbean.PositionListEvent;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.request.ShoppingCartDeleteRequest;
import com.tordarel.project.object.request.ShoppingCartEditCountRequest;
import com.tordarel.project.object.request.ShoppingCartListRequest;
import com.tordarel.project.object.response.ShoppingCartDeleteResponse;
import com.tordarel.project.object.response.ShoppingCartListResponse;
import com.tordarel.project.ui.activity.main.IndentAffirmActivity;
import com.tordarel.project.ui.activity.personal.LoginActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartView> implements View.OnClickListener, OnLoadMoreListener,OnRefreshListener {
 private ShoppingCartListRequest listRequest;
 public static final String TAG="TabShoppingCartFragment";
 private ShoppingCartDeleteRequest deleteRequest;
 private ShoppingCartAdapter adapter;
 /**
  * Flat adapter rows: for each store, one header row followed by one row per goods item.
  */
 private ArrayList<ShoppingCart> cartItems=new ArrayList<>();
 private ArrayList<ShoppingCartGoods> goodsList=new ArrayList<>();
 /**
  * Per-store data from the last successful list response, in server order.
  */
 private ArrayList<ShoppingCartList>storeList=new ArrayList<>();
 private double currentPrice;
 private int currentQuantity;
 /**
  * Sum of count times unit price for the current selection; each recalculation resets it to 0.00
  * before adding.
  */
 private double totalPrice=0.00;
 /**
  * One price/count entry per goods item, in the same order as the goods rows, so position k here
  * matches position k in quantities.
  */
 private ArrayList<ShoppingCartUnitAndCount>unitAndCounts=new ArrayList<>();
 /**
  * Quantity strings as last sent or loaded; onCartCountChangedEvent compares against these to find
  * which items changed.
  */
 private ArrayList<String> quantities=new ArrayList<>();
 private ArrayList<String> unusedIds=new ArrayList<>();
 /**
  * Record ids of selected goods, joined by getSelectedIds for checkout.
  */
 private ArrayList<String> selectedRecIds=new ArrayList<>();
 public static final String CART_ID_KEY = "cart_id";
 private ShoppingCartEditCountRequest editCountRequest;
 private ShoppingCartUnitAndCount currentUnitAndCount;
 private ShoppingCartStore cartStore;
 /**
  * Always shows two decimals and at least one integer digit, for example 7.5 becomes "7.50" and 0
  * becomes "0.00".
  */
 private DecimalFormat priceFormat=new DecimalFormat("######0.00");
    @Override
    protected Class<ShoppingCartView> getViewClass() {
        return ShoppingCartView.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  EventBus.getDefault().post(TAG);
        // The @Subscribe handlers below only receive events between this call and the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
     listRequest=new ShoppingCartListRequest(getActivity(),this);
        deleteRequest=new ShoppingCartDeleteRequest(getActivity(),this);
        editCountRequest=new ShoppingCartEditCountRequest(getActivity(),this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewDelegate.setListeners(this,this);
        viewDelegate.setTitleCount(cartItems.size());
        // The adapter is handed cartItems itself; later code changes that list and then calls
        // notifyDataSetChanged.
        adapter = new ShoppingCartAdapter(getActivity(),R.layout.item_shopping_cart_child,R.layout.item_shopping_cart_group,cartItems,imageLoader);
        viewDelegate.setCartAdapter(adapter);
        requestCartList();
    }

    @Override
    public void onResponse(Object result) {
        // Loading indicators are cleared for every result type before it is handled.
        hideLoading();
        viewDelegate.finishLoading();
        if(result instanceof ShoppingCartListResponse){
            ShoppingCartListResponse shoppingCartListResponse=(ShoppingCartListResponse)result;
            // Only code "0" is treated as success; any other code just shows the server message
            // and leaves the current rows in place.
            if(shoppingCartListResponse.getCode().equals("0")){
                storeList.clear();
                // Empty-state visibility is driven by the number of stores, not goods.
                viewDelegate.setEmptyVisible(shoppingCartListResponse.getShoppingCartObjects().getList().size());
                storeList.addAll(shoppingCartListResponse.getShoppingCartObjects().getList());
                buildCartItems();
                adapter.notifyDataSetChanged();

            }else {
                ToastUtil.show(getActivity(),shoppingCartListResponse.getMsg());
            }
        }else if(result instanceof ShoppingCartDeleteResponse){
            // After a delete, the whole cart is reloaded instead of patching local state.
            onRefresh();
        }
    }

    /**
     * Appends rows to cartItems without clearing it, so callers clear cartItems first, as
     * onRefresh and onHiddenChanged do. Example: stores with 2 and 3 goods give 7 rows (2 headers
     * plus 5 goods), a title count of 5, and 5 entries each in unitAndCounts and quantities. Price
     * and quantity strings are parsed here, so a non-numeric value throws.
     */
    private void buildCartItems() {
        int count=0;
        unitAndCounts.clear();
        quantities.clear();
        for(int i = 0; i < storeList.size(); i++) {
            cartItems.add(new ShoppingCart(true, storeList.get(i).getStore().getStore_name(), storeList.get(i).getStore().getStore_logo(), i, i));
            count+=storeList.get(i).getGoods().size();

            for (int j = 0; j <storeList.get(i).getGoods().size() ; j++) {
                ShoppingCartGoods goods = storeList.get(i).getGoods().get(j);
                goods.setLinlin(i);
                cartItems.add(new ShoppingCart(goods,i));
                currentPrice=Double.parseDouble(this.storeList.get(i).getGoods().get(j).getPrice());
                currentQuantity = Integer.parseInt(this.storeList.get(i).getGoods().get(j).getQuantity());

                currentUnitAndCount=new ShoppingCartUnitAndCount();
                currentUnitAndCount.setId(this.storeList.get(i).getGoods().get(j).getGoods_id());
                currentUnitAndCount.setRec_id(this.storeList.get(i).getGoods().get(j).getRec_id());
                currentUnitAndCount.setCount(currentQuantity);
                currentUnitAndCount.setUnit(currentPrice);
                unitAndCounts.add(currentUnitAndCount);
                quantities.add(this.storeList.get(i).getGoods().get(j).getQuantity());
            }
        }
       viewDelegate.setTitleCount(count);
      // totalPrice is only displayed here, not recalculated, so the shown price stays what it was
      // before the load.
      viewDelegate.setPrice(priceFormat.format(totalPrice));
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.w(TAG, "" + hidden);
        // Each time the screen becomes visible again, selection, totals and all row data are reset
        // and the cart is fetched again.
        if (!hidden) {
            EventBus.getDefault().post(TAG);
            totalPrice = 0.00;
            viewDelegate.setCommitCount(0);
            adapter.setSelectAll(false);
            viewDelegate.selectAllCheckBox.setChecked(false);
            unitAndCounts.clear();
            adapter.clearSelection();
            storeList.clear();
            cartItems.clear();
            adapter.notifyDataSetChanged();
            viewDelegate.setPrice(priceFormat.format(totalPrice));
    requestCartList();
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        viewDelegate.setClickListeners(this,R.id.bt_shop_commit,R.id.ll_shopping_cart_all);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_shopping_cart_all:
                selectedRecIds.clear();
                totalPrice = 0.00;
                // toggleSelectAll flips the checkbox and returns true only when it is now checked.
                if (viewDelegate.toggleSelectAll()) {
                    // Adds every line item to totalPrice, which was reset to 0.00 just above.
                    calculateTotal("all");

                    for (ShoppingCartUnitAndCount unitAndCount : unitAndCounts) {
                        selectedRecIds.add(unitAndCount.getRec_id());
                    }

                    viewDelegate.setCommitCount(selectedRecIds.size());
                    adapter.setSelectAll(true);
                } else {
                    totalPrice = 0.00;
                    viewDelegate.setCommitCount(0);
                    selectedRecIds.clear();
                    adapter.setSelectAll(false);
                }
                viewDelegate.setPrice(priceFormat.format(totalPrice));
                adapter.notifyDataSetChanged();
                break;
            case R.id.bt_shop_commit:
                Intent intent = new Intent();
                // Checkout needs the stored login flag; without it, the login screen opens
                // instead.
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    if (TextUtils.isEmpty(getSelectedIds())) {
                        ToastUtil.show(getActivity(), "请选择商品");
                    } else {
                        intent.setClass(getActivity(), IndentAffirmActivity.class);
                        // Passes the selected record ids as one comma-separated string.
                        intent.putExtra(CART_ID_KEY, getSelectedIds());
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Adds to totalPrice without resetting it, so callers reset it first. The literal "all" adds
     * every entry; any other value adds every entry whose rec id matches. Example: count 3 at unit
     * 2.50 adds 7.50.
     */
    private void calculateTotal(String recId) {

        Log.e("fsl","id = "+recId);

        for (ShoppingCartUnitAndCount unitAndCount : unitAndCounts)
        {
            if(recId.equals(unitAndCount.getRec_id()) || recId.equals("all")){
                //计算显示总价——逻辑
                totalPrice += (unitAndCount.getCount() * unitAndCount.getUnit());
            }
        }
    }
    private void requestCartList(){
        sendRequest(listRequest);
    }
    private void requestDelete(){
        sendRequest(deleteRequest);
    }
    private void requestEditCount() {

        sendRequest(editCountRequest);
    }

    @Override
    public void onRefresh() {
        //刷新操作
    storeList.clear();
        cartItems.clear();
        adapter.notifyDataSetChanged();
        requestCartList();

    }

    @Override
    public void onLoadMore() {
        //加载更多操作
        viewDelegate.finishLoading();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDeleteCartGoodsEvent(DeleteCartGoodsEvent event) {
        // Removes the row locally for immediate feedback; the delete response then triggers a full
        // reload.
        cartItems.remove(event.getPosition());
        adapter.notifyDataSetChanged();
        Log.e("fsl","recid = "+event.getRecId());
        deleteRequest.setRec_ids(event.getRecId());
        requestDelete();
    }
    @Subscribe
    public void onCartCountChangedEvent(CartCountChangedEvent event) {
        ArrayList<ShoppingCartCountContent> list = new ArrayList<>();
        ShoppingCartCount shoppingCartCount = new ShoppingCartCount();
        int index = 0;  // 所有店铺商品的序号，与 quantities、unitAndCounts 对应
        for (int i = 0; i < storeList.size(); i++) {
            for (int j = 0; j < storeList.get(i).getGoods().size() ; j++) {
                if (!storeList.get(i).getGoods().get(j).getQuantity().equals(quantities.get(index))) {  //与之前的数量相对比 ，不相等的筛选出来
                    Log.e("fsl", "id = " + storeList.get(i).getGoods().get(j).getRec_id());
                    Log.e("fsl", "count = " + storeList.get(i).getGoods().get(j).getQuantity());
                    ShoppingCartCountContent content = new ShoppingCartCountContent();
                    content.setRec_id(storeList.get(i).getGoods().get(j).getRec_id());
                    content.setQuantity(storeList.get(i).getGoods().get(j).getQuantity());
                    list.add(content);
                    unitAndCounts.get(index).setCount(Integer.parseInt(storeList.get(i).getGoods().get(j).getQuantity()));
                    quantities.set(index, storeList.get(i).getGoods().get(j).getQuantity());  // 提交后的数量作为下次对比的数量
                }
                index++;
            }
        }
        shoppingCartCount.setList(list);
        editCountRequest.setShoppingCartCount(shoppingCartCount);
        requestEditCount();
            }
    @Subscribe
    public void positionListEvent(PositionListEvent positionListEvent) {
        // The event carries the full current selection, so total, ids and commit count are rebuilt
        // from scratch rather than adjusted.
        totalPrice = 0.00;
        selectedRecIds.clear();//防止重复累加
        viewDelegate.setCommitCount(positionListEvent.getPositions().size());
        for (ShoppingCartPositon positions : positionListEvent.getPositions()) {
            calculateTotal(positions.getRec_id());
            selectedRecIds.add(positions.getRec_id());
        }
        viewDelegate.setPrice(priceFormat.format(totalPrice));
    }
    /**
     * Joins selected ids with commas and no trailing comma, for example a, b, c gives "a,b,c";
     * with no selection it returns an empty string, which the commit handler treats as nothing
     * selected.
     */
    private String getSelectedIds() {
        StringBuilder selectIds = new StringBuilder();

        int i = 1;

        for (String id : selectedRecIds) {
            if (i != selectedRecIds.size()) {
                selectIds.append(id).append(",");
            } else {
                selectIds.append(id);
            }
            i++;
        }
        return selectIds.toString();
    }

}
