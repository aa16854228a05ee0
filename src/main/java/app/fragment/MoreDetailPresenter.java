/*
 * Forwards the HTML given to showHtml straight to its delegate's web view; it sends no requests,
 * so onResponse is empty.
 */
package app.fragment;

import com.tordarel.project.framework.presenter.BasePresenter;

public class MoreDetailPresenter extends BasePresenter<MoreDetailDelegate> {

    @Override
    protected Class<MoreDetailDelegate> getViewClass() {
        return MoreDetailDelegate.class;
    }

    public void showHtml(String html) {
        viewDelegate.loadHtml(html);
    }

    @Override
    public void onResponse(Object obj) {

    }
}
