/*
 * Form screen for adding a bank card with holder name, card number, city and sub-branch. On
 * creation it parses province_data.xml into index-aligned province, city and district lists and
 * hands the province and city levels to the delegate's city picker, then builds the add request.
 * Tapping the city field hides the keyboard and opens the picker. The commit button validates
 * through the delegate, fills the request and sends it. A server code of "0" posts a
 * NotifyBankcardInfo event to the default EventBus and closes the screen; any other code leaves
 * the form open.
 */
package com.tordarel.project.ui.activity.personal;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.account.AddBankcardDelegate;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;
import com.tordarel.project.object.NotifyBankcardInfo;
import com.tordarel.project.object.request.AddBankCardRequest;
import com.tordarel.project.object.response.AddBankCardResponse;
import com.tordarel.project.object.xmlparser.CityModel;
import com.tordarel.project.object.xmlparser.DistrictModel;
import com.tordarel.project.object.xmlparser.ProvinceModel;
import com.tordarel.project.util.ToastUtil;
import com.tordarel.project.util.ProvinceXmlHandler;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 添加银行卡
 *
 */

public class AddBankcardActivity extends ActivityPresenter<AddBankcardDelegate> {

    private ArrayList<ProvinceModel> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<CityModel>> cityList = new ArrayList<>();//市
    /**
     * Filled alongside the other lists but never passed to the picker, which receives only
     * provinces and cities.
     */
    private ArrayList<ArrayList<ArrayList<DistrictModel>>> districtList = new ArrayList<>();//县/区

    private AddBankCardRequest addRequest;

    @Override
    protected Class<AddBankcardDelegate> getViewClass() {
        return AddBankcardDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadProvinceData();
        addRequest = new AddBankCardRequest(this, this);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // The city field is registered as a click target; onClick routes taps on it to the picker.
        viewDelegate.setClickListeners(this, R.id.ib_finish, R.id.et_card_city, R.id.ib_commit_card_info);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
            case R.id.et_card_city:
                hideKeyboard();
                viewDelegate.showCityPicker();
                break;
            case R.id.ib_commit_card_info:
                // checkInputs validates all fields in one call; when it returns false the request
                // is neither filled nor sent.
                if (viewDelegate.checkInputs()) {
                    addRequest.setName(viewDelegate.getOwnerName());
                    addRequest.setCard(viewDelegate.getCardCode());
                    addRequest.setCity(viewDelegate.getCity());
                    addRequest.setBranch(viewDelegate.getSubBranch());
                    submitBankcard();
                }
                break;
        }
    }

    private void submitBankcard() {
        sendRequest(addRequest);
    }

    /**
     * 加载省份数据
     */
    private void loadProvinceData() {
        AssetManager assetManager = getAssets();
        InputStream input;
        try {
            input = assetManager.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            parser.parse(input, handler);
            input.close();
            provinceList = handler.getProvinceList();
            // Index m of cityList and districtList belongs to province m; e.g. a province with 4
            // cities adds one city list of 4 and one district list holding 4 lists.
            for (int m = 0; m < provinceList.size(); m++) {
                ArrayList<CityModel> cityModels = provinceList.get(m).getCityList();
                cityList.add(cityModels);
                ArrayList<ArrayList<DistrictModel>> district = new ArrayList<>();
                for (int n = 0; n < cityModels.size(); n++) {
                    district.add(cityModels.get(n).getDistrictList());
                }
                districtList.add(district);
            }
            // Only two levels are handed over, so the picker offers a province and a city choice.
            viewDelegate.initCityPicker(provinceList, cityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        if (response instanceof AddBankCardResponse) {
            AddBankCardResponse addResponse = (AddBankCardResponse) response;
            // Success and failure both show the server message; only success posts the event and
            // finishes.
            if (addResponse.getCode().equals("0")) {
                ToastUtil.show(this, addResponse.getMsg());
                // BankListActivity posts the same event type after a successful delete.
                EventBus.getDefault().post(new NotifyBankcardInfo());
                finish();
            } else {
                ToastUtil.show(this, addResponse.getMsg());
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {

        // The decor view belongs to this activity's window, so its token identifies the window
        // whose keyboard is hidden, whichever field has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }
}
