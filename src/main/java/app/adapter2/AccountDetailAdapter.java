/*
 * Binds account-activity rows for a recycler list built on the shared base adapter. Each row shows
 * three fields of an AccountDetailObject: operation type, time and amount.
 */
package app.adapter2;

import android.content.Context;
import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

import com.tordarel.project.R;
import com.tordarel.project.object.AccountDetailObject;

import java.util.ArrayList;

public class AccountDetailAdapter extends BaseRecyclerAdapter<AccountDetailObject> {

    private Context context;
    private com.bumptech.glide.DrawableRequestBuilder imageLoader;
    private ArrayList<AccountDetailObject> items = new ArrayList<>();

    public AccountDetailAdapter(Context context, ArrayList<AccountDetailObject> items, com.bumptech.glide.DrawableRequestBuilder imageLoader, int itemViewLayoutId) {
        super(context,itemViewLayoutId,items);
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(ViewHolder holder, AccountDetailObject item, final int position) {

        // The row comes from this adapter's own reference to the list given to the constructor,
        // looked up by the bound position. The item argument is not used, so that list must stay
        // in step with the positions being bound.
        AccountDetailObject accountDetailObject = items.get(position);

        TextView tv_account_operate_type =  (TextView) holder.getView(R.id.tv_account_operate_type);
        TextView tv_account_operate_time =  (TextView) holder.getView(R.id.tv_account_operate_time);
        TextView tv_account_operate_amount =  (TextView) holder.getView(R.id.tv_account_operate_amount);
        tv_account_operate_type.setText(accountDetailObject.getType());
        tv_account_operate_time.setText(accountDetailObject.getTime());
        tv_account_operate_amount.setText(accountDetailObject.getAmount());

    }



}
