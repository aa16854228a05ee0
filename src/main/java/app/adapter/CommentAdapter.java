/*
 * Comment list that reuses SnapUpCommentAdapter's binding unchanged; the raw List cast only lets
 * the CommentObject list reach the parent constructor, so all item binding happens in the parent.
 */
package app.adapter;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.tordarel.project.object.CommentObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论：评论与抢购商品的同样，沿用其列表
 */
public class CommentAdapter extends SnapUpCommentAdapter {

    public CommentAdapter(Context context, int layoutResId, ArrayList<CommentObject> data, DrawableRequestBuilder<String> imageLoader) {
        super(context, layoutResId, (List) data, imageLoader);
    }
}
