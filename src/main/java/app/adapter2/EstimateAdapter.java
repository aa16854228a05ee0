/*
 * Builds one review entry per purchased item. Each entry has a three-level rating, a comment box
 * limited by a weighted character count, and a horizontal list of pictures. Every edit is written
 * straight into the matching EstimateModel in the shared list. onBindViewHolder first fills the
 * views, which detaches the old text watcher, and then attaches fresh listeners for this position.
 * Pictures are kept in two lists that the adapter updates together: the model's list and a
 * separate copy held by a per-row EstimatePicAdapter. Adding a picture is handed to the
 * EstimateImageListener, which is expected to call addImage.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.object.EstimateModel;
import com.tordarel.project.util.LogUtil;
import com.tordarel.project.util.TextLengthUtil;

import java.util.ArrayList;

public class EstimateAdapter extends RecyclerView.Adapter<EstimateAdapter.EstimateViewHolder> {

    /**
     * The limit is in display units. The input filter doubles it to 80 weight units, and
     * getRemainingCount halves weights back to units.
     */
    private static final int MAX_CONTENT_LENGTH = 40;
    /**
     * Hint shown once there is content, with the remaining count.
     */
    private static final String remainingHintFormat = "还可输入%s字";
    /**
     * Hint shown for an empty comment, with the maximum count.
     */
    private static final String maxHintFormat = "最多可输入%s字";

    private Context context;
    private EstimateImageListener imageListener;
    private ArrayList<EstimateModel> estimates;

    public EstimateAdapter(Context context, ArrayList<EstimateModel> estimates, EstimateImageListener listener) {
        this.context = context;
        this.estimates = estimates;
        this.imageListener = listener;
    }

    @Override
    public EstimateAdapter.EstimateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EstimateAdapter.EstimateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_estimate_list, parent, false));
    }

    @Override
    public void onBindViewHolder(EstimateAdapter.EstimateViewHolder holder, int position) {
        // Order matters. bindEstimate removes the recycled holder's old watcher before setting
        // text, and bindLevelListeners attaches the new one afterwards. Otherwise setText would
        // write this row's text into the model of the row the holder showed before.
        EstimateModel model = estimates.get(position);
        bindEstimate(holder, position, model);
        bindLevelListeners(holder, position, model);
    }

    @Override
    public int getItemCount() {
        return estimates.size();
    }

    private void bindEstimate(final EstimateAdapter.EstimateViewHolder holder, final int position, EstimateModel estimate) {
        holder.goodsNameText.setText(estimate.getGoods_name());
        updateLevelIcons(holder, estimate.getLevel());

        String content = estimate.getContent();
        holder.contentEdit.removeTextChangedListener(holder.contentWatcher);
        if (!TextUtils.isEmpty(content)) {
            holder.contentEdit.setText(content);
            // The remaining count is computed from the saved content so the hint matches what the
            // watcher would show after typing.
            int remaining = getRemainingCount(content);
            holder.contentTip.setText(String.format(remainingHintFormat, remaining));
        } else {
            holder.contentEdit.setText("");
            holder.contentTip.setText(String.format(maxHintFormat, MAX_CONTENT_LENGTH));
        }

        // The picture adapter gets a copy of the model's list. Both lists must then be updated
        // together, as addImage and onDeleteClicked do.
        ArrayList<String> imagesSource = new ArrayList<>();
        if (null != estimate.getImages()) {
            imagesSource.addAll(estimate.getImages());
        }
        // A new layout manager and picture adapter are created on every bind. Each row's picture
        // list therefore always reflects this position's model.
        holder.imagesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final EstimatePicAdapter picAdapter = new EstimatePicAdapter(context, imagesSource, position);
        picAdapter.setOnPicActionListener(new OnPicActionListener() {
            @Override
            public void onAddClicked(int position) {
                LogUtil.log("A" + position);
                if (estimates.get(position).getImages() == null) {
                    estimates.get(position).setImages(new ArrayList<String>());
                }
                if (imageListener != null) {
                    imageListener.onImageAddRequested(position,picAdapter);
                }
            }

            @Override
            public void onDeleteClicked(int estimatePosition, int imagePosition) {
                LogUtil.log("B" + estimatePosition + " " + imagePosition);
                // The model list is updated first, then the copy inside the picture adapter, so
                // both keep the same order.
                estimates.get(estimatePosition).getImages().remove(imagePosition);
                picAdapter.removePic(imagePosition);
            }
        });
        holder.imagesRecycler.setHasFixedSize(true);
        holder.imagesRecycler.setAdapter(picAdapter);

    }

    /**
     * Levels 1, 2 and 3 select the good, middle and bad icon; the other two icons are shown
     * unselected. Any other value leaves the icons as they were.
     */
    private void updateLevelIcons(EstimateAdapter.EstimateViewHolder holder, int level) {
        switch (level) {
            case 1:
                holder.goodIcon.setImageResource(R.drawable.ic_estimate_good_s);
                holder.middleIcon.setImageResource(R.drawable.ic_estimate_middle_us);
                holder.badIcon.setImageResource(R.drawable.ic_estimate_bad_us);
                break;
            case 2:
                holder.goodIcon.setImageResource(R.drawable.ic_estimate_good_us);
                holder.middleIcon.setImageResource(R.drawable.ic_estimate_middle_s);
                holder.badIcon.setImageResource(R.drawable.ic_estimate_bad_us);
                break;
            case 3:
                holder.goodIcon.setImageResource(R.drawable.ic_estimate_good_us);
                holder.middleIcon.setImageResource(R.drawable.ic_estimate_middle_us);
                holder.badIcon.setImageResource(R.drawable.ic_estimate_bad_s);
                break;
        }
    }

    /**
     * The click handlers change the captured model object directly. Its icons are updated at once,
     * without a rebind.
     */
    private void bindLevelListeners(final EstimateAdapter.EstimateViewHolder holder, final int position, final EstimateModel estimate) {
        holder.goodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estimate.setLevel(1);
                updateLevelIcons(holder,1);
            }
        });

        holder.middleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estimate.setLevel(2);
                updateLevelIcons(holder,2);
            }
        });

        holder.badLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estimate.setLevel(3);
                updateLevelIcons(holder,3);
            }
        });

        holder.contentWatcher = new EstimateAdapter.ContentTextWatcher(position,holder);
        holder.contentEdit.addTextChangedListener(holder.contentWatcher);
    }

    /**
     * The weight is the length plus TextLengthUtil's extra weight, halved and rounded up. For
     * example, a length of 5 with an extra weight of 4 gives 9. Since 9 is odd, it becomes 9/2+1 =
     * 5, leaving 40-5 = 35.
     */
    private int getRemainingCount(String original) {
        int weight = original.length() + TextLengthUtil.getWeight(original);
        if (weight % 2 == 1) {
            weight = weight / 2 + 1;
        } else {
            weight /= 2;
        }
        return MAX_CONTENT_LENGTH - weight;
    }

    /**
     * The model's image list must already exist, which onAddClicked ensures. The path goes to the
     * front of the model list and is also handed to the row's picture adapter.
     */
    public void addImage(int position, EstimatePicAdapter adapter, String picPath) {
        estimates.get(position).getImages().add(0, picPath);
        adapter.addPic(picPath);
    }

    public interface EstimateImageListener {
        void onImageAddRequested(int position, EstimatePicAdapter picAdapter);
    }

    /**
     * Limits input by weighted length instead of character count. Over-limit input is rejected
     * whole, not cut down to fit.
     */
    private class MaxLengthInputFilter implements InputFilter {

        private int maxWeight;

        public MaxLengthInputFilter(int maxLength) {
            this.maxWeight = maxLength * 2;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The span being replaced is subtracted, so overwriting a selection is measured by the
            // text that will remain. For example, with maxWeight 80, a kept text weight of 78 and
            // a typed source weight of 4, the total is 82, so the input is dropped.
            String replaced = dest.subSequence(dstart, dend).toString();
            int destLen = dest.toString().length() + TextLengthUtil.getWeight(dest.toString())
                    - replaced.length() - TextLengthUtil.getWeight(replaced);
            int sourceLen = source.toString().length() + TextLengthUtil.getWeight(source.toString());

            if (destLen + sourceLen > maxWeight) {
                return "";
            }

            // Returning the source unchanged accepts the edit as typed.
            return source;
        }
    }

    public class EstimateViewHolder extends RecyclerView.ViewHolder {

        public TextView goodsNameText;

        public LinearLayout goodLayout;
        public ImageView goodIcon;

        public LinearLayout middleLayout;
        public ImageView middleIcon;

        public LinearLayout badLayout;
        public ImageView badIcon;

        public EditText contentEdit;
        public TextView contentTip;
        /**
         * Kept on the holder so the next bind can detach it before reusing the EditText.
         */
        public ContentTextWatcher contentWatcher;

        public RecyclerView imagesRecycler;

        public EstimateViewHolder(View itemView) {
            super(itemView);
            goodsNameText = (TextView) itemView.findViewById(R.id.tv_estimate_goods_name);

            goodLayout = (LinearLayout) itemView.findViewById(R.id.ll_estimate_good);
            goodIcon = (ImageView) itemView.findViewById(R.id.iv_estimate_good);

            middleLayout = (LinearLayout) itemView.findViewById(R.id.ll_estimate_middle);
            middleIcon = (ImageView) itemView.findViewById(R.id.iv_estimate_middle);

            badLayout = (LinearLayout) itemView.findViewById(R.id.ll_estimate_bad);
            badIcon = (ImageView) itemView.findViewById(R.id.iv_estimate_bad);

            contentEdit = (EditText) itemView.findViewById(R.id.et_estimate_content);
            contentTip = (TextView) itemView.findViewById(R.id.tv_estimate_content_tip);

            imagesRecycler = (RecyclerView) itemView.findViewById(R.id.rv_estimate_images);

            // The filter is installed once per holder and stays across rebinds, since it does not
            // depend on the position.
            contentEdit.setFilters(new InputFilter[]{new EstimateAdapter.MaxLengthInputFilter(MAX_CONTENT_LENGTH)});
        }
    }
    /**
     * Tied to one position and holder. Each keystroke stores the full text into that model and
     * refreshes the remaining-count hint.
     */
    public class  ContentTextWatcher implements TextWatcher {
        private int position;
        private EstimateAdapter.EstimateViewHolder holder;

        public ContentTextWatcher(int position,EstimateAdapter.EstimateViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            estimates.get(position).setContent(s.toString());
            int remainingCount = getRemainingCount(s.toString());
            holder.contentTip.setText(String.format(remainingHintFormat, remainingCount));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
