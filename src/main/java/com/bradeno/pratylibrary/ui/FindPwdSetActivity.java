/*
 * Sets a new password after the user has been verified. The launching Intent supplies the party
 * id, username and verification code. Two text watchers keep pwdStrength and the submit button's
 * background current. A click runs validateInput, logs a per-product statistic, then calls
 * CodePresenter.verifyCode. The presenter answers through the ProfileView callbacks: success
 * stores the password level, shows a toast and posts FindPwdSetRunnable 300 ms later, while
 * failure only shows the error message. onResetFinished writes the stored login data, reports the
 * findpsw result to TFPartyClient and leaves the screen.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.iview.ProfileView;
import com.bradeno.pratylibrary.presenter.CodePresenter;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

/**
 * 找回密码设置新密码
 */
public class FindPwdSetActivity extends BaseActivity implements View.OnClickListener, ProfileView {

    ClearEditorText newPasswordInput;
    ClearEditorText confirmPasswordInput;
    private Button submitButton;
    private String newPassword;
    private String confirmPassword;
    private String partyId;
    private String username;
    private String verifyCode;
    TextView tipView;
    private CodePresenter resetPresenter;

    /**
     * Both watchers are built with this activity when the instance is created, but they only take
     * effect once initListener attaches them to the two inputs.
     */
    private TextWatcher confirmWatcher = new FindPwdSetTextWatcher(this);

