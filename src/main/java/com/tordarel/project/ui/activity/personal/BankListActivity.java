/*
 * Bank card list screen that reloads the user's cards from the server in every onResume, so
 * returning from AddBankcardActivity shows the current cards. The adapter calls back into this
 * activity. Tapping a card posts its BankInfoObject on the default EventBus and closes the screen,
 * and removing a card sends a delete request with its bank id. A successful delete posts
 * NotifyBankcardInfo, and the header's right button opens AddBankcardActivity.
 */
package com.tordarel.project.ui.activity.personal;

import app.account.BankListDelegate;
import app.adapter2.BankCardAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.BankInfoObject;
import com.tordarel.project.object.NotifyBankcardInfo;
import com.tordarel.project.object.request.BankListRequest;
import com.tordarel.project.object.request.DeleteBankcardRequest;
import com.tordarel.project.object.response.BankListResponse;
import com.tordarel.project.object.response.DeleteBankcardResponse;
import com.tordarel.project.util.LogUtil;
import com.tordarel.project.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 *
 */

public class BankListActivity extends ActivityPresenter<BankListDelegate> implements
        BankCardAdapter.OnItemClickListener, BankCardAdapter.OnItemRemovedListener {
    private BankListRequest bankListRequest;
    /**
     * Passed to the adapter by reference; onResponse replaces its contents in place.
     */
    private ArrayList<BankInfoObject> bankList = new ArrayList<>();
    private BankCardAdapter adapter;
    private DeleteBankcardRequest deleteRequest;

    @Override
    protected Class<BankListDelegate> getViewClass() {
        return BankListDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankListRequest = new BankListRequest(this, this);
        // The activity is passed once for each listener interface it implements, so item taps and
        // removals come back to onItemClick and onItemRemoved.
        adapter = new BankCardAdapter(this, bankList, imageLoader, this, this);
        viewDelegate.setBankCardAdapter(adapter);
        deleteRequest = new DeleteBankcardRequest(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate also refreshes after returning from another screen,
        // such as the add-card form.
        loadBankList();
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof BankListResponse) {
            BankListResponse bankListResponse = (BankListResponse) response;
            if (bankListResponse.getCode().equals("0")) {
                List<BankInfoObject> banks = bankListResponse.getData();
                // A success with no data leaves the current list untouched, whereas a non-zero
                // code empties it.
                if (banks != null) {
                    LogUtil.log("" + banks.toString());
                    bankList.clear();
                    bankList.addAll(banks);
                    adapter.notifyDataSetChanged();
                }
            } else {
                bankList.clear();
                adapter.notifyDataSetChanged();
            }
        } else if (response instanceof DeleteBankcardResponse) {
            DeleteBankcardResponse deleteResponse = (DeleteBankcardResponse) response;
            if (deleteResponse.getCode().equals("0")) {
                ToastUtil.show(this, deleteResponse.getMsg());
                // Other screens learn of the deletion through this event, the same type
                // AddBankcardActivity posts after adding.
                EventBus.getDefault().post(new NotifyBankcardInfo());
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.ib_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.ib_right:
                startActivity(new Intent(this, AddBankcardActivity.class));
                break;
        }
    }

    private void loadBankList() {
        sendRequest(bankListRequest);
    }

    private void deleteBankcard() {
        sendRequest(deleteRequest);
    }

    @Override
    public void onItemClick(int position, BankInfoObject info) {
        // The chosen card itself is the event, so subscribers to BankInfoObject receive the
        // selection before this screen finishes.
        EventBus.getDefault().post(info);
        finish();
    }

    @Override
    public void onItemRemoved(int position, BankInfoObject info) {
        // The shared delete request is refilled with this card's id before each send.
        deleteRequest.setBank_id(info.getBank_id());
        deleteBankcard();
    }
}
