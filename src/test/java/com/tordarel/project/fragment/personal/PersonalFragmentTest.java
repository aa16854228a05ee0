/*
 * Drives the main screen's personal tab under Robolectric: members and orders are seeded through
 * Backend and IndentActivityTest's static builders, the tab is shown, and each test clicks views
 * and reads either the intents the activity's shadow recorded or the latest toast. personalTab
 * opens MainActivity through the screens rule, switches the tab host to index 4 and settles the
 * backend before returning. opened pairs one click with one read of the next started intent, so a
 * test must read after every click that starts a screen, or later reads pick up stale intents.
 */
package com.tordarel.project.fragment.personal;

import static com.tordarel.project.CatalogScreens.choose;
import static com.tordarel.project.CatalogScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.fragment.base.FragmentTabHost;
import com.tordarel.project.ui.activity.main.MainActivity;
import com.tordarel.project.ui.activity.personal.AccountManagementActivity;
import com.tordarel.project.ui.activity.personal.AddressManageActivity;
import com.tordarel.project.ui.activity.personal.CollectGoodsActivity;
import com.tordarel.project.ui.activity.personal.CollectStoreActivity;
import com.tordarel.project.ui.activity.personal.FeedbackActivity;
import com.tordarel.project.ui.activity.personal.IndentActivity;
import com.tordarel.project.ui.activity.personal.IndentActivityTest;
import com.tordarel.project.ui.activity.personal.LoginActivity;
import com.tordarel.project.ui.activity.personal.RefundAndAfterActivity;
import com.tordarel.project.ui.activity.personal.RegisterActivity;
import com.tordarel.project.ui.activity.personal.SetPayPasswordActivity;
import com.tordarel.project.ui.activity.personal.SettingsActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The personal tab: logged out, logged in with the order counts, inviting friends, contacting the shop. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    /**
     * JUnit applies this rule around each test, and every screen here is opened through its open
     * method.
     */
    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /**
     * Backend.settle runs after the tab switch, so requests the tab sends when it shows have
     * answered before a caller reads the login block, the name or the badges.
     */
    private MainActivity personalTab() {
        MainActivity main = screens.open(MainActivity.class, null);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        Backend.settle();
        return main;
    }

    /**
     * getNextStartedActivity removes the oldest recorded intent. If the click starts nothing, this
     * returns one left over from an earlier click, or null, and the caller's getComponent then
     * throws.
     */
    private static Intent opened(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loggedOutOffersLogInAndRegister() {
        MainActivity main = personalTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_not_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_login).getVisibility());
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.tv_personal_go_login).getComponent().getClassName());
        Intent register = opened(main, R.id.tv_personal_go_register);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("register", register.getAction());
        // While logged out, even the collected-goods entry leads to the login screen.
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.ll_personal_goods).getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheNameTheOrderCountsAndEveryEntry() {
        // Six orders are seeded for one member: three with "1", two with "2" and one shipped. The
        // badges below must show them as 3, 2 and 1.
        String mobile = "13700140011";
        IndentActivityTest.member(mobile);
        for (int i = 0; i < 3; i++) {
            IndentActivityTest.order(mobile, "1");  // awaiting payment
        }
        IndentActivityTest.order(mobile, "2");  // awaiting shipment
        IndentActivityTest.order(mobile, "2");
        IndentActivityTest.shipped(mobile);
        MainActivity main = personalTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_login).getVisibility());
        assertEquals(mobile, text(main.getWindow().getDecorView(), R.id.tv_personal_username));
        assertEquals("3", badge(main, R.id.iv_personal_payment));
        assertEquals("2", badge(main, R.id.iv_personal_delivery));
        assertEquals("1", badge(main, R.id.iv_personal_the_goods));
        // No order awaits a comment, so that badge is hidden and badge returns null.
        assertEquals(null, badge(main, R.id.iv_personal_evaluation));

        // Each entry is a view id, the expected activity and the expected action. A null action
        // checks that the intent carries none, because assertEquals(null, getAction()) fails on
        // any action string.
        Object[][] entries = {
                {R.id.ll_personal_goods, CollectGoodsActivity.class, null},
                {R.id.ll_personal_store, CollectStoreActivity.class, null},
                {R.id.rl_personal_indent, IndentActivity.class, "all"},
                {R.id.ll_personal_payment, IndentActivity.class, "payment"},
                {R.id.ll_personal_delivery, IndentActivity.class, "delivery"},
                {R.id.ll_personal_the_goods, IndentActivity.class, "the_goods"},
                {R.id.ll_personal_evaluation, IndentActivity.class, "comments"},
                {R.id.ll_personal_after_sales, RefundAndAfterActivity.class, null},
                {R.id.rl_personal_my_account, SetPayPasswordActivity.class, null},
                {R.id.rl_personal_address, AddressManageActivity.class, "address_manage"},
                {R.id.rl_personal_feedback, FeedbackActivity.class, null},
                {R.id.iv_personal_settings, SettingsActivity.class, null},
                {R.id.bt_personal_account_management, AccountManagementActivity.class, null}};
        for (Object[] entry : entries) {
            Intent next = opened(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            assertEquals(entry[2], next.getAction());
        }
    }

    /** The number on the badge of an order icon, null when it is hidden. */
    private static String badge(MainActivity main, int icon) {
        // Relies on the badge being the second child (index 1) of the icon's parent. A layout that
        // moves it makes this read another view or throw ClassCastException.
        TextView badge = (TextView) ((ViewGroup) main.findViewById(icon).getParent()).getChildAt(1);
        // INVISIBLE and GONE both count as hidden.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    @Test
    public void invitingFriendsEndsWithTheShareAnswer() {
        MainActivity main = personalTab();
        main.findViewById(R.id.rl_personal_invitation).performClick();
        choose("微信好友");
        assertEquals("分享取消了", ShadowToast.getTextOfLatestToast());

        // The first share has not been marked done and ends with the cancel toast. After
        // setShareDone(true), the next share, through another platform, ends with the success
        // toast.
        UMShareAPI.get(main).setShareDone(true);
        main.findViewById(R.id.rl_personal_invitation).performClick();
        choose("QQ空间");
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());

        // Picking the number from the contact sheet starts ACTION_DIAL with a tel: URI, which
        // opens the dialer with the number filled in and places no call.
        main.findViewById(R.id.rl_contact_us).performClick();
        choose("021-00000000");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-00000000", dial.getDataString());
    }
}
