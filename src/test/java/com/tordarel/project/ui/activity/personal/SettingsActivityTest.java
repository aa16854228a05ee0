/*
 * Robolectric test of SettingsActivity's cache row. It writes a 3 KB file into the app's
 * image_manager_disk_cache folder, opens the screen and waits for the size text. It then confirms
 * the clear dialog and waits for the size to drop to zero.
 */
package com.tordarel.project.ui.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings: the size of Glide's disk cache, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @Before
    public void forgetGlide() {
        // Runs before every test, ahead of the file writes and the screen opening.
        Backend.forgetGlide();
    }

    @Test
    public void showsCacheSizeAndClearsIt() throws IOException {
        // image_manager_disk_cache under the cache dir is Glide's default internal disk cache
        // folder.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            // 3 * 1024 = 3072 bytes, shown as 3.00KB with two decimals.
            out.write(new byte[3 * 1024]);
        }
        SettingsActivity activity = screens.open(SettingsActivity.class, null);
        final TextView size = (TextView) activity.findViewById(R.id.tv_settings_clean);
        // The text starts empty, so the test waits until it is set before comparing.
        Backend.await(() -> size.getText().length() > 0);
        assertEquals("3.00KB", size.getText().toString());

        activity.findViewById(R.id.rl_setting_clean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 0Byte(s) is the text for an empty cache.
        Backend.await(() -> size.getText().toString().equals("0Byte(s)"));
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());
        File[] left = cache.listFiles();
        // listFiles returns null when the folder is gone, so both a deleted folder and an empty
        // one pass.
        assertTrue(left == null || left.length == 0);
    }
}
