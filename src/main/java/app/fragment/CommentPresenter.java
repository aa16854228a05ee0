/*
 * Keeps two comment lists, plain comments and snap-up comments, each with its own adapter built on
 * the same row layout once the activity exists; the plain adapter is shown first. addComments
 * appends to the plain list and refreshes it. addSnapUpComments appends to the snap-up list and
 * chooses which adapter the delegate displays. Both add methods need onActivityCreated to have
 * run, because they use the adapters and the view created then.
 */
package app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.adapter.CommentAdapter;
import app.adapter.SnapUpCommentAdapter;

import com.tordarel.project.R;
import com.tordarel.project.base.SnapUpDetailComment;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.CommentObject;

import java.util.ArrayList;

public class CommentPresenter extends BasePresenter<CommentDelegate> {

    private CommentAdapter commentAdapter;
    private SnapUpCommentAdapter snapUpAdapter;

    private ArrayList<CommentObject> comments = new ArrayList<>();
    private ArrayList<SnapUpDetailComment> snapUpComments = new ArrayList<>();


    @Override
    protected Class<CommentDelegate> getViewClass() {
        return CommentDelegate.class;
    }

    @Override
    public void onResponse(Object obj) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        snapUpAdapter = new SnapUpCommentAdapter(getActivity(),
                R.layout.item_goods_deltails_comment, snapUpComments, imageLoader);
        commentAdapter = new CommentAdapter(getActivity(),
                R.layout.item_goods_deltails_comment, comments, imageLoader);
        viewDelegate.setCommentAdapter(commentAdapter);
    }

    public void addComments(ArrayList<CommentObject> comments) {
        this.comments.addAll(comments);
        commentAdapter.notifyDataSetChanged();
    }

    public void addSnapUpComments(ArrayList<SnapUpDetailComment> comments, boolean snapUpMode) {
        snapUpComments.addAll(comments);
        // When snapUpMode is false, the plain adapter stays on screen and the new snap-up rows are
        // only stored.
        viewDelegate.setCommentAdapter(snapUpMode ? snapUpAdapter : commentAdapter);
    }
}
