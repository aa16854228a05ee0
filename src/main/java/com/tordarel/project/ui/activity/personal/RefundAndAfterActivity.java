/*
 * Lists refund and after-sale records with pull-to-refresh and load-more paging. One
 * RefundAndAfterRequest is reused: onRefresh resets page to 1, onLoadMore increments it, and each
 * writes the page onto the request before sending. onResponse clears the list only for page 1,
 * appends the returned items and notifies the adapter. When a page comes back empty or fails, page
 * is stepped back, so the next load-more asks for the same page again.
 */
package com.tordarel.project.ui.activity.personal;

import app.adapter2.RefundAndAfterAdapter;

import android.os.Bundle;
import android.view.View;

import app.account.RefundAndAfterDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.RefundAndAfterBase;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.RefundAndAfterRequest;
import com.tordarel.project.object.response.RefundAndAfterResponse;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.util.ToastUtil;

import java.util.ArrayList;

public class RefundAndAfterActivity extends ActivityPresenter<RefundAndAfterDelegate> implements OnLoadMoreListener, OnRefreshListener {
    private RefundAndAfterAdapter adapter;
    /**
     * Backing list handed to the adapter; onResponse changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<RefundAndAfterBase> refundList=new ArrayList<>();
    private RefundAndAfterRequest refundRequest;
    /**
     * Number of the page most recently requested, starting at 1.
     */
    private int page=1;
    @Override
    protected Class<RefundAndAfterDelegate> getViewClass() {
        return RefundAndAfterDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(),false);
        // Registers this activity for both the load-more and the refresh callbacks of the list.
        viewDelegate.setListeners(this,this);
        refundRequest=new RefundAndAfterRequest(this,this);
        adapter=new RefundAndAfterAdapter(this,R.layout.item_refund_and_after,refundList,imageLoader);
        viewDelegate.setAdapter(adapter);
        refundRequest.setP(page);
        requestPage();
    }



    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,R.id.ib_finish);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // The refresh indicator is stopped for any reply, before its type or code is checked.
        viewDelegate.stopRefreshing();
        if (response instanceof RefundAndAfterResponse){
            RefundAndAfterResponse refundResponse=(RefundAndAfterResponse)response;
            if (refundResponse.getCode().equals("0")){
                // Page 1 replaces the list and later pages append; for example, a refresh after
                // pages 1 to 3 were loaded drops all three pages and shows only the new first
                // page.
                if (page==1) refundList.clear();
                refundList.addAll(refundResponse.getRefundAndAfterObject().getList());
                adapter.notifyDataSetChanged();
                // An empty page means there is no more data, so page drops back, for example from
                // 4 to 3, and the next load-more requests page 4 again.
                if (refundResponse.getRefundAndAfterObject().getList().size()==0) page--;
            }else {
                // A failed code also rolls the page back, so the next load-more retries the same
                // page.
                page--;
                ToastUtil.show(this,refundResponse.getMsg());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // A network error rolls the page back unless it is 1, so a failed first load stays on page
        // 1.
        if (page!=1) page--;
        viewDelegate.stopRefreshing();
    }

    private void requestPage(){
        sendRequest(refundRequest);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before sending; onResponse and onError undo the step when the page
        // brings nothing.
        page++;
        refundRequest.setP(page);
        requestPage();
    }

    @Override
    public void onRefresh() {
        page=1;
        refundRequest.setP(page);
        requestPage();
    }
}
