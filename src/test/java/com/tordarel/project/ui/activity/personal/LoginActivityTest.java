package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import app.common.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Password log-in and SMS-code log-in: their failures. (A successful log-in is in RegisterActivityTest.) */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    private static String snackbar(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Backend.register("13900000011", "secret11");
        LoginActivity activity = screens.open(LoginActivity.class, null);
        type(activity, R.id.et_login_user, "13900000011");
        type(activity, R.id.et_login_password, "wrong11");
        click(activity, R.id.ib_login_commit);

        assertEquals("密码错误", snackbar(activity));
        assertFalse(PreferenceUtil.getBoolean(activity, "ISlOGIN", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unregisteredMobileOffersToRegister() {
        LoginActivity activity = screens.open(LoginActivity.class, null);
        type(activity, R.id.et_login_user, "13900000012");
        type(activity, R.id.et_login_password, "secret12");
        click(activity, R.id.ib_login_commit);

        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("该手机号未注册，是否立即注册?", message.getText().toString());
    }

    @Test
    public void emptyFieldsShowTheScreensOwnMessage() {
        LoginActivity activity = screens.open(LoginActivity.class, null);
        click(activity, R.id.ib_login_commit);

        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logsInWithAnSmsCode() {
        Backend.register("13900000013", "secret13");
        VerificationLoginActivity activity = screens.open(VerificationLoginActivity.class, null);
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
        VerificationLoginActivity activity = screens.open(VerificationLoginActivity.class, null);
        type(activity, R.id.et_verification_login_username, "13900000014");
        click(activity, R.id.bt_verification_login_get_verification);

        assertEquals("该手机号未注册", snackbar(activity));
    }
}
