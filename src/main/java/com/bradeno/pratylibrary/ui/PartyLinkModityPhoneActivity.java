/*
 * Collects a new phone number in one of two modes, chosen by the "party_action" intent extra. With
 * "modify_fix", the screen shows a plain ClearEditorText for a fixed number and leaves presenter
 * unset. Otherwise it shows SmsVerifyView for a mobile number plus code, attaches text watchers to
 * both fields, and creates PartyPresenter. validateInput copies the phone number and code into
 * fields; updateButtonState uses that check to pick the button background, and submit sends the
 * stored values with modifyKey. The confirm button hands clicks to ModifyPhoneSubmitClickListener.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.presenter.PartyPresenter;
import com.bradeno.pratylibrary.utils.ValidationUtils;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTitleBar;

public class PartyLinkModityPhoneActivity extends BaseActivity {

    /**
     * The same code type key is used for the SMS view's focus and send bindings and for the submit
     * call, so all of them refer to one verification flow.
     */
    private final String modifyKey = AppConfig.linkmanMobileCodeType;

    private PartyPresenter presenter;
    private SmsVerifyView smsVerifyView;
    private Button confirmButton;

    /**
     * phone and captcha are rewritten on every validateInput call. submit sends whatever the last
     * call stored.
     */
    String phone;
    private String captcha;

    String action;
    ClearEditorText phoneInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_modify_phone);
        action = getIntent().getStringExtra("party_action");
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (((LJTitleBar) findViewById(R.id.activity_header_title)));
        // Any other action, including a missing extra, gets the mobile title and the mobile mode
        // below.
        if ("modify_fix".equals(action)) {
            titleBar.setTitle("修改固定电话");
        } else {
            titleBar.setTitle("修改手机");
        }

    }

    @Override
    protected void initView() {
        smsVerifyView = (SmsVerifyView) findViewById(R.id.sv_verify);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        phoneInput = (ClearEditorText) findViewById(R.id.ct_fix_phone);

    }

    @Override
    protected void initData() {
        if ("modify_fix".equals(action)) {
            smsVerifyView.setVisibility(View.GONE);
            phoneInput.setVisibility(View.VISIBLE);
        } else {
            phoneInput.setVisibility(View.GONE);
            smsVerifyView.setVisibility(View.VISIBLE);
            // The inputs are wired before the presenter exists. submit is the only shown user of
            // presenter, and only this branch creates it.
            setupInputs();
            presenter = new PartyPresenter(this);
        }
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(new ModifyPhoneSubmitClickListener(this));
    }


    /**
     * 提交输入信息
     */

    public void submit() {
        // Sends the phone and captcha stored by the last validateInput call, so validation has to
        // run before this method for the values to be current.
        presenter.queryRoleList(phone, captcha, modifyKey, new ModifyPhoneResultCallback(this));
    }

    private String getPhoneHint() {
        // Fills the ljt_hint_dialog_title string with the phone number as masked by
        // ValidationUtils.maskPhoneNumber.
        return getString(R.string.ljt_hint_dialog_title, ValidationUtils.maskPhoneNumber(phone));
    }

    /**
     * 弹窗
     */
    private void showConfirmDialog() {

        // The dialog has only a positive button, labelled with the common cancel string and bound
        // to ModifyPhoneReturnClickListener.
        new DialogBuilder(this)
                .create()
                .setMessage(getPhoneHint())
                .setTitleVisible(false)
                .setPositiveButton(getString(R.string.ljt_common_cancel), new ModifyPhoneReturnClickListener(this))
                .show();
    }

    // 设置手机号与短信验证码输入框
    private void setupInputs() {
        smsVerifyView.getPhoneEdit().setHint(R.string.hint_phone_new);
        // The hint is replaced with the new-phone hint, and both bindings use modifyKey.
        smsVerifyView.setNeedSmsCheck(false);
        smsVerifyView.bindFocusListener(modifyKey);
        smsVerifyView.bindSendListeners(modifyKey);

        smsVerifyView.getCodeEdit().addTextChangedListener(new PartyLinkSecondPhoneTextWatcher(this));
        smsVerifyView.getPhoneEdit().addTextChangedListener(new PartyLinkPhoneTextWatcher(this));
    }

    /**
     * Only the background changes; the button stays clickable either way. tip is false, so typing
     * never produces toasts or focus jumps.
     */
    final void updateButtonState() {
        if (!validateInput(false)) {
            confirmButton.setBackgroundResource(R.drawable.bg_button_notenable);
        } else {
            confirmButton.setBackgroundResource(R.drawable.btn_register_bottom_selector);
        }
    }

    /**
     * Checks the phone first, then the code, so with tip true only the first failing field gets a
     * toast and focus. The code must be exactly 4 characters and pass AppUtil.isCaptcha. For
     * example, a valid phone with code "123" fails the length check: the method returns false and,
     * with tip, shows tip_captcha and focuses the code field.
     */
    final boolean validateInput(boolean tip) {
        boolean buttonEnabled = false;
        captcha = smsVerifyView.getSmsCode();
        phone = smsVerifyView.getPhoneNumber();
        if (TextUtils.isEmpty(phone) || !AppUtil.iFphoneNmber(phone)) {
            if (tip) {
                showToast(getString(R.string.tip_phone));
                smsVerifyView.getPhoneEdit().requestFocus();
            }
        } else if (TextUtils.isEmpty(captcha) || captcha.length() != 4 || !AppUtil.isCaptcha(captcha)) {
            if (tip) {
                showToast(getString(R.string.tip_captcha));
                smsVerifyView.getCodeEdit().requestFocus();
            }
        } else {
            buttonEnabled = true;
        }

        return buttonEnabled;
    }
}
