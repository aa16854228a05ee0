/*
 * Single-layout RecyclerView adapter with an optional header row and an optional empty-state row.
 * Positions run as the header (if set) followed by either one empty row or one row per data item.
 * getItemViewType tags them TYPE_HEADER, TYPE_EMPTY or 0, and onCreateViewHolder and
 * onBindViewHolder branch on that tag. Only data rows are inflated from layoutResId and passed to
 * convert. Subclasses may add positive view types by overriding getItemViewType and
 * onCreateViewHolder, as ShoppingCartAdapter does.
 */
package app.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局列表的 Adapter：子类只需在 convert 中把数据填入 holder；数据为空时显示 emptyView；可有一个头部 headerView
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Negative values keep these apart from 0, the type of ordinary data rows, and from positive
     * types a subclass adds.
     */
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_HEADER = -2;

    protected Context context;
    protected List<T> data;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;
    private View emptyView;
    private View headerView;

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // Header and empty rows wrap the caller's single View instance directly instead of
            // inflating a layout.
            return new ViewHolder(emptyView);
        }
        if (viewType == TYPE_HEADER) {
            return new ViewHolder(headerView);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Header and empty rows carry no data item, so they get no click listener and no convert
        // call.
        if (isFullRow(position)) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time and the header is subtracted; with a
                    // header, adapter position 3 reports data index 2.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerCount());
                }
            }
        });
        convert(holder, data.get(position - headerCount()), position - headerCount());
    }

    @Override
    public int getItemCount() {
        // With an empty view set and no data there is exactly one extra row; without an empty
        // view, an empty list yields only the header, if there is one.
        if (showsEmptyView()) {
            return headerCount() + 1;
        }
        return headerCount() + (data == null ? 0 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // While the list is empty, every non-header position is the empty row.
        return showsEmptyView() ? TYPE_EMPTY : 0;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    /**
     * 头部或空布局（不是数据项）
     */
    private boolean isFullRow(int position) {
        int type = getItemViewType(position);
        return type == TYPE_HEADER || type == TYPE_EMPTY;
    }

    /**
     * 表格布局中头部与空布局占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Installed only if the layout manager is already a GridLayoutManager when the adapter is
        // attached; with 3 spans, a header or empty row takes 3 and each item takes 1.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullRow(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private boolean showsEmptyView() {
        return emptyView != null && (data == null || data.isEmpty());
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
