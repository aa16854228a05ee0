/*
 * Address list screen that loads the user's addresses into a refreshable list and launches
 * AddAddressActivity for adding or editing. List-item actions arrive as EventBus events.
 * Set-default and delete fill the matching request with the address id and send it, while edit
 * starts AddAddressActivity with EDIT_ACTION and the event as an extra. Both editor launches use
 * REQUEST_CODE, and any result for that code triggers onRefresh, which clears addressList and
 * requests it again. The bus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter2.AddressAdapter;
import app.account.AddressManageDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.eventbean.EditAddressEvent;
import com.tordarel.project.eventbean.DeleteAddressEvent;
import com.tordarel.project.eventbean.SetDefaultAddressEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.AddressObject;
import com.tordarel.project.object.request.DeleteAddressRequest;
import com.tordarel.project.object.request.GetAddressRequest;
import com.tordarel.project.object.request.SetDefaultAddressRequest;
import com.tordarel.project.object.response.DeleteAddressReponse;
import com.tordarel.project.object.response.GetAddressResponse;
import com.tordarel.project.object.response.SetDefaultAddressResponse;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 地址管理
 *
 */

public class AddressManageActivity extends ActivityPresenter<AddressManageDelegate> implements OnRefreshListener {
    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AddressObject> addressList = new ArrayList<>();
    private AddressAdapter adapter;
    private GetAddressRequest getRequest;
    private SetDefaultAddressRequest setDefaultRequest;
    private DeleteAddressRequest deleteRequest;

    /**
     * Intent actions read by AddAddressActivity; any action other than ADD_ACTION puts that screen
     * in edit mode.
     */
    public static final String ADD_ACTION = "add_addresss";
    public static final String EDIT_ACTION = "edit_address";
    /**
     * Serves as the request code for both launches and as the result code AddAddressActivity sets
     * on success; onActivityResult checks only the request code.
     */
    public static final int REQUEST_CODE = 101;
    /**
     * Action of the intent that opened this screen; compared with "indent_affirm" when leaving.
     */
    private String action;


    @Override
    protected Class<AddressManageDelegate> getViewClass() {
        return AddressManageDelegate.class;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                // The opening intent must carry an action, since equals is called on it; with
                // "indent_affirm" the finish button reports result 1 to the caller.
                if (action.equals("indent_affirm")) {
                    setResult(1);
                }
                finish();
                break;
            case R.id.ll_address_manage_add://添加地址
                Intent intent = new Intent();
                intent.setClass(this, AddAddressActivity.class);
                intent.setAction(ADD_ACTION);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // The refresh indicator is stopped for every reply, whatever its type or code.
        viewDelegate.finishRefresh();
        if (response instanceof GetAddressResponse) {
            GetAddressResponse addressResponse = (GetAddressResponse) response;
            if (addressResponse.getCode().equals("0")) {
                // Appends rather than replaces; onRefresh clears the list before requesting, so a
                // full reload ends up with only the new items.
                addressList.addAll(addressResponse.getAddressObjectArrayList());
                adapter.notifyDataSetChanged();
            }
        } else if (response instanceof SetDefaultAddressResponse) {
            SetDefaultAddressResponse setDefaultResponse = (SetDefaultAddressResponse) response;
            if (setDefaultResponse.getCode().equals("0")) {
                // After a default change the whole list is reloaded instead of patching one item.
                onRefresh();
            }
        } else if (response instanceof DeleteAddressReponse) {
            DeleteAddressReponse deleteResponse = (DeleteAddressReponse) response;
            if (deleteResponse.getCode().equals("0")) {

            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Failure also ends the refresh state started by onRefresh.
        viewDelegate.finishRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the @Subscribe methods below receive SetDefaultAddressEvent, DeleteAddressEvent and
        // EditAddressEvent; undone in onDestroy.
        EventBus.getDefault().register(this);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        getRequest = new GetAddressRequest(this, this);
        setDefaultRequest = new SetDefaultAddressRequest(this, this);
        deleteRequest = new DeleteAddressRequest(this, this);
        action = getIntent().getAction();
        // The adapter is created after this send while onResponse uses it, so replies must not be
        // delivered before onCreate returns.
        requestList();
        viewDelegate.setOnRefreshListener(this);
        adapter = new AddressAdapter(this, R.layout.item_address_manage, addressList);
        viewDelegate.setAdapter(adapter);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.ll_address_manage_add);
    }

    @Override
    public void onRefresh() {
        // Clearing before the request is what turns the append in onResponse into a full replace.
        addressList.clear();
        requestList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running refresh indicator when the screen leaves view.
        viewDelegate.finishRefresh();
    }

    private void requestList() {
        sendRequest(getRequest);
    }

    private void setDefaultAddress() {
        sendRequest(setDefaultRequest);
    }

    private void deleteAddress() {
        sendRequest(deleteRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code and data are ignored, so returning from the editor refreshes even when the
        // user backed out without saving.
        if (requestCode == REQUEST_CODE) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSetDefaultEvent(SetDefaultAddressEvent event) {
        // The request object is reused, so each event overwrites its address id before sending.
        setDefaultRequest.setAddr_id(event.getAddrId());
        setDefaultAddress();
    }

    @Subscribe
    public void onDeleteEvent(DeleteAddressEvent event) {
        deleteRequest.setAddr_id(event.getAddrId());
        deleteAddress();
    }

    @Subscribe
    public void onEditAddressEvent(EditAddressEvent event) {
        Intent intent = new Intent();
        intent.setClass(this, AddAddressActivity.class);
        intent.setAction(EDIT_ACTION);
        // The event itself is the extra, so EditAddressEvent is Serializable; AddAddressActivity
        // reads it back under the same key.
        intent.putExtra("editAddressEvent", event);
        startActivityForResult(intent, REQUEST_CODE);
    }
}
