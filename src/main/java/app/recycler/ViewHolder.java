/*
 * RecyclerView holder that caches child views by id, so repeated binds skip findViewById.
 */
package app.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的 holder，缓存查找过的子 view
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        // Unchecked cast: the caller's target type decides the result, and a mismatch shows up as
        // a ClassCastException where the result is assigned.
        return (T) view;
    }
}
