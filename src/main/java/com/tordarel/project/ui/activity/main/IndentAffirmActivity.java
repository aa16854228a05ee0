/*
 * Order confirmation screen. It loads the selected cart items by their ids and lets the user pick
 * an address. Shipping and payment choices for each store arrive as event-bus events. Shipping
 * changes re-query the server, and the returned per-store shipping data and totals are kept in
 * shipChangeGoods. Payment choices are kept in payMethods, with payStoreIds as a parallel list of
 * store ids. Submitting walks every store group, joins its rec ids, and stops with a toast if any
 * store lacks a shipping or payment method, or if no address is set; returning from address
 * management reloads the whole confirmation.
 */
package com.tordarel.project.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.IndentAffirmDelegate;

import app.adapter.IndentAffirmAdapter;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.CommitOrder;
import com.tordarel.project.base.IndentAffirmPayBase;
import com.tordarel.project.eventbean.PayMethodEvent;
import com.tordarel.project.eventbean.ShipListEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.IndentAffirmAddress;
import com.tordarel.project.object.IndentAffirmGoods;
import com.tordarel.project.object.IndentAffirmShipChangeGoods;
import com.tordarel.project.object.request.CommitOrderRequest;
import com.tordarel.project.object.request.IndentAffirmRequest;
import com.tordarel.project.object.request.IndentAffirmShipChangeRequest;
import com.tordarel.project.object.response.CommitOrderResponse;
import com.tordarel.project.object.response.IndentAffirmResponse;
import com.tordarel.project.object.response.IndentAffirmShipChangeResponse;
import com.tordarel.project.ui.activity.personal.AddressManageActivity;
import com.tordarel.project.util.ToastUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 *description: 确认订单页
 */
public class IndentAffirmActivity extends ActivityPresenter<IndentAffirmDelegate> {


    /**
     * 选择地址
     */
    public static final int REQUEST_ADDRESS = 0x01;
    /**
     * 所选购物车产品id
     */
    private String cartIds;
    /**
     * Reused for the first load and for every reload after an address pick; the cart ids are set
     * again before each reload.
     */
    private IndentAffirmRequest indentAffirmRequest;
    private IndentAffirmAdapter goodsAdapter;
    private IndentAffirmShipChangeRequest shipChangeRequest;
    /**
     * Set only from a successful confirmation response that includes an address; otherwise it
     * keeps its previous value.
     */
    private IndentAffirmAddress address;
    /**
     * The order JSON and the address id are set just before each submit.
     */
    private CommitOrderRequest commitOrderRequest;
    /**
     * Store groups from the confirmation response, shared with goodsAdapter; cleared and refilled
     * on each successful load.
     */
    private ArrayList<IndentAffirmGoods> goodsList = new ArrayList<>();

