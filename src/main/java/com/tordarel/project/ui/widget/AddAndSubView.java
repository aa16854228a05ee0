/*
 * Quantity stepper wrapped around a layout inflated by the caller; its two buttons change num,
 * which the text shows and getNum returns.
 */
package com.tordarel.project.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordarel.project.R;

/**
 * 加减控件：用 add_and_subview 布局选择商品数量，最少为 1
 */
public class AddAndSubView extends LinearLayout implements View.OnClickListener {
    private final TextView numText;
    private int num = 1;

    public AddAndSubView(Context context, View layout) {
        super(context);
        addView(layout);
        numText = (TextView) layout.findViewById(R.id.tv_add_and_sub_num);
        layout.findViewById(R.id.bt_add_and_sub_sub).setOnClickListener(this);
        layout.findViewById(R.id.bt_add_and_sub_add).setOnClickListener(this);
        numText.setText(String.valueOf(num));
    }

    @Override
    public void onClick(View v) {
        // Only the add and sub buttons get this listener, so the else branch is the sub button; at
        // 1 it does nothing, e.g. 2 → 1 → 1. There is no upper limit.
        if (v.getId() == R.id.bt_add_and_sub_add) {
            num++;
        } else if (num > 1) {
            num--;
        }
        numText.setText(String.valueOf(num));
    }

    public int getNum() {
        return num;
    }
}
