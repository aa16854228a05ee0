package app.fragment;

import static com.tordarel.project.ui.activity.main.CatalogScreens.rows;
import static com.tordarel.project.ui.activity.main.CatalogScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tordarel.project.R;
import com.tordarel.project.base.SnapUpDetailComment;
import com.tordarel.project.ui.activity.main.CatalogScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The comments of a flash-sale or pre-order goods show once they arrive (they used to go to an unused adapter). */
@RunWith(RobolectricTestRunner.class)
public class CommentPresenterTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    @Test
    public void snapUpCommentsShow() {
        AppCompatActivity host = screens.open(AppCompatActivity.class, null);
        CommentPresenter comments = new CommentPresenter();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, comments).commit();
        shadowOf(Looper.getMainLooper()).idle();

        SnapUpDetailComment comment = new Gson().fromJson(
                "{\"mobile\":\"13800004444\",\"comment\":\"抢到了，很甜\",\"comment_images\":[]}", SnapUpDetailComment.class);
        comments.addSnapUpComments(new ArrayList<>(Arrays.asList(comment)), true);
        assertEquals(Arrays.asList("抢到了，很甜"), texts(rows(host, R.id.rlv_goods_deltails_comment), R.id.tv_comment_content));
    }
}
