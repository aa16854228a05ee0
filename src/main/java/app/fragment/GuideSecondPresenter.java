package app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tordarel.project.framework.presenter.BasePresenter;

public class GuideSecondPresenter extends BasePresenter<GuideSecondFragment> {

    @Override
    protected Class<GuideSecondFragment> getViewClass() {
        return GuideSecondFragment.class;
    }

    @Override
    public void onResponse(Object obj) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
