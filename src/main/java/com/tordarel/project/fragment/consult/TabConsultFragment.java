/*
 * Presents the consult tab through a ConsultDelegate and keeps that view's login indicator in step
 * with a stored boolean preference. When the fragment is created, and again each time the tab is
 * shown, it posts its TAG string on the default EventBus. On resume or reshow it reads the
 * "ISlOGIN" flag and passes the result to the delegate.
 */
package com.tordarel.project.fragment.consult;

import android.os.Bundle;

import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.util.LogUtil;

import de.greenrobot.event.EventBus;
import app.common.PreferenceUtil;

public class TabConsultFragment extends BasePresenter<ConsultDelegate> {

    /**
     * Posted as the EventBus event itself, so any subscriber to String events receives exactly
     * this value.
     */
    public final static String TAG="TabConsultFragment";

    @Override
    protected Class<ConsultDelegate> getViewClass() {
        return ConsultDelegate.class;
    }

    @Override
    public void onResponse(Object response) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.log(hidden+"");
        // Only a reshow, not a hide, posts TAG again and rereads the login flag.
        if (!hidden){
            EventBus.getDefault().post(TAG);
            refreshLoginState();
        }
    }

    /**
     * The flag defaults to false, so a missing preference counts as logged out; the two branches
     * differ only in the log text and the boolean passed to setLoginState.
     */
    private void refreshLoginState(){
        if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)){
            LogUtil.log("已登录");
            viewDelegate.setLoginState(true);
        }else {
            LogUtil.log("未登录");
            viewDelegate.setLoginState(false);
        }
    }


}
