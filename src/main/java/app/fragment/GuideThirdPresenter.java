/*
 * Handles the last guide page: it registers itself as click listener for the start button, and a
 * tap there opens the main screen and closes the guide's activity.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.ui.activity.main.MainActivity;
import com.tordarel.project.util.LogUtil;

public class GuideThirdPresenter extends BasePresenter<GuideThirdDelegate>
                                 implements View.OnClickListener {

    @Override
    protected Class<GuideThirdDelegate> getViewClass() {
        return GuideThirdDelegate.class;
    }

    @Override
    public void onResponse(Object obj) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();

        viewDelegate.setClickListeners(this, R.id.bt_guide_go);
    }

    @Override
    public void onClick(View view) {
        LogUtil.log("" + view.getId());
        switch (view.getId()) {
            case R.id.bt_guide_go:
                startActivity(new Intent(getActivity(), MainActivity.class));
                // Finishing the host activity removes the guide from the back stack, so pressing
                // back on the main screen does not return to it.
                getActivity().finish();
                break;
        }
    }
}
