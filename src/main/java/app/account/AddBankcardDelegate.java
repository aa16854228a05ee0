/*
 * Backs the add-bank-card form: an owner name prefilled from the stored real name, the card
 * number, a province–city picker and the branch name. initView finds the views and builds the
 * picker. initCityPicker then loads the lists and writes the chosen province and city into
 * cityText. checkInputs validates the card number, city and branch in order, showing a toast for
 * the first failure.
 */
package app.account;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.common.PreferenceUtil;
import com.tordarel.project.R;
import com.tordarel.project.object.xmlparser.CityModel;
import com.tordarel.project.object.xmlparser.ProvinceModel;
import com.tordarel.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 添加银行卡
 */
public class AddBankcardDelegate extends BaseDelegate {
    private EditText ownerNameInput;
    private EditText cardCodeInput;
    public TextView cityText;
    private EditText subBranchInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    public com.bigkoo.pickerview.OptionsPickerView regionPicker;

    @Override
    public void initView() {
        super.initView();
        setTitle("添加银行卡");

        ownerNameInput = (EditText) findView(R.id.et_card_owner_name);
        cardCodeInput = (EditText) findView(R.id.et_card_code);
        cityText = (TextView) findView(R.id.et_card_city);
        subBranchInput = (EditText) findView(R.id.et_card_sub);

        // Prefills the owner name from preference REAL_NAME, using an empty string if it is unset,
        // and moves focus to the card number field.
        ownerNameInput.setText(PreferenceUtil.getString(activity, "REAL_NAME", ""));
        cardCodeInput.requestFocus();

        regionPicker = new com.bigkoo.pickerview.OptionsPickerView<>(activity);
    }

    public String getOwnerName() {
        return ownerNameInput.getText().toString().trim();
    }

    public String getCardCode() {
        return cardCodeInput.getText().toString().trim();
    }

    public String getCity() {
        return cityText.getText().toString().trim();
    }

    public String getSubBranch() {
        return subBranchInput.getText().toString().trim();
    }

    /**
     * 检查输入
     */
    public boolean checkInputs() {
        boolean ok = false;
        if (TextUtils.isEmpty(cardCodeInput.getText().toString().trim())) {
            ToastUtil.show(activity, "请输入银行卡号");
        } else if (!isValidCardNumber(cardCodeInput.getText().toString().trim())) {
            ToastUtil.show(activity, "银行卡号位数错误");
        } else if (cityText.getText().toString().trim().equals("选择开户省市")) {
            ToastUtil.show(activity, "请选择开户省市");
        } else if (TextUtils.isEmpty(subBranchInput.getText().toString().trim())) {
            ToastUtil.show(activity, "请输入开户支行名称");
        } else {
            ok = true;
        }
        return ok;
    }

    /**
     * 验证银行卡号是16位或19位
     */
    private boolean isValidCardNumber(String cardCode) {
        // Pattern.matches needs the whole string to match, so the alternation accepts exactly 16
        // or exactly 19 digits. For example, 16 digits pass, 17 or 18 fail, and spaces or dashes
        // fail.
        return Pattern.matches("^\\d{16}|\\d{19}$", cardCode);
    }

    /**
     * 初始化城市选择
     */
    public void initCityPicker(final ArrayList<ProvinceModel> provinces, final ArrayList<ArrayList<CityModel>> cities) {
        // This is a two-level picker in which cities.get(p) supplies the second wheel for province
        // p.
        regionPicker.setPicker(provinces, cities, true);
        regionPicker.setTitle("");
        regionPicker.setCyclic(false);
        regionPicker.setSelectOptions(0, 0);
        regionPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 三个选项变化监听
                cityText.setTextColor(Color.parseColor("#5a5a5a"));
                String provinceName = provinces.get(options1).getName();
                // The city name comes from the province's own getCityList at index option2, not
                // from the cities list given to the picker. The two must therefore list cities in
                // the same order; for example, (0, 3) shows province 0's name followed by its
                // fourth city.
                String cityName = provinces.get(options1).getCityList().get(option2).getName();
                cityText.setText(provinceName + cityName);
            }
        });
    }

    /**
     * 显示城市选择
     */
    public void showCityPicker() {
        regionPicker.show();
    }

    /**
     * 隐藏城市选择
     */
    public void dismissCityPicker() {
        // Dismisses only while the picker is showing, so a call while it is closed does nothing.
        if (regionPicker.isShowing()) {
            regionPicker.dismiss();
        }
    }
}
