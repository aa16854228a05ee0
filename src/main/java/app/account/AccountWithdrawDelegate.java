/*
 * Backs the withdrawal confirmation screen. It shows either an add-bank-card panel or the default
 * card, collects the amount and SMS code, and runs a countdown on the get-code button.
 * showBankcard decides which panel is visible and, for a card, records the card's bank id, which
 * checkWithdraw later requires. Views are found in initView, so it must run before any other
 * method. checkWithdraw validates the card, the amount and the code in that order, and reports
 * only the first problem by toast.
 */
package app.account;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.BaseDelegate;
import com.tordarel.project.R;
import com.tordarel.project.network.imageload.ImageLoader;
import com.tordarel.project.object.BankInfoObject;
import com.tordarel.project.util.ToastUtil;
import com.tordarel.project.util.SmsCountDownTimer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 账户提现
 */
public class AccountWithdrawDelegate extends BaseDelegate {
    private RelativeLayout addBankcardLayout;
    private FrameLayout defaultBankcardLayout;
    private EditText withdrawMoneyInput;
    private EditText withdrawCodeInput;
    private Button getCodeButton;
    private CircleImageView bankcardImage;
    private TextView bankNameText;
    private TextView bankCardTypeText;
    private TextView bankCardNumberText;


    private String bankId;
    /**
     * 60 000 ms in total with a 1 000 ms tick, which gives sixty one-second steps.
     */
    private SmsCountDownTimer codeTimer = new SmsCountDownTimer(60 * 1000, 1000);

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_withdraw;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("确认提现");
        addBankcardLayout = (RelativeLayout) findView(R.id.rl_add_bankcard);
        defaultBankcardLayout = (FrameLayout) findView(R.id.rl_default_bankcard);
        withdrawMoneyInput = (EditText) findView(R.id.et_withdraw_money);
        bankcardImage = (CircleImageView) findView(R.id.civ_bankcard_img);
        withdrawCodeInput = (EditText) findView(R.id.et_withdraw_code);
        getCodeButton = (Button) findView(R.id.bt_withdraw_get_code);
        bankNameText = (TextView) findView(R.id.tv_bankcard_org);
        bankCardTypeText = (TextView) findView(R.id.tv_bankcard_type);
        bankCardNumberText = (TextView) findView(R.id.tv_bankcard_end_number);
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findView(R.id.toolbar);
    }

    public void showBankcard(BankInfoObject bankInfo, com.bumptech.glide.DrawableRequestBuilder imageLoader) {
        // A null card shows the add-card entry and hides the card panel, so exactly one of the two
        // is visible after each call.
        if (bankInfo == null) {
            setAddBankcardVisible(true);
            setDefaultBankcardVisible(false);
        } else {
            setAddBankcardVisible(false);
            setDefaultBankcardVisible(true);
            fillBankcardInfo(bankInfo, imageLoader);
        }
    }

    private void setAddBankcardVisible(boolean visible) {
        if (visible) {
            addBankcardLayout.setVisibility(View.VISIBLE);
        } else {
            addBankcardLayout.setVisibility(View.GONE);
        }
    }

    private void setDefaultBankcardVisible(boolean visible) {
        if (visible) {
            defaultBankcardLayout.setVisibility(View.VISIBLE);
        } else {
            defaultBankcardLayout.setVisibility(View.GONE);
        }
    }

    private void fillBankcardInfo(BankInfoObject bankInfo, com.bumptech.glide.DrawableRequestBuilder imageLoader) {
        // Stored so that checkWithdraw can tell a card was shown; until this runs, bankId is null
        // and that check fails.
        bankId = bankInfo.getBank_id();
        bankNameText.setText(bankInfo.getBank_name());
        bankCardTypeText.setText(bankInfo.getCard_type());
        String bankCard = bankInfo.getBank_card();
        // Keeps the last four characters, so bank_card "1111222233334444" shows as "**** **** ****
        // **** 4444". The value needs at least four characters for this substring.
        String cardNumberEnd = bankCard.substring(bankCard.length() - 4, bankCard.length());
        bankCardNumberText.setText(String.format("**** **** **** **** %s", cardNumberEnd));
        ImageLoader.loadImage(imageLoader, bankcardImage, bankInfo.getBank_logo(),
                R.drawable.ic_home_goods_default, R.drawable.ic_home_goods_default);
    }

    public void setWithdrawHint(String hint) {
        // Uses the layout's current hint as a format template and inserts the given text where the
        // hint has a placeholder such as %s.
        withdrawMoneyInput.setHint(String.format(withdrawMoneyInput.getHint().toString(), hint));
    }

    /**
     * 获取提现金额
     */
    public String getWithdrawMoney() {
        return withdrawMoneyInput.getText().toString().trim();
    }

    public String getWithdrawCode() {
        return withdrawCodeInput.getText().toString().trim();
    }

    public void startCountdown() {
        // The button is bound before the timer starts, then greyed and disabled here.
        // cancelCountdown only stops the timer and does not restore the button.
        codeTimer.bindButton(getCodeButton);
        codeTimer.start();
        getCodeButton.setBackgroundColor(Color.parseColor("#b5b5b5"));
        getCodeButton.setEnabled(false);
    }

    public void cancelCountdown() {
        codeTimer.cancel();
    }

    public boolean checkWithdraw() {
        boolean ok = false;
        // Checks run in the order card, amount, code. For example, with a card and an amount but
        // an empty code field, only the code toast shows and false is returned.
        if (TextUtils.isEmpty(bankId)) {
            ToastUtil.show(activity, "请添加一张银行卡");
        } else if (TextUtils.isEmpty(withdrawMoneyInput.getText().toString().trim())) {
            ToastUtil.show(activity, "请输入提现金额");
        } else if (TextUtils.isEmpty(withdrawCodeInput.getText().toString().trim())) {
            ToastUtil.show(activity, "请输入验证码");
        } else {
            ok = true;
        }
        return ok;
    }
}
