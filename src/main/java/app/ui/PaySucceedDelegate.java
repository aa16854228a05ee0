/*
 * Binds the payment-success screen, setting its title in initView and exposing setters for the
 * payment text and the price. Both setters write to views looked up in initView, so they must be
 * called after it.
 */
package app.ui;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.tordarel.project.R;

import app.ui2.BaseDelegate;

public class PaySucceedDelegate extends BaseDelegate {
    private TextView paymentText;

    private TextView priceText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("支付成功");
        paymentText = (TextView) findView(R.id.tv_pay_succeed_payment);
        priceText = (TextView) findView(R.id.tv_pay_succeed_price);
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    public void setPayment(String payment) {
        paymentText.setText(payment);
    }

    public void setPrice(String price) {
        priceText.setText(price);
    }
}
