/*
 * Address picker that loads the member's addresses once and shows them in a list with a letter
 * sidebar for jumping. When the user picks one, it is returned under the "address" extra with
 * RESULT_OK, as one joined string. The default address is also shown in the delegate's field as
 * the same joined text.
 */
package com.tordarel.project.ui.activity.main;

import android.content.Intent;
import android.view.View;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.AddressObject;
import com.tordarel.project.object.request.GetAddressRequest;
import com.tordarel.project.object.response.GetAddressResponse;
import com.tordarel.project.ui.widget.SideBar;

import app.adapter2.AddressAdapter;
import app.recycler.BaseRecyclerAdapter;
import app.ui.SelectAddressDelegate;

import java.util.ArrayList;

/**
 * 选择收货地址：列出会员的收货地址，点选一个后放在 address 里返回
 */
public class SelectAddressActivity extends ActivityPresenter<SelectAddressDelegate>
        implements SideBar.OnLetterChangedListener {

    /**
     * Shared with the adapter, so appending here and then calling notifyDataSetChanged is how the
     * rows appear.
     */
    private ArrayList<AddressObject> addresses = new ArrayList<>();
    private AddressAdapter adapter;

    @Override
    protected Class<SelectAddressDelegate> getViewClass() {
        return SelectAddressDelegate.class;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new AddressAdapter(this, R.layout.item_address_manage, addresses);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns only the joined text from text(), not the AddressObject: province, city,
                // area and street concatenated with no separators.
                setResult(RESULT_OK, new Intent().putExtra("address", text(addresses.get(position))));
                finish();
            }
        });
        viewDelegate.setAdapter(adapter);
        viewDelegate.setLetterListener(this);
        sendRequest(new GetAddressRequest(this, this));
    }

    @Override
    public void onResponse(Object response) {
        GetAddressResponse addressResponse = (GetAddressResponse) response;
        if (addressResponse.getCode().equals("0")) {
            addresses.addAll(addressResponse.getAddressObjectArrayList());
            adapter.notifyDataSetChanged();
            // Each address flagged "1" is written in turn, so if several are flagged, the last one
            // stays shown.
            for (AddressObject address : addresses) {
                if (address.getIs_default().equals("1")) {
                    viewDelegate.setAddress(text(address));
                }
            }
        } else {
            viewDelegate.showToast(addressResponse.getMsg());
        }
    }

    /**
     * 跳到收货人以该字母开头的第一个地址
     */
    @Override
    public void onLetterChanged(String letter) {
        for (int i = 0; i < addresses.size(); i++) {
            // Names are upper-cased before matching, so "li" matches "L"; "#" only matches names
            // that literally start with '#'.
            if (addresses.get(i).getConsignee().toUpperCase().startsWith(letter)) {
                viewDelegate.addressList.scrollToPosition(i);
                return;
            }
        }
    }

    private static String text(AddressObject address) {
        return address.getProvince() + address.getCity() + address.getArea() + address.getAddress();
    }
}
