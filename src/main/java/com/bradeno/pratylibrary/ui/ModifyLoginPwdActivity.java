/*
 * Changes the login password from three fields: old, new and confirm. onClick runs an ordered
 * series of checks. If all pass, presenter.resetCode is called with the old password. The
 * presenter answers through callbacks: onPickError goes on to sendCode with both passwords, and
 * onProfileLoaded stores the new password, reports success to TFPartyClient and closes the screen.
 * retryCount is shared by the submit check and the button colour.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.iview.AddressPickView;
import com.bradeno.pratylibrary.iview.ProfileView;
import com.bradeno.pratylibrary.presenter.CodePresenter;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTitleBar;

public class ModifyLoginPwdActivity extends BaseActivity implements View.OnClickListener, ProfileView, AddressPickView {
    ClearEditorText newPasswordInput;
    ClearEditorText oldPasswordInput;
    ClearEditorText confirmPasswordInput;
    TextView hintText;
    private Button submitButton;
    private CodePresenter presenter;
    private String newPassword;
    private String oldPassword;
    /**
     * Package-visible and starts at 0. onClick and updateSubmitButton both require it to be at
     * least 2.
     */
    int retryCount = 0;
    /**
     * The watchers are created at field initialisation but attached only in initListener, once the
     * inputs exist.
     */
    private TextWatcher watcherPwd = new ModifyPwdInputWatcher(this);
    private TextWatcher newWatcherPwd = new ModifyPwdStrengthWatcher(this);
    private TextWatcher watcherPwdAgain = new ModifyPwdConfirmWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tf_activity_modify_loginpwd);
        // Passes the activity as every view the presenter calls back.
        presenter = new CodePresenter(this, this, this);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar_new);
        titleBar.setActionText("修改登录密码");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        // Depends on initView having already run, which onCreate guarantees by its call order.
        submitButton.setOnClickListener(this);
        oldPasswordInput.addTextChangedListener(watcherPwd);
        newPasswordInput.addTextChangedListener(newWatcherPwd);
        confirmPasswordInput.addTextChangedListener(watcherPwdAgain);
        newPasswordInput.setOnFocusChangeListener(new ModifyPwdFocusListener(this));
    }

    @Override
    public void initView() {
        newPasswordInput = (ClearEditorText) findViewById(R.id.tf_new_password_input);
        oldPasswordInput = (ClearEditorText) findViewById(R.id.tf_old_password_input);
        confirmPasswordInput = (ClearEditorText) findViewById(R.id.tf_confirm_password_input);
        hintText = (TextView) findViewById(R.id.tf_hint_text);
        submitButton = (Button) findViewById(R.id.next_button);
    }

    /**
     * The first failing check shows its toast and stops. Example: with old "abc" and an empty new
     * password, the toast is tf_password_not_empty. The match between new and confirm is checked
     * only after format and retryCount.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_button) {
            oldPassword = oldPasswordInput.getText().toString().trim();
            newPassword = newPasswordInput.getText().toString().trim();
            if (TextUtils.isEmpty(oldPassword)) {
                showToast(getString(R.string.tf_please_enter_password));
            } else if (TextUtils.isEmpty(newPassword)) {
                showToast(getString(R.string.tf_password_not_empty));
            } else if (TextUtils.isEmpty(confirmPasswordInput.getText().toString().trim())) {
                showToast(getString(R.string.tf_password_not_empty2));
            } else if (!AppUtil.isPasswd(newPassword)) {
                showToast(getString(R.string.tf_please_enter_passwd));
            } else if (retryCount < 2) {
                showToast(getString(R.string.tf_please_enter_passwd));
            } else if (!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
                showToast(getString(R.string.tf_passwd_not_equals));
            } else if (oldPassword.equals(newPassword)) {
                showToast(getString(R.string.tf_tf_password_update_error));
            } else {
                submitPasswordChange();
            }
        }
    }

    private void submitPasswordChange() {
        // Only the old password goes to resetCode. The new one is sent later, from onPickError.
        presenter.resetCode(oldPassword);
    }

    /**
     * An empty string returns false without calling isPasswd.
     */
    private boolean isValidPassword(String password) {
        return TextUtils.isEmpty(password) ? false : AppUtil.isPasswd(password);
    }

    /**
     * The button turns blue only when all three fields pass isPasswd and retryCount is above 1.
     * Only the background changes, the button stays clickable, and onClick checks everything
     * again.
     */
    final void updateSubmitButton() {
        boolean oldPasswordValid = isValidPassword(oldPasswordInput.getText().toString().trim());
        boolean newPasswordValid = isValidPassword(newPasswordInput.getText().toString().trim());
        boolean confirmPasswordValid = isValidPassword(confirmPasswordInput.getText().toString().trim());
        if (oldPasswordValid && newPasswordValid && confirmPasswordValid && retryCount > 1) {
            submitButton.setBackgroundResource(R.drawable.tf_button_blue_oval);
        } else {
            submitButton.setBackgroundResource(R.drawable.tf_button_grey_oval);
        }
    }

    @Override
    public void onPickError(String message) {
        // Continues the change by sending both stored passwords and the current retryCount.
        presenter.sendCode(newPassword, oldPassword, retryCount);
    }

    @Override
    public void onPickFailed(int responseCode, String message) {
        showToast(message);
        viewHelper.dismiss();
    }

    @Override
    public void onProfileLoaded(String status) {
        showToast(status);
        SaveDataGlobal.putString("userPassword", DesUtils.encryptToHex(newPassword, "tradeDriver"));
        TFPartyClient.getInstance().onActionResult(status, TFPartyClient.ActionType.modifyPassword, true);
        finish();
    }

    @Override
    public void showError(int viewIdentifier) {
        // Identifier 16 shows the waiting dialog and hideLoading(1) dismisses it. Other
        // identifiers do nothing.
        if (viewIdentifier == 16) {
            viewHelper.show(this, getString(R.string.tf_waiting_for_modify), null);
        }
    }

    @Override
    public void onProfileFailed(int responseCode, String message) {
        showToast(message);
    }

    @Override
    public void hideLoading(int viewIdentifier) {
        if (viewIdentifier == 1) {
            viewHelper.dismiss();
        }
    }
}
