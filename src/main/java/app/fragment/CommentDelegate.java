/*
 * Shows a vertical list of comments in a recycler view, with divider lines between rows; the
 * presenter sets the adapter, and may swap it, through setCommentAdapter after initView.
 */
package app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.ui2.BaseDelegate;

import app.adapter.SnapUpCommentAdapter;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.recyclerview.DividerItemDecoration;

public class CommentDelegate extends BaseDelegate {

    private RecyclerView recycler;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_deltails_comment;
    }

    @Override
    public void initView() {
        super.initView();
        recycler = findView(R.id.rlv_goods_deltails_comment);

        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.addItemDecoration(new DividerItemDecoration(activity));
    }

    public void setCommentAdapter(SnapUpCommentAdapter adapter) {
        recycler.setAdapter(adapter);
    }
}
