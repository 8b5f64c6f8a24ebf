/*
 * Lets a user prove control of the currently bound phone before binding a new one. The password
 * text is checked through CodePresenter.resetCode, and onPickError or onPickFailed set or clear
 * isPasswordSet, which decides whether a code may be requested. Submitting checks the password and
 * a 4-character code, looks up the phone through PartyCountPresenter when the verify view holds
 * none, then verifies the code. onPickSuccess opens BindPhoneNumSureActivity. Listener and watcher
 * classes in the same package drive these steps through the package-visible methods and the static
 * bridge.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.iview.AddressPickView;
import com.bradeno.pratylibrary.iview.PartyCountView;
import com.bradeno.pratylibrary.presenter.CodePresenter;
import com.bradeno.pratylibrary.presenter.PartyCountPresenter;
import com.bradeno.pratylibrary.utils.ValidationUtils;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTitleBar;

/**
 * 修改帐号绑定手机号界面
 * <p>
 * 修改手机号是在客户端先验证原有手机号码，
 * 验证通过后跳转到其他界面绑定新的手机号码
 */
public class ChangePhoneNumActivity extends BaseActivity implements PartyCountView,
        AddressPickView {
    private SmsVerifyView smsVerifyView;
    /**
     * Masked form of the bound number, read from the mPhoneShowNum extra and passed with the full
     * number to the verify view.
     */
    private String maskedPhoneNum;
    /**
     * Set true by onPickError and cleared by onPickFailed or by a new password; for an unchanged
     * password, handlePasswordInput requests a code only while this is true.
     */
    boolean isPasswordSet = false;
    /**
     * Chooses what onPickError does next: false requests an SMS code, true submits the whole
     * change. The shown methods only ever clear it.
     */
    boolean isPasswordChecked;

    private PartyCountPresenter phonePresenter;
    ClearEditorText passwordEditText;
    private Button submitButton;
    private CodePresenter passwordPresenter;
    /**
     * Last password text sent for checking or rejected locally. It starts empty, so the first
     * valid non-empty password always differs from it and is sent for checking.
     */
    private String newPassword = "";
    private String phoneNum;
    /**
     * Verification type used by the SMS and voice requests and by the code check, so all three
     * carry the same value.
     */
    private final String verifyType = AppConfig.changePhoneCodeType;

    /**
     * 供同包的监听器调用
     */
    static void callHandlePasswordInput(ChangePhoneNumActivity activity, boolean isSms) {
        activity.handlePasswordInput(isSms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_change_phone_num);
        // Assumes the launching intent carries extras; getExtras() returns null otherwise and
        // these reads would throw.
        maskedPhoneNum = getIntent().getExtras().getString("mPhoneShowNum");
        phoneNum = getIntent().getExtras().getString("phoneNum");
        initTitle();
        initView();
        initData();
        initListener();
        // The presenters are created only after listeners are attached, so nothing in the init
        // steps may use them.
        passwordPresenter = new CodePresenter(this, this);
        phonePresenter = new PartyCountPresenter(this, this);
        // Only the background changes; the button still receives clicks, and submitChange
        // validates again with toasts.
        submitButton.setBackgroundResource(ResourceIds.Drawable2.button_disabled_bg);

    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(ResourceIds.Id.title_bar);
        titleBar.setActionText(getResources().getString(ResourceIds.StringRes.change_phone_title));
        findViewById(ResourceIds.Id.change_phone_hidden_view).setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        passwordEditText = (ClearEditorText) findViewById(ResourceIds.Id.change_phone_password);
        smsVerifyView = (SmsVerifyView) findViewById(ResourceIds.Id.change_phone_sms_verify);
        submitButton = (Button) findViewById(ResourceIds.Id.change_phone_submit);
    }

    @Override
    protected void initData() {
        smsVerifyView.setPhoneNumber(phoneNum, maskedPhoneNum, false);
        initSmsButtons();
    }


    @Override
    protected void initListener() {
        smsVerifyView.getCodeEdit().addTextChangedListener(new ChangePhoneSmsWatcher(this));
        passwordEditText.addTextChangedListener(new ChangePhonePasswordWatcher(this));
        submitButton.setOnClickListener(new ChangePhoneNumClickListener(this));
    }

    /**
     * 更新提交按钮样式
     */
    public void updateSubmitButton() {
        // Uses the silent form of validation, so typing never shows toasts or moves focus.
        if (!validateInput(false)) {
            submitButton.setBackgroundResource(ResourceIds.Drawable2.button_disabled_bg);
        } else {
            submitButton.setBackgroundResource(ResourceIds.Drawable2.button_enabled_bg);
        }
    }

    /**
     * 检查密码和验证码是否合法
     */
    private boolean validateInput(boolean toast) {
        String smsCode = smsVerifyView.getSmsCode();
        String password = passwordEditText.getText().toString().trim();
        // The password is checked first, so when both fields are wrong only the password message
        // appears.
        if (TextUtils.isEmpty(password) || !AppUtil.isPasswd(password.toString())) {
            if (toast) {
                showToast(getString(ResourceIds.StringRes.password_invalid));
                passwordEditText.requestFocus();
            }
            return false;
        }
        // The code must be exactly 4 characters and also pass AppUtil.isCaptcha. A 6-character
        // code fails the length check before isCaptcha runs.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() != 4
                || !AppUtil.isCaptcha(smsCode)) {
            if (toast) {
                showToast(getString(ResourceIds.StringRes.sms_code_invalid));
                smsVerifyView.getCodeEdit().requestFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * 检查密码是否合法，合法的话再提交重置
     */
    void handlePasswordInput(boolean isSms) {
        // There are three outcomes. Invalid text is remembered and marked unset. The same text as
        // last time requests a code only if its check passed. New text is remembered and sent for
        // checking.
        String password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password) || !AppUtil.isPasswd(password)) {
            showToast(getString(ResourceIds.StringRes.password_invalid));
            // Remembering the rejected text means a retry with it takes the unchanged-password
            // branch, which shows the same toast because isPasswordSet is false.
            newPassword = password;
            isPasswordSet = false;
            return;
        }

        // 与上次检查的密码相同
        if (newPassword.equals(password)) {
            // 上次检查未通过时提示
            if (!isPasswordSet) {
                showToast(getString(ResourceIds.StringRes.password_invalid));
                return;
            }
            // isSms picks the SMS channel; otherwise the voice channel is used.
            if (isSms) {
                requestSmsCode();
            } else {
                requestVoiceCode();
            }

        } else {
            // Flags are cleared before the new check so an earlier result cannot let a code be
            // requested for this password.
            newPassword = password;
            isPasswordSet = false;
            isPasswordChecked = false;
            submitNewPassword();
        }
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        smsVerifyView.sendPhoneCode(verifyType);
    }

    /**
     * 请求语音验证码
     */
    private void requestVoiceCode() {
        smsVerifyView.sendVoiceCode(verifyType);
    }


    /**
     * 提交密码
     */
    final void submitNewPassword() {
        // Full validation with toasts runs only once isPasswordChecked is set; while it is false,
        // the password goes to the check unvalidated.
        if (isPasswordChecked && !validateInput(true)) {
            return;
        }
        // Reads the field again; this local hides the newPassword field of the same name.
        String newPassword = passwordEditText.getText().toString().trim();
        passwordPresenter.resetCode(newPassword);
    }


    /**
     * 验证旧手机号
     */
    private void submitVerification() {
        // Sends whatever number the verify view holds, which onPartyCountError may have just
        // filled in.
        phonePresenter.validateIdentifyCode(smsVerifyView.getPhoneNumber(), smsVerifyView.getSmsCode(),
                verifyType);
    }

    /**
     * 提交用户输入以修改手机号
     */
    public void submitChange() {
        if (!validateInput(true)) {
            return;
        }
        // With no number in the view, the number is looked up first, and onPartyCountError then
        // continues with verification.
        if (TextUtils.isEmpty(smsVerifyView.getPhoneNumber())) {
            phonePresenter.queryPartyMobile();
        } else {
            submitVerification();
        }

    }

    /**
     * 初始化获取验证码按钮
     */
    public void initSmsButtons() {
        // Replaces the verify view's send and voice handlers with listeners from this package,
        // each given this activity.
        smsVerifyView.getSendButton().setOnClickListener(new ChangePhoneNumShowClickListener(this));
        smsVerifyView.getVoiceCodeView().setOnClickListener(new ChangePhoneNumHideClickListener(this));
    }

    @Override
    public void onPickSuccess(String partyVersion) {
        // Passes extra from=1; finish() removes this screen, so going back does not return to it.
        Intent intent = new Intent(this, BindPhoneNumSureActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPickError(String hint) {
        // Marks the current password as accepted. Then it either requests an SMS code or, when
        // isPasswordChecked is set, resubmits the whole change.
        isPasswordSet = true;
        if (!isPasswordChecked) {
            requestSmsCode();
        } else {
            submitChange();
        }
    }

    @Override
    public void onPickFailed(int errorCode, String errorMsg) {
        isPasswordSet = false;
        // An empty message gets a generic toast. Otherwise a dialog offers a confirm button and a
        // forgot-password button, each with its own package listener.
        if (TextUtils.isEmpty(errorMsg)) {
            showToast(getString(ResourceIds.StringRes.request_failed));
        } else {
            new DialogBuilder(this).build().setMessage(errorMsg)
                    .setConfirmButton(getString(ResourceIds.StringRes.dialog_confirm),
                            new ChangePhoneNumFocusClickListener(this)
                    )
                    .setCancelButton(getString(ResourceIds.StringRes.forgot_password),
                            new ChangePhoneNumFindPwdClickListener(this))
                    .show();
        }
    }

    @Override
    public void showError(int errorCode) {
        switch (errorCode) {
            // Codes 16 and 9 show the loading dialog, and hideLoading dismisses it for the same
            // codes; other codes are ignored.
            case 16:
            case 9:
                viewHelper.show(this, getString(ResourceIds.StringRes.loading_message), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading(int errorCode) {
        switch (errorCode) {
            case 16:
            case 9:
                viewHelper.dismiss();
            default:
                break;
        }
    }

    @Override
    public void onPartyCountError(String hint) {
        // The hint is taken as the bound phone number. It and its masked form go into the verify
        // view before verification is sent.
        smsVerifyView.setPhoneNumber(hint, ValidationUtils.maskPhoneNumber(hint), false);
        submitVerification();
    }

    @Override
    public void onPartyCount(int errorCode, int count, String hint) {
        // Shows the generic failure text whatever the arguments.
        showToast(getString(ResourceIds.StringRes.request_failed));
    }

    @Override
    public void onPartyCountFailure(int errorCode, int count, String msg) {
        showToast(msg);
    }
}
