/*
 * Drives the order confirmation screen. It sets up an item list with dividers, the consignee's
 * name, phone and address, and a total price. `showIndentInfo` fills these from an
 * `IndentAffirmObject`, and `setTotalPrice` can later replace the total. `showAffirmContent` swaps
 * between two layouts so that one of them is visible and the other gone.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.object.IndentAffirmObject;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;

import app.ui2.BaseDelegate;
import app.adapter.IndentAffirmAdapter;

public class IndentAffirmDelegate extends BaseDelegate {

    private RecyclerView indentList;

    private TextView nameText;

    private TextView phoneText;

    private TextView addressText;

    private TextView priceText;

    private RelativeLayout contentLayout;

    private RelativeLayout affirmContentLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_indent_affirm;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("确认订单");
        indentList = (RecyclerView) findView(R.id.rlv_indent_affirm);
        indentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        indentList.addItemDecoration(new DividerItemDecoration(getActivity()));
        nameText = (TextView) findView(R.id.tv_indent_affirm_name);
        phoneText = (TextView) findView(R.id.tv_indent_affirm_phone);
        addressText = (TextView) findView(R.id.tv_indent_affirm_address);
        priceText = (TextView) findView(R.id.tv_indent_affirm_price_content);
        contentLayout = (RelativeLayout) findView(R.id.rl_indent_content);
        affirmContentLayout = (RelativeLayout) findView(R.id.rl_indent_affirm_content);
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    public void setAdapter(IndentAffirmAdapter adapter) {
        // The adapter is supplied by the owner; the list already has its layout manager and
        // divider from `initView`.
        indentList.setAdapter(adapter);
    }

    public void showIndentInfo(IndentAffirmObject data) {
        // The address block is optional. When it is null, the name, phone and address views keep
        // their previous text, while the total price is still written.
        if (data.getAddress() != null) {
            nameText.setText(data.getAddress().getConsignee());
            phoneText.setText(data.getAddress().getPhone_tel());
            // The parts are joined with no separator, such as province, city, area and street run
            // together. A null part becomes the text "null" through string concatenation.
            String address = data.getAddress().getProvince() + data.getAddress().getCity() + data.getAddress().getArea() + data.getAddress().getAddress();
            addressText.setText(address);
        }
        priceText.setText(data.getOrder().getTotal_goods_price());
    }

    public void setTotalPrice(String price) {
        // Replaces the total written by `showIndentInfo`.
        priceText.setText(price);
    }

    public void showAffirmContent(boolean isShow) {
        // True shows the affirm layout and hides the other one; false does the reverse.
        if (isShow) {
            affirmContentLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            affirmContentLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
