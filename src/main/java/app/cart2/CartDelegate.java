/*
 * Builds the shopping cart screen: it supplies the cart layout and, when bound to its activity,
 * places a ShoppingCartPresenter fragment inside that layout's rl_shop container.
 */
package app.cart2;

import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import app.cart.ShoppingCartPresenter;
import app.ui2.BaseDelegate;

import com.tordarel.project.R;

/**
 * ================================================
 * 描述：购物车页面
 */

public class CartDelegate extends BaseDelegate {
    private RelativeLayout rootLayout;
    private ShoppingCartPresenter cartFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();

        rootLayout = (RelativeLayout) findView(R.id.rl_shop);

        FragmentTransaction transaction = this.getActivity().getSupportFragmentManager().beginTransaction();

        cartFragment = new ShoppingCartPresenter();
        // The fragment is added by container id, into the same rl_shop view found above.
        transaction.add(R.id.rl_shop,cartFragment);
        // commit() schedules the transaction rather than applying it at once.
        transaction.commit();
    }
}
