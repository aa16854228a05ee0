/*
 * Search screen that sends a typed or tapped keyword to a goods or store result list, chosen by
 * the spinner. On start it fetches hot keywords. History keywords are fetched through
 * requestHistory whenever the spinner reports a selection, and again when the user clears them.
 * Both responses arrive in onResponse, which refills the keyword lists that the tag click
 * listeners index into. search() then launches the result screen and closes this one.
 */
package com.tordarel.project.ui.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import app.ui.SearchDelegate;

import com.tordarel.project.R;
import com.tordarel.project.base.HistorySearchBase;
import com.tordarel.project.base.HotSearchBase;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.library.flowlayout.TagFlowLayout;
import com.tordarel.project.object.request.HistorySearchRequest;
import com.tordarel.project.object.request.SearchHotRequest;
import com.tordarel.project.object.response.HistorySearchResponse;
import com.tordarel.project.object.response.SearchHotResponse;

import java.util.ArrayList;

/**
 * description : 搜索页：输入关键字或点选历史、热门搜索，按下拉框所选（商品 / 店铺）打开结果列表
 */
public class SearchActivity extends ActivityPresenter<SearchDelegate>
        implements TextView.OnEditorActionListener, AdapterView.OnItemSelectedListener {

    /**
     * 下拉框各项（R.array.Search）对应的搜索类型
     */
    private static final String[] TYPES = {"goods", "store"};

    /**
     * One request object is reused for every history call, and requestHistory overwrites its type
     * and clear flag before each send.
     */
    private HistorySearchRequest historyRequest;
    /**
     * Filled from the latest successful history response and handed to the tag view, so a tag's
     * position is also its index here.
     */
    private ArrayList<String> historyKeywords = new ArrayList<>();
    private ArrayList<String> hotKeywords = new ArrayList<>();

    @Override
    protected Class<SearchDelegate> getViewClass() {
        return SearchDelegate.class;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setEditorActionListener(this);
        viewDelegate.setSearchTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                search(historyKeywords.get(position));
            }
        });
        viewDelegate.setHotTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                search(hotKeywords.get(position));
            }
        });
        // A Spinner normally reports its first selection after layout, which is what triggers the
        // first history load through onItemSelected.
        viewDelegate.spinner.setOnItemSelectedListener(this);
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.tv_search_clear);
    }

    @Override
    protected void initData() {
        super.initData();
        historyRequest = new HistorySearchRequest(this, this);
        // Only hot keywords are requested here; history waits for the spinner's selection
        // callback.
        sendRequest(new SearchHotRequest(this, this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.tv_search_clear://清空历史搜索
                // Clear flag 1 asks for this type's history to be cleared, and the refreshed list
                // comes back through onResponse.
                requestHistory(1);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A search action with an empty keyword falls through and returns false, leaving the event
        // to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(viewDelegate.getKeyword())) {
            search(viewDelegate.getKeyword());
            return true;
        }
        return false;
    }

    /**
     * 切换商品 / 店铺时显示该类的历史搜索
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        requestHistory(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof HistorySearchResponse) {
            HistorySearchResponse historyResponse = (HistorySearchResponse) response;
            // Only code "0" updates the tags; any other code leaves the previous keywords on
            // screen with no message.
            if (historyResponse.getCode().equals("0")) {
                // Cleared before refilling so the list never mixes two responses, e.g. after
                // switching from goods to store.
                historyKeywords.clear();
                for (HistorySearchBase history : historyResponse.getHistorySearchObjects().getList()) {
                    historyKeywords.add(history.getKeyword());
                }
                viewDelegate.setSearchTags(historyKeywords);
            }
        } else if (response instanceof SearchHotResponse) {
            SearchHotResponse hotResponse = (SearchHotResponse) response;
            if (hotResponse.getCode().equals("0")) {
                hotKeywords.clear();
                for (HotSearchBase hot : hotResponse.getHotSearchObjects().getList()) {
                    hotKeywords.add(hot.getKeyword());
                }
                viewDelegate.setHotTags(hotKeywords);
            }
        }
    }

    /**
     * 历史搜索请求
     *
     * @param clear 1：清空后返回
     */
    private void requestHistory(int clear) {
        // The spinner position indexes TYPES directly, so R.array.Search must list goods first and
        // store second.
        historyRequest.setType(TYPES[viewDelegate.spinner.getSelectedItemPosition()]);
        historyRequest.setClear(clear);
        sendRequest(historyRequest);
    }

    /**
     * 搜索商品（商品列表）或店铺（店铺列表）
     */
    private void search(String keyword) {
        Intent intent = new Intent();
        // The goods and store screens receive the keyword under different extra keys, "keyword"
        // and "name".
        if (TYPES[viewDelegate.spinner.getSelectedItemPosition()].equals("goods")) {
            intent.setClass(this, GoodsListActivity.class);
            intent.putExtra("keyword", keyword);
        } else {
            intent.setClass(this, StoreListActivity.class);
            intent.putExtra("name", keyword);
        }
        startActivity(intent);
        // Finishing removes the search screen, so going back from the result list does not return
        // here.
        finish();
    }
}
