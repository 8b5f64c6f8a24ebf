/*
 * Second step of binding or changing a phone: the user types a number and a 4-character SMS code
 * into SmsVerifyView, and the next button submits them through ApiPresenter. The "from" extra
 * picks the title and step image: 0 means bind, and any other value means change. submit checks
 * whether a code was already sent for the number. If not, it first queries party cert info, and
 * onPartyError then runs the same submitWithCheck call as the direct path; onPartyLoaded only
 * shows the message. On onAuthSuccess, the number and an active flag are saved to SaveDataGlobal
 * and a confirmation dialog follows.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.iview.AuthView;
import com.bradeno.pratylibrary.iview.PartyView;
import com.bradeno.pratylibrary.presenter.ApiPresenter;
import com.bradeno.pratylibrary.utils.ValidationUtils;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTitleBar;

public class BindPhoneNumSureActivity extends BaseActivity implements PartyView, AuthView {

    private ClearEditorText phoneInput;
    private SmsVerifyView smsVerifyView;
    private Button nextButton;
    private ImageView stepImage;
    /**
     * Value 0, which means the bind flow; BindPhoneNumActivity starts this screen with exactly
     * this value.
     */
    private final int defaultFrom = 0;

    int from = defaultFrom;

    private ApiPresenter presenter;

    /**
     * The code type passed to the send and focus bindings and to both presenter calls, so they all
     * refer to the same kind of SMS code.
     */
    private final String mobileKey = AppConfig.bindMobileCodeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.party_activity_bind_phone_num);
        // Read before initTitle and initView, because both branch on it.
        from = getIntent().getExtras().getInt("from", defaultFrom);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(ResourceIds.Id.title_bar);
        if (from == defaultFrom) {
            titleBar.setTitle(getResources().getString(ResourceIds.StringRes.bind_phone_title));
        } else {
            titleBar.setTitle(getResources().getString(ResourceIds.StringRes.change_phone_title));
        }
    }

    @Override
    protected void initView() {
        phoneInput = (ClearEditorText) findViewById(ResourceIds.Id.bind_phone_input);
        smsVerifyView = (SmsVerifyView) findViewById(ResourceIds.Id.bind_phone_sms_verify);
        nextButton = (Button) findViewById(ResourceIds.Id.bind_phone_next);
        stepImage = (ImageView) findViewById(ResourceIds.Id.bind_phone_step);
        // The shared layout's plain input is hidden; the number is typed in SmsVerifyView's own
        // phone field, which checkInput and the watchers read.
        phoneInput.setVisibility(View.GONE);
        smsVerifyView.setPhoneNumber(null, null, true);
        // The cast assumes the view's parent is a LinearLayout; the margins are zeroed on the
        // existing params object.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smsVerifyView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        nextButton.setBackgroundResource(ResourceIds.Drawable2.button_disabled_bg);
        if (from == 0) {
            stepImage.setImageResource(ResourceIds.Drawable2.bind_phone_step_bind);
        } else {
            stepImage.setImageResource(ResourceIds.Drawable2.bind_phone_step_change);
        }
    }

    @Override
    protected void initData() {
        if (from == 0) {
            stepImage.setImageResource(ResourceIds.Drawable2.bind_phone_step_bind);
        } else {
            stepImage.setImageResource(ResourceIds.Drawable2.bind_phone_step_change);
        }
        presenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initListener() {

        this.smsVerifyView.bindSendListeners(mobileKey);
        this.smsVerifyView.bindFocusListener(mobileKey);
        // Both the code field and the phone field refresh the next button's look as they change.
        this.smsVerifyView.getCodeEdit().addTextChangedListener(new BindPhoneCodeWatcher(this));
        smsVerifyView.getPhoneEdit().addTextChangedListener(new BindPhoneMobileWatcher(this));
        nextButton.setOnClickListener(new BindPhoneBackListener(this));
    }

    public void updateNextButton() {
        if (!checkInput(false)) {
            nextButton.setBackgroundResource(ResourceIds.Drawable2.button_disabled_bg);
        } else {
            nextButton.setBackgroundResource(ResourceIds.Drawable2.button_enabled_bg);
        }
    }

    /**
     * The phone is checked first, so an invalid number hides any code error. A code passes only if
     * it is non-empty, exactly 4 characters long and accepted by AppUtil.isCaptcha; for example,
     * "123" fails on length alone.
     */
    private boolean checkInput(boolean showValidationTip) {
        boolean result = false;
        String smsCode = smsVerifyView.getSmsCode();
        String phoneNumber = smsVerifyView.getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber) || !AppUtil.iFphoneNmber(phoneNumber)) {
            if (showValidationTip) {
                showToast(getString(ResourceIds.StringRes.phone_format_error));
                smsVerifyView.getPhoneEdit().requestFocus();
            }
        } else if (TextUtils.isEmpty(smsCode) || smsCode.length() != 0x4 || !AppUtil.isCaptcha(smsCode)) {
            if (showValidationTip) {
                showToast(getString(ResourceIds.StringRes.sms_code_format_error));
                smsVerifyView.getCodeEdit().requestFocus();
            }
        } else {
            result = true;
        }
        return result;
    }

    final void submit() {
        if (checkInput(true)) {
            String phoneNumber = smsVerifyView.getPhoneNumber();
            // If no code has been sent for this number, the cert query runs first, and submission
            // carries on from its callbacks.
            if (!smsVerifyView.isSmsSent(phoneNumber)) {
                presenter.queryPartyCert(phoneNumber, mobileKey, this);
            } else {
                // The password level comes from the saved "level" string, with "" as the default,
                // converted by AppUtil.getPasswordLevelNum.
                presenter.submitWithCheck(phoneNumber, smsVerifyView.getSmsCode(), mobileKey,
                        AppUtil.getPasswordLevelNum(SaveDataGlobal.getString("level", "")));
            }
        }
    }

    /**
     * Formats the success text with a masked copy of the number from the SMS view.
     */
    private String buildSureMessage() {
        return getString(ResourceIds.StringRes.bind_phone_success, ValidationUtils.maskPhoneNumber(smsVerifyView.getPhoneNumber()));
    }

    /**
     * The error path of the cert query is the one that goes on to submit the number and code.
     */
    @Override
    public void onPartyError(String mobile) {
        presenter.submitWithCheck(smsVerifyView.getPhoneNumber(), smsVerifyView.getSmsCode(), mobileKey,
                AppUtil.getPasswordLevelNum(SaveDataGlobal.getString("level", "")));
    }

    @Override
    public void onPartyLoaded(int code, String message, String type, String mobile) {
        showToast(message);
    }

    @Override
    public void onAuthSuccess(String message, final String phoneNumber) {
        // The bound number is stored encrypted
        SaveDataGlobal.putString("mobileNumber", DesUtils.encryptToHex(phoneNumber, "tradeDriver"));
        // The active flag is stored as the string "1".
        SaveDataGlobal.putString("mobilenumberisactive", "1");
        new DialogBuilder(BindPhoneNumSureActivity.this).build()
                .setMessage(buildSureMessage())
                .setConfirmButton(getString(ResourceIds.StringRes.confirm), new BindPhoneDoneListener(this, phoneNumber))
                .show();
    }

    @Override
    public void onAuthFailed(int code, String message, String phone) {
        showToast(message);
    }

    @Override
    public void showError(int type) {
        // Only loading type 17 shows or hides the dialog here; hideLoading uses the same filter.
        if (type == 17) {
            viewHelper.show(BindPhoneNumSureActivity.this, getString(ResourceIds.StringRes.loading), null);
        }
    }

    @Override
    public void hideLoading(int type) {
        if (type == 17) {
            viewHelper.dismiss();
        }
    }
}