    /**
     * Gson转Json底层使用Gson转换
     */
    private Gson gson = new Gson();
    /**
     * 确认订单的所有店铺rec_id，配送方式，支付方式
     */
    private ArrayList<CommitOrder> commitOrders = new ArrayList<>();
    /**
     * 获取配送方式及总金额响应
     */
    private ArrayList<IndentAffirmShipChangeGoods> shipChangeGoods = new ArrayList<>();
    /**
     * 支付方式数组
     */
    private ArrayList<IndentAffirmPayBase> payMethods = new ArrayList<>();
    /**
     * 支付的店铺id数组
     */
    private ArrayList<String> payStoreIds = new ArrayList<>();
    @Override
    protected Class<IndentAffirmDelegate> getViewClass() {
        return IndentAffirmDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        viewDelegate.setupActionBar(getSupportActionBar(), false);

        cartIds = getIntent().getStringExtra("cart_id");//获取购物车ids
        indentAffirmRequest = new IndentAffirmRequest(this,this);
        shipChangeRequest = new IndentAffirmShipChangeRequest(this,this);
        commitOrderRequest = new CommitOrderRequest(this,this);

        indentAffirmRequest.setCart_ids(cartIds);//所选购物车产品id
        goodsAdapter = new IndentAffirmAdapter(this,R.layout.item_indent_affirm,goodsList,imageLoader);
        viewDelegate.setAdapter(goodsAdapter);//设置适配器
        requestIndentAffirm();//发送请求

        // onResponse hides this loader first thing, for every response type.
        showLoading();//打开加载框
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,R.id.ib_finish,R.id.rl_indent_affirm_content,R.id.tv_indent_affirm_commit,R.id.rl_indent_content);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
            case R.id.rl_indent_affirm_content:
            case R.id.rl_indent_content:
                Intent addressManage = new Intent();
                addressManage.setClass(this,AddressManageActivity.class);
                // Tagged with the action "indent_affirm" and started for a result with
                // REQUEST_ADDRESS; the result is handled in onActivityResult.
                addressManage.setAction("indent_affirm");
                startActivityForResult(addressManage,REQUEST_ADDRESS);
                break;
            case R.id.tv_indent_affirm_commit:
                // Rebuilt on each submit, so entries from an earlier attempt that stopped partway
                // are dropped.
                commitOrders.clear();
                for(int i = 0;i < goodsList.size();i++){
                    CommitOrder commitOrder = new CommitOrder();

                    commitOrder.setStore_id(goodsList.get(i).getStore().getStore_id());//店铺id
                    // Joins the store's rec ids with commas and no trailing comma: ids 11, 12 and
                    // 13 become "11,12,13". Because j starts at 1, the last item is the one where
                    // j equals the size.
                    StringBuilder sb = new StringBuilder();
                    int j = 1;
                    for(int k = 0;k < goodsList.get(i).getGoods().size();k++){
                        if(j != goodsList.get(i).getGoods().size()){
                            sb.append(goodsList.get(i).getGoods().get(k).getRec_id());
                            sb.append(",");
                        }else{
                            sb.append(goodsList.get(i).getGoods().get(k).getRec_id());
                        }
                        j++;
                    }
                    commitOrder.setRec_ids(sb.toString());//设置该店铺对应的所有购物车产品ids

                    //商品配送方式
                    if(shipChangeGoods.size() == 0){
                        ToastUtil.show(this,"请选择配送方式");
                        return;
                    }else{
                        // Looks up this store's entry by store id; a store with no matching entry
                        // gets no ship method from this loop.
                        for(int m = 0;m < shipChangeGoods.size();m++){
                            if(goodsList.get(i).getStore().getStore_id().equals(shipChangeGoods.get(m).getStore_id())){
                                if(TextUtils.isEmpty(shipChangeGoods.get(m).getShip_method())){
                                    ToastUtil.show(this,"请选择配送方式");
                                    return;
                                }else{
                                    commitOrder.setShip_method(shipChangeGoods.get(m).getShip_method());
                                }
                            }
                        }
                    }

                    //商品支付方式,该店铺未选择时提示
                    if(payStoreIds.indexOf(goodsList.get(i).getStore().getStore_id()) < 0){
                        ToastUtil.show(this,"请选择支付方式");
                        return;
                    }else{
                        for(int m = 0;m < payMethods.size();m++){
                            if(goodsList.get(i).getStore().getStore_id().equals(payMethods.get(m).getStore_id())){
                                if(TextUtils.isEmpty(payMethods.get(m).getPay_method())){
                                    ToastUtil.show(this,"请选择支付方式");
                                    return;
                                }else{
                                    commitOrder.setPay_method(payMethods.get(m).getPay_method());
                                }
                            }
                        }
                    }

                    commitOrders.add(commitOrder);
                }
                Log.e("dev","commit = " + gson.toJson(commitOrders));
                commitOrderRequest.setOrder_info(gson.toJson(commitOrders));//提交支付信息
                // The address is checked only after every store has passed its shipping and
                // payment checks.
                if(address == null){
                    ToastUtil.show(this,"请选择收货地址");
                    return;
                }
                commitOrderRequest.setAddr_id(address.getAddr_id());//收货地址
                requestCommitOrder();//提交订单
                showLoading();
                break;
        }
    }

    /**
     * 确认订单请求
     */
    private void requestIndentAffirm(){
        sendRequest(indentAffirmRequest);
    }

    /**
     * 改变配送的请求
     */
    private void requestShipChange(){
        sendRequest(shipChangeRequest);
    }

    /**
     * 提交订单请求
     */
    private void requestCommitOrder(){
        sendRequest(commitOrderRequest);
    }
    @Override
    public void onResponse(Object response) {
        // Hides the loader before branching, so any response type closes it.
        hideLoading();
        if(response instanceof IndentAffirmResponse){
            IndentAffirmResponse indentAffirmResponse = (IndentAffirmResponse)response;
            if(indentAffirmResponse.getCode().equals("0")){
                // A response without an address hides the address block but leaves the address
                // field unchanged.
                if(indentAffirmResponse.getIndentAffirmObject().getAddress() == null)
                    viewDelegate.showAffirmContent(false);
                else{
                    viewDelegate.showAffirmContent(true);
                    address = indentAffirmResponse.getIndentAffirmObject().getAddress();
                }

                goodsList.clear();
                viewDelegate.showIndentInfo(indentAffirmResponse.getIndentAffirmObject());
                goodsList.addAll(indentAffirmResponse.getIndentAffirmObject().getGoods());
                goodsAdapter.notifyDataSetChanged();
            }else{
                Toast.makeText(IndentAffirmActivity.this,indentAffirmResponse.getMsg(),Toast.LENGTH_SHORT).show();
                // A failed load shows the server's message and closes the screen.
                finish();
            }
        }else if(response instanceof IndentAffirmShipChangeResponse){
            IndentAffirmShipChangeResponse shipChangeResponse = (IndentAffirmShipChangeResponse)response;
            if(shipChangeResponse.getCode().equals("0")){
                shipChangeGoods.clear();//每个店铺只保留最新的配送方式
                shipChangeGoods.addAll(shipChangeResponse.getIndentAffirmShipChangeObject().getGoods());
                //重置每个订单的价格
                for(int i = 0;i < shipChangeResponse.getIndentAffirmShipChangeObject().getGoods().size();i++){
                    // Each store's total is pushed into the adapter keyed by its store id; mode 1
                    // is then set before the redraw.
                    goodsAdapter.setOverride(shipChangeResponse.getIndentAffirmShipChangeObject().getGoods().get(i).getOrder().getTotal_order_price(),
                            shipChangeResponse.getIndentAffirmShipChangeObject().getGoods().get(i).getStore_id());
                }
                goodsAdapter.setMode(1);
                goodsAdapter.notifyDataSetChanged();
                // The grand total comes from the order-level part of the shipping response, not
                // from the per-store totals.
                viewDelegate.setTotalPrice(shipChangeResponse.getIndentAffirmShipChangeObject().getOrder().getTotal_order_price());
            }
        }else if(response instanceof CommitOrderResponse){
            CommitOrderResponse commitOrderResponse = (CommitOrderResponse)response;
            if(commitOrderResponse.getCode().equals("0")){
                // Pay method "2" only shows a submitted toast and keeps this screen open. Any
                // other method opens PayActivity with the order number and amount and closes this
                // screen.
                if(!commitOrderResponse.getCommitOrderObject().getOrder().getPay_method().equals("2")){
                    Intent pay = new Intent();
                    pay.setClass(IndentAffirmActivity.this,PayActivity.class);
                    pay.putExtra("order_sn",commitOrderResponse.getCommitOrderObject().getOrder().getOrder_sn());
                    pay.putExtra("order_price",commitOrderResponse.getCommitOrderObject().getOrder().getOrder_amount());
                    startActivity(pay);
                    finish();
                }else{
                    Toast.makeText(IndentAffirmActivity.this,"订单已提交",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(IndentAffirmActivity.this,commitOrderResponse.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Clears the assembled order list so the next submit starts fresh; the shipping and
        // payment choices are kept.
        commitOrders.clear();
    }

    /**
     * 配送方式改变后重新请求配送信息
     */
    @Subscribe
    public void onOrderInfoEvent(ShipListEvent event){
        Log.e("dev","event = " + gson.toJson(event.getShipList()));
        // With no address, a toast is shown and the request below goes out without a new address
        // id being set.
        if(address != null)
            shipChangeRequest.setAddr_id(address.getAddr_id());
        else
            Toast.makeText(IndentAffirmActivity.this,"请选择收货地址",Toast.LENGTH_SHORT).show();

        // The event's ship list is sent as JSON; a successful response replaces shipChangeGoods.
        shipChangeRequest.setOrder_info(gson.toJson(event.getShipList()));
        requestShipChange();
        showLoading();
    }

    /**
     * 店铺选择了支付方式时记录店铺id和支付方式
     */
    @Subscribe
    public void onPayMethodEvent(PayMethodEvent event){
        // payStoreIds and payMethods are appended together, so an index found in one is valid in
        // the other. For example, store B picked after store A sits at index 1 in both, and
        // picking again for B only overwrites its method.
        int index = payStoreIds.indexOf(event.getStoreId());
        //该店铺第一次选择支付方式,直接添加数据并记录店铺id
        if(index < 0){
            IndentAffirmPayBase payBase = new IndentAffirmPayBase();
            payBase.setStore_id(event.getStoreId());
            payBase.setPay_method(event.getPayMethodId());
            payMethods.add(payBase);
            payStoreIds.add(event.getStoreId());
        }else{
            //已记录的店铺,改为新选的支付方式
            payMethods.get(index).setPay_method(event.getPayMethodId());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_ADDRESS){
            // Runs for any result code, including a cancelled pick, and re-sends the same cart
            // ids; the reloaded response supplies the address.
            indentAffirmRequest.setCart_ids(cartIds);
            requestIndentAffirm();
        }
    }
}
