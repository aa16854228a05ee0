/*
 * Pages through orders with status "finished", opens details for a tapped order and starts
 * EstimateActivity when a TheGoodsCommentEvent arrives on the EventBus. onLoadMore increments
 * pageNumber before sending. onResponse moves it back after an empty or failed later page, and
 * onError moves it back after a failed later page, so the next load retries the same page. The
 * fragment registers on the bus in onActivityCreated and unregisters in onDestroy. Only the
 * load-more footer is managed here; no loading indicator is shown or hidden.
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
import com.tordarel.project.eventbean.TheGoodsCommentEvent;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.request.IndentRequest;
import com.tordarel.project.object.response.IndentResponse;
import com.tordarel.project.ui.activity.personal.EstimateActivity;
import com.tordarel.project.ui.activity.personal.IndentDetailsActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.util.ToastUtil;

import app.recycler.BaseRecyclerAdapter;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import app.view.FinishedIndentDelegate;

import java.util.ArrayList;

public class FinishedIndentFragment extends BasePresenter<FinishedIndentDelegate> implements OnLoadMoreListener {

    private IndentRequest indentRequest;

    /**
     * One-based page sent as P; page 1 replaces the list instead of appending to it.
     */
    private int pageNumber = 1;

    /**
     * Shared with the adapter by reference, so clear and addAll followed by notify update the rows
     * in place.
     */
    private ArrayList<IndentObjectBase> indentList = new ArrayList<>();

    private IndentListAdapter adapter;

    @Override
    protected Class<FinishedIndentDelegate> getViewClass() {
        return FinishedIndentDelegate.class;
    }

    @Override
    public void onResponse(Object response) {
        // Stopped for every response, whether the page succeeded or failed.
        viewDelegate.stopLoadMore();
        if (response instanceof IndentResponse) {
            IndentResponse indentResponse = (IndentResponse) response;
            if (indentResponse.getCode().equals("0")) {
                // Empty page: page 1 empties the list so old orders vanish. A later page, e.g. 4
                // with no orders, falls back to 3 and leaves the list untouched.
                if (indentResponse.getIndentObject().getOrders() == null || indentResponse.getIndentObject().getOrders().size() == 0) {
                    if (pageNumber == 1) {
                        indentList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        pageNumber--;
                    }

                } else {
                    if (pageNumber == 1) {
                        indentList.clear();
                    }
                    indentList.addAll(indentResponse.getIndentObject().getOrders());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A non-"0" code keeps page 1 but rolls a later page back, then shows the server
                // message.
                if (pageNumber != 1) {
                    pageNumber--;
                }
                ToastUtil.show(getActivity(), indentResponse.getMsg());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Network failures roll back a later page in the same way as an error code.
        if (pageNumber != 1) {
            pageNumber--;
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {  // 视图重建时 onActivityCreated 会再次执行
            EventBus.getDefault().register(this);
        }
        indentRequest = new IndentRequest(getActivity(), this);
        viewDelegate.setLoadMoreListener(this);
        adapter = new IndentListAdapter(getActivity(), R.layout.item_indent, indentList, imageLoader);
        viewDelegate.setAdapter(adapter);
        // Status and page must be on the request before the first send; later sends change only P.
        indentRequest.setOrder_status("finished");
        indentRequest.setP(pageNumber);
        requestIndents();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), IndentDetailsActivity.class);
                intent.putExtra("order_id", indentList.get(position).getOrder_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any hide or show change resets to page 1 and refetches.
        pageNumber = 1;
        indentRequest.setOrder_status("finished");
        indentRequest.setP(pageNumber);
        requestIndents();
    }

    private void requestIndents() {
        sendRequest(indentRequest);
    }


    @Override
    public void onLoadMore() {
        pageNumber++;
        indentRequest.setP(pageNumber);
        requestIndents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCommentEvent(TheGoodsCommentEvent event) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), EstimateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("estimate_goods", event);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
