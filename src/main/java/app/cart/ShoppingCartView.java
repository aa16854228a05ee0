/*
 * Holds the cart screen's widgets and gives the presenter small setters for them: refresh and
 * load-more indicators, the adapter and its empty view, the price label, the commit button label,
 * the title count and the select-all checkbox. initView must run before any other method, since
 * each of them uses the widgets it looks up.
 */
package app.cart;

import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.BaseDelegate;

import app.shoppingcart.ShoppingCartAdapter;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnLoadMoreListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.OnRefreshListener;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

public class ShoppingCartView extends BaseDelegate {
    private SwipeToLoadLayout swipeLayout;
    /**
     * Public because the presenter sets its checked state directly when resetting the screen.
     */
    public CheckBox selectAllCheckBox;
    private RecyclerView recyclerView;
    private Button commitButton;
    private TextView priceText;
    private RelativeLayout emptyLayout;
    private TextView titleText;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView() {
        super.initView();
        swipeLayout = (SwipeToLoadLayout) findView(R.id.stll_shopping_cart_list);
        recyclerView= (RecyclerView) findView(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        selectAllCheckBox = (CheckBox) findView(R.id.cb_child_all_select);
        commitButton = (Button) findView(R.id.bt_shop_commit);
        priceText = (TextView) findView(R.id.tv_shop_price);
        emptyLayout = (RelativeLayout) findView(R.id.rl_shopping_cart_empty);
        titleText = (TextView) findView(R.id.tv_fragment_shop);

    }
    public void setCommitCount(int count) {
            // A count of zero shows the bare label; any other count is added in parentheses after
            // it.
            if (count == 0) {
                commitButton.setText("去结算");
            } else {
                commitButton.setText("去结算(" + count + ")");
            }
        }


    public void setCartAdapter(ShoppingCartAdapter cartAdapter) {
        // The empty view is built here and given to the adapter before the adapter is attached to
        // the list; MATCH_PARENT makes it fill the list area.
        emptyView  = LayoutInflater.from(activity).inflate(R.layout.shopping_cart_empty, null);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        cartAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(cartAdapter);
    }

    /**
     * Only switches off indicators that are active, so it can be called after any response.
     */
    public void finishLoading() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }


    public void setListeners(OnRefreshListener onRefreshListener, OnLoadMoreListener onLoadMoreListener) {
        swipeLayout.setOnRefreshListener(onRefreshListener);
        swipeLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    public void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    public void showLoadingMore() {
        swipeLayout.setLoadingMore(true);
    }

    public void setPrice(String price) {
        priceText.setText(price);
    }

    /**
     * Flips the checkbox and returns its new state: true means it was unchecked and is now
     * checked.
     */
    public boolean toggleSelectAll() {
        boolean checked = false;
        if (selectAllCheckBox.isChecked()){
       selectAllCheckBox.setChecked(false);
        }
    else {
            selectAllCheckBox.setChecked(true);
            checked=true;
        }
        return checked;
    }

    public void setEmptyVisible(int storeCount) {
        // Any count below 1, including zero, shows the empty layout; one or more hides it.
        if(storeCount<1){
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void setTitleCount(int size) {
        // Below 1, the title shows without a count; otherwise the count follows it in parentheses.
        if(size<1){
            titleText.setText("购物车");
        }else {
            titleText.setText("购物车"+"("+size+")");
        }
    }
}
