/*
 * Shows the user's account transactions as a paged list with pull-to-refresh and load-more.
 * onCreate builds one AccountDetailRequest for 15 rows a page and reuses it, changing only its
 * page index. onLoadMore and onRefresh move pageIndex and resend that request. onResponse or
 * onError then ends the refresh indicator and either appends the rows or undoes the page step.
 */
package com.tordarel.project.ui.activity.personal;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.AccountDetailObject;
import com.tordarel.project.object.request.AccountDetailRequest;
import com.tordarel.project.object.response.AccountDetailResponse;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;

import app.account.AccountDetailDelegate;
import app.adapter2.AccountDetailAdapter;


import java.util.ArrayList;

public class AccountDetailActivity
        extends ActivityPresenter<AccountDetailDelegate> implements OnLoadMoreListener, OnRefreshListener {
    private AccountDetailRequest request;
    private AccountDetailAdapter adapter;
    /**
     * One-based page number of the last request; onLoadMore moves it forward before a load and it
     * moves back when that page fails or comes back empty.
     */
    private int pageIndex = 1;
    /**
     * Rows from all pages loaded so far, in page order; it is handed to the adapter in onCreate
     * and every change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<AccountDetailObject> accountDetails = new ArrayList<>();
    private static final int PAGE_SIZE = 15;

    @Override
    protected Class<AccountDetailDelegate> getViewClass() {
        return AccountDetailDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewDelegate.setupActionBar(getSupportActionBar(), false);
        viewDelegate.setListeners(this, this);
        request = new AccountDetailRequest(this, this);
        request.setCount(PAGE_SIZE);
        request.setIndex(pageIndex);
        adapter = new AccountDetailAdapter(this, accountDetails, imageLoader, R.layout.item_account_detail);
        viewDelegate.showTransactionList(adapter);
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewDelegate.setClickListeners(this, R.id.ib_finish);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.ib_finish:
                finish();
                break;

            default:
                break;

        }
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;
        request.setIndex(pageIndex);
        loadData();
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps page 1 from being appended after the old rows, and telling the
        // adapter at once stops the view from showing old rows while the reload is pending.
        accountDetails.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        request.setIndex(pageIndex);
        loadData();
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof AccountDetailResponse) {
            viewDelegate.finishRefresh();
            AccountDetailResponse accountDetailResp = (AccountDetailResponse) response;
            // Any other code leaves both the list and pageIndex as they are.
            if (accountDetailResp.getCode().equals("0")) {
                ArrayList<AccountDetailObject> details = (ArrayList<AccountDetailObject>) accountDetailResp
                        .getAccountDetailsObject().getList();
                if (details == null || details.size() == 0) {
                    // no more data: step back so the next load asks for the same page again
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                } else {
                    accountDetails.addAll(details);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Undoes the step made by onLoadMore, e.g. a failed page 3 sets pageIndex back to 2 so the
        // next load-more asks for page 3 again; page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        viewDelegate.finishRefresh();
    }

    private void loadData() {
        sendRequest(request);
    }
}
