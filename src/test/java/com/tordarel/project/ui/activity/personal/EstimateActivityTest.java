/*
 * Drives the rating screen for a finished order, built with the helpers of IndentActivityTest.
 * rate creates the member, adds any extra goods to the cart, finishes the order, opens the order
 * list with the "comments" action and taps 评价 on the first row of tab 4. The tests set a level,
 * text and pictures per goods, submit, and read the order's ratings from the server. Tests that
 * take pictures register AccountManagementActivityTest.MediaScanner under "media" and mark storage
 * as mounted first. goods looks the row up again on each call, so it always returns the row bound
 * now.
 */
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
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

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

    /**
     * The rating screen, opened with the 评价 button of the order on the "to rate" tab; the order also has the goods
     * ("goods_id=..&spec_id=..") put in the cart first.
     */
    private EstimateActivity rate(String mobile, String... more) {
        member(mobile);
        for (String goods : more) {
            // Added before finished runs, so these goods belong to the order being rated.
            Backend.call("cart/addGoods",
                    "_token_=" + Backend.server().member(mobile).token + "&" + goods + "&quantity=1");
        }
        finished(mobile);
        IndentActivity orders = screens.open(IndentActivity.class, new Intent("comments"));
        // Tab 4 is the "to rate" tab, and row 0 the only order on it.
        row(tab(orders, 4), 0, R.id.tv_comments).performClick();
        return screens.open(EstimateActivity.class, shadowOf(orders).getNextStartedActivity());
    }

    /** The rating row of a goods, laid out. */
    private static View goods(EstimateActivity activity, int position) {
        return rows(activity.getWindow().getDecorView(), R.id.rv_goods_estimate, 2000).getLayoutManager()
                .findViewByPosition(position);
    }

    /** Taps the add slot of the first goods' pictures and chooses 拍照 or 我的相册: the Intent it starts. */
    private static Intent addPicture(EstimateActivity activity, String how) {
        RecyclerView pictures = (RecyclerView) goods(activity, 0).findViewById(R.id.rv_estimate_images);
        // The add slot is always the picture adapter's last item, so with one item there is only
        // the slot.
        pictures.getLayoutManager().findViewByPosition(pictures.getAdapter().getItemCount() - 1)
                .findViewById(R.id.iv_estimate_pic_add).performClick();
        choose(how);
        // The Intent started for a result, which the test answers with receiveResult.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static int pictures(EstimateActivity activity) {
        return ((RecyclerView) goods(activity, 0).findViewById(R.id.rv_estimate_images)).getAdapter().getItemCount();
    }

    @Test
    public void ratesTheGoodsWithAPicture() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(AccountManagementActivityTest.MediaScanner.class, "media");
        EstimateActivity activity = rate("13700100031");
        ShopServer.Order order = Backend.server().orders("13700100031").get(0);
        assertEquals("海南香蕉", text(goods(activity, 0), R.id.tv_estimate_goods_name));

        // The middle level is saved as 2; the goods left untouched are saved with level 1.
        goods(activity, 0).findViewById(R.id.ll_estimate_middle).performClick();
        ((EditText) goods(activity, 0).findViewById(R.id.et_estimate_content)).setText("香甜可口");
        RecyclerView pictures = (RecyclerView) goods(activity, 0).findViewById(R.id.rv_estimate_images);
        pictures.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_estimate_pic_add).performClick();
        choose("拍照");

        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Makes sure the folder exists before the test, playing the camera, writes the photo.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The uploaded picture is added ahead of the add slot, so 2 items mean one picture.
        Backend.await(() -> pictures.getAdapter().getItemCount() == 2);  // the picture and the add slot

        click(activity, R.id.tv_go_estimate);
        assertTrue(activity.isFinishing());
        assertEquals(50, order.status);
        ShopServer.Rating banana = order.ratings.get(0);
        assertEquals("1", banana.goods_id);
        assertEquals(2, banana.level);
        assertEquals("香甜可口", banana.content);
        assertEquals(1, order.ratings.get(1).level);
        // The image URL the server stored must open and return bytes.
        try (InputStream in = new URL(banana.images.get(0)).openStream()) {
            assertTrue(in.read(new byte[64]) > 0);
        }

        // Reopening the orders shows nothing left on the "to rate" tab.
        assertEquals(0, tab(screens.open(IndentActivity.class, new Intent("comments")), 4).getAdapter().getItemCount());
    }

    @Test
    public void theTextStopsAtFortyCharacters() {
        EstimateActivity activity = rate("13700100032");
        EditText content = (EditText) goods(activity, 0).findViewById(R.id.et_estimate_content);
        // A 40-char array of '\0' with each replaced gives 40 copies of 甜.
        String forty = new String(new char[40]).replace('\0', '甜');
        content.setText(forty);
        // A 41st character is dropped by the length limit, and the tip counts down to 0.
        content.append("甜");
        assertEquals(forty, content.getText().toString());
        assertEquals("还可输入0字", text(goods(activity, 0), R.id.tv_estimate_content_tip));
    }

    /** A cancelled photo, and one the server refuses (the member's session ended), add no picture. */
    @Test
    public void aCancelledOrRefusedPhotoAddsNoPicture() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(AccountManagementActivityTest.MediaScanner.class, "media");
        EstimateActivity activity = rate("13700100033");
        Intent camera = addPicture(activity, "拍照");
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(photo.getParentFile().isDirectory());  // made for the camera to write in
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        Backend.settle();
        assertEquals(1, pictures(activity));  // the add slot only

        // Ending the session makes the next upload be refused.
        Backend.call("index/logout", "_token_=" + Backend.server().member("13700100033").token);
        camera = addPicture(activity, "拍照");
        photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A valid JPEG, so only the refusal keeps the picture out.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Backend.settle();
        assertEquals(1, pictures(activity));  // "请先登录": no picture
    }

    /** A picked picture whose address gives no cursor, or no file path, adds nothing (and ends no screen). */
    @Test
    public void aPickedPictureWithoutAFileAddsNothing() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EstimateActivity activity = rate("13700100034");
        // No MediaScanner is registered here, so this documents URI yields no cursor.
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A12");
        shadowOf(activity).receiveResult(addPicture(activity, "我的相册"), Activity.RESULT_OK,
                new Intent().setData(document));

        Uri shared = Uri.parse("content://com.example.gallery/photos/12");
        // One row whose DATA column is null: a cursor that has no file path.
        RoboCursor noPath = new RoboCursor();
        noPath.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        noPath.setResults(new Object[][]{{null}});
        shadowOf(activity.getContentResolver()).setCursor(shared, noPath);
        shadowOf(activity).receiveResult(addPicture(activity, "我的相册"), Activity.RESULT_OK,
                new Intent().setData(shared));
        Backend.settle();
        assertEquals(1, pictures(activity));
    }

    /** A text typed for the first goods stays its own when the list scrolls and its row shows another goods. */
    @Test
    public void aTextStaysWithItsGoodsWhileTheListScrolls() {
        EstimateActivity activity = rate("13700100035", "goods_id=6&spec_id=8");
        // A 100 px tall list holds only a few rows, so scrolling rebinds them.
        RecyclerView list = rows(activity.getWindow().getDecorView(), R.id.rv_goods_estimate, 100);
        list.setItemViewCacheSize(0);  // a row scrolled off is bound again at once, as in an order of many goods
        ((EditText) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.et_estimate_content))
                .setText("香甜可口");
        // 40 scrolls of 50 px move 2000 px, far past the first row.
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 50);
        }

        click(activity, R.id.tv_go_estimate);
        ShopServer.Order order = Backend.server().orders("13700100035").get(0);
        assertEquals("香甜可口", order.ratings.get(0).content);
        // The goods at index 2 was never typed into and must still send no content, while the
        // first keeps its text.
        assertEquals(null, order.ratings.get(2).content);
    }
}
