/*
 * Shows bank cards in a RecyclerView with a plain adapter. Each card shows its bank name, card
 * type, a masked number and a logo. It plugs into SwipeDeleteCallback: a swipe first reports the
 * card to the removal listener, then deletes it from the backing list and updates the view. Taps
 * on a card go to the click listener. Both listeners may be null.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.BankInfoObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> implements SwipeDeleteCallback.SwipeListener {
    private Context context;
    private LayoutInflater inflater;
    private com.bumptech.glide.DrawableRequestBuilder imageLoader;
    private ArrayList<BankInfoObject> items;
    private OnItemClickListener itemClickListener;
    private OnItemRemovedListener itemRemovedListener;

    public BankCardAdapter(Context context, ArrayList<BankInfoObject> items, com.bumptech.glide.DrawableRequestBuilder imageLoader, OnItemClickListener itemClickListener, OnItemRemovedListener onItemRemovedListener) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.itemClickListener = itemClickListener;
        this.itemRemovedListener = onItemRemovedListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false argument lets the RecyclerView attach the view itself while still applying the
        // parent's layout params.
        return new BankCardViewHolder(inflater.inflate(R.layout.item_bankcard_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BankCardViewHolder holder, final int position) {
        holder.bankNameText.setText(this.items.get(position).getBank_name());
        holder.cardTypeText.setText(this.items.get(position).getCard_type());
        // The card number must be at least four characters long, or substring throws. For
        // "6222001234567890", lastFour is "7890" and the text becomes "**** **** **** **** 7890".
        String cardNumber = this.items.get(position).getBank_card();
        String lastFour = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        holder.cardNumberText.setText(String.format("**** **** **** **** %s", lastFour));
        // The same drawable is used both as the placeholder while loading and as the image on
        // failure.
        ImageLoader.loadImage(this.imageLoader, holder.logo, this.items.get(position).getBank_logo(), R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
        // The position is fixed at bind time. It stays correct after a removal only because
        // onItemSwiped notifies the range after it, which rebinds the later rows.
        holder.container.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The listener is called before removal so it still gets the object at that position. The
     * range notification then rebinds the rows that shifted up.
     */
    @Override
    public void onItemSwiped(int position) {
        if (this.itemRemovedListener != null) {
            this.itemRemovedListener.onItemRemoved(position, this.items.get(position));
        }
        this.items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.items.size());
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BankInfoObject bankInfo);
    }

    public interface OnItemRemovedListener {
        void onItemRemoved(int position, BankInfoObject bankInfo);
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets values.
     */
    public static class BankCardViewHolder extends RecyclerView.ViewHolder {
        public BankCardViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_bankcard);
            logo = (CircleImageView) itemView.findViewById(R.id.civ_bankcard_img);
            bankNameText = (TextView) itemView.findViewById(R.id.tv_bankcard_org);
            cardTypeText = (TextView) itemView.findViewById(R.id.tv_bankcard_type);
            cardNumberText = (TextView) itemView.findViewById(R.id.tv_bankcard_end_number);
        }

        public CircleImageView logo;
        public TextView bankNameText;
        public TextView cardTypeText;
        public TextView cardNumberText;
        public RelativeLayout container;
    }
}
