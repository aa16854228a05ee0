/*
 * Binds the order payment screen: it sets the title in initView and exposes one setter for the
 * displayed price, which needs initView to have run first.
 */
package app.ui;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.tordarel.project.R;

import app.ui2.BaseDelegate;

public class PayDelegate extends BaseDelegate {

    private TextView priceText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    @Override
    public void initView() {
        super.initView();

        setTitle("订单支付");

        priceText = (TextView) findView(R.id.tv_pay_price);
    }

    public void setPrice(String price) {
        priceText.setText(price);
    }
}
