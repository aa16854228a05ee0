/*
 * Checks the order details screen for orders built with IndentActivityTest's helpers, opened with
 * the order id as its only extra. One test reads the sn, status, address, store, payment and
 * amount of a shipped order, then asks for a refund of its second goods. It reopens the screen to
 * see the refund state loaded from the server. The other test pays and cancels an unpaid order
 * from the detail buttons.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.ui.activity.personal.IndentActivityTest.member;
import static com.tordarel.project.ui.activity.personal.IndentActivityTest.order;
import static com.tordarel.project.ui.activity.personal.IndentActivityTest.shipped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.main.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShopServer;

/** Order details: address, store, goods and amounts; the buttons by status; a refund of one goods and its state. */
@RunWith(RobolectricTestRunner.class)
public class IndentDetailsActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    private IndentDetailsActivity open(ShopServer.Order order) {
        return screens.open(IndentDetailsActivity.class, new Intent().putExtra("order_id", order.order_id));
    }

    /** The refund views of a goods row that show: 申请售后, 退款中 or 退款成功. */
    private static String refund(IndentDetailsActivity activity, int index) {
        // Goods rows are the children of the details content layout, in the order's goods order.
        // Index 0 is the bananas and 1 the orange, as order() adds them.
        View row = ((ViewGroup) activity.findViewById(R.id.ll_indent_details_centent)).getChildAt(index);
        StringBuilder shown = new StringBuilder();
        // The three refund views are read in turn and the visible ones are concatenated. A row
        // showing exactly one gives that text, and a row showing none gives an empty string.
        for (int id : new int[]{R.id.tv_refund, R.id.tv_refund_ing, R.id.tv_refund_success}) {
            TextView view = (TextView) row.findViewById(id);
            if (view.getVisibility() == View.VISIBLE) {
                shown.append(view.getText());
            }
        }
        return shown.toString();
    }

    @Test
    public void showsTheOrderAndRefundsOneGoods() {
        member("13700100021");
        ShopServer.Order order = shipped("13700100021");
        IndentDetailsActivity activity = open(order);
        View screen = activity.getWindow().getDecorView();
        assertEquals(order.order_sn, text(screen, R.id.tv_indent_details_sn_content));
        assertEquals("待收货", text(screen, R.id.tv_indent_details_status));
        assertEquals("张三", text(screen, R.id.tv_indent_details_name));
        assertEquals("北京市北京市海淀区张三家", text(screen, R.id.tv_indent_details_address));
        assertEquals("鲜果园", text(screen, R.id.tv_indent_details_store_name));
        // The screen shows 货到付款 because shipped() builds the order with pay method 2.
        assertEquals("货到付款", text(screen, R.id.tv_indent_payment));
        assertEquals(order.order_amount, text(screen, R.id.tv_indent_details_amount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_the_goods_commit).getVisibility());
        assertEquals("申请售后", refund(activity, 0));

        ((ViewGroup) activity.findViewById(R.id.ll_indent_details_centent)).getChildAt(1)
                .findViewById(R.id.tv_refund).performClick();
        Backend.settle();
        assertEquals("退款中", refund(activity, 1));
        // The server keeps refund state per goods id in trade_status. The refunded orange, goods
        // 3, now holds 20.
        assertEquals("20", order.trade_status.get("3"));

        // A fresh screen must show the refund state as loaded from the server, not only what the
        // click changed on the first screen.
        IndentDetailsActivity again = open(order);
        assertEquals("申请售后", refund(again, 0));
        assertEquals("退款中", refund(again, 1));
    }

    @Test
    public void paysOrCancelsAPendingOrder() {
        member("13700100022");
        ShopServer.Order order = order("13700100022", "1");
        IndentDetailsActivity activity = open(order);
        assertEquals("支付", text(activity.getWindow().getDecorView(), R.id.tv_payment_pay));
        // PayActivity receives the order amount under order_price.
        click(activity, R.id.tv_payment_pay);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.order_amount, pay.getStringExtra("order_price"));

        // Cancelling from the details sets the server status to 0 and finishes the screen.
        click(activity, R.id.tv_payment_delete);
        assertEquals(0, order.status);
        assertTrue(activity.isFinishing());
    }
}
