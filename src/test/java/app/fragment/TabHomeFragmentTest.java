/*
 * Checks the home tab's feed, paging, location, entries, scan and address flows under Robolectric.
 * Each started activity is taken off Robolectric's queue with getNextStartedActivity, so a read
 * sees only the next start. A located address is passed in through a system property, which the
 * @After method clears.
 */
package app.fragment;

import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.location.LocationClient;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;
import com.tordarel.project.ui.activity.main.BazaarActivity;
import com.tordarel.project.ui.activity.main.DeliveryActivity;
import com.tordarel.project.ui.activity.main.GoodsDetailsActivity;
import com.tordarel.project.ui.activity.main.MainActivity;
import com.tordarel.project.ui.activity.main.MarketActivity;
import com.tordarel.project.ui.activity.main.OrderActivity;
import com.tordarel.project.ui.activity.main.SearchActivity;
import com.tordarel.project.ui.activity.main.SelectAddressActivity;
import com.tordarel.project.ui.activity.main.SnapUpActivity;
import com.tordarel.project.ui.activity.main.StoreDetailsActivity;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;
import com.tordarel.project.ui.widget.zxing.android.CaptureActivity;

import net.rentarex.RequestManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** The home tab: the feed from the server, refresh and load more, its entries, a scanned store, a chosen address. */
@RunWith(RobolectricTestRunner.class)
public class TabHomeFragmentTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @After
    public void noLocation() {
        // Tests that set a location leave it in this property, and clearing it keeps it from
        // reaching later tests.
        System.clearProperty(LocationClient.ADDRESS);
    }

    private static HomeDelegate delegate(MainActivity main) {
        // The home fragment is found by its tag string, and its delegate field gives access to the
        // ad slider.
        return ((TabHomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.home_tab_home))).viewDelegate;
    }

    /** The goods list laid out on a tall screen, so that its rows (the head first) are there. */
    private static RecyclerView goods(MainActivity main) {
        return rows(main.getWindow().getDecorView(), R.id.swipe_target, 4000);
    }

    /**
     * Lays the list out first so the head row holding the entries exists, clicks the entry, and
     * returns the started screen's class name, taking it off the queue.
     */
    private static String opened(MainActivity main, int id) {
        goods(main);
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void refreshShowsTheFeedOnceAndLoadMoreAddsTheNextPage() {
        MainActivity main = screens.open(MainActivity.class, null);
        HomeDelegate home = delegate(main);
        RecyclerView list = goods(main);
        // Two ads, and one head row plus four goods rows.
        assertEquals(2, home.getAdSlider().getPagerAdapter().getCount());
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        // Child 0 is the head, so child 1 is the first goods row.
        assertEquals("海南香蕉", text(list.getChildAt(1), R.id.tv_home_goods_title));
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_home_store)).getAdapter().getItemCount());
        // The countdown's end, in seconds, from the same first-page answer the tab got.
        long end = Long.parseLong(Backend.call("index/index", "goods_page=1").getAsJsonObject("data")
                .getAsJsonObject("flash_goods").get("end_time").getAsString());
        String[] countdown = text(list, R.id.tdv_home).split(":");  // hours:minutes:seconds left
        // e.g. "26:03:04" gives 26 × 3600 + 3 × 60 + 4 = 93784 s.
        long left = Long.parseLong(countdown[0]) * 3600 + Integer.parseInt(countdown[1]) * 60 + Integer.parseInt(countdown[2]);
        // The shown time must match the end minus now within 2 s, which leaves room for ticks and
        // truncation between the two reads.
        assertTrue(Math.abs(end - System.currentTimeMillis() / 1000 - left) <= 2);

        SwipeToLoadLayout refresh = (SwipeToLoadLayout) main.findViewById(R.id.stll_home);
        // setRefreshing(true) posts the refresh listener, and settle lets its reload finish.
        refresh.setRefreshing(true);
        Backend.settle();
        // The counts are unchanged, so the refresh replaces the first page instead of adding to
        // it.
        assertEquals(2, home.getAdSlider().getPagerAdapter().getCount());
        assertEquals(1 + 4, list.getAdapter().getItemCount());

        refresh.setLoadingMore(true);
        Backend.settle();
        assertEquals(2, home.getAdSlider().getPagerAdapter().getCount());
        // Load-more adds the next page's two goods, giving 1 + 6; the list is laid out again so
        // they can be seen.
        assertEquals(1 + 6, goods(main).getAdapter().getItemCount());

        main.findViewById(R.id.iv_home_go_top).performClick();  // back to the first page
        Backend.settle();
        // Only the first page's four goods remain after going to the top.
        assertEquals(1 + 4, goods(main).getAdapter().getItemCount());
    }

    @Test
    public void noStoreIsLeftToTapWhileMoreLoads() {
        MainActivity main = screens.open(MainActivity.class, null);
        RequestManager.getQueue().stop();  // the answer is held back
        ((SwipeToLoadLayout) main.findViewById(R.id.stll_home)).setLoadingMore(true);
        AtomicBoolean started = new AtomicBoolean();  // run up to the load's start, not on to an answer that still comes
        // The marker is queued after the task that setLoadingMore posted. Running tasks one by one
        // until it runs therefore executes the onLoadMore call and nothing queued later.
        new Handler(Looper.getMainLooper()).post(() -> started.set(true));
        while (!started.get()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        RecyclerView stores = (RecyclerView) goods(main).findViewById(R.id.rv_home_store);
        assertEquals(0, stores.getChildCount());  // no row of the emptied list is left to tap

        RequestManager.getQueue().start();
        Backend.settle();
        // Once the queue runs again, the answer refills the store list with its two stores.
        assertEquals(2, stores.getAdapter().getItemCount());
    }

    @Test
    public void aClosedHomeTabHearsNoLaterLocation() {
        Backend.server();
        // Built with its own controller, so it can be destroyed before the location is set.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        // Kept after destroy, to show whether the closed tab still receives the address.
        View closedHome = closed.get().findViewById(R.id.ll_home_address);
        closed.destroy();

        System.setProperty(LocationClient.ADDRESS, "广东省,深圳市,南山区");
        MainActivity main = screens.open(MainActivity.class, null);
        // The city 深圳市 from the location shows without its 市.
        assertEquals("深圳", text(main.findViewById(R.id.ll_home_address), R.id.tv_home_address));
        assertEquals("", text(closedHome, R.id.tv_home_address));
    }

    @Test
    public void entriesOpenTheirScreens() {
        System.setProperty(LocationClient.ADDRESS, "广东省,深圳市,南山区");
        MainActivity main = screens.open(MainActivity.class, null);
        assertEquals(DeliveryActivity.class.getName(), opened(main, R.id.ll_home_delivery));
        assertEquals(MarketActivity.class.getName(), opened(main, R.id.ll_home_market));
        assertEquals(SnapUpActivity.class.getName(), opened(main, R.id.ll_home_snap_up));
        assertEquals(OrderActivity.class.getName(), opened(main, R.id.ll_home_order));
        assertEquals(SearchActivity.class.getName(), opened(main, R.id.iv_home_go_search));

        main.findViewById(R.id.ll_home_bazaar).performClick();
        Intent bazaar = shadowOf(main).getNextStartedActivity();
        assertEquals(BazaarActivity.class.getName(), bazaar.getComponent().getClassName());
        // Province and city reach the bazaar without their 省 and 市; the district keeps its full
        // name.
        assertEquals("广东 深圳 南山区", bazaar.getStringExtra("province") + " " + bazaar.getStringExtra("city")
                + " " + bazaar.getStringExtra("district"));
        assertEquals("深圳", text(main.findViewById(R.id.ll_home_address), R.id.tv_home_address));
        assertEquals(Arrays.asList("台农芒果", "广西香蕉"),  // the goods of the located region's pick-up market
                texts(rows(screens.open(BazaarActivity.class, bazaar), R.id.swipe_target), R.id.tv_goods_list_title));

        RecyclerView stores = (RecyclerView) goods(main).findViewById(R.id.rv_home_store);
        // Store row 1, the second store, carries store_id 2.
        stores.getChildAt(1).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("store_id"));

        // Child 3 is the third goods row after the head, and it carries good_id 3.
        goods(main).getChildAt(3).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("good_id"));
    }

    @Test
    public void aScannedStoreCodeOpensThatStore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = screens.open(MainActivity.class, null);
        main.findViewById(R.id.iv_home_sao).performClick();
        // Started for a result, so the scanner's answer can go back to main with the same intent.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity capture = screens.open(CaptureActivity.class, scan);

        // Called directly with no camera; onPreviewFrame reads only the bytes and the stored
        // preview size.
        capture.onPreviewFrame(new byte[640 * 480 * 3 / 2], null);  // a frame with no code in it
        assertTrue(!capture.isFinishing());
        capture.onPreviewFrame(frame("http://shop.example/store?store_id=2"), null);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        // Hands the scanner's result to main as the answer to the scan request; main then opens
        // the store whose id is in the code.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("store_id"));
    }

    @Test
    public void aChosenAddressShowsOnHome() {
        Backend.signIn("13700140001");
        // Two saved addresses for the signed-in number; row 1 in the chooser turns out to be 李四's.
        Backend.address("13700140001", "张三");
        Backend.address("13700140001", "李四");
        MainActivity main = screens.open(MainActivity.class, null);
        main.findViewById(R.id.ll_home_address).performClick();
        Intent select = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectAddressActivity chooser = screens.open(SelectAddressActivity.class, select);
        // A tap on row 1's surface picks that address and closes the chooser.
        rows(chooser, R.id.rlv_select_address).getChildAt(1).findViewById(R.id.relative_surface).performClick();
        assertTrue(chooser.isFinishing());

        // The chooser's result code and intent go back to main as the answer to its request.
        shadowOf(main).receiveResult(select, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("北京市北京市海淀区李四家", text(main.findViewById(R.id.ll_home_address), R.id.tv_home_address));
    }

    /** A camera preview frame (NV21, 640 x 480) that shows the QR code of the text. */
    private static byte[] frame(String text) {
        // NV21 size: a 640 × 480 luma plane plus half as many chroma bytes, 460800 in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 128 is neutral chroma; only the luma plane is overwritten below.
        Arrays.fill(frame, (byte) 128);
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            for (int y = 0; y < 480; y++) {
                for (int x = 0; x < 640; x++) {
                    // The 400 × 400 code is centred, with x from 120 to 519 and y from 40 to 439,
                    // because (640 − 400) / 2 = 120 and (480 − 400) / 2 = 40.
                    boolean dark = x >= 120 && x < 520 && y >= 40 && y < 440 && code.get(x - 120, y - 40);
                    // Dark modules get luma 0 and everything else 255, for full contrast.
                    frame[y * 640 + x] = (byte) (dark ? 0 : 255);
                }
            }
        } catch (com.google.zxing.WriterException e) {
            throw new AssertionError(e);
        }
        return frame;
    }
}
