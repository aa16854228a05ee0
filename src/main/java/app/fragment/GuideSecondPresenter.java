/*
 * Pairs the second guide page with its delegate; it sends no requests, so onResponse is empty and
 * onActivityCreated only calls the base version.
 */
package app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tordarel.project.framework.presenter.BasePresenter;

public class GuideSecondPresenter extends BasePresenter<GuideSecondDelegate> {

    @Override
    protected Class<GuideSecondDelegate> getViewClass() {
        return GuideSecondDelegate.class;
    }

    @Override
    public void onResponse(Object obj) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
