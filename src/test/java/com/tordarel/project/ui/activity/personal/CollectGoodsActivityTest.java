package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.ui.activity.personal.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tordarel.project.Backend;
import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.refresh.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.ShopServer;

/** Collected goods: the member's goods from the server, latest first; edit mode; remove one. */
@RunWith(RobolectricTestRunner.class)
public class CollectGoodsActivityTest {

    private ActivityController<CollectGoodsActivity> controller;

    /** The screen leaves EventBus, as when the member leaves it, so the next test's events reach only its own. */
    @After
    public void leave() {
        controller.destroy();
    }

    /** A member who collected goods 1 (海南香蕉), then 3 (赣南脐橙), on the collected-goods screen. */
    private CollectGoodsActivity collected(String mobile) {
        Backend.register(mobile, "secret");
        Backend.signIn(mobile, "secret");
        String token = Backend.server().member(mobile).token;
        Backend.call("collect/add", "_token_=" + token + "&type=goods&item_id=1");
        Backend.call("collect/add", "_token_=" + token + "&type=goods&item_id=3");
        controller = Robolectric.buildActivity(CollectGoodsActivity.class).setup();
        CollectGoodsActivity activity = controller.get();
        Backend.settle();
        return activity;
    }

    private static RecyclerView list(CollectGoodsActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static String title(CollectGoodsActivity activity, int position) {
        View row = list(activity).getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tv_collect_goods_title)).getText().toString();
    }

    @Test
    public void removesOneInEditMode() {
        ShopServer server = Backend.server();
        CollectGoodsActivity activity = collected("13700080011");
        assertEquals("赣南脐橙", title(activity, 0));
        assertEquals("海南香蕉", title(activity, 1));

        click(activity, R.id.tv_collect_edit);
        assertEquals("完成", ((TextView) activity.findViewById(R.id.tv_collect_edit)).getText().toString());
        list(activity).getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_collect_goods_delete)
                .performClick();
        Backend.settle();

        assertEquals(Arrays.asList("3"), server.collects("13700080011", "goods"));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("赣南脐橙", title(activity, 0));
    }

    @Test
    public void loadingPastTheLastPageKeepsTheList() {
        CollectGoodsActivity activity = collected("13700080012");
        SwipeToLoadLayout layout = (SwipeToLoadLayout) activity.findViewById(R.id.stll_collect_goods_list);
        layout.setLoadingMore(true);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.settle();
        assertEquals(2, list(activity).getAdapter().getItemCount());

        layout.setRefreshing(true);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.settle();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("赣南脐橙", title(activity, 0));
    }
}
