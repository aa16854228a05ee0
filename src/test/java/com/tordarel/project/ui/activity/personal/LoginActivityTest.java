/*
 * Tests the two log-in screens against the in-process server. On the password screen it covers the
 * refusals: wrong password, unknown mobile, failed request and empty fields. On the SMS-code
 * screen it covers log-in, the unknown-mobile message and filling the code from a received text.
 * Fields are filled and buttons pressed through the CatalogScreens helpers, and success is judged
 * by the ISlOGIN and TOKEN preferences the app stores. The sms helper builds a raw SMS_RECEIVED
 * broadcast, so the screen has to parse the same PDU form a phone delivers.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import app.common.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Password log-in and SMS-code log-in: their failures. (A successful log-in is in RegisterActivityTest.) */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /**
     * Server messages that a screen shows in a snackbar are read from the snackbar_text view under
     * the window's decor view.
     */
    private static String snackbar(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    /** The broadcast of a text message from 1069 as the phone receives it: one GSM deliver PDU, UCS-2 text. */
    private static Intent sms(String text) {
        // The text is encoded as UTF-16 big-endian, and its byte length fills the last header
        // byte. The cast to byte means the text must stay within 127 characters for the length to
        // fit.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        byte[] head = {0x00, 0x04, 0x04, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x08,
                0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, (byte) body.length};
        // copyOf pads the header with zeros out to the full length, and arraycopy then overwrites
        // that tail with the body.
        byte[] pdu = Arrays.copyOf(head, head.length + body.length);
        System.arraycopy(body, 0, pdu, head.length, body.length);
        // The PDU goes in a one-element array under the pdus extra, the form the telephony
        // broadcast carries.
        return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new byte[][]{pdu});
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Backend.register("13900000011", "secret11");
        LoginActivity activity = screens.open(LoginActivity.class, null);
        type(activity, R.id.et_login_user, "13900000011");
        type(activity, R.id.et_login_password, "wrong11");
        click(activity, R.id.ib_login_commit);

        assertEquals("密码错误", snackbar(activity));
        // ISlOGIN is the key as the app spells it, and it stays false after a refused log-in.
        assertFalse(PreferenceUtil.getBoolean(activity, "ISlOGIN", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unregisteredMobileOffersToRegister() {
        LoginActivity activity = screens.open(LoginActivity.class, null);
        type(activity, R.id.et_login_user, "13900000012");
        type(activity, R.id.et_login_password, "secret12");
        click(activity, R.id.ib_login_commit);

        // The offer to register comes as a dialog, so its text is read from the platform message
        // view of the latest dialog.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("该手机号未注册，是否立即注册?", message.getText().toString());
    }

    @Test
    public void aFailedLogInRequestIsReported() {
        // The malformed-answer flag is cleared in finally, so no later test sees malformed
        // answers.
        Backend.server().answerMalformed(true);
        try {
            LoginActivity activity = screens.open(LoginActivity.class, null);
            type(activity, R.id.et_login_user, "13900000015");
            type(activity, R.id.et_login_password, "secret15");
            click(activity, R.id.ib_login_commit);
            assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        } finally {
            Backend.server().answerMalformed(false);
        }
    }

    @Test
    public void emptyFieldsShowTheScreensOwnMessage() {
        LoginActivity activity = screens.open(LoginActivity.class, null);
        // With both fields empty, the toast shown is the screen's own check of the mobile number.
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
        // The server exposes the code it sent, so the test types it just as a member would after
        // reading the text.
        type(activity, R.id.et_verification_login_code, Backend.server().smsCode("13900000013"));
        click(activity, R.id.ib_verification_login_commit);

        assertTrue(activity.isFinishing());
        assertTrue(PreferenceUtil.getBoolean(activity, "ISlOGIN", false));
        // A successful log-in stores this member's server token under TOKEN.
        assertEquals(Backend.server().member("13900000013").token, PreferenceUtil.getString(activity, "TOKEN", ""));
    }

    @Test
    public void theCodeOfTheShopsSmsFillsTheFieldAndAShopSmsWithoutOneIsPassedOver() {
        VerificationLoginActivity activity = screens.open(VerificationLoginActivity.class, null);
        // The first shop text carries no code and must leave the field alone. The six digits in
        // the second are what the field must receive.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("【示例商店】您的订单已发货"));
        RuntimeEnvironment.getApplication().sendBroadcast(sms("【示例商店】您的验证码是386712，5分钟内有效"));
        // Broadcasts are delivered on the main looper, so the looper is idled before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("386712", text(activity.getWindow().getDecorView(), R.id.et_verification_login_code));
    }

    @Test
    public void smsCodeForAnUnknownMobileShows0311Message() {
        VerificationLoginActivity activity = screens.open(VerificationLoginActivity.class, null);
        type(activity, R.id.et_verification_login_username, "13900000014");
        click(activity, R.id.bt_verification_login_get_verification);

        assertEquals("该手机号未注册", snackbar(activity));
    }
}
