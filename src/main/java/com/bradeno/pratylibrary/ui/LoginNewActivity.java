/*
 * Runs a login screen that signs in either with a password or with a phone number and SMS code.
 * updateTabState switches between the two modes, records the choice in smsMode and swaps which
 * inputs are visible. On submit, the input is validated, the progress badge is shown and the
 * button is disabled, then LoginManager sends the request with a callback that leads to
 * onLoginSuccess or handleLoginFailure. In debug mode a RoleManager role query runs between a
 * successful login and finishLogin. finishLogin saves the login, updates the device token and
 * loads party info through CertApi.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.JueseView;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.presenter.LoginManager;
import com.bradeno.pratylibrary.presenter.RoleManager;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJBadgeProgressView;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

/**
 * Receives role-query results through JueseView, whose callbacks share the button and badge state
 * with the login flow.
 */
public class LoginNewActivity extends BaseActivity implements JueseView {
    /**
     * Starts false, so the screen opens in password mode. Only updateTabState writes it, and
     * finishLogin receives it as the mode the login used.
     */
    boolean smsMode = false;
    /**
     * The same scene value goes to the SMS view's send listeners and to verifyLoginCode, so
     * sending and verifying a code use one AppConfig scene.
     */
    private final String smsScene = AppConfig.loginCodeType;
    /**
     * 普通登录需要填的信息
     */
    private String username;
    /**
     * Together with username, first filled from PartyPrefs in initData, then overwritten with the
     * typed values in validateLoginInput. Both are later forwarded to LoginForSecurityActivity.
     */
    private String password;
    /**
     * Read once in initData and sent with each login request and with saveLoginInfo.
     */
    private String macAddress;
    private LinearLayout smsLayout;
    private LinearLayout passwordLayout;
    private ClearEditorText usernameInput;
    private ClearEditorText passwordInput;
    private SmsVerifyView smsVerifyView;
    private TextView forgotPasswordText;
    private TextView smsHintText;
    Button loginButton;
    LJBadgeProgressView progressBadge;
    /**
     * Created only when AppConfig.debugMode is set and null otherwise, so every use below sits
     * behind a debugMode check or a null check.
     */
    RoleManager jueseManager;
    /**
     * These four style values are cached in initData before its call to updateTabState, which
     * reads them.
     */
    private int selectedTextColor;
    private int unselectedTextColor;
    private int selectedBackgroundRes;
    private int unselectedBackgroundRes;
    private TextView loginTab;
    private TextView registerTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tf_activity_login_new);
        // Stores null under "token" before the screen is built, so no token saved earlier is
        // present while this login runs.
        SaveDataGlobal.putString("token", null);
        initTitle();
        // initView must run before initData and initListener, because both of those dereference
        // the views it finds.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar_new);
        // Only the TRADEDRIVER product gets a cancel icon with a listener. For other products the
        // back icon is hidden, and only the system back key (see onBackPressed) leaves the screen.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            titleBar.getBackIcon().setImageResource(R.drawable.tf_login_cancel_new);
            titleBar.setBackClickListener(new LoginNewCancelListener(this));
        } else {
            titleBar.getBackIcon().setVisibility(View.GONE);
        }
        titleBar.setActionIconResource(R.drawable.tf_login_delegate);
        titleBar.setActionClickListener(new LoginNewDelegateListener(this));
    }

    /**
     * 弹出直接取消对话框
     */
    void showConfirmDialog(final Context context) {
        // The title joins two string resources with a line break. Both buttons are given null
        // listeners.
        new DialogBuilder(this).build().setTitle(getResources().getString(R.string.tf_real_name_cert_dialog) + "\n" + context.getResources().getString(R.string.tf_real_name_cert_error)).setConfirmButton("确定", null).setCancelButton("取消", null).show();
    }

    @Override
    protected void initView() {
        loginTab = (TextView) findViewById(R.id.tf_tab_login);
        registerTab = (TextView) findViewById(R.id.tf_tab_register);
        smsLayout = (LinearLayout) findViewById(R.id.tf_sms_vertify_view);
        passwordLayout = (LinearLayout) findViewById(R.id.tf_pass_loginview);
        usernameInput = (ClearEditorText) findViewById(R.id.tf_username_input);
        passwordInput = (ClearEditorText) findViewById(R.id.tf_password_input);
        smsVerifyView = (SmsVerifyView) findViewById(R.id.tf_pass_loginview);
        forgotPasswordText = (TextView) findViewById(R.id.tf_forgot_pwd_text);
        smsHintText = (TextView) findViewById(R.id.tf_sms_hint_text);
        loginButton = (Button) findViewById(R.id.tf_submit_button);
        usernameInput.setHint(AppConfig.accountHint);
        // The badge is built in code and attached to the login button. It stays invisible until a
        // login request calls show().
        progressBadge = new LJBadgeProgressView(this);
        progressBadge.setMargins(0, 0, 100, 0);
        progressBadge.setSize(18);
        progressBadge.attachTo(loginButton);
        progressBadge.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Both onLoginSuccess and handleLoginFailure test the same flag before they touch
        // jueseManager.
        if (AppConfig.debugMode) {
            jueseManager = new RoleManager(this, this);
        }
        //获取字体颜色
        selectedTextColor = getResources().getColor(R.color.tfdriver_white);
        unselectedTextColor = getResources().getColor(R.color.tfdriver_black_1);
        //设置背景
        selectedBackgroundRes = R.drawable.tf_tab_selected_new;
        unselectedBackgroundRes = R.drawable.tf_tab_unselected_new;
        //填充数据
        username = PartyPrefs.getUserName();
        password = PartyPrefs.getUserPassword();
        macAddress = AppUtil.getMacAddress(this);
        // operatorMobile stays empty unless a party id is saved. In that case the phone stored for
        // that party fills the SMS phone field at the end of this method.
        String operatorMobile = "";
        String userId = PartyPrefs.getPartyId();
        if (!TextUtils.isEmpty(userId)) {
            operatorMobile = PartyPrefs.getPhone(userId);
        }
        // With no saved username nothing is prefilled. The password is filled only when a username
        // exists too.
        if (TextUtils.isEmpty(username)) {//无账号使用短信登录
        } else {
            usernameInput.setText(username);
            if (!TextUtils.isEmpty(password)) {
                passwordInput.setText(password);
            }
        }
        // The SMS view is configured before updateTabState runs, so the first mode switch already
        // shows a fully set-up view.
        smsVerifyView.setPhoneNumber(null, null, true);
        smsVerifyView.bindSendListeners(smsScene);
        smsVerifyView.setNeedSmsCheck(false);
        // smsMode is still false here, so this applies the password-mode layout.
        updateTabState(smsMode);
        if (!TextUtils.isEmpty(operatorMobile)) {
            smsVerifyView.getPhoneEdit().setText(operatorMobile);
        }
    }

    @Override
    protected void initListener() {
        // Each listener object receives this activity and calls back into its package-visible
        // methods.
        loginTab.setOnClickListener(new LoginNewModeOnListener(this));
        registerTab.setOnClickListener(new LoginNewModeOffListener(this));
        loginButton.setOnClickListener(new LoginNewSubmitListener(this));
        forgotPasswordText.setOnClickListener(new LoginNewNextListener(this));
        smsHintText.setOnClickListener(new LoginNewForgotPwdListener(this));
    }

    /**
     * Uploads a statistic event whose id depends on the product, then loads party info through
     * TFPartyClient. Products other than the two listed skip the statistic.
     */
    final void startClientRegistration() {
        switch (AppConfig.currentProduct) {
            case TRADEDRIVER:
                StatisticsApi.uploadStatistic(this, 506, new JSONObject(), true);
                break;
            case TRADEOWNER:
                StatisticsApi.uploadStatistic(this, 6, new JSONObject(), true);
                break;
            default:
                break;
        }
        TFPartyClient.getInstance().loadPartyInfo(this, new PartyClientResultCallback(this));
    }

    /**
     * Example: true hides passwordLayout and shows smsLayout and smsHintText, gives loginTab the
     * selected background and colour, and gives registerTab the unselected style. false reverses
     * every one of these.
     */
    void updateTabState(boolean isSmsMode) {
        smsMode = isSmsMode;
        passwordLayout.setVisibility(isSmsMode ? View.GONE : View.VISIBLE);
        smsHintText.setVisibility(isSmsMode ? View.VISIBLE : View.GONE);
        smsLayout.setVisibility(isSmsMode ? View.VISIBLE : View.GONE);

        registerTab.setBackgroundResource(isSmsMode ? unselectedBackgroundRes : selectedBackgroundRes);
        registerTab.setTextColor(isSmsMode ? unselectedTextColor : selectedTextColor);

        loginTab.setBackgroundResource(isSmsMode ? selectedBackgroundRes : unselectedBackgroundRes);
        loginTab.setTextColor(isSmsMode ? selectedTextColor : unselectedTextColor);
    }

    /**
     * Removes every space from the username, so "138 0000 0000" becomes "13800000000", but only
     * trims the ends of the password. The username is checked first, so when both are empty only
     * its hint appears.
     */
    private boolean validateLoginInput() {
        username = AppUtil.textRemoveAllSpace(usernameInput.getText().toString());
        password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast(getString(R.string.tf_username_hint));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.tf_password_hint));
            return false;
        }
        return true;
    }

    final void onPasswordLoginClick() {
        if (validateLoginInput()) {
            loginWithPassword();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again each time the screen returns, clearing everything in
        // SaveDataGlobal.
        SaveDataGlobal.clearData();
    }

    private void loginWithPassword() {

        // The typed username goes into the statistic payload. Each product uses its own event id.
        switch (AppConfig.currentProduct) {
            case TRADEDRIVER:
                JSONObject databury = new JSONObject();
                JsonUtil.putJson(databury, "username", username);
                StatisticsApi.uploadStatistic(this, 501, databury, true);
                break;
            case TRADEOWNER:
                JSONObject loginBury = new JSONObject();
                JsonUtil.putJson(loginBury, "username", username);
                StatisticsApi.uploadStatistic(this, 1, loginBury, true);
                break;
            default:
                break;
        }
        // Disabling the button before the request blocks repeat taps. onJueseSelected(false),
        // onJueseFailed and showError(18) enable it again.
        progressBadge.show();
        loginButton.setClickable(false);

        LoginManager.getInstance().loginWithPassword(this, username, password, macAddress, null, new LoginNewResponseCallback(this));
    }

    final void onSmsLoginClick() {
        if (validateSmsInput(true)) {
            loginWithSms();
        }
    }

    private void loginWithSms() {
        loginButton.setClickable(false);
        progressBadge.show();
        // Verifies the phone and code with the same scene that was used to send the code, and
        // routes the result to LoginNewToastCallback.
        LoginManager.getInstance().verifyLoginCode(this, smsVerifyView.getPhoneNumber(), smsVerifyView.getSmsCode(), macAddress, smsScene, new LoginNewToastCallback(this));
    }

    /**
     * The phone is checked before the code. The code must be exactly 4 characters and also pass
     * isCaptcha, so "12345" fails on length alone. With showHint false the check stays silent and
     * moves no focus.
     */
    private boolean validateSmsInput(boolean showHint) {
        String code = smsVerifyView.getSmsCode();
        String phone = smsVerifyView.getPhoneNumber();
        if (TextUtils.isEmpty(phone) || !AppUtil.iFphoneNmber(phone)) {
            if (showHint) {
                showToast(getString(R.string.tf_phone_number_error));
                smsVerifyView.getPhoneEdit().requestFocus();
            }
            return false;
        }

        if (TextUtils.isEmpty(code) || code.length() != 4 || !AppUtil.isCaptcha(code)) {
            if (showHint) {
                showToast(getString(R.string.tf_sms_code_hint));
                smsVerifyView.getCodeEdit().requestFocus();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onJueseError(int responseCode, String message) {
        showToast(message);
    }

    @Override
    public void onJueseList(JueseListResponse list) {
    }

    @Override
    public void onJueseSelected(String role, boolean selected) {
        if (selected) {
            finishLogin(LoginManager.getInstance().getLoginResponse(), smsMode);
        } else {
            progressBadge.hide();
            loginButton.setClickable(true);
            String message = getString(R.string.tf_role_selection_missmatch, AppConfig.getRoleName(role), AppConfig.appTitle);
            showMessageDialog(message);
        }
    }

    @Override
    public void onJueseFailed(int responseCode, String message) {
        progressBadge.hide();
        loginButton.setClickable(true);
        showToast(message);
    }

    @Override
    public void showError(int viewIdentifier) {
        if (viewIdentifier == 18) {
            progressBadge.hide();
            loginButton.setClickable(true);
        }
    }

    @Override
    public void hideLoading(int viewIdentifier) {

    }

    /**
     * In debug mode, roles are queried with the party id and app_stoken from the response, and the
     * callback carries the response on to a later step. Otherwise the login finishes at once.
     */
    public void onLoginSuccess(final LoginResponse result) {
        if (AppConfig.debugMode) {
            jueseManager.queryRolesByParty(result.getData().getPartyid(), result.getData().getApp_stoken(), new LoginPartyIdCallback(this, result));
        } else {
            finishLogin(result, smsMode);
        }
    }

    /**
     * Only CODE_PROTECTED and CODE_BOUND lead to the security screen, and the message is passed
     * there as the "mobilenumber" extra. Any other code just shows the message.
     */
    public void handleLoginFailure(int responseCode, final String message) {
        if (LoginManager.CODE_PROTECTED == responseCode || LoginManager.CODE_BOUND == responseCode) {
            if (AppConfig.debugMode) {
                this.jueseManager.queryRolesFor(this, this.username, new LoginNextStepCallback(this, message));
            } else {
                goToLoginForSecurity(message);
            }
        } else {
            showToast(message);
        }
    }

    /**
     * Forwards the validated credentials. The roles are attached only when a RoleManager exists
     * and has roles. finish() removes this screen from the back stack.
     */
    void goToLoginForSecurity(String mobilenumber) {
        Intent intent = new Intent(this, LoginForSecurityActivity.class);
        intent.putExtra("mobilenumber", mobilenumber);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        if (null != this.jueseManager && null != this.jueseManager.getRoles()) {
            intent.putExtra("JueseResponse", this.jueseManager.getRoles());
        }
        startActivity(intent);
        finish();
    }

    /**
     * When smsMode is true, the username and password fields go to saveLoginInfo. When it is
     * false, nulls go instead, and the SMS view's phone number is passed through
     * DesUtils.encryptToHex and stored under "mobileNumber".
     */
    public void finishLogin(LoginResponse result, Boolean smsMode) {
        if (smsMode) {
            LoginManager.getInstance().saveLoginInfo(this, result, username, password, macAddress, false);
        } else {
            LoginManager.getInstance().saveLoginInfo(this, result, null, null, macAddress, false);
            SaveDataGlobal.putString("mobileNumber", DesUtils.encryptToHex(smsVerifyView.getPhoneNumber(), "tradeDriver"));
        }
        // The device token update and the party-info load run in both modes.
        LoginManager.getInstance().updateDeviceToken(this);
        loadJueseList();
    }

    public void loadJueseList() {
        CertApi.getInstance().loadPartyInfo(this, new LoginResultCallback(this));
    }

    public void showMessageDialog(String message) {
        // The dialog cannot be dismissed by cancelling. Its only button is wired to
        // LoginNewExitListener.
        new DialogBuilder(this).build().setCancelable(false).setMessage(message).setConfirmButton(getString(R.string.tf_exit), new LoginNewExitListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        // Reports the login action to TFPartyClient as unsuccessful, with a null result, before
        // the default back handling closes the screen.
        TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.login, false);
        super.onBackPressed();
    }
}
