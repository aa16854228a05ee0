package com.tordarel.project.ui.activity.main;

import static com.tordarel.project.ui.activity.main.IndentAffirmActivityTest.address;
import static com.tordarel.project.ui.activity.main.IndentAffirmActivityTest.encode;
import static com.tordarel.project.ui.activity.shoppingCart.ShoppingCartActivityTest.shopper;
import static com.tordarel.project.ui.activity.shoppingCart.ShoppingCartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tordarel.project.Backend;
import com.tordarel.project.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ShopServer;

/** Pay an order with Alipay or WeChat: the stand-ins leave it unpaid; paid (set by the test) shows the success. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    /** The pay screen of an order of one store, made on the server as checkout makes it. */
    private static PayActivity pay(String mobile) {
        ShopServer.CartGoods row = shopper(mobile, "4 6 2").get(0);
        address(mobile, "赵六");
        String addrId = Backend.server().addresses(mobile).get(0).addr_id;
        JsonObject order = Backend.call("cart/createOrder", "_token_=" + Backend.server().member(mobile).token
                + "&addr_id=" + addrId + "&order_info=" + encode("[{\"store_id\":\"2\",\"rec_ids\":\"" + row.rec_id
                + "\",\"ship_method\":\"2\",\"pay_method\":\"1\"}]")).getAsJsonObject("data").getAsJsonObject("order");
        Intent intent = new Intent().putExtra("order_sn", order.get("order_sn").getAsString())
                .putExtra("order_price", order.get("order_amount").getAsString());
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void alipayAndWechatLeaveItUnpaid() {
        PayActivity pay = pay("13700090021");
        assertEquals("100.00", text(pay.getWindow().getDecorView(), R.id.tv_pay_price));

        pay.findViewById(R.id.ll_pay_zfb).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.ll_pay_wx).performClick();
        Backend.settle();
        assertEquals("未安装微信APP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(11, Backend.server().orders("13700090021").get(0).status);
    }

    @Test
    public void paidShowsThePaymentAndThePrice() {
        PayActivity pay = pay("13700090022");
        PayTask.setPaid(true);
        pay.findViewById(R.id.ll_pay_zfb).performClick();
        Backend.await(() -> pay.isFinishing());

        Intent next = shadowOf(pay).getNextStartedActivity();
        PaySucceedActivity succeed = Robolectric.buildActivity(PaySucceedActivity.class, next).setup().get();
        assertEquals("支付宝", text(succeed.getWindow().getDecorView(), R.id.tv_pay_succeed_payment));
        assertEquals("100.00", text(succeed.getWindow().getDecorView(), R.id.tv_pay_succeed_price));
    }
}
