/*
 * Builds the personal page: the avatar, the display name, order-status shortcuts with count
 * badges, and a set of settings rows, switching between a logged-in and a logged-out panel.
 * initView binds every view, wraps each of the four order icons in a BadgeView, and then reads the
 * login state and the name through PreferenceUtil. After preferences change, the caller refreshes
 * the page with refreshLoginState or refreshName. Order counts arrive through updateBadges, and
 * clearBadges hides them. Every method assumes initView has run, since the fields and badges are
 * created there.
 */
package app.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordarel.project.R;
import com.tordarel.project.ui.widget.badger.BadgeView;

import app.common.PreferenceUtil;
import app.ui2.BaseDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

import com.tordarel.project.network.imageload.ImageLoader;

public class PersonalDelegate extends BaseDelegate {

    private CircleImageView avatarView;
    private TextView nameText;
    private Button accountButton;

    private LinearLayout goodsLayout;
    private LinearLayout storeLayout;
    private RelativeLayout indentLayout;
    private LinearLayout paymentLayout;
    private LinearLayout deliveryLayout;
    private LinearLayout receiveLayout;
    private LinearLayout evaluationLayout;
    private LinearLayout afterSalesLayout;

    private RelativeLayout accountLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout contactLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout invitationLayout;
    private ImageView settingsIcon;

    private LinearLayout loggedInLayout;
    private LinearLayout loggedOutLayout;

    private ImageView paymentIcon;
    private ImageView deliveryIcon;
    private ImageView receiveIcon;
    private ImageView evaluationIcon;

    private BadgeView paymentBadge;
    private BadgeView deliveryBadge;
    private BadgeView receiveBadge;
    private BadgeView evaluationBadge;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initView() {
        super.initView();
        avatarView = findView(R.id.iv_property_img);
        nameText = findView(R.id.tv_personal_username);
        accountButton = findView(R.id.bt_personal_account_management);

        goodsLayout = findView(R.id.ll_personal_goods);
        storeLayout = findView(R.id.ll_personal_store);
        indentLayout = findView(R.id.rl_personal_indent);
        paymentLayout = findView(R.id.ll_personal_payment);
        deliveryLayout = findView(R.id.ll_personal_delivery);
        receiveLayout = findView(R.id.ll_personal_the_goods);
        evaluationLayout = findView(R.id.ll_personal_evaluation);
        afterSalesLayout = findView(R.id.ll_personal_after_sales);

        accountLayout = findView(R.id.rl_personal_my_account);
        addressLayout = findView(R.id.rl_personal_address);
        contactLayout = findView(R.id.rl_contact_us);
        helpLayout = findView(R.id.rl_personal_help);
        feedbackLayout = findView(R.id.rl_personal_feedback);
        invitationLayout = findView(R.id.rl_personal_invitation);
        settingsIcon = findView(R.id.iv_personal_settings);

        loggedInLayout = findView(R.id.ll_login);
        loggedOutLayout = findView(R.id.ll_not_login);

        paymentIcon = findView(R.id.iv_personal_payment);
        deliveryIcon = findView(R.id.iv_personal_delivery);
        receiveIcon = findView(R.id.iv_personal_the_goods);
        evaluationIcon = findView(R.id.iv_personal_evaluation);

        // BadgeView takes the activity field, which bindActivity has already set by the time
        // initView runs. Each badge is tied to the icon it decorates.
        paymentBadge = new BadgeView(activity, paymentIcon);
        deliveryBadge = new BadgeView(activity, deliveryIcon);
        receiveBadge = new BadgeView(activity, receiveIcon);
        evaluationBadge = new BadgeView(activity, evaluationIcon);

        // The login state decides which panel is visible, and refreshName then fills in the name.
        refreshLoginState();
        refreshName();
    }

    public void refreshName() {
        // show the nick name, falling back to the user name
        if (TextUtils.isEmpty(PreferenceUtil.getString(activity, "NICK_NAME", ""))) {
            nameText.setText(PreferenceUtil.getString(activity, "USER_NAME", ""));
        } else {
            nameText.setText(PreferenceUtil.getString(activity, "NICK_NAME", ""));
        }
    }

    public void refreshLoginState() {
        // The flag defaults to false, so when "ISlOGIN" is unset the logged-out panel shows.
        if (PreferenceUtil.getBoolean(activity, "ISlOGIN", false)) {
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
            refreshName();
        } else {
            loggedOutLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }
    }

    public void loadAvatar(com.bumptech.glide.DrawableRequestBuilder<String> imageLoader, String path) {
        // 0 is passed for both drawable arguments, so no resource is supplied as a fallback image.
        ImageLoader.loadImage(imageLoader, avatarView, path, 0, 0);
    }


    public void setAvatarResource(int resourceId) {
        avatarView.setImageResource(resourceId);
    }

    /**
     * Expects at least four counts, in the order payment, delivery, receive, evaluation; fewer
     * throws ArrayIndexOutOfBoundsException. Only zero hides a badge, so any other value,
     * negatives included, is shown as its number. For example, (2, 0, 1, 0) shows "2" on payment
     * and "1" on receive and hides the other two badges.
     */
    public void updateBadges(int... counts) {
        if (counts[0] != 0) {
            paymentBadge.setText(counts[0] + "");
            paymentBadge.show();
        } else {
            paymentBadge.hide();
        }

        if (counts[1] != 0) {
            deliveryBadge.setText(counts[1] + "");
            deliveryBadge.show();
        } else {
            deliveryBadge.hide();
        }

        if (counts[2] != 0) {
            receiveBadge.setText(counts[2] + "");
            receiveBadge.show();
        } else {
            receiveBadge.hide();
        }

        if (counts[3] != 0) {
            evaluationBadge.setText(counts[3] + "");
            evaluationBadge.show();
        } else {
            evaluationBadge.hide();
        }
    }

    /**
     * Hides all four badges whatever text they currently hold.
     */
    public void clearBadges() {
        paymentBadge.hide();
        deliveryBadge.hide();
        receiveBadge.hide();
        evaluationBadge.hide();
    }

}
