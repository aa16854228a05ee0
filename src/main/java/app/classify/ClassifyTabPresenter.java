/*
 * Drives the category screen: once its activity exists, it sends one category request and shows a
 * loading view. The response turns each top-level category into a tab title and a child page
 * fragment that carries that category's sub-list. The titles go to setTabs before the fragments go
 * to setPages, since the delegate's page listener reads the tab views. The presenter also posts
 * its tag on the default EventBus when created and each time it becomes visible again, and opens
 * the search screen when the search bar is tapped.
 */
package app.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.tordarel.project.R;
import com.tordarel.project.base.ClassifyListBase;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.request.ClassifyRequest;
import com.tordarel.project.object.response.ClassifyResponse;
import com.tordarel.project.ui.activity.main.SearchActivity;
import com.tordarel.project.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ClassifyTabPresenter extends BasePresenter<ClassifyDelegate>
                                 implements View.OnClickListener {

    public static final String TAG = "TabClassifyFragment";

    private ClassifyRequest request;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected Class<ClassifyDelegate> getViewClass() {
        return ClassifyDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        request = new ClassifyRequest(getActivity(), this);

        requestData();
        showLoading();   // 顯示Loading View
    }

    @Override public void onResponse(Object obj) {

        hideLoading();   // 隱藏Loading View

        if (obj instanceof ClassifyResponse) {
            ClassifyResponse response = (ClassifyResponse) obj;

            // A code of "0" marks success; any other code shows the server's message as a toast
            // and builds no tabs.
            if (response.getCode().equals("0")) {

                for (ClassifyListBase cate : response.getData().getList()) {
                    titles.add(cate.getCate_name());

                    ClassifyListFragment listFragment = new ClassifyListFragment();
                    listFragment.setCategory(cate.getCate_name(), cate.getSub_cate_list());
                    fragments.add(listFragment);
                }

                viewDelegate.setTabs(titles);
                // The child fragment manager is used because the pages are fragments nested inside
                // this fragment.
                viewDelegate.setPages(getChildFragmentManager(), fragments);
            } else {
                ToastUtil.show(getActivity(), response.getMsg());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.w(TAG, "" + hidden);

        // Only the change to visible is announced, matching the post made in onCreate.
        if (!hidden)
            EventBus.getDefault().post(TAG);
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        viewDelegate.setClickListeners(this, R.id.rl_classify_search);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_classify_search:
                // to search activity
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void requestData() {
        sendRequest(request);
    }
}
