/*
 * Drives the address manage screen and its add/edit form for a signed-in member. manage opens the
 * list with an action Intent, "address_manage" by default or "indent_affirm" as when checkout
 * opens it. add clicks the add button, opens the started form, types the fields, picks a district
 * and calls save, which submits the form, requires it to finish, hands its result code back to the
 * list and settles. The assertions then compare server.addresses with the rows the list renders.
 */
package com.tordarel.project.ui.activity.personal;

import static com.tordarel.project.CatalogScreens.click;
import static com.tordarel.project.CatalogScreens.pick;
import static com.tordarel.project.CatalogScreens.rows;
import static com.tordarel.project.CatalogScreens.text;
import static com.tordarel.project.CatalogScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordarel.project.Backend;
import com.tordarel.project.CatalogScreens;
import com.tordarel.project.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.ShopServer;

/** Addresses: add with a region from the picker, edit, set default, swipe to delete; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {

    @Rule
    public final CatalogScreens screens = new CatalogScreens();

    private AddressManageActivity manage(String mobile) {
        return manage(mobile, "address_manage");
    }

    /**
     * The action tells the screen who opened it; with "indent_affirm" the back button answers with
     * result code 1.
     */
    private AddressManageActivity manage(String mobile, String action) {
        Backend.signIn(mobile);
        return screens.open(AddressManageActivity.class, new Intent(action));
    }

    /** The add / edit screen that the manage screen started. */
    private AddAddressActivity form(Intent next) {
        return screens.open(AddAddressActivity.class, next);
    }

    /** Saves the form, hands its result back to the manage screen and waits for the list. */
    private static void save(AddressManageActivity manage, Intent next, AddAddressActivity form) {
        // ll_add_address submits; a form refused for an empty field stays open and fails the next
        // assertion.
        click(form, R.id.ll_add_address);
        assertTrue(form.isFinishing());
        // Handing back the form's result code makes the manage screen reload its list, which
        // settle waits for.
        shadowOf(manage).receiveResult(next, shadowOf(form).getResultCode(), null);
        Backend.settle();
    }

    /** Adds an address through the screens: the region is 北京市 北京市 and the district the picker's row. */
    private void add(AddressManageActivity manage, String name, String mobile, int district, String detail) {
        manage.findViewById(R.id.ll_address_manage_add).performClick();
        Intent next = shadowOf(manage).getNextStartedActivityForResult().intent;
        AddAddressActivity form = form(next);
        type(form, R.id.et_add_address_name, name);
        type(form, R.id.et_add_address_mobile, mobile);
        type(form, R.id.et_add_address_address, detail);
        form.findViewById(R.id.rl_add_address_address).performClick();
        // Province row 0 and city row 0 give 北京市 北京市; district row 3 gives 海淀区 and row 2 gives
        // 朝阳区, as the assertions below show.
        pick(0, 0, district);
        save(manage, next, form);
    }

    private static View row(AddressManageActivity manage, int position) {
        // Returns null for a position the layout manager has not laid out.
        return rows(manage, R.id.swipe_target).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void addsTwoAddressesAndEditsOne() {
        ShopServer server = Backend.server();
        AddressManageActivity manage = manage("13700080001");
        add(manage, "张三", "13700080001", 3, "中关村大街1号");
        add(manage, "李四", "13700080002", 2, "建国路8号");

        List<ShopServer.Address> saved = server.addresses("13700080001");
        assertEquals(2, saved.size());
        // Addresses are kept in the order they were added.
        assertEquals("海淀区", saved.get(0).area);
        // The row text joins province, city, district and detail with no separator: 北京市北京市 + 朝阳区 +
        // 建国路8号.
        assertEquals("北京市北京市朝阳区建国路8号", text(row(manage, 1), R.id.tv_get_address_address));

        // The edit button opens the same form, filled with that address.
        row(manage, 0).findViewById(R.id.tv_get_address_compile).performClick();
        Intent next = shadowOf(manage).getNextStartedActivityForResult().intent;
        AddAddressActivity form = form(next);
        assertEquals("张三", text(form.getWindow().getDecorView(), R.id.et_add_address_name));
        type(form, R.id.et_add_address_address, "中关村大街2号");
        save(manage, next, form);

        ShopServer.Address edited = server.addresses("13700080001").get(0);
        // Same addr_id, so the edit changed the address in place instead of adding a third.
        assertEquals(saved.get(0).addr_id, edited.addr_id);
        assertEquals("13700080001", edited.phone_tel);
        View row = row(manage, 0);
        assertEquals("张三", text(row, R.id.tv_get_address_name));
        assertEquals("13700080001", text(row, R.id.tv_get_address_mobile));
        assertEquals("北京市北京市海淀区中关村大街2号", text(row, R.id.tv_get_address_address));
    }

    @Test
    public void setsTheOtherDefaultAndSwipesOneAway() {
        ShopServer server = Backend.server();
        AddressManageActivity manage = manage("13700080003");
        add(manage, "王五", "13700080003", 0, "东四北大街3号");
        add(manage, "赵六", "13700080004", 1, "西单北大街4号");

        row(manage, 1).findViewById(R.id.ll_get_address_set_default).performClick();
        Backend.settle();
        // is_default is the string "1" rather than a number or boolean.
        assertEquals("1", server.addresses("13700080003").get(1).is_default);
        assertEquals(View.VISIBLE, row(manage, 1).findViewById(R.id.iv_get_address_default).getVisibility());
        // Setting the second row as default clears the mark on the first.
        assertEquals(View.GONE, row(manage, 0).findViewById(R.id.iv_get_address_default).getVisibility());

        row(manage, 0).findViewById(R.id.tv_get_address_delete).performClick();  // opens the row
        // The delete area is only tapped once the row has been opened.
        row(manage, 0).findViewById(R.id.relative_delete).performClick();
        Backend.settle();
        assertEquals(1, server.addresses("13700080003").size());
        assertEquals("赵六", server.addresses("13700080003").get(0).consignee);
        // The adapter drops the row as well as the server.
        assertEquals(1, ((RecyclerView) manage.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        assertEquals("赵六", text(row(manage, 0), R.id.tv_get_address_name));
    }

    @Test
    public void backToTheCheckoutAnswersIt() {
        AddressManageActivity manage = manage("13700080006", "indent_affirm");
        manage.findViewById(R.id.ib_finish).performClick();

        // The checkout caller receives result code 1 when the member goes back.
        assertEquals(1, shadowOf(manage).getResultCode());
        assertTrue(manage.isFinishing());
    }

    @Test
    public void refusesAnEmptyField() {
        ShopServer server = Backend.server();
        AddressManageActivity manage = manage("13700080005");
        manage.findViewById(R.id.ll_address_manage_add).performClick();
        AddAddressActivity form = form(shadowOf(manage).getNextStartedActivityForResult().intent);
        type(form, R.id.et_add_address_name, "孙七");
        type(form, R.id.et_add_address_address, "长安街5号");
        // Only the phone field is left empty.
        click(form, R.id.ll_add_address);

        // The form names the missing field, sends nothing and stays open.
        assertEquals("请输入电话号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.addresses("13700080005").isEmpty());
        assertFalse(form.isFinishing());
    }
}
