/*
 * Shows the user's bank cards in a vertical list in which swipe gestures on rows go to a
 * SwipeDeleteCallback built around the same adapter.
 */
package app.account;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import app.ui2.BaseDelegate;
import app.adapter2.BankCardAdapter;
import app.adapter2.SwipeDeleteCallback;
import com.tordarel.project.R;

/**
 * 银行卡列表
 */
public class BankListDelegate extends BaseDelegate {
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("我的银行卡");

        recyclerView = (RecyclerView) findView(R.id.rv_bank_card_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

    }

    public void setBankCardAdapter(BankCardAdapter adapter) {
        recyclerView.setAdapter(adapter);
        //set swipe delete callback
        SwipeDeleteCallback callback = new SwipeDeleteCallback(adapter);
        // ItemTouchHelper takes swipe gestures on the attached list and passes them to the
        // callback, which was given the adapter just set.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
