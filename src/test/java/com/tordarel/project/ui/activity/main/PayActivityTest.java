/*
 * Opens the pay screen for an order placed by a fresh member and presses the Alipay and WeChat
 * rows. With PayTask's paid flag off, Alipay ends in a failure toast and WeChat reports that its
 * app is missing. In that case no screen starts and the order's status is still 11. With the flag
 * set, Alipay finishes the pay screen, and the success screen shows the payment name and the
 * order's amount. The @After method clears the flag after every test, so the next test starts
 * unpaid.
 */
package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.CatalogScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.personal.IndentActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ShopServer;

/** Pay an order with Alipay or WeChat: the stand-ins leave it unpaid; paid (set by the test) shows the success. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    /** The pay screen of an order made at checkout, to be paid online. */
    private PayActivity pay(ShopServer.Order order) {
        return screens.open(PayActivity.class, new Intent().putExtra("order_sn", order.order_sn)
                .putExtra("order_price", order.order_amount));
    }

    /**
     * Each test passes its own mobile, so the member and the order built by IndentActivityTest's
     * helpers are never shared between tests.
     */
    private static ShopServer.Order order(String mobile) {
        IndentActivityTest.member(mobile);
        return IndentActivityTest.order(mobile, "1");
    }

    @Test
    public void alipayAndWechatLeaveItUnpaid() {
        ShopServer.Order order = order("13700090021");
        PayActivity pay = pay(order);
        assertEquals(order.order_amount, text(pay.getWindow().getDecorView(), R.id.tv_pay_price));

        pay.findViewById(R.id.ll_pay_zfb).performClick();
        // The failure toast comes from the Alipay result, so the test polls until it appears
        // instead of asserting right after the click.
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.ll_pay_wx).performClick();
        Backend.settle();
        assertEquals("未安装微信APP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(11, order.status);
    }

    @Test
    public void paidShowsThePaymentAndThePrice() {
        ShopServer.Order order = order("13700090022");
        PayActivity pay = pay(order);
        // The flag is set after the screen opens and before the click, so the press on the Alipay
        // row is the one reported as paid.
        PayTask.setPaid(true);
        pay.findViewById(R.id.ll_pay_zfb).performClick();
        // Finishing the pay screen is the sign that payment succeeded; only then is the started
        // success intent read.
        Backend.await(() -> pay.isFinishing());

        PaySucceedActivity succeed = screens.open(PaySucceedActivity.class, shadowOf(pay).getNextStartedActivity());
        assertEquals("支付宝", text(succeed.getWindow().getDecorView(), R.id.tv_pay_succeed_payment));
        assertEquals(order.order_amount, text(succeed.getWindow().getDecorView(), R.id.tv_pay_succeed_price));
    }
}
