/*
 * Pages through stores, filtered by the "name" extra, in a list that supports pull-to-refresh and
 * load-more. page is the only paging state: refresh resets it to 1, load-more raises it before
 * sending, and it is stepped back when a page comes back empty or fails, so the next load-more
 * asks for that page again. Tapping a store opens StoreDetailsActivity with its id.
 */
package com.tordarel.project.ui.activity.main;

import app.recycler.BaseRecyclerAdapter;

import app.adapter.StoreListAdapter;
import app.ui.StoreListDelegate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.StoreList;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.StoreListRequest;
import com.tordarel.project.object.response.StoreListResponse;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;

import java.util.ArrayList;

public class StoreListActivity extends
		ActivityPresenter<StoreListDelegate> implements
		BaseRecyclerAdapter.OnItemClickListener, OnLoadMoreListener,
		OnRefreshListener {

	private StoreListRequest storeListRequest;
	private ArrayList<StoreList> stores = new ArrayList<StoreList>();
	private StoreListAdapter storeAdapter;
	private String name;

	/**
	 * Page last requested, starting at 1.
	 */
	private int page = 1;

	@Override
	protected Class<StoreListDelegate> getViewClass() {
		return StoreListDelegate.class;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ib_finish:
			finish();
			break;
		case R.id.rl_store_list_search:
			Intent intent = new Intent();
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This activity receives the list's refresh and load-more callbacks.
		viewDelegate.setListeners(this, this);
		name = getIntent().getStringExtra("name");
		storeListRequest = new StoreListRequest(this, this);
		storeAdapter = new StoreListAdapter(this, R.layout.item_store_list,
				stores, imageLoader);
		viewDelegate.setAdapter(storeAdapter);
		storeAdapter.setOnItemClickListener(this);
		storeListRequest.setP(page);
		storeListRequest.setName(name);
		requestStoreList();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.rl_store_list_search);
	}

	@Override
	public void onRefresh() {
		page = 1;
		storeListRequest.setP(page);
		requestStoreList();
	}

	@Override
	public void onLoadMore() {
		// For example, after page 3, this asks for page 4; if page 4 comes back empty, page
		// returns to 3.
		page++;
		storeListRequest.setP(page);
		requestStoreList();
	}

	@Override
	public void onResponse(Object object) {
		// The refresh indicator is stopped on any reply, including failed codes.
		viewDelegate.stopRefreshing();
		if (object instanceof StoreListResponse) {
			StoreListResponse response = (StoreListResponse) object;
			if (response.getCode().equals("0")) {
				// 刷新时第一页替换旧数据
				if (page == 1) {
					stores.clear();
				}
				stores.addAll(response.getStoreListObject().getList());
				// 没有更多数据时回退页码
				if (response.getStoreListObject().getList().size() == 0) {
					page--;
				}
				storeAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		// A failed first page leaves page at 1; later pages step back by one so the same page is
		// asked for next time.
		if (page != 1){
			page--;
		}
	}

	private void requestStoreList() {
		sendRequest(storeListRequest);
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent();
		intent.setClass(this, StoreDetailsActivity.class);
		// position indexes stores, which holds every page loaded since the last refresh.
		intent.putExtra("store_id", stores.get(position).getStore_id());
		startActivity(intent);
	}
}
