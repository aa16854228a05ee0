/*
 * Stand-in for the NumberCodeView library's BottomSheetNumberCodeViewActivity (com.lkp.numbercodeview, not served by
 * any registry): a sheet at the bottom of the screen where the user enters a 6-digit password, masked (the app asks
 * for nothing else). Once six digits are in, it finishes with RESULT_OK and the number under "KeyDataNumber".
 */
package com.lkp.numbercodeview.bottomsheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomSheetNumberCodeViewActivity extends Activity {
    private static final int REQUEST_CODE = 1001;
    private static final String KEY_DATA_NUMBER = "KeyDataNumber";
    private static final int LENGTH = 6;

    /** Shows the sheet for a result (request code 1001); password is true at the app's only call. */
    public static void show(Activity activity, boolean password) {
        activity.startActivityForResult(new Intent(activity, BottomSheetNumberCodeViewActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("请输入支付密码");
        root.addView(title);
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH) {
                    setResult(RESULT_OK, new Intent().putExtra(KEY_DATA_NUMBER, s.toString()));
                    finish();
                }
            }
        });
        root.addView(input);
        setContentView(root);
    }
}
