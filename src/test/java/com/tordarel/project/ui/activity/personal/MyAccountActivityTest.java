/*
 * Covers the wallet screens: the balance on MyAccountActivity, the paged list on
 * AccountDetailActivity, recharge on AccountRechargeActivity and withdrawal on
 * AccountWithdrawActivity. The member helper sets server state directly: pay password, cards
 * through Member/addbank, and paid recharges. Screens are opened from the Intents their parent
 * screens start, so they receive the real extras. Withdrawal spans two activities: the withdraw
 * screen asks the number-code sheet for a result, and the test types the password into the sheet
 * and hands its result back by hand. It then settles before checking the balance and the success
 * fragment.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lkp.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import backend.ShopServer;

/** The wallet: balance, account detail, recharge (never paid: billing), withdraw to a bank card. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    /** A signed-in member with the pay password 123456 and the given cards, who has recharged (paid) the amounts. */
    static ShopServer.Member member(String mobile, String[] cards, String... recharges) {
        ShopServer.Member member = Backend.signIn(mobile);
        // The pay password is set on the server's member object directly. withdraw() types 123456
        // to match it, or another value to be refused.
        member.payPassword = "123456";
        for (String card : cards) {
            // The name parameter is already percent-encoded, and city and branch are fixed, so
            // cards differ only in their number.
            Backend.call("Member/addbank", "_token_=" + member.token + "&name=%E5%BC%A0%E4%B8%89&card=" + card
                    + "&city=Beijing&branch=Haidian");
        }
        for (String amount : recharges) {
            // Each amount becomes one separate transaction in the detail list.
            Backend.server().rechargePaid(mobile, amount);
        }
        return member;
    }

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /** A row of the account detail list, scrolled to and laid out: "type amount". */
    private static String row(RecyclerView list, int position) {
        // A row far down may not be laid out yet, so the list is scrolled to it and the looper run
        // for 100 ms before its holder is looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return text(holder.itemView, R.id.tv_account_operate_type) + " "
                + text(holder.itemView, R.id.tv_account_operate_amount);
    }

    /** Withdraws on the screen MyAccount opens: SMS code, amount, then the pay password on the number-code sheet. */
    private AccountWithdrawActivity withdraw(String mobile, String amount, String payPassword) {
        MyAccountActivity account = screens.open(MyAccountActivity.class, null);
        // The withdraw button only starts the activity. The test then opens
        // AccountWithdrawActivity itself from that started Intent.
        account.findViewById(R.id.tv_account_withdraw).performClick();
        AccountWithdrawActivity activity = screens.open(AccountWithdrawActivity.class,
                shadowOf(account).getNextStartedActivity());
        click(activity, R.id.bt_withdraw_get_code);
        type(activity, R.id.et_withdraw_code, Backend.server().smsCode(mobile));
        type(activity, R.id.et_withdraw_money, amount);
        activity.findViewById(R.id.ib_confirm_withdraw).performClick();

        // The confirm button starts the number-code sheet for a result. Its Intent is used both to
        // open the sheet and later to match the result in receiveResult.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        BottomSheetNumberCodeViewActivity sheet = screens.open(BottomSheetNumberCodeViewActivity.class, request);
        ViewGroup content = (ViewGroup) sheet.findViewById(android.R.id.content);
        ((EditText) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).setText(payPassword);
        // The sheet's result is passed to the withdraw screen by hand, and settle then lets the
        // withdraw request finish.
        shadowOf(activity).receiveResult(request, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        Backend.settle();
        return activity;
    }

    @Test
    public void showsTheBalanceAndOpensTheDetail() {
        member("13700070011", new String[0], "100");
        MyAccountActivity activity = screens.open(MyAccountActivity.class, null);
        // A single recharge of 100 shows as 100.00, with two decimals.
        assertEquals("100.00", text(activity.getWindow().getDecorView(), R.id.tv_my_account_price));

        shadowOf(activity).clickMenuItem(R.id.item_my_account);
        assertEquals(AccountDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheTransactionsFifteenAPage() {
        // Recharges of 1 to 16 make 16 transactions, one more than a page of fifteen.
        String[] recharges = new String[16];
        for (int i = 0; i < recharges.length; i++) {
            recharges[i] = String.valueOf(i + 1);
        }
        member("13700070012", new String[0], recharges);
        AccountDetailActivity activity = screens.open(AccountDetailActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        SwipeToLoadLayout layout = (SwipeToLoadLayout) activity.findViewById(R.id.stll_account_detail_refresh);
        assertEquals(15, list.getAdapter().getItemCount());
        // The list is newest first, so the last recharge, 16, heads it.
        assertEquals("充值 +16.00", row(list, 0));

        // Loading more fetches page two, which holds the single remaining recharge of 1 at
        // position 15.
        layout.setLoadingMore(true);
        Backend.settle();
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals("充值 +1.00", row(list, 15));

        // Refreshing reloads from page one and replaces the list, so the count drops back to
        // fifteen rather than growing.
        layout.setRefreshing(true);
        Backend.settle();
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void rechargeEndsUnpaid() {
        member("13700070013", new String[0], "100");
        MyAccountActivity account = screens.open(MyAccountActivity.class, null);
        account.findViewById(R.id.tv_account_recharge).performClick();
        AccountRechargeActivity activity = screens.open(AccountRechargeActivity.class,
                shadowOf(account).getNextStartedActivity());
        type(activity, R.id.et_account_recharge_number, "50");
        click(activity, R.id.ll_pay_zfb);
        // The ll_pay_zfb path ends in a 支付失败 toast here. Backend.await polls until that toast
        // appears instead of waiting a fixed time.
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        click(activity, R.id.ll_pay_wx);
        // The ll_pay_wx path stops at the 未安装微信APP toast, and the balance stays at the 100
        // recharged in setup.
        assertEquals("未安装微信APP", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", Backend.server().member("13700070013").balance.toPlainString());
    }

    @Test
    public void aFailedRefreshEmptiesTheListThatThenScrolls() {
        member("13700070016", new String[0], "1", "2", "3", "4", "5", "6");
        AccountDetailActivity activity = screens.open(AccountDetailActivity.class, null);
        // A height of 300 lays out only part of the six rows, so the scroll below has room to move
        // if any rows remain.
        RecyclerView list = CatalogScreens.rows(activity.getWindow().getDecorView(), R.id.swipe_target, 300);
        Backend.server().answerMalformed(true);
        try {
            ((SwipeToLoadLayout) activity.findViewById(R.id.stll_account_detail_refresh)).setRefreshing(true);
            Backend.settle();
        } finally {
            Backend.server().answerMalformed(false);
        }
        // After the failed refresh empties the list, scrolling must work and show no amounts.
        list.scrollBy(0, 200);
        assertEquals(Collections.emptyList(), CatalogScreens.texts(list, R.id.tv_account_operate_amount));
    }

    @Test
    public void rechargeRefusesAnAmountBeyondItsRange() {
        AccountRechargeActivity activity = screens.open(AccountRechargeActivity.class, null);
        // 3000000000 is beyond the range of a Java int, and the screen refuses it with its own
        // message.
        type(activity, R.id.et_account_recharge_number, "3000000000");
        click(activity, R.id.ll_pay_zfb);
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawsToTheBankCard() {
        member("13700070014", new String[]{"6222021234567890123"}, "100");
        AccountWithdrawActivity activity = withdraw("13700070014", "30", "123456");

        // The hint shows the whole balance, with two decimals, from before the 30 is taken.
        assertEquals("可提现金额100.00元", ((EditText) activity.findViewById(R.id.et_withdraw_money)).getHint());
        // Of card 6222021234567890123, only the last four digits, 0123, are shown after the masked
        // groups.
        assertEquals("**** **** **** **** 0123",
                text(activity.getWindow().getDecorView(), R.id.tv_bankcard_end_number));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("Success"));
        // 100 minus the 30 withdrawn leaves 70.00 on the server.
        assertEquals("70.00", Backend.server().member("13700070014").balance.toPlainString());

        AccountDetailActivity detail = screens.open(AccountDetailActivity.class, null);
        // The withdrawal heads the detail list as 提现 with a minus sign.
        assertEquals("提现 -30.00", row((RecyclerView) detail.findViewById(R.id.swipe_target), 0));
    }

    @Test
    public void refusesAWrongPayPassword() {
        member("13700070015", new String[]{"6222021234567890123"}, "100");
        withdraw("13700070015", "30", "654321");
        // A wrong pay password gets a toast and leaves the balance at 100.00.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", Backend.server().member("13700070015").balance.toPlainString());
    }
}
