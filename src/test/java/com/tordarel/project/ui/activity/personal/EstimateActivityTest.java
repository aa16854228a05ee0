package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.choose;
import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.ui.activity.personal.IndentActivityTest.finished;
import static com.tordarel.project.ui.activity.personal.IndentActivityTest.member;
import static com.tordarel.project.ui.activity.personal.IndentActivityTest.row;
import static com.tordarel.project.ui.activity.personal.IndentActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import backend.ShopServer;

/** Rating a finished order: a level, a text (length limit) and pictures per goods; the order leaves "to rate". */
@RunWith(RobolectricTestRunner.class)
public class EstimateActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @Before
    public void forgetGlide() {
        Backend.forgetGlide();
    }

    /** The rating screen, opened with the 评价 button of the order on the "to rate" tab. */
    private EstimateActivity rate(String mobile) {
        member(mobile);
        finished(mobile);
        IndentActivity orders = screens.open(IndentActivity.class, new Intent("comments"));
        row(tab(orders, 4), 0, R.id.tv_comments).performClick();
        return screens.open(EstimateActivity.class, shadowOf(orders).getNextStartedActivity());
    }

    /** The rating row of a goods, laid out. */
    private static View goods(EstimateActivity activity, int position) {
        return rows(activity.getWindow().getDecorView(), R.id.rv_goods_estimate, 2000).getLayoutManager()
                .findViewByPosition(position);
    }

    @Test
    public void ratesTheGoodsWithAPicture() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(AccountManagementActivityTest.MediaScanner.class, "media");
        EstimateActivity activity = rate("13700100031");
        ShopServer.Order order = Backend.server().orders("13700100031").get(0);
        assertEquals("海南香蕉", text(goods(activity, 0), R.id.tv_estimate_goods_name));

        goods(activity, 0).findViewById(R.id.ll_estimate_middle).performClick();
        ((EditText) goods(activity, 0).findViewById(R.id.et_estimate_content)).setText("香甜可口");
        RecyclerView pictures = (RecyclerView) goods(activity, 0).findViewById(R.id.rv_estimate_images);
        pictures.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_estimate_pic_add).performClick();
        choose("拍照");

        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Backend.await(() -> pictures.getAdapter().getItemCount() == 2);  // the picture and the add slot

        click(activity, R.id.tv_go_estimate);
        assertTrue(activity.isFinishing());
        assertEquals(50, order.status);
        ShopServer.Rating banana = order.ratings.get(0);
        assertEquals("1", banana.goods_id);
        assertEquals(2, banana.level);
        assertEquals("香甜可口", banana.content);
        assertEquals(1, order.ratings.get(1).level);
        try (InputStream in = new URL(banana.images.get(0)).openStream()) {
            assertTrue(in.read(new byte[64]) > 0);
        }

        assertEquals(0, tab(screens.open(IndentActivity.class, new Intent("comments")), 4).getAdapter().getItemCount());
    }

    @Test
    public void theTextStopsAtFortyCharacters() {
        EstimateActivity activity = rate("13700100032");
        EditText content = (EditText) goods(activity, 0).findViewById(R.id.et_estimate_content);
        String forty = new String(new char[40]).replace('\0', '甜');
        content.setText(forty);
        content.append("甜");
        assertEquals(forty, content.getText().toString());
        assertEquals("还可输入0字", text(goods(activity, 0), R.id.tv_estimate_content_tip));
    }
}
