/*
 * Drives the personal-centre tab: it loads profile data, order counts, share text and
 * payment-password state, caches them in preferences, and routes taps to the matching screens.
 * onActivityCreated builds one request per endpoint with this fragment as callback. Every reply
 * comes back to onResponse, which tells them apart by response type and writes to PreferenceUtil
 * and the view delegate. Login and logout arrive as EventBus events. Most menu entries check the
 * cached "ISlOGIN" flag and open LoginActivity when it is false, and sharing reads the cached
 * share fields back from preferences.
 */
package com.tordarel.project.fragment.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.common.PreferenceUtil;
import app.view.PersonalDelegate;


import com.tordarel.project.R;
import com.tordarel.project.eventbean.LogoutEvent;
import com.tordarel.project.eventbean.LoginEvent;
import com.tordarel.project.framework.presenter.BasePresenter;
import com.tordarel.project.object.PersonalCountObject;
import com.tordarel.project.object.request.IsPayPasswordRequest;
import com.tordarel.project.object.request.PersonalRequest;
import com.tordarel.project.object.request.ShareRequest;
import com.tordarel.project.object.request.TestRequest;
import com.tordarel.project.object.request.UserRequest;
import com.tordarel.project.object.response.IsPayPasswordResponse;
import com.tordarel.project.object.response.PersonalResponse;
import com.tordarel.project.object.response.ShareResponse;
import com.tordarel.project.object.response.UserResponse;
import com.tordarel.project.ui.activity.personal.AccountManagementActivity;
import com.tordarel.project.ui.activity.personal.AddressManageActivity;
import com.tordarel.project.ui.activity.personal.CollectGoodsActivity;
import com.tordarel.project.ui.activity.personal.CollectStoreActivity;
import com.tordarel.project.ui.activity.personal.FeedbackActivity;
import com.tordarel.project.ui.activity.personal.IndentActivity;
import com.tordarel.project.ui.activity.personal.LoginActivity;
import com.tordarel.project.ui.activity.personal.MyAccountActivity;
import com.tordarel.project.ui.activity.personal.RefundAndAfterActivity;
import com.tordarel.project.ui.activity.personal.RegisterActivity;
import com.tordarel.project.ui.activity.personal.SetPayPasswordActivity;
import com.tordarel.project.ui.activity.personal.SettingsActivity;
import com.tordarel.project.ui.widget.dialog.ActionSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The fragment is its own click listener, so the single onClick handles every id passed to
 * setClickListeners in bindClickListeners.
 */
public class PersonalFragment extends BasePresenter<PersonalDelegate> implements View.OnClickListener {

    private UserRequest userRequest;
    private PersonalRequest personalRequest;
    private ShareRequest shareRequest;
    private TestRequest testRequest;
    private IsPayPasswordRequest payPasswordRequest;

