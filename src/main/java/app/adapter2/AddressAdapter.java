/*
 * Binds saved delivery addresses into swipeable rows. User actions are reported as EventBus
 * events: set default, edit and delete. A delete also removes the row from the local list at once.
 * One adapter-wide flag tracks whether a row's swipe panel is open. That flag decides whether a
 * tap on the row surface closes the panels or counts as a normal item click. Each bind registers
 * the row with a new SwipeStateManager.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.eventbean.EditAddressEvent;
import com.tordarel.project.eventbean.DeleteAddressEvent;
import com.tordarel.project.eventbean.SetDefaultAddressEvent;
import com.tordarel.project.object.AddressObject;
import com.tordarel.project.ui.widget.SwipeLayout;
import com.tordarel.project.ui.widget.SwipeLayoutListener;
import com.tordarel.project.ui.widget.SwipeStateManager;

import de.greenrobot.event.EventBus;

import swipe.SwipeItemAdapter;

import java.util.ArrayList;

public class AddressAdapter extends BaseRecyclerAdapter<AddressObject> implements SwipeItemAdapter {

    /**
     * This is the same list handed to the base adapter. Removing from it in the delete handler
     * shrinks the data the base adapter shows.
     */
    private ArrayList<AddressObject> addresses = new ArrayList<>();
    /**
     * There is one flag for the whole adapter, not one per row. Any row's open or close callback
     * overwrites it.
     */
    private boolean swipeOpen = false;
    private Context context;

    public AddressAdapter(Context context, int layoutResId, ArrayList<AddressObject> data) {
        super(context,layoutResId, data);
        this.context = context;
        this.addresses = data;

    }

    @Override
    protected void convert(ViewHolder holder,
                           AddressObject item,
                           final int position) {

        // A fresh manager is created on every bind. Later closeAll calls from this row's listeners
        // act on this instance.
        SwipeStateManager swipeStates = new SwipeStateManager(this);

        TextView tv_get_address_name = (TextView) holder.getView(R.id.tv_get_address_name);
        TextView tv_get_address_mobile = (TextView) holder.getView(R.id.tv_get_address_mobile);
        ImageView iv_get_address_default = (ImageView) holder.getView(R.id.iv_get_address_default);
        TextView tv_get_address_address = (TextView) holder.getView(R.id.tv_get_address_address);
        LinearLayout ll_get_address_set_default = (LinearLayout) holder.getView(R.id.ll_get_address_set_default);
        TextView tv_get_address_compile = (TextView) holder.getView(R.id.tv_get_address_compile);
        TextView tv_get_address_delete = (TextView) holder.getView(R.id.tv_get_address_delete);

        tv_get_address_name.setText(item.getConsignee());
        tv_get_address_mobile.setText(item.getPhone_tel());
        tv_get_address_address.setText(item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        // getIs_default must not be null, or equals throws. A value of "1" shows the default
        // marker and hides the set-default action; any other value does the opposite.
        if (item.getIs_default().equals("1")){
            iv_get_address_default.setVisibility(View.VISIBLE);
            ll_get_address_set_default.setVisibility(View.GONE);
        }else {
            iv_get_address_default.setVisibility(View.GONE);
            ll_get_address_set_default.setVisibility(View.VISIBLE);
        }


        // Only the address id is posted. The list is not changed here, so the default marker moves
        // only when the receiver reloads or rebinds the data.
        ll_get_address_set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetDefaultAddressEvent event = new SetDefaultAddressEvent();
                event.setAddrId(addresses.get(position).getAddr_id());
                EventBus.getDefault().post(event);
            }
        });
        // Copies every editable field of the address into the event, so the receiver can prefill
        // an edit form without its own lookup.
        tv_get_address_compile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressEvent event =new EditAddressEvent();
                event.setName(addresses.get(position).getConsignee());
                event.setPhone(addresses.get(position).getPhone_tel());
                event.setProvince(addresses.get(position).getProvince());
                event.setCity(addresses.get(position).getCity());
                event.setDistrict(addresses.get(position).getArea());
                event.setAddress(addresses.get(position).getAddress());
                event.setAddrId(addresses.get(position).getAddr_id());
                EventBus.getDefault().post(event);
            }
        });


        SwipeLayout swipeLayout=(SwipeLayout) holder.getView(R.id.swipe);
        RelativeLayout relative_delete=(RelativeLayout) holder.getView(R.id.relative_delete);
        RelativeLayout relative_surface=(RelativeLayout) holder.getView(R.id.relative_surface);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        // The event is posted before the local removal so the id is read while the row is still at
        // position. The range notification then rebinds later rows so their listeners capture the
        // new positions. For example, deleting row 1 of 4 leaves 3 items, and rows 1 to 3 are
        // rebound.
        relative_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DeleteAddressEvent event =new DeleteAddressEvent();
                event.setAddrId(addresses.get(position).getAddr_id());
                EventBus.getDefault().post(event);

                addresses.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, addresses.size());
                swipeStates.closeAll();
            }
        });

        // Only keeps the shared flag in step with the last open or close seen on any row.
        swipeLayout.setSwipeListener(new SwipeLayoutListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                swipeOpen = true;
            }

            @Override
            public void onClose(SwipeLayout layout) {
                swipeOpen = false;
            }
        });

        // When a panel is open, the first tap just closes it. Otherwise the tap is forwarded to
        // the item view's own click handling.
        relative_surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeOpen){
                    swipeStates.closeAll();
                } else {
                    holder.itemView.performClick();
                }
            }
        });

        // The flag is set before calling open, so a second tap on the delete label does nothing
        // while the panel is considered open.
        tv_get_address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!swipeOpen) {
                    swipeOpen = true;
                    swipeLayout.open();
                }
            }
        });

        swipeStates.bindView(holder.itemView, position);
    }

    /**
     * Every row uses the same swipe view id, whatever the position.
     */
    @Override
    public int getSwipeViewId(int position) {
        return R.id.swipe;
    }

    @Override
    public void onDataBound() {

    }
}
