/*
 * Binds product comment rows: each row gets a horizontal image strip with its own ImageAdapter,
 * the commenter's phone number partly masked, the comment text, the two specs bought and the
 * comment time.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.base.SnapUpDetailComment;

import java.util.List;

public class SnapUpCommentAdapter extends BaseRecyclerAdapter<SnapUpDetailComment> {
    private com.bumptech.glide.DrawableRequestBuilder imageLoader;
    private Context context;
    public SnapUpCommentAdapter(Context context, int layoutResId, List<SnapUpDetailComment> data, com.bumptech.glide.DrawableRequestBuilder imageLoader) {
        super(context, layoutResId, data);
        this.context = context;
        this.imageLoader=imageLoader;
    }

    @Override
    protected void convert(ViewHolder holder, SnapUpDetailComment item, int position) {
        RecyclerView rlvImage = holder.getView(R.id.rlv_goods_deltails_comment_iamge);
        // A new layout manager and ImageAdapter are created on every bind, so a recycled row shows
        // the current comment's images rather than the previous one's.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvImage.setLayoutManager(layoutManager);
        rlvImage.setAdapter(new ImageAdapter(context, R.layout.item_image, item.getComment_images(), imageLoader));
        TextView tvMobile = holder.getView(R.id.tv_comment_mobile);
        String mobile = item.getMobile();
        // mask the 4th to 7th characters of the phone number
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < mobile.length(); i++) {
                char c = mobile.charAt(i);
                if (i < 3 || i > 6) {
                    buffer.append(c);
                } else {
                    buffer.append('*');
                }
            }
            tvMobile.setText(buffer.toString());
        } else {
            tvMobile.setText("");
        }
        TextView tvComment = holder.getView(R.id.tv_comment_content);
        tvComment.setText(item.getComment());

        TextView tvStandard = holder.getView(R.id.tv_goods_deltails_comment_standard_content);
        tvStandard.setText(item.getSpec_1());

        TextView tvPackaging = holder.getView(R.id.tv_goods_deltails_comment_packaging_content);
        tvPackaging.setText(item.getSpec_2());

        TextView tvTime = holder.getView(R.id.tv_comment_time);
        tvTime.setText(item.getComment_time());
    }
}
