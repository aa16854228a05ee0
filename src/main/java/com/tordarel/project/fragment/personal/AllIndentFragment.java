/*
 * Shows every order in a paged, load-more list, without setting an order status on the request,
 * and opens IndentDetailsActivity for a tapped order. onLoadMore increments pageNumber before
 * sending. onResponse moves it back after an empty page, and onResponse and onError both move it
 * back after a failure on a later page. This fragment does not register with EventBus.
 */
package com.tordarel.project.fragment.personal;

import app.adapter2.IndentListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.base.IndentObjectBase;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.request.IndentRequest;
import com.tordarel.project.object.response.IndentResponse;
import com.tordarel.project.ui.activity.personal.IndentDetailsActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.util.ToastUtil;

import app.recycler.BaseRecyclerAdapter;
import app.view.AllIndentDelegate;

import java.util.ArrayList;

public class AllIndentFragment extends BasePresenter<AllIndentDelegate> implements OnLoadMoreListener {


    private IndentRequest indentRequest;

    /**
     * One-based page sent as P; when it is 1, the response replaces the list instead of appending
     * to it.
     */
    private int pageNumber = 1;

    private ArrayList<IndentObjectBase> indentList = new ArrayList<>();

    private IndentListAdapter adapter;


    @Override
    protected Class<AllIndentDelegate> getViewClass() {
        return AllIndentDelegate.class;
    }

    @Override
    public void onResponse(Object response) {
        hideLoading();
        viewDelegate.stopLoadMore();
        if (response instanceof IndentResponse) {
            IndentResponse indentResponse = (IndentResponse) response;
            if (indentResponse.getCode().equals("0")) {
                // On a "0" code, page 1 clears the list first. The notify runs even when no orders
                // arrive, so a cleared first page is shown as empty.
                if (pageNumber == 1) {
                    indentList.clear();
                }
                if (indentResponse.getIndentObject().getOrders() != null) {
                    indentList.addAll(indentResponse.getIndentObject().getOrders());
                }
                adapter.notifyDataSetChanged();
                // An empty or null order list moves pageNumber back by one after the list is
                // updated; e.g. a load-more from 2 to 3 with no orders leaves it at 2.
                if (indentResponse.getIndentObject().getOrders() == null || indentResponse.getIndentObject().getOrders().size() == 0) {
                    pageNumber--;
                }
            } else {
                // A non-"0" code rolls back only pages after the first, then shows the server
                // message.
                if (pageNumber != 1) {
                    pageNumber--;
                }
                ToastUtil.show(getActivity(),indentResponse.getMsg());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Network failures roll back a later page in the same way as an error code.
        super.onError(error);
        if (pageNumber != 1) {
            pageNumber--;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        indentRequest = new IndentRequest(getActivity(), this);
        viewDelegate.setLoadMoreListener(this);
        adapter = new IndentListAdapter(getActivity(), R.layout.item_indent, indentList, imageLoader);
        viewDelegate.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), IndentDetailsActivity.class);
                intent.putExtra("order_id", indentList.get(position).getOrder_id());
                startActivity(intent);
            }
        });
        // The first request is sent with P=1 and shows the loading indicator until onResponse
        // hides it.
        indentRequest.setP(pageNumber);
        requestIndents();
        showLoading();
    }
    /**
     * Any hide or show change resets to page 1 and refetches, replacing the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        pageNumber=1;
        indentRequest.setP(pageNumber);
        requestIndents();
    }
    private void requestIndents(){
        sendRequest(indentRequest);
    }

    @Override
    public void onLoadMore() {
        pageNumber++;
        indentRequest.setP(pageNumber);
        requestIndents();
    }

}
