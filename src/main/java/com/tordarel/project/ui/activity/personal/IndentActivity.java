/*
 * Shows the user's orders as five tabs and opens the tab named by the launching intent's action.
 * The actions "all", "payment", "delivery", "the_goods" and "comments" select tabs 0 to 4,
 * matching the order in which the titles are added.
 */
package com.tordarel.project.ui.activity.personal;

import android.os.Bundle;
import android.view.View;

import app.account.IndentDelegate;

import com.tordarel.project.R;
import com.tordarel.project.framework.presenter.ActivityPresenter;

import java.util.ArrayList;

public class IndentActivity extends ActivityPresenter<IndentDelegate> {

    private String statusAction;
    /**
     * The order of these titles sets the tab indices that the switch below relies on.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    protected Class<IndentDelegate> getViewClass() {
        return IndentDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.setupActionBar(getSupportActionBar(), false);
        // The caller must set an action: a switch on a null String throws NullPointerException.
        statusAction = getIntent().getAction();
        tabTitles.add("全部");
        tabTitles.add("待付款");
        tabTitles.add("待发货");
        tabTitles.add("待收货");
        tabTitles.add("待评论");
        viewDelegate.setupTabs(getSupportFragmentManager(), tabTitles);
        // Any action not listed leaves the pager on its default page.
        switch (statusAction) {
            case "all":
                viewDelegate.setCurrentPage(0);
                break;
            case "payment":
                viewDelegate.setCurrentPage(1);
                break;
            case "delivery":
                viewDelegate.setCurrentPage(2);
                break;
            case "the_goods":
                viewDelegate.setCurrentPage(3);
                break;
            case "comments":
                viewDelegate.setCurrentPage(4);
                break;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        viewDelegate.setClickListeners(this, R.id.ib_finish);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_finish:
                finish();
                break;
        }
    }
}
