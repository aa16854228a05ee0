/*
 * Lets an ItemTouchHelper swipe rows away and forwards the swiped row's position to a
 * SwipeListener, such as BankCardAdapter.
 */
package app.adapter2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper.Callback that reports the adapter position of a swiped item to a listener.
 */
public class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    public interface SwipeListener {
        void onItemSwiped(int position);
    }

    private SwipeDeleteCallback.SwipeListener listener;

    public SwipeDeleteCallback(SwipeDeleteCallback.SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Linear lists allow swipes toward start or end and no dragging. Other layout managers
        // allow drag in four directions and no swipe, so onSwiped is not reached there.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
        }

        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Dragging never reorders items, since every move is refused.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The listener must not be null. It gets the holder's current adapter position and must
        // remove the item itself.
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }
}
