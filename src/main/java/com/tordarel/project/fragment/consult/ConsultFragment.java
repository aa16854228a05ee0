/*
 * Chat screen built on EaseChatFragment. It recolors the title bar and swaps its icons, and its
 * right-hand button opens the store details page for the store id passed in the arguments under
 * "store_id".
 */
package com.tordarel.project.fragment.consult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tordarel.project.R;
import com.tordarel.project.ui.activity.main.StoreDetailsActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;

public class ConsultFragment
        extends EaseChatFragment {
    private String storeId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment must be created with an arguments bundle; without one, this line throws a
        // NullPointerException.
        storeId = getArguments().getString("store_id");
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // Runs after super.setUpView, so these title-bar settings are applied last.
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.app_theme));
        titleBar.setLeftImageResource(R.drawable.login_finish);

        titleBar.setRightImageResource(com.tordarel.project.R.drawable.goods_deltails_store);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while storeId is null or empty, for example when no id was
                // passed.
                if (!TextUtils.isEmpty(storeId)) {

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), StoreDetailsActivity.class);
                    intent.putExtra("store_id", storeId);
                    startActivity(intent);
                }
            }
        });
    }

    private void clearState() {
    }
}
