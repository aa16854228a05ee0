/*
 * Robolectric tests of the pay-password screens: SetPayPasswordActivity for a first pay password,
 * and ResetPayPdActivity's menu leading to ResetPayPdRConfirmActivity (by the old pay password) or
 * ResetPayPdFConfirmActivity (by SMS code). fill signs the member in and types every field in the
 * order the screen asks, requesting the SMS code before reading it from the server. reset sets up
 * a member through MyAccountActivityTest.member, taps a menu item and opens the Intent the menu
 * started. Results are checked on the server's member record, shared preferences, the latest toast
 * and whether the screen finishes.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.type;
import static com.tordarel.project.ui.activity.personal.MyAccountActivityTest.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import app.common.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ShopServer;

/** Pay password: set it (login password, SMS code, real name, six digits twice), reset it by the old one or by SMS. */
@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /**
     * Every field is filled even when a test expects failure, so each failing case differs from
     * the passing one in a single input.
     */
    private SetPayPasswordActivity fill(String mobile, String loginPassword, String payPassword, String again) {
        Backend.signIn(mobile);
        SetPayPasswordActivity activity = screens.open(SetPayPasswordActivity.class, null);
        type(activity, R.id.et_login_pd, loginPassword);
        // The code button is clicked before smsCode is read, so the typed code is the one issued
        // for this request.
        click(activity, R.id.bt_ver_code);
        type(activity, R.id.et_ver_code, Backend.server().smsCode(mobile));
        type(activity, R.id.et_real_name, "张三");
        type(activity, R.id.et_pay_pd, payPassword);
        type(activity, R.id.et_pay_pd_2, again);
        click(activity, R.id.ib_confirm_pay_pd);
        return activity;
    }

    /** A signed-in member whose pay password is 123456, on the reset screen that the menu opens. */
    private Activity reset(String mobile, int choice, Class<? extends Activity> screen) {
        member(mobile, new String[0]);
        ResetPayPdActivity menu = screens.open(ResetPayPdActivity.class, null);
        menu.findViewById(choice).performClick();
        // The menu only starts the next screen; its Intent is opened through screens.open so
        // whatever it carries reaches the confirm screen.
        Intent next = shadowOf(menu).getNextStartedActivity();
        // Fails early if the menu item opens a screen other than the expected one.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return screens.open(screen, next);
    }

    @Test
    public void setsThePayPassword() {
        SetPayPasswordActivity activity = fill("13700070001", "secret", "123456", "123456");

        ShopServer.Member member = Backend.server().member("13700070001");
        assertEquals("123456", member.payPassword);
        assertEquals("张三", member.realName);
        // IS_PAY_PASSWORD reads 1 once a pay password is set; 0 is the default when the key is
        // absent.
        assertEquals(1, PreferenceUtil.getInt(activity, "IS_PAY_PASSWORD", 0));
        assertEquals("张三", PreferenceUtil.getString(activity, "REAL_NAME", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesPasswordsThatDifferAndAWrongLoginPassword() {
        // A mismatch gets its own toast and the screen stays open.
        SetPayPasswordActivity mismatch = fill("13700070002", "secret", "123456", "123457");
        assertEquals("两次支付密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(mismatch.isFinishing());

        // A fresh mobile starts without a pay password; the null check shows the server refused
        // the wrong login password.
        SetPayPasswordActivity wrong = fill("13700070003", "guess", "123456", "123456");
        assertEquals("支付密码设置失败", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.server().member("13700070003").payPassword);
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void resetsThePayPasswordByTheOldOne() {
        Activity activity = reset("13700070004", R.id.tv_password_r, ResetPayPdRConfirmActivity.class);
        // 111111 differs from the stored 123456, so the first commit must fail and leave the
        // server value unchanged.
        type(activity, R.id.gpv_old_pd, "111111");
        type(activity, R.id.et_pay_pd, "654321");
        type(activity, R.id.et_pay_pd_2, "654321");
        click(activity, R.id.ib_confirm_pay_pd);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", Backend.server().member("13700070004").payPassword);

        // Only the old password is retyped; the new one typed before is still in its fields.
        type(activity, R.id.gpv_old_pd, "123456");
        click(activity, R.id.ib_confirm_pay_pd);
        assertEquals("654321", Backend.server().member("13700070004").payPassword);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetsThePayPasswordBySmsCode() {
        Activity activity = reset("13700070005", R.id.tv_password_f, ResetPayPdFConfirmActivity.class);
        click(activity, R.id.bt_ver_code);
        type(activity, R.id.et_ver_code, Backend.server().smsCode("13700070005"));
        type(activity, R.id.et_pay_pd, "654321");
        type(activity, R.id.et_pay_pd_2, "654321");
        click(activity, R.id.ib_confirm_pay_pd);

        assertEquals("654321", Backend.server().member("13700070005").payPassword);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
