package com.tordarel.project.ui.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.R;

import app.common.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Password log-in and SMS-code log-in: their failures. (A successful log-in is in RegisterActivityTest.) */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Backend.settle();
    }

    static String snackbar(Activity activity) {
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Backend.register("13900000011", "secret11");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_login_user, "13900000011");
        type(activity, R.id.et_login_password, "wrong11");
        click(activity, R.id.ib_login_commit);

        assertEquals("密码错误", snackbar(activity));
        assertFalse(PreferenceUtil.getBoolean(activity, "ISlOGIN", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unregisteredMobileOffersToRegister() {
        Backend.server();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_login_user, "13900000012");
        type(activity, R.id.et_login_password, "secret12");
        click(activity, R.id.ib_login_commit);

        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("该手机号未注册，是否立即注册?", message.getText().toString());
    }

    @Test
    public void emptyFieldsShowTheScreensOwnMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.ib_login_commit);

        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logsInWithAnSmsCode() {
        Backend.register("13900000013", "secret13");
        VerificationLoginActivity activity = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        type(activity, R.id.et_verification_login_username, "13900000013");
        click(activity, R.id.bt_verification_login_get_verification);
        type(activity, R.id.et_verification_login_code, Backend.server().smsCode("13900000013"));
        click(activity, R.id.ib_verification_login_commit);

        assertTrue(activity.isFinishing());
        assertTrue(PreferenceUtil.getBoolean(activity, "ISlOGIN", false));
        assertEquals(Backend.server().member("13900000013").token, PreferenceUtil.getString(activity, "TOKEN", ""));
    }

    @Test
    public void smsCodeForAnUnknownMobileShows0311Message() {
        Backend.server();
        VerificationLoginActivity activity = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        type(activity, R.id.et_verification_login_username, "13900000014");
        click(activity, R.id.bt_verification_login_get_verification);

        assertEquals("该手机号未注册", snackbar(activity));
    }
}
