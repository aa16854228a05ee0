/*
 * Exercises adding bank cards, deleting one by swiping it in the card list, and choosing one for a
 * withdrawal. add creates the member through MyAccountActivityTest.member with no card numbers,
 * stores the holder name in REAL_NAME, fills AddBankcardActivity and commits. It returns the form
 * so each test can check either that it finished or which toast it showed. swipe feeds a
 * right-hand swipe to the list as raw touch events and idles the main looper so the swipe
 * completes.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.pick;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.type;
import static com.tordarel.project.ui.activity.personal.MyAccountActivityTest.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import app.common.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ShopServer;

/** Bank cards: add one (region picker, number, holder), delete one by swiping, choose one for a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    private AddBankcardActivity add(String mobile, String number) {
        // No card numbers, so the member starts with none; the first test then expects exactly one
        // card.
        member(mobile, new String[0]);
        // The form takes the holder from this preference: the saved card's name must be 张三.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "REAL_NAME", "张三");
        AddBankcardActivity activity = screens.open(AddBankcardActivity.class, null);
        type(activity, R.id.et_card_code, number);
        activity.findViewById(R.id.et_card_city).performClick();
        // The picker's default rows give the city 北京市北京市 stored on the card.
        pick();
        type(activity, R.id.et_card_sub, "海淀支行");
        // Commits the card; the caller checks whether the screen finished or which toast it
        // showed.
        click(activity, R.id.ib_commit_card_info);
        return activity;
    }

    private static void swipe(View view) {
        long t = SystemClock.uptimeMillis();
        // Vertical middle of the row, so every event lands on that row of the list.
        float y = view.getY() + view.getHeight() / 2f;
        RecyclerView list = (RecyclerView) view.getParent();
        // Down at x 10, then a move every 40 px up to the list's width, each stamped t + x; for a
        // 480 px list that is 12 moves, from 40 to 480.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 40; x <= list.getWidth(); x += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Up at the right edge, one second after the down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // Idling a second lets the swipe and its removal finish before the server is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void addsABankCard() {
        // A 19-digit number; the bank name 中国工商银行 is expected from the number alone.
        AddBankcardActivity activity = add("13700070021", "6222021234567890123");

        ShopServer.Member member = Backend.server().member("13700070021");
        assertEquals(1, member.bankCards.size());
        assertEquals("张三", member.bankCards.get(0).get("name").getAsString());
        assertEquals("中国工商银行", member.bankCards.get(0).get("bank_name").getAsString());
        assertEquals("北京市北京市", member.bankCards.get(0).get("city").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAWrongNumberOfDigitsAndAnUnknownBank() {
        // 15 digits are refused for their count, and the form stays open.
        AddBankcardActivity shortNumber = add("13700070022", "622202123456789");
        assertEquals("银行卡号位数错误", ShadowToast.getTextOfLatestToast());
        assertFalse(shortNumber.isFinishing());

        // 16 digits pass the count, since 6217001234567890 is accepted elsewhere, but this number
        // names no known bank, so nothing is saved.
        AddBankcardActivity unknown = add("13700070023", "1234561234567890");
        assertEquals("无法识别的银行卡号", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.server().member("13700070023").bankCards.isEmpty());
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void deletesACardBySwipingIt() {
        member("13700070024", new String[]{"6222021234567890123", "6217001234567890"});
        BankListActivity activity = screens.open(BankListActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_bank_card_list);
        // Idling 100 ms lets the list load and lay out both cards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, list.getChildCount());

        swipe(list.getChildAt(0));
        Backend.settle();
        ShopServer.Member member = Backend.server().member("13700070024");
        assertEquals(1, member.bankCards.size());
        // The second card is the one that remains.
        assertEquals("6217001234567890", member.bankCards.get(0).get("bank_card").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();  // the card left, bound below the one swiped away, is chosen
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosesTheCardToWithdrawTo() {
        member("13700070025", new String[]{"6222021234567890123", "6217001234567890"});
        // AVAILABLE_MONEY is given as the string "0.00".
        AccountWithdrawActivity withdraw = screens.open(AccountWithdrawActivity.class,
                new Intent().putExtra("AVAILABLE_MONEY", "0.00"));
        withdraw.findViewById(R.id.rl_default_bankcard).performClick();
        // The card list is opened from the Intent the withdraw screen started.
        BankListActivity list = screens.open(BankListActivity.class, shadowOf(withdraw).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) list.findViewById(R.id.rv_bank_card_list)).getChildAt(1).performClick();

        assertTrue(list.isFinishing());
        // The second card, 6217001234567890, shows as 中国建设银行 with only its last four digits, 7890,
        // after the masking.
        assertEquals("中国建设银行", text(withdraw.getWindow().getDecorView(), R.id.tv_bankcard_org));
        assertEquals("**** **** **** **** 7890",
                text(withdraw.getWindow().getDecorView(), R.id.tv_bankcard_end_number));
    }
}
