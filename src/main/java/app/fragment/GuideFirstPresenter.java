/*
 * Pairs the first guide page with its delegate; it sends no requests, so onResponse is empty and
 * onActivityCreated only calls the base version.
 */
package app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tordarel.project.framework.presenter.BasePresenter;

public class GuideFirstPresenter extends BasePresenter<GuideFirstDelegate> {

    @Override
    protected Class<GuideFirstDelegate> getViewClass() {
        return GuideFirstDelegate.class;
    }

    @Override
    public void onResponse(Object obj) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
