package app.fragment;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;

public class MoreDetailDelegate extends BaseDelegate {

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_deltails_more;
    }

    @Override
    public void initView() {
        super.initView();
        webView = findView(R.id.wv_goods_deltails_more);
        // Single-column layout with overview mode fits the goods HTML to the screen width.
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    public void loadHtml(String html) {
        webView.loadDataWithBaseURL("file://", html, "text/html",
                "UTF-8", "about:blank");
    }
}
