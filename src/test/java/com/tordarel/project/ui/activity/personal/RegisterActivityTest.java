/*
 * Robolectric tests of RegisterActivity's two flows, chosen by the Intent action: REGISTER_ACTION
 * registers a new mobile and FOR_GET_ACTION resets a forgotten password. Both go through stepOne,
 * which enters the mobile, requests a code, types the code the ShopServer issued for that mobile
 * and commits; step two then sets the password. The checks read shared preferences (ISlOGIN,
 * TOKEN) and the server's member record, and after login also the chat user and push alias. A
 * mobile already on the server must instead raise a dialog that leads to LoginActivity.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import app.common.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopServer;

/** Register (two steps, SMS code read from the server), then log in; a registered mobile; forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    private RegisterActivity open(String action) {
        return screens.open(RegisterActivity.class, new Intent(action));
    }

    /** Step one: mobile, get the code, type the code the server sent, next. */
    private static void stepOne(RegisterActivity activity, String mobile) {
        type(activity, R.id.et_register_username, mobile);
        click(activity, R.id.bt_register_get_verification_code);
        // The code field must be shown before it is typed into.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_register_verification).getVisibility());
        // smsCode reads the code the server issued for this mobile, so the click above must come
        // first.
        type(activity, R.id.et_register_verification, Backend.server().smsCode(mobile));
        click(activity, R.id.ib_register_commit);
    }

    @Test
    public void registersThenLogsIn() {
        ShopServer server = Backend.server();
        RegisterActivity activity = open(LoginActivity.REGISTER_ACTION);
        stepOne(activity, "13900000001");
        // After step one alone the member already counts as logged in, with the server's token
        // stored, before any password is set.
        assertTrue(PreferenceUtil.getBoolean(activity, "ISlOGIN", false));
        assertEquals(server.member("13900000001").token, PreferenceUtil.getString(activity, "TOKEN", ""));

        type(activity, R.id.et_register_two_password, "secret1");
        click(activity, R.id.ib_register_two_complete);
        // The password from step two is stored on the server as typed.
        assertEquals("secret1", server.member("13900000001").password);
        assertTrue(activity.isFinishing());

        // Clearing the flag makes the login screen act as logged out, so the second half tests a
        // real login with the new password.
        PreferenceUtil.putBoolean(activity, "ISlOGIN", false);
        LoginActivity login = screens.open(LoginActivity.class, null);
        type(login, R.id.et_login_user, "13900000001");
        type(login, R.id.et_login_password, "secret1");
        click(login, R.id.ib_login_commit);
        assertTrue(login.isFinishing());
        assertTrue(PreferenceUtil.getBoolean(login, "ISlOGIN", false));
        assertEquals(server.member("13900000001").token, PreferenceUtil.getString(login, "TOKEN", ""));
        // the member's own chat user and push alias, as the server hands them out
        assertEquals(server.member("13900000001").imUsername, EMClient.getInstance().getCurrentUser());
        assertEquals(server.member("13900000001").alias, JPushInterface.getAlias());
    }

    @Test
    public void registeredMobileOffersToLogIn() {
        // The mobile is put on the server beforehand, so the code request meets an existing
        // member.
        Backend.register("13900000002", "secret2");
        RegisterActivity activity = open(LoginActivity.REGISTER_ACTION);
        type(activity, R.id.et_register_username, "13900000002");
        click(activity, R.id.bt_register_get_verification_code);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该手机号已注册，是否直接登录?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's effects are checked only after settling.
        Backend.settle();
        assertTrue(activity.isFinishing());
        // The positive button both finishes the register screen and starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() {
        ShopServer server = Backend.server();
        Backend.register("13900000003", "oldpass");
        // The same step one runs on an existing member; step two then replaces the old password
        // and reports with a toast.
        RegisterActivity activity = open(LoginActivity.FOR_GET_ACTION);
        stepOne(activity, "13900000003");

        type(activity, R.id.et_register_two_password, "newpass");
        click(activity, R.id.ib_register_two_complete);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass", server.member("13900000003").password);
        assertTrue(activity.isFinishing());
    }
}