    /**
     * Umeng share callback set on every ShareAction in shareToPlatform. It shows a short toast for
     * success, for failure with the throwable's message, or for cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功啦", Toast.LENGTH_SHORT).show();
            Log.d("plat", "platform" + platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享失败啦" + t.getMessage(), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消了", Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected Class<PersonalDelegate> getViewClass() {
        return PersonalDelegate.class;
    }

    public static final String VISIBILITY_KEY = "visibility";
    /**
     * Used both as the log tag and as the String event posted on EventBus when this fragment is
     * created or shown again.
     */
    public static final String TAG = "TabPersonalFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The post goes out before this fragment registers, so only other subscribers receive it.
        EventBus.getDefault().post(TAG);
        // Registered once per creation and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userRequest = new UserRequest(getActivity(), this);
        personalRequest = new PersonalRequest(getActivity(), this);
        shareRequest = new ShareRequest(getActivity(), this);
        testRequest = new TestRequest(getActivity(), this);
        payPasswordRequest = new IsPayPasswordRequest(getActivity(), this);
        // The first load fetches only personal data and share text; user profile and
        // payment-password state are fetched when a LoginEvent arrives.
        loadPersonal();
        loadShare();
    }

    @Override
    public void onResponse(Object object) {
        // Hides the loading view for every reply type, including replies to requests sent without
        // showLoading.
        hideLoading();
        if (object instanceof UserResponse) {
            UserResponse response = (UserResponse) object;
            // On code "0" the login state is refreshed, then nickname, user name, mobile and real
            // name are cached under fixed keys before the name view is refreshed.
            if (response.getCode().equals("0")) {
                viewDelegate.refreshLoginState();
                PreferenceUtil.putString(getActivity(), "NICK_NAME", response.getUserObject().getNickname());
                PreferenceUtil.putString(getActivity(), "USER_NAME", response.getUserObject().getUser_name());
                PreferenceUtil.putString(getActivity(), "USER_MOBILE", response.getUserObject().getPhone_mob());
                PreferenceUtil.putString(getActivity(), "REAL_NAME", response.getUserObject().getReal_name());
                viewDelegate.refreshName();
            }
            return;
        }
        if (object instanceof PersonalResponse) {
            PersonalResponse response = (PersonalResponse) object;
            if (response.getCode().equals("0")) {
                // Also caches the portrait address under USER_ICON before the avatar is loaded
                // from it.
                PersonalCountObject countObject = response.getPersonalObject().getStatus_count();
                PreferenceUtil.putString(getActivity(), "USER_ICON", response.getPersonalObject().getPortrait());
                // The badge array order is pending, accepted, shipped, comment, and updateBadges
                // receives the counts in that order.
                viewDelegate.updateBadges(new int[]{countObject.getPending(), countObject.getAccepted(), countObject.getShipped(), countObject.getComment()});
                viewDelegate.loadAvatar(imageLoader, response.getPersonalObject().getPortrait());
            } else if (response.getCode().equals("0101")) {
                PreferenceUtil.putString(getActivity(), "NICK_NAME", "");
                PreferenceUtil.putString(getActivity(), "USER_NAME", "");
                PreferenceUtil.putString(getActivity(), "USER_MOBILE", "");
                PreferenceUtil.putBoolean(getActivity(), "ISlOGIN", false);
                viewDelegate.setAvatarResource(R.drawable.ic_my_icon);
                viewDelegate.updateBadges(new int[]{0, 0, 0, 0});
                viewDelegate.refreshLoginState();
            }
            return;
        }
        if (object instanceof ShareResponse) {
            ShareResponse response = (ShareResponse) object;
            if (response.getCode().equals("0")) {
                // shareToPlatform later reads these back: share_urls followed by share_images
                // forms the image address, and share_urls alone is the target link.
                PreferenceUtil.putString(getActivity(), "share_title", response.getShareObject().getTitle());
                PreferenceUtil.putString(getActivity(), "share_content", response.getShareObject().getContent());
                PreferenceUtil.putString(getActivity(), "share_images", response.getShareObject().getImages());
                PreferenceUtil.putString(getActivity(), "share_urls", response.getShareObject().getUrls());
            }
            return;
        }
        if (object instanceof IsPayPasswordResponse) {
            IsPayPasswordResponse response = (IsPayPasswordResponse) object;
            if (response.getCode().equals("0")) {
                // Stores the server's int as is; onClick treats only 1 as "password set".
                PreferenceUtil.putInt(getActivity(), "IS_PAY_PASSWORD", response.getData());
            }
            return;
        }
    }

    // 获取用户信息
    private void loadUser() {
        sendRequest(userRequest);
    }

    // 获取个人首页信息
    private void loadPersonal() {
        sendRequest(personalRequest);
    }

    //获取分享信息
    private void loadShare() {
        sendRequest(shareRequest);
    }

    private void loadTest() {
        sendRequest(testRequest);
    }

    private void loadPayPassword() {
        sendRequest(payPasswordRequest);
    }

    @Subscribe
    public void onRefreshEvent(LoginEvent event) {
        loadUser();
        loadPersonal();
        loadPayPassword();
        showLoading();
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        viewDelegate.refreshLoginState();
        viewDelegate.clearBadges();
        viewDelegate.setAvatarResource(R.drawable.ic_my_icon);
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        // Only ids in this array reach onClick; a clickable view left out of it gets no handling.
        viewDelegate.setClickListeners(
                this,
                new int[]{
                R.id.bt_personal_account_management,
                R.id.ll_personal_goods,
                R.id.ll_personal_store,
                R.id.rl_personal_indent,
                R.id.ll_personal_payment,
                R.id.ll_personal_delivery,
                R.id.ll_personal_the_goods,
                R.id.ll_personal_evaluation,
                R.id.ll_personal_after_sales,
                R.id.rl_personal_my_account,
                R.id.rl_personal_address,
                R.id.rl_personal_help,
                R.id.rl_personal_feedback,
                R.id.rl_personal_invitation,
                R.id.rl_contact_us,
                R.id.iv_personal_settings,
                R.id.iv_property_img,
                R.id.tv_personal_go_login,
                R.id.tv_personal_go_register}
        );
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused: each branch sets only its target class and, for some screens, an
        // action string for the target to read.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_personal_settings:
                intent.setClass(getActivity(), SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_personal_account_management:
                intent.setClass(getActivity(), AccountManagementActivity.class);
                // Started for result with request code 120 so onActivityResult can reload personal
                // data on return.
                startActivityForResult(intent, 120);
                break;
            case R.id.tv_personal_go_login:
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_personal_go_register:
                intent.setClass(getActivity(), RegisterActivity.class);
                // The register entry targets RegisterActivity but carries LoginActivity's
                // REGISTER_ACTION as its action.
                intent.setAction(LoginActivity.REGISTER_ACTION);
                startActivity(intent);
                break;
            case R.id.ll_personal_goods:
                // Login gate: when ISlOGIN is false or was never stored, LoginActivity opens
                // instead. The guarded entries below repeat this pattern.
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), CollectGoodsActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_personal_store:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), CollectStoreActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_personal_indent:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), IndentActivity.class);
                    // The order entries all open IndentActivity and differ only in this action
                    // string: "all" here, then "payment", "delivery", "the_goods" and "comments".
                    intent.setAction("all");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_personal_payment:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), IndentActivity.class);
                    intent.setAction("payment");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_personal_delivery:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), IndentActivity.class);
                    intent.setAction("delivery");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_personal_the_goods:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), IndentActivity.class);
                    intent.setAction("the_goods");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_personal_evaluation:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), IndentActivity.class);
                    intent.setAction("comments");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_personal_after_sales:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), RefundAndAfterActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_personal_my_account:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    // Second gate after login: IS_PAY_PASSWORD equal to 1 opens the account
                    // screen. Any other stored value, or the default 0 when nothing was stored
                    // yet, opens SetPayPasswordActivity.
                    if (PreferenceUtil.getInt(getActivity(), "IS_PAY_PASSWORD", 0) == 1
                            ) {
                        intent.setClass(getActivity(), MyAccountActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), SetPayPasswordActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_personal_address:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), AddressManageActivity.class);
                    intent.setAction("address_manage");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_personal_feedback:
                if (PreferenceUtil.getBoolean(getActivity(), "ISlOGIN", false)) {
                    intent.setClass(getActivity(), FeedbackActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_personal_invitation:
                // The share sheet cannot be dismissed by back or an outside tap. Each item passes
                // a fixed index to shareToPlatform: 0 for WEIXIN, 1 for WEIXIN_CIRCLE and 2 for
                // QZONE.
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setTitle("分享到")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("微信好友", ActionSheetDialog.SheetItemColor.Text, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shareToPlatform(0);
                            }
                        })
                        .addSheetItem("微信朋友圈", ActionSheetDialog.SheetItemColor.Text, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shareToPlatform(1);
                            }
                        })
                        .addSheetItem("QQ空间", ActionSheetDialog.SheetItemColor.Text, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shareToPlatform(2);
                            }
                        })
                        .show();
                break;
            case R.id.rl_contact_us:
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setTitle("联系电话")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("021-00000000", ActionSheetDialog.SheetItemColor.Text, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // no call permission is needed and the user still places the call.
                                Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                                phone_intent.setData(Uri.parse("tel:" + "021-00000000"));
                                startActivity(phone_intent);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        android.util.Log.w(TAG, hidden + "");
        // Only on becoming visible: TAG is posted again and personal data reloaded so badges and
        // avatar are current.
        if (!hidden) {
            EventBus.getDefault().post(TAG);
            loadPersonal();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Umeng share API before the request-code check, so share
        // callbacks are delivered whatever screen returned.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120)  // back from account management
        {
            // The result code is not checked, so data is reloaded even when the user backs out.
            loadPersonal();
        }
    }

    /**
     * Builds the share from cached preference values, each defaulting to an empty string if the
     * share reply never arrived. The platform comes from which; values other than 0, 1 and 2 leave
     * it unset before share is called.
     */
    private void shareToPlatform(int which) {
        ShareAction shareAction = new ShareAction(getActivity());
        shareAction.withTitle(PreferenceUtil.getString(getActivity(), "share_title", ""));
        shareAction.withText(PreferenceUtil.getString(getActivity(), "share_content", ""));
        // The image address is the share_urls value followed directly by the share_images value,
        // with no separator added.
        String images = PreferenceUtil.getString(getActivity(), "share_urls", "") + PreferenceUtil.getString(getActivity(), "share_images", "");
        UMImage thumb = new UMImage(getActivity(), images);
        shareAction.withMedia(thumb);
        shareAction.withTargetUrl(PreferenceUtil.getString(getActivity(), "share_urls", ""));
        shareAction.setCallback(shareListener);
        switch (which) {
            case 0:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;
        }
        shareAction.share();
    }
}
