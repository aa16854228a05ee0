package com.tordarel.project.ui.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordarel.project.Backend;
import com.tordarel.project.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/** Settings: the size of Glide's disk cache, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Glide is a singleton: drop the one an earlier test made on its own (now gone) cache folder. */
    @Before
    public void forgetGlide() throws ReflectiveOperationException {
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    @Test
    public void showsCacheSizeAndClearsIt() throws IOException {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).get();
        File cache = new File(activity.getApplicationContext().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[3 * 1024]);
        }
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final TextView size = (TextView) activity.findViewById(R.id.tv_settings_clean);
        Backend.await(() -> size.getText().length() > 0);
        assertEquals("3.00KB", size.getText().toString());

        activity.findViewById(R.id.rl_setting_clean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> size.getText().toString().equals("0Byte(s)"));
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());
        File[] left = cache.listFiles();
        assertTrue(left == null || left.length == 0);
    }
}
