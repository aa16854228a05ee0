/*
 * Manages the add/edit shipping address form: name, mobile and detail fields plus a
 * province–city–district picker. The region is held in three fields. They are set either by
 * fillAddress when editing an existing address, or by the picker's selection listener, and the
 * getters and checkRegion read them. initRegionPicker must be given the three linked lists before
 * showRegionPicker is used. Each check method validates one field and shows its own toast, so the
 * caller chooses the order and can stop at the first false.
 */
package app.account;

import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import com.tordarel.project.R;
import com.tordarel.project.eventbean.EditAddressEvent;
import com.tordarel.project.object.xmlparser.CityModel;
import com.tordarel.project.object.xmlparser.DistrictModel;
import com.tordarel.project.object.xmlparser.ProvinceModel;

import java.util.ArrayList;

/**
 * 添加收货地址
 */
public class AddAddressDelegate extends BaseDelegate {
    public RelativeLayout addressLayout;
    private EditText nameInput;// 收货人姓名
    private EditText mobileInput;// 手机号
    private EditText addressInput;// 详细地址
    private TextView regionText;// 省份城市区县

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    public com.bigkoo.pickerview.OptionsPickerView regionPicker;

    private TextView titleText;

    @Override
    public void initView() {
        super.initView();
        nameInput = (EditText) findView(R.id.et_add_address_name);
        // Caps the receiver name at 10 characters, and below, the mobile number at 11; further
        // characters are refused as they are typed.
        InputFilter[] addressNameId = {new InputFilter.LengthFilter(10)};//设置最大长度
        nameInput.setFilters(addressNameId);
        mobileInput = (EditText) findView(R.id.et_add_address_mobile);
        InputFilter[] mobileId = {new InputFilter.LengthFilter(11)};//设置最大长度
        mobileInput.setFilters(mobileId);
        addressInput = (EditText) findView(R.id.et_add_address_address);
        regionText = (TextView) findView(R.id.tv_add_address_region_content);

        regionPicker = new com.bigkoo.pickerview.OptionsPickerView<>(activity);
        // rootLayout is declared at the end of the class and becomes the inherited contentView
        // here.
        rootLayout = (RelativeLayout) findView(R.id.rl_add_address);
        addressLayout = (RelativeLayout) findView(R.id.rl_add_address_address);
        contentView = rootLayout;
        titleText = (TextView) findView(R.id.tv_title);
    }

    public void fillAddress(EditAddressEvent editAddressEvent) {
        // The region text is the three names joined with no separator. The fields are set as well,
        // so checkRegion passes without opening the picker.
        regionText.setText(editAddressEvent.getProvince()+editAddressEvent.getCity()+editAddressEvent.getDistrict());
        nameInput.setText(editAddressEvent.getName());
        mobileInput.setText(editAddressEvent.getPhone());
        addressInput.setText(editAddressEvent.getAddress());

        province=editAddressEvent.getProvince();
        city=editAddressEvent.getCity();
        district=editAddressEvent.getDistrict();
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    public String getName() {
        return nameInput.getText().toString().trim();
    }

    public String getMobile() {
        return mobileInput.getText().toString().trim();
    }

    public String getAddressDetail() {
        return addressInput.getText().toString().trim();
    }

    private String province;// 省份
    private String city;// 城市
    private String district;// 区县

    /**
     * 初始化地区选择器
     */
    public void initRegionPicker(final ArrayList<ProvinceModel> provinces,
                                 final ArrayList<ArrayList<CityModel>> cities,
                                 final ArrayList<ArrayList<ArrayList<DistrictModel>>> districts) {
        // The three lists are parallel: cities.get(p) holds province p's cities, and
        // districts.get(p).get(c) holds that city's districts, matching how the listener indexes
        // them.
        regionPicker.setPicker(provinces, cities, districts, true);
        regionPicker.setTitle("");
        regionPicker.setCyclic(false, false, false);
        // Every wheel starts at its first entry, and the line above turns off wrap-around on all
        // three.
        regionPicker.setSelectOptions(0, 0, 0);
        regionPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 三个选项变化监听
                String region = provinces.get(options1).getName() +
                        cities.get(options1).get(option2).getName() +
                        districts.get(options1).get(option2).get(options3).getName();
                regionText.setText(region);
                province = provinces.get(options1).getName();
                city = cities.get(options1).get(option2).getName();
                district = districts.get(options1).get(option2).get(options3).getName();
            }
        });
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public void showRegionPicker() {
        regionPicker.show();
    }

    public void dismissRegionPicker() {
        // Dismisses only while the picker is showing, so a call while it is closed does nothing.
        if (regionPicker.isShowing()) {
            regionPicker.dismiss();
        }
    }

    public boolean checkMobile() {
        boolean valid = true;

        if (TextUtils.isEmpty(getMobile())) {
            valid = false;
            showToast("请输入电话号");
        }

        return valid;
    }

    public boolean checkName() {
        boolean valid = true;

        if (TextUtils.isEmpty(getName())) {
            valid = false;
            showToast("请输入收货人名称");
        }

        return valid;
    }

    public boolean checkRegion() {
        boolean valid = true;

        // TextUtils.isEmpty is true for null, so this fails until fillAddress or a picker
        // selection has set all three fields.
        if (TextUtils.isEmpty(getProvince()) || TextUtils.isEmpty(getCity()) || TextUtils.isEmpty(getDistrict())) {
            valid = false;
            showToast("请选择所在地区");
        }

        return valid;
    }

    public boolean checkAddressDetail() {
        boolean valid = true;

        if (TextUtils.isEmpty(getAddressDetail())) {
            valid = false;
            showToast("请输入详细地址");
        }

        return valid;
    }

    private RelativeLayout rootLayout;
}
