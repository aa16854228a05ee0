/*
 * Drives the account management screen under Robolectric against the local shop server reached
 * through Backend. It covers changing the avatar by camera or gallery, setting the nickname,
 * changing the password by SMS code and logging out. Every test signs a member in through
 * signedIn, which also registers MediaScanner under the "media" authority before the screen opens,
 * so the picture results handed back resolve through it. Picture tests write real JPEG bytes where
 * the screen asks, deliver the result with receiveResult, then wait on Backend.settle or
 * Backend.await until the upload reaches the server and the preferences. MediaScanner.picked is
 * static state that pick sets and query reads, so it must be set before each gallery result is
 * delivered.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.choose;
import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.hyphenate.chat.EMClient;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import app.common.PreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.ShopServer;

/** Account management: avatar, nickname, change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {

    /**
     * The device's media scanner, which Robolectric lacks: Android hands the camera a content URI for a file URI
     * through it (apps that target API 23). This one answers each file's own file URI; and the gallery's row of the
     * picture picked, with its file path, or (none picked) a document's row, which has no file path.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Static, so the test writes it and the provider instance Robolectric creates reads it;
         * null selects the document row that has only a display name, and a value stays until it
         * is reassigned.
         */
        static File picked;

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // With a picked file the columns are the caller's projection and the single value is
            // the file path; with none, only "_display_name" exists, so a caller asking for the
            // data column finds none.
            MatrixCursor row = new MatrixCursor(picked == null ? new String[]{"_display_name"} : projection);
            // One value per row, so a picked file fits a projection of exactly one column.
            row.addRow(new Object[]{picked == null ? "IMG_0001.jpg" : picked.getPath()});
            return row;
        }

        /**
         * getType, insert, delete and update are not used by these screens; null and 0 report no
         * type, no row and nothing changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The rule through which every screen in this class is opened with screens.open.
     */
    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    /**
     * Runs before each test, before signedIn opens any screen; the avatar test later waits for a
     * GlideDrawable.
     */
    @Before
    public void forgetGlide() {
        Backend.forgetGlide();
    }

    /**
     * Signing in comes first so the screen opens as that member; the provider is registered before
     * the screen opens so the results it receives resolve through MediaScanner.
     */
    private AccountManagementActivity signedIn(String mobile) {
        Backend.signIn(mobile);
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        return screens.open(AccountManagementActivity.class, null);
    }

    /** A file of the app's cache folder, a 40x40 JPEG picture or else a text. */
    private static File file(String name, boolean picture) throws IOException {
        // FileOutputStream truncates an existing file, so a name used twice is overwritten rather
        // than appended to.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (picture) {
                // A 40x40 ARGB_8888 bitmap compressed at quality 90 yields a small but valid JPEG
                // that decodes.
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // UTF-8 text bytes, not an image, so decoding them fails once invalid image data
                // is refused.
                out.write("购物清单".getBytes("UTF-8"));
            }
        }
        return file;
    }

    /** Picks the file (null: a document with no file path) in "我的相册" for the avatar. */
    private static void pick(AccountManagementActivity activity, File file) {
        // Set before the click, because query reads it while the screen handles the result below.
        MediaScanner.picked = file;
        activity.findViewById(R.id.rl_account_icon).performClick();
        choose("我的相册");
        // The gallery Intent the screen started for a result; the data URI handed back is under
        // the "media" authority that MediaScanner serves.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Lets the decoding and upload that the result starts finish before the caller reads the
        // toast.
        Backend.settle();
    }

    @Test
    public void changesTheAvatar() throws IOException {
        ShopServer server = Backend.server();
        // External storage must read as mounted before the camera is chosen; the next test shows
        // that an unmounted state ends with 图片处理失败.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountManagementActivity activity = signedIn("13900000021");
        activity.findViewById(R.id.rl_account_icon).performClick();
        choose("拍照");

        // The camera request carries EXTRA_OUTPUT, the file the screen expects the photo in; the
        // test plays the camera by writing the JPEG there itself.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A camera that wrote to EXTRA_OUTPUT returns RESULT_OK with no data Intent, so the screen
        // must read the photo from the path it chose.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The "" default means not stored yet, so this waits until the upload has saved USER_ICON.
        Backend.await(() -> !PreferenceUtil.getString(activity, "USER_ICON", "").isEmpty());

        // The stored icon must equal the portrait the server recorded for this member.
        assertEquals(server.member("13900000021").portrait, PreferenceUtil.getString(activity, "USER_ICON", ""));
        ImageView avatar = (ImageView) activity.findViewById(R.id.iv_account_icon);
        // The avatar view only counts as shown once Glide has put its drawable there.
        Backend.await(() -> avatar.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void aCancelledCameraOrAPictureThatCannotBeSentChangesNothing() throws IOException {
        ShopServer server = Backend.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountManagementActivity activity = signedIn("13900000025");
        activity.findViewById(R.id.rl_account_icon).performClick();
        choose("拍照");
        // A cancelled camera must start no upload.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        Backend.settle();

        // With no file path in the gallery row, the screen reports 无法读取该图片.
        pick(activity, null);
        assertEquals("无法读取该图片", ShadowToast.getTextOfLatestToast());
        ShadowBitmapFactory.setAllowInvalidImageData(false);  // as a device: a file that is no picture decodes to null
        // A readable file that is not a picture fails at decoding and is reported as 图片处理失败.
        pick(activity, file("notes.txt", false));
        assertEquals("图片处理失败", ShadowToast.getTextOfLatestToast());
        // Even a valid JPEG fails with the same toast when storage is unmounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        pick(activity, file("photo.jpg", true));
        assertEquals("图片处理失败", ShadowToast.getTextOfLatestToast());

        // After all four attempts the server has no portrait and no icon was stored locally.
        assertNull(server.member("13900000025").portrait);
        assertEquals("", PreferenceUtil.getString(activity, "USER_ICON", ""));
    }

    @Test
    public void anAvatarRefusedByTheServerIsReported() throws IOException {
        ShopServer server = Backend.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountManagementActivity activity = signedIn("13900000026");
        Backend.call("index/login", "mobile=13900000026&password=secret");  // on another phone: this session ends
        // The screen still holds the token of the session that the second login ended.
        pick(activity, file("photo.jpg", true));

        // The server's refusal reaches the member as 请先登录, and no portrait is saved.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(server.member("13900000026").portrait);
    }

    @Test
    public void setsTheNicknameAndShowsIt() {
        ShopServer server = Backend.server();
        AccountManagementActivity activity = signedIn("13900000022");
        activity.findViewById(R.id.rl_account_nickname).performClick();
        // The nickname screen is started for a result, so its result code must be handed back
        // below.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;

        SetNicknameActivity nickname = screens.open(SetNicknameActivity.class, next);
        type(nickname, R.id.et_set_nickname, "果园小主");
        // The menu item saves the nickname to the server and finishes the screen.
        shadowOf(nickname).clickMenuItem(R.id.item_set_nickname);
        Backend.settle();
        assertEquals("果园小主", server.member("13900000022").nickname);
        assertTrue(nickname.isFinishing());

        // Passing the nickname screen's result code back makes the account screen show the new
        // name.
        shadowOf(activity).receiveResult(next, shadowOf(nickname).getResultCode(), null);
        assertEquals("果园小主", text(activity.getWindow().getDecorView(), R.id.tv_account_nickname));
    }

    @Test
    public void changesTheLoginPasswordBySmsCode() {
        ShopServer server = Backend.server();
        AccountManagementActivity account = signedIn("13900000023");
        account.findViewById(R.id.rl_account_change_password).performClick();
        // Started with plain startActivity, so getNextStartedActivity rather than the for-result
        // form.
        ResetPasswordActivity menu = screens.open(ResetPasswordActivity.class,
                shadowOf(account).getNextStartedActivity());
        menu.findViewById(R.id.tv_reset_login_password).performClick();

        ChangePasswordActivity activity = screens.open(ChangePasswordActivity.class,
                shadowOf(menu).getNextStartedActivity());
        // A code must be requested first, so that server.smsCode has one to return for this
        // number.
        click(activity, R.id.bt_change_password_get);
        type(activity, R.id.et_change_password_code, server.smsCode("13900000023"));
        type(activity, R.id.et_change_password, "changed1");
        click(activity, R.id.bt_change_password_commit);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("changed1", server.member("13900000023").password);
    }

    @Test
    public void logsOut() {
        ShopServer server = Backend.server();
        AccountManagementActivity activity = signedIn("13900000024");
        click(activity, R.id.bt_account_exit);

        // The default is true, so false proves the flag was actually written as false.
        assertFalse(PreferenceUtil.getBoolean(activity, "ISlOGIN", true));
        // The default is "x", so "" proves USER_NAME was cleared rather than missing.
        assertEquals("", PreferenceUtil.getString(activity, "USER_NAME", "x"));
        // Logging out also clears the member's token on the server and the chat client's user.
        assertNull(server.member("13900000024").token);
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(activity.isFinishing());
    }
}
