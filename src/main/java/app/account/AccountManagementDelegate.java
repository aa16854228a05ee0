/*
 * Shows the settings screen's user header: a username and nickname read from stored preferences,
 * plus an avatar loaded through an image request builder. initView finds the views, sets the
 * management layout as the inherited contentView, and fills in the text straight away.
 * showUserInfo can be called again later to reload the text from preferences. setNickname writes a
 * value directly to the view without storing it.
 */
package app.account;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import app.common.PreferenceUtil;
import com.tordarel.project.R;
import com.tordarel.project.network.imageload.ImageLoader;

/**
 * 账户管理
 */
public class AccountManagementDelegate extends BaseDelegate {
    private RelativeLayout integralLayout;
    private RelativeLayout managementLayout;
    private ImageView avatarImage;
    private TextView usernameText;
    private TextView nicknameText;
    private TextView integralText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_management;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("设置");
        integralLayout = (RelativeLayout) findView(R.id.rl_account_integral);
        avatarImage = (ImageView) findView(R.id.iv_account_icon);
        usernameText = (TextView) findView(R.id.tv_account_username);
        nicknameText = (TextView) findView(R.id.tv_account_nickname);
        integralText = (TextView) findView(R.id.tv_account_integral);

        managementLayout = (RelativeLayout) findView(R.id.rl_account_management);
        contentView = managementLayout;

        showUserInfo();
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    public void setNickname(String nickname) {
        nicknameText.setText(nickname);
    }

    public void showUserInfo() {
        usernameText.setText(PreferenceUtil.getString(getActivity(), "USER_NAME", ""));
        // An empty or unset NICK_NAME falls back to USER_NAME, so both lines show the same text.
        // For example, username "user01" with no nickname shows "user01" twice.
        if (TextUtils.isEmpty(PreferenceUtil.getString(getActivity(), "NICK_NAME", ""))) {
            nicknameText.setText(PreferenceUtil.getString(getActivity(), "USER_NAME", ""));
        } else {
            nicknameText.setText(PreferenceUtil.getString(getActivity(), "NICK_NAME", ""));
        }
    }

    public void loadAvatar(com.bumptech.glide.DrawableRequestBuilder<String> imageLoader, String avatarPath) {
        // The same default drawable is passed for both drawable arguments of
        // ImageLoader.loadImage.
        ImageLoader.loadImage(imageLoader, avatarImage, avatarPath, R.drawable.defaut_img, R.drawable.defaut_img);
    }
}
