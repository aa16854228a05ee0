package app.fragment;

import com.tordarel.project.framework.presenter.BasePresenter;

public class MoreDetailPresenter extends BasePresenter<MoreDetailFragment> {

    @Override
    protected Class<MoreDetailFragment> getViewClass() {
        return MoreDetailFragment.class;
    }

    public void showHtml(String html) {
        viewDelegate.loadHtml(html);
    }

    @Override
    public void onResponse(Object obj) {

    }
}
