/*
 * Screen that either creates a new shipping address or edits an existing one, depending on the
 * launching intent's action. On creation it parses the bundled province_data.xml asset into three
 * index-aligned nested lists and hands them to the delegate's region picker, then prepares one add
 * request and one edit request. The submit click validates name, mobile, region and detail through
 * the delegate. It then copies the fields into whichever request matches the action and sends it.
 * onResponse closes the screen with AddressManageActivity.REQUEST_CODE as the result when the
 * server code is "0"; otherwise it shows the server message.
 */
package com.tordarel.project.ui.activity.personal;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.account.AddAddressDelegate;

import com.android.volley.VolleyError;
import com.tordarel.project.R;
import com.tordarel.project.eventbean.EditAddressEvent;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.request.AddAddressRequest;
import com.tordarel.project.object.request.EditAddressRequest;
import com.tordarel.project.object.response.AddAddressResponse;
import com.tordarel.project.object.response.EditAddressResponse;
import com.tordarel.project.object.xmlparser.CityModel;
import com.tordarel.project.object.xmlparser.DistrictModel;
import com.tordarel.project.object.xmlparser.ProvinceModel;
import com.tordarel.project.util.ProvinceXmlHandler;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 添加地址
 *
 */

public class AddAddressActivity extends ActivityPresenter<AddAddressDelegate> {

    /**
     * Provinces from the parsed asset; index m here matches index m in cityList and districtList.
     */
    private ArrayList<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * cityList.get(m) is the city list of province m.
     */
    private ArrayList<ArrayList<CityModel>> cityList = new ArrayList<>();//市
    /**
     * districtList.get(m).get(n) is the district list of city n in province m, so the picker can
     * walk all three levels with the same indices.
     */
    private ArrayList<ArrayList<ArrayList<DistrictModel>>> districtList = new ArrayList<>();//县/区

    private AddAddressRequest addRequest;
    private EditAddressRequest editRequest;
    /**
     * Read once in onCreate and tested again on submit to choose between the add and edit
     * requests.
     */
    private String action;
    /**
     * The add launch in AddressManageActivity puts no extra, so this is null in add mode and is
     * read only on the edit branch.
     */
    private EditAddressEvent editEvent;

    @Override
    protected Class<AddAddressDelegate> getViewClass() {
        return AddAddressDelegate.class;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public void onResponse(Object response) {
        // Both response types follow one rule: code "0" sets REQUEST_CODE as the result and
        // finishes, so the caller's onActivityResult refreshes its list; any other code keeps the
        // form open and shows the server message.
        if (response instanceof AddAddressResponse) {
            AddAddressResponse addResponse = (AddAddressResponse) response;
            if (addResponse.getCode().equals("0")) {
                setResult(AddressManageActivity.REQUEST_CODE);
                finish();
            } else {
                viewDelegate.showToast(addResponse.getMsg());
            }
        } else if (response instanceof EditAddressResponse) {
            EditAddressResponse editResponse = (EditAddressResponse) response;
            if (editResponse.getCode().equals("0")) {
                setResult(AddressManageActivity.REQUEST_CODE);
                finish();
            } else {
                viewDelegate.showToast(editResponse.getMsg());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        // Runs synchronously; on any parse or I/O failure the exception is printed and
        // initRegionPicker is never called.
        loadProvinceData();
        addRequest = new AddAddressRequest(this, this);
        editRequest = new EditAddressRequest(this, this);
        editEvent = (EditAddressEvent) getIntent().getSerializableExtra("editAddressEvent");
        // Precondition: the launching intent must carry an action, since equals is called on it
        // below; AddressManageActivity sets ADD_ACTION or EDIT_ACTION.
        action = getIntent().getAction();

        // Any action other than ADD_ACTION is treated as editing, which also prefills the form
        // from editEvent.
        if (action.equals(AddressManageActivity.ADD_ACTION)) {
            viewDelegate.setTitle("添加新地址");
        } else {
            viewDelegate.setTitle("编辑地址");
            viewDelegate.fillAddress(editEvent);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.ll_add_address://添加地址
                // The && chain stops at the first failing check, so later checks are not run after
                // a failure and nothing is sent.
                if (viewDelegate.checkName()
                        && viewDelegate.checkMobile()
                        && viewDelegate.checkRegion()
                        && viewDelegate.checkAddressDetail()) {
                    if (action.equals(AddressManageActivity.ADD_ACTION)) {
                        addRequest.setConsignee(viewDelegate.getName());
                        addRequest.setPhone_tel(viewDelegate.getMobile());
                        addRequest.setProvince(viewDelegate.getProvince());
                        addRequest.setCity(viewDelegate.getCity());
                        addRequest.setArea(viewDelegate.getDistrict());
                        addRequest.setAddress(viewDelegate.getAddressDetail());

                        submitAdd();
                    } else {
                        editRequest.setConsignee(viewDelegate.getName());
                        editRequest.setPhone_tel(viewDelegate.getMobile());
                        editRequest.setProvince(viewDelegate.getProvince());
                        editRequest.setCity(viewDelegate.getCity());
                        editRequest.setArea(viewDelegate.getDistrict());
                        editRequest.setAddress(viewDelegate.getAddressDetail());
                        // The address id from editEvent is the only field the edit request
                        // receives beyond those the add request gets.
                        editRequest.setAddr_id(editEvent.getAddrId());
                        submitEdit();
                    }
                }
                break;
            case R.id.rl_add_address_address:
                // Any view attached to this window supplies a valid token for hiding the keyboard;
                // the address row is used here.
                hideKeyboard(viewDelegate.addressLayout);
                viewDelegate.showRegionPicker();
                break;
        }
    }

    /**
     * 收起软键盘，露出地区选择器
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flags of 0 request a plain hide without the HIDE_IMPLICIT_ONLY restriction.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void submitAdd() {
        sendRequest(addRequest);
    }

    private void submitEdit() {
        sendRequest(editRequest);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this,
                R.id.ib_finish,
                R.id.ll_add_address,
                R.id.rl_add_address_address);
    }

    /**
     * 加载省份数据
     */
    private void loadProvinceData() {
        AssetManager assetManager = getAssets();
        InputStream input;
        try {
            // The asset is parsed with SAX; ProvinceXmlHandler builds the province tree as parse
            // events arrive, and getProvinceList returns it afterwards.
            input = assetManager.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            parser.parse(input, handler);
            input.close();
            provinceList = handler.getProvinceList();
            // Flattens the tree into the index-aligned lists; e.g. with 2 provinces where province
            // 0 has 3 cities, cityList gets 2 entries and districtList.get(0) holds 3 district
            // lists.
            for (int m = 0; m < provinceList.size(); m++) {
                ArrayList<CityModel> cityModels = provinceList.get(m).getCityList();
                cityList.add(cityModels);
                ArrayList<ArrayList<DistrictModel>> district = new ArrayList<>();
                for (int n = 0; n < cityModels.size(); n++) {
                    district.add(cityModels.get(n).getDistrictList());
                }
                districtList.add(district);
            }
            viewDelegate.initRegionPicker(provinceList, cityList, districtList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open region picker; a second press then leaves the screen.
        if (viewDelegate.regionPicker.isShowing()) {
            viewDelegate.dismissRegionPicker();
        } else {
            finish();
        }
    }
}
