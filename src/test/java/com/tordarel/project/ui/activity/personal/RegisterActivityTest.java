package com.tordarel.project.ui.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.tordarel.project.Backend;
import com.tordarel.project.R;

import app.common.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopServer;

/** Register (two steps, SMS code read from the server), then log in; a registered mobile; forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private ActivityController<RegisterActivity> controller;

    private RegisterActivity open(String action) {
        controller = Robolectric.buildActivity(RegisterActivity.class, new Intent(action)).setup();
        return controller.get();
    }

    /** The screen registers on EventBus, a singleton: end it so a later test's events don't reach it. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        Backend.settle();
    }

    /** Step one: mobile, get the code, type the code the server sent, next. */
    private static void stepOne(RegisterActivity activity, String mobile) {
        type(activity, R.id.et_register_username, mobile);
        click(activity, R.id.bt_register_get_verification_code);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_register_verification).getVisibility());
        type(activity, R.id.et_register_verification, Backend.server().smsCode(mobile));
        click(activity, R.id.ib_register_commit);
    }

    @Test
    public void registersThenLogsIn() {
        ShopServer server = Backend.server();
        RegisterActivity activity = open(LoginActivity.REGISTER_ACTION);
        stepOne(activity, "13900000001");
        assertTrue(PreferenceUtil.getBoolean(activity, "ISlOGIN", false));
        assertEquals(server.member("13900000001").token, PreferenceUtil.getString(activity, "TOKEN", ""));

        type(activity, R.id.et_register_two_password, "secret1");
        click(activity, R.id.ib_register_two_complete);
        assertEquals("secret1", server.member("13900000001").password);
        assertTrue(activity.isFinishing());

        PreferenceUtil.put(activity, "ISlOGIN", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_user, "13900000001");
        type(login, R.id.et_login_password, "secret1");
        click(login, R.id.ib_login_commit);
        assertTrue(login.isFinishing());
        assertTrue(PreferenceUtil.getBoolean(login, "ISlOGIN", false));
        assertEquals(server.member("13900000001").token, PreferenceUtil.getString(login, "TOKEN", ""));
        assertNotNull(EMClient.getInstance().getCurrentUser());
        assertNotNull(JPushInterface.getAlias());
    }

    @Test
    public void registeredMobileOffersToLogIn() {
        Backend.register("13900000002", "secret2");
        RegisterActivity activity = open(LoginActivity.REGISTER_ACTION);
        type(activity, R.id.et_register_username, "13900000002");
        click(activity, R.id.bt_register_get_verification_code);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该手机号已注册，是否直接登录?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() {
        ShopServer server = Backend.server();
        Backend.register("13900000003", "oldpass");
        RegisterActivity activity = open(LoginActivity.FOR_GET_ACTION);
        stepOne(activity, "13900000003");

        type(activity, R.id.et_register_two_password, "newpass");
        click(activity, R.id.ib_register_two_complete);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass", server.member("13900000003").password);
        assertTrue(activity.isFinishing());
    }
}
