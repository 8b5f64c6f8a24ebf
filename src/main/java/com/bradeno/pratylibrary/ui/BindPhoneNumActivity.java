/*
 * First step of binding a phone: a single input field controls the look of the next button, and
 * submitting passes the trimmed input to CodePresenter.resetCode. The input watcher and the submit
 * listener are built with this activity, which exposes updateNextButton and the package-private
 * submit. The presenter answers through the AddressPickView callbacks. onPickError opens
 * BindPhoneNumSureActivity with from set to 0 and closes this screen. onPickFailed shows a dialog
 * whose buttons either return focus or open the forgotten-password path.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.iview.AddressPickView;
import com.bradeno.pratylibrary.presenter.CodePresenter;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTitleBar;

public class BindPhoneNumActivity extends BaseActivity implements AddressPickView {

    ClearEditorText phoneInput;
    private SmsVerifyView smsVerifyView;
    private Button nextButton;
    private ImageView stepImage;

    private CodePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.party_activity_bind_phone_num);
        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(ResourceIds.Id.title_bar);
        titleBar.setTitle(getResources().getString(ResourceIds.StringRes.bind_phone_title));
    }

    @Override
    protected void initView() {
        phoneInput = (ClearEditorText) findViewById(ResourceIds.Id.bind_phone_input);
        smsVerifyView = (SmsVerifyView) findViewById(ResourceIds.Id.bind_phone_sms_verify);
        nextButton = (Button) findViewById(ResourceIds.Id.bind_phone_next);
        stepImage = (ImageView) findViewById(ResourceIds.Id.bind_phone_step);
        // The SMS view is hidden on this step; only the single input field is used.
        stepImage.setImageResource(ResourceIds.Drawable2.bind_phone_step_verify);
        smsVerifyView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        presenter = new CodePresenter(this, this);
        // Only the background changes, and setEnabled is never called, so clicks still reach
        // submit, which validates again.
        nextButton.setBackgroundResource(ResourceIds.Drawable2.button_disabled_bg);
    }

    @Override
    protected void initListener() {
        phoneInput.addTextChangedListener(new BindPhoneInputWatcher(this));
        nextButton.setOnClickListener(new BindPhoneSubmitListener(this));
    }

    /**
     * Recomputes the button's look on each change using the silent form of checkInput.
     */
    public void updateNextButton() {
        if (!checkInput(false)) {
            nextButton.setBackgroundResource(ResourceIds.Drawable2.button_disabled_bg);
        } else {
            nextButton.setBackgroundResource(ResourceIds.Drawable2.button_enabled_bg);
        }
    }

    /**
     * Returns false when the trimmed text is empty or AppUtil.isPasswd rejects it. With
     * showValidationTip set, it also shows a toast and moves focus back to the field.
     */
    private boolean checkInput(boolean showValidationTip) {
        boolean result = false;
        String name = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(name) || !AppUtil.isPasswd(name.toString())) {
            if (showValidationTip) {
                showToast(getString(ResourceIds.StringRes.password_format_error));
                phoneInput.requestFocus();
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Reads the trimmed text again after validation, so the presenter gets the same value that was
     * checked.
     */
    final void submit() {
        if (checkInput(true)) {
            String phoneNumber = phoneInput.getText().toString().trim();
            presenter.resetCode(phoneNumber);
        }
    }

    @Override
    public void onPickError(String msg) {
        Intent intent = new Intent(BindPhoneNumActivity.this, BindPhoneNumSureActivity.class);
        // A from value of 0 makes the next screen use the bind title and bind step image.
        intent.putExtra("from", 0);
        startActivity(intent);
        // Finishing removes this step from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onPickFailed(int t, String msg) {
        new DialogBuilder(this).build()
                .setMessage(msg)
                .setConfirmButton(getString(ResourceIds.StringRes.confirm), new BindPhoneNumFocusClickListener(this))
                .setCancelButton(getString(ResourceIds.StringRes.forgot_password), new BindPhoneForgotPwdListener(this))
                .show();
    }

    /**
     * Only loading type 16 shows or hides the dialog here; any other type is ignored.
     */
    @Override
    public void showError(int type) {
        if (type == 16) {
            viewHelper.show(this, getString(ResourceIds.StringRes.loading), null);
        }
    }

    @Override
    public void hideLoading(int type) {
        if (type == 16) {
            viewHelper.dismiss();
        }
    }

}