    /**
     * Nothing in this class assigns a new value, so the score stays 0 until code elsewhere in the
     * package updates it. validateInput and updateSubmitButton both need at least 2: a score of 1
     * keeps the button in its disabled look and makes a submit show the invalid-password toast.
     */
    int pwdStrength = 0;
    private TextWatcher newPasswordWatcher = new PasswordStrengthWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_find_pwd_set);

        // The presenter is created before the init calls, so it already exists when the submit
        // listener is attached.
        resetPresenter = new CodePresenter(this, this);

        initTitle();
        initView();
        initData();
        // initListener must run after initView, because it attaches listeners to the views that
        // initView looks up.
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar findpwdTitlebar = (LJTitleBar) findViewById(ResourceIds.Id.title_bar);
        findpwdTitlebar.setActionText(getResources().getString(ResourceIds.StringRes.title_find_password));
    }

    @Override
    protected void initView() {
        newPasswordInput = (ClearEditorText) findViewById(ResourceIds.Id.et_new_password);
        confirmPasswordInput = (ClearEditorText) findViewById(ResourceIds.Id.et_confirm_password);
        submitButton = (Button) findViewById(ResourceIds.Id.btn_submit);
        tipView = (TextView) findViewById(ResourceIds.Id.tv_password_tip);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Any extra the caller left out arrives as null and is passed unchanged to verifyCode.
        partyId = intent.getStringExtra("partyid");
        username = intent.getStringExtra("username");
        verifyCode = intent.getStringExtra("code");
    }

    @Override
    protected void initListener() {
        newPasswordInput.addTextChangedListener(newPasswordWatcher);
        confirmPasswordInput.addTextChangedListener(confirmWatcher);
        submitButton.setOnClickListener(this);

        newPasswordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        // Both the statistic and the reset request are sent only when validation passes. A failed
        // check shows its toast and does nothing else.
        if (v.getId() == ResourceIds.Id.btn_submit && validateInput()) {

            TFPartyClient.Product product = AppConfig.currentProduct;
            JSONObject statisticobj = new JSONObject();
            JsonUtil.putJson(statisticobj, "username", username);
            switch (product) {
                case TRADEDRIVER:
                    StatisticsApi.uploadStatistic(this, 517, statisticobj, true);
                    break;
                case TRADEOWNER:
                    StatisticsApi.uploadStatistic(this, 22, statisticobj, true);
                    break;
                default:
                    break;
            }

            submitReset();
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which shows one toast and
     * returns false. For example, "abc123" confirmed as "abc124" passes the emptiness and format
     * checks, then fails the equality check. The trimmed values are also saved to fields that
     * submitReset and onProfileLoaded read later.
     */
    private boolean validateInput() {
        newPassword = newPasswordInput.getText().toString().trim();
        confirmPassword = confirmPasswordInput.getText().toString().trim();

        if (TextUtils.isEmpty(newPassword)) {
            showToast(getString(ResourceIds.StringRes.hint_input_new_password));

        } else if (TextUtils.isEmpty(confirmPassword)) {
            showToast(getString(ResourceIds.StringRes.hint_input_confirm_password));

        } else if (!AppUtil.isPasswd(newPassword)) {
            showToast(getString(ResourceIds.StringRes.toast_password_invalid));

        } else if (!newPassword.equals(confirmPassword)) {

            showToast(getString(ResourceIds.StringRes.toast_password_not_match));

        } else if (pwdStrength < 2) {

            // A strength below 2 reuses the invalid-password message, so the user sees the same
            // toast as for a bad format.
            showToast(getString(ResourceIds.StringRes.toast_password_invalid));
        } else {
            return true;
        }
        return false;
    }

    private void submitReset() {
        // This depends on validateInput having just refreshed newPassword. Calling it without
        // validating first would send whatever the field last held.
        resetPresenter.verifyCode(newPassword, pwdStrength, partyId, verifyCode);
    }

    /**
     * The method is package-visible and final, and nothing in this class calls it. The username is
     * stored in encrypted form before the password entries are blanked.
     */
    final void onResetFinished() {

        SaveDataGlobal.putString("userName", DesUtils.encryptToHex(username, "tradeDriver"));
        // 清空本地密码的记录
        SaveDataGlobal.putString("userPassword", "");
        SaveDataGlobal.putString("userMd5Password", "");

        // 完成找回密码流程
        TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.findpsw, true);

        // Only the driver and owner products open LoginNewActivity. CLEAR_TOP removes the
        // activities above an existing LoginNewActivity in the task. Every other product simply
        // finishes this screen.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct || TFPartyClient.Product.TRADEOWNER == AppConfig.currentProduct)
        {
            Intent intent = new Intent(this, LoginNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
    }

    private boolean isValidPassword(String password) {
        // Empty text fails before the format check is made.
        return (TextUtils.isEmpty(password)) ? false : AppUtil.isPasswd(password);
    }

    /**
     * This changes only the background and never the enabled state, so clicks are still gated by
     * validateInput. Unlike validateInput, it does not compare the two entries.
     */
    final void updateSubmitButton() {
        boolean newPasswordValid = isValidPassword(newPasswordInput.getText().toString().trim());
        boolean confirmPasswordValid = isValidPassword(confirmPasswordInput.getText().toString().trim());
        boolean allValid = newPasswordValid && confirmPasswordValid && pwdStrength > 1 ;
        submitButton.setBackgroundResource(allValid ? ResourceIds.Drawable2.btn_bg_enabled
                : ResourceIds.Drawable2.btn_bg_disabled);
    }

    @Override
    public void onProfileLoaded(String response) {
        // The level is computed from the newPassword value that validateInput saved before the
        // request.
        SaveDataGlobal.putString("level", AppUtil.getPasswordLevel(newPassword));
        AppUtil.showToast(this, getString(ResourceIds.StringRes.toast_reset_password_success));
        Handler handler = new Handler();
        Runnable runnable = new FindPwdSetRunnable(this);
        // new Handler() binds to the calling thread's Looper, so this callback must arrive on a
        // thread that has one. The runnable then runs 300 ms later on that thread.
        handler.postDelayed(runnable, 300);
    }

    @Override
    public void onProfileFailed(int errorCode, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showError(int type) {
        // Type 6 shows the submit-progress dialog, and hideLoading with the same type dismisses
        // it. All other types are ignored.
        if (type == 6) {
            viewHelper.show(this, getString(ResourceIds.StringRes.loading_submit), null);
        }
    }

    @Override
    public void hideLoading(int type) {
        if (type == 6) {
            viewHelper.dismiss();
        }
    }

}
