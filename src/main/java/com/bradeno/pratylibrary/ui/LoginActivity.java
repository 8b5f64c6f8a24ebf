/*
 * Login screen with two modes: a password form and an SMS-code form, switched by one smsMode flag.
 * onCreate clears the stored token, fills in the saved account and phone, applies the current mode
 * and attaches helper listener classes; the package-visible static and final methods give those
 * helpers access to private behaviour. Both login kinds disable the button, show a badge spinner
 * and call LoginManager, and the results come back through handleLoginResponse or
 * handleLoginError. In debug mode a RoleManager checks the party's roles first and answers through
 * the JueseView callbacks; otherwise onLoginSuccess saves the login, updates the device token and
 * loads party info through CertApi. Protected or bound accounts are sent to
 * LoginForSecurityActivity with their credentials.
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
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.ResourceIds;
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
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJBadgeProgressView;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements JueseView {

    private TextView tabPwdLogin;
    private TextView tabSmsLogin;

    private LinearLayout smsLayout;
    private LinearLayout pwdLayout;


    ClearEditorText accountInput;
    private ClearEditorText passwordInput;
    private SmsVerifyView smsVerifyView;

    private TextView forgotPwdLink;
    private TextView switchModeLink;
    private TextView smsTipView;
    Button actionButton;

    /**
     * initData fills these tab styles before it calls switchLoginMode, which reads them. Switching
     * modes before initData would apply zero resource ids and colors.
     */
    private int activeBgRes;
    private int inactiveBgRes;
    private int activeTextColor;
    private int inactiveTextColor;

    private String macAddress;


    String username;
    private String password;
    /**
     * It is created only in debug mode. Each use either sits inside an AppConfig.debugMode check
     * or tests for null first, so outside debug mode it stays null.
     */
    RoleManager jueseHelper;
    LJBadgeProgressView loadingView;
    /**
     * false means the password form. The same flag is passed to onLoginSuccess to pick which
     * credentials are saved.
     */
    boolean smsMode = false;

    /**
     * The value is copied once when the activity is constructed, so later changes to
     * AppConfig.loginCodeType do not reach this screen.
     */
    private final String defaultPartyType = AppConfig.loginCodeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_login);
        // The token is cleared before any init step runs or any auto-login starts.
        SaveDataGlobal.putString("token",null);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(ResourceIds.Id.title_bar);
        titleBar.setBackClickListener(new LoginCancelClickListener(this));
        titleBar.setActionIconResource(ResourceIds.Drawable2.ic_title_action);
        titleBar.setActionClickListener(new LoginActionClickListener(this));
    }

    /**
     * These static bridges let listener classes in this package reach private methods. Passing
     * true to setPasswordVisible selects SMS mode.
     */
    static void handleAction(LoginActivity activity, Context context) {
        activity.showNoticeDialog(context);
    }

    static void setPasswordVisible(LoginActivity activity, boolean visible) {
        activity.switchLoginMode(visible);
    }

    private void showNoticeDialog(Context context) {
        // The title joins the notice text and the hotline number with a line break. Only the
        // confirm button has a listener; cancel just closes the dialog.
        new DialogBuilder(LoginActivity.this).build()
                .setTitle(getResources().getString(ResourceIds.StringRes.hotline_notice)+"\n"+context.getResources().getString(ResourceIds.StringRes.hotline_number))
                .setConfirmButton("确定", new LoginCallHotlineListener(this))
                .setCancelButton("取消",null)
                .show();

    }

    @Override
    protected void initView() {
        tabPwdLogin = (TextView) findViewById(ResourceIds.Id.tv_tab_password);
        tabSmsLogin = (TextView) findViewById(ResourceIds.Id.tv_tab_sms);

        smsLayout = (LinearLayout) findViewById(ResourceIds.Id.layout_login_fields);
        pwdLayout = (LinearLayout) findViewById(ResourceIds.Id.layout_sms_verify);

        accountInput = (ClearEditorText) findViewById(ResourceIds.Id.et_account);
        passwordInput = (ClearEditorText) findViewById(ResourceIds.Id.et_password);
        smsVerifyView = (SmsVerifyView) findViewById(ResourceIds.Id.layout_sms_verify);

        forgotPwdLink = (TextView) findViewById(ResourceIds.Id.tv_login_option);
        switchModeLink = (TextView) findViewById(ResourceIds.Id.tv_find_password);
        actionButton = (Button) findViewById(ResourceIds.Id.btn_login);
        smsTipView = (TextView) findViewById(ResourceIds.Id.tv_sms_tip);
        accountInput.setHint(AppConfig.accountHint);

        // The spinner is attached to the login button and starts hidden. Each login attempt shows
        // it, and the failure paths hide it again and re-enable the button.
        loadingView = new LJBadgeProgressView(this);
        loadingView.setMargins(0, 0, 100, 0);
        loadingView.setSize(18);
        loadingView.attachTo(actionButton);
        loadingView.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initData() {
        if(AppConfig.debugMode) {
            jueseHelper = new RoleManager(this,this );
        }

        activeTextColor = getResources().getColor(ResourceIds.Color2.tab_text_selected);
        inactiveTextColor = getResources().getColor(ResourceIds.Color2.tab_text_normal);
        activeBgRes = ResourceIds.Drawable2.tab_bg_selected;
        inactiveBgRes = ResourceIds.Drawable2.tab_bg_normal;

        // The saved password is filled in only when a saved username exists, so a lone password is
        // never shown.
        username = PartyPrefs.getUserName();
        password = PartyPrefs.getUserPassword();
        macAddress = AppUtil.getMacAddress(this);

        String partyId = PartyPrefs.getPartyId();
        String phoneNumber = "";
        // The stored phone can only be looked up once a party id has been saved. Otherwise the SMS
        // phone field stays empty.
        if (!TextUtils.isEmpty(partyId)) {
            phoneNumber = PartyPrefs.getPhone(partyId);
        }

        if (!TextUtils.isEmpty(username)) {
            accountInput.setText(username);
            if (!TextUtils.isEmpty(password)) {
                passwordInput.setText(password);
            }
        }
        // The SMS view is reset and bound before the mode is applied. The saved phone is written
        // into it last, so the reset cannot clear it.
        smsVerifyView.setPhoneNumber(null, null, true);
        smsVerifyView.bindSendListeners(defaultPartyType);
        smsVerifyView.setNeedSmsCheck(false);
        switchLoginMode(smsMode);
        if (!TextUtils.isEmpty(phoneNumber)) {
            smsVerifyView.getPhoneEdit().setText(phoneNumber);
        }

    }

    @Override
    protected void initListener() {
        tabPwdLogin.setOnClickListener(new LoginPasswordShowListener(this));
        tabSmsLogin.setOnClickListener(new LoginPasswordHideListener(this));
        actionButton.setOnClickListener(new LoginSubmitClickListener(this));
        forgotPwdLink.setOnClickListener(new LoginClickListener(this));
        // Auto-login starts every time the activity is created, after the token was cleared in
        // onCreate.
        TFPartyClient.getInstance().autoLoginInBackground(new LoginRefreshListener(this));
        switchModeLink.setOnClickListener(new OpenFindPwdClickListener(this));
    }

    final void startPartyClient() {
        TFPartyClient.getInstance().loadPartyInfo(this, new LoginPartyCallback(this));
    }

    /**
     * One flag drives every view. For example, useSms true hides pwdLayout and shows smsLayout,
     * the switch link and the SMS tip, and it also swaps the two tabs' background and text styles.
     */
    private void switchLoginMode(boolean useSms) {
        smsMode = useSms;
        pwdLayout.setVisibility(useSms ? View.GONE : View.VISIBLE);
        switchModeLink.setVisibility(useSms ? View.VISIBLE : View.GONE);
        smsLayout.setVisibility(useSms ? View.VISIBLE : View.GONE);
        tabSmsLogin.setBackgroundResource(useSms ? inactiveBgRes : activeBgRes);
        tabSmsLogin.setTextColor(useSms ? inactiveTextColor : activeTextColor);
        tabPwdLogin.setBackgroundResource(useSms ? activeBgRes : inactiveBgRes);
        tabPwdLogin.setTextColor(useSms ? activeTextColor : inactiveTextColor);
        smsTipView.setVisibility(useSms ? View.VISIBLE : View.GONE);
    }

    private boolean validateLoginInput() {
        // The account text goes through AppUtil.textRemoveAllSpace, while the password is only
        // trimmed at its ends. These fields are the credentials that later save and security-login
        // steps use.
        username = AppUtil.textRemoveAllSpace(accountInput.getText().toString());
        password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast(getString(ResourceIds.StringRes.toast_input_account));
        } else if (TextUtils.isEmpty(password)) {
            showToast(getString(ResourceIds.StringRes.toast_input_password));

        } else {
            return true;
        }
        return false;
    }

    final void onLoginClick() {
        if (validateLoginInput()) {
            loginWithPassword();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including a return from another screen, and not only after
        // onCreate.
        SaveDataGlobal.clearData();
    }

    private void loginWithPassword() {

        JSONObject statisticObj = new JSONObject();
        JsonUtil.putJson(statisticObj, "username", username);
        loadingView.show();
        // The button stays unclickable until onJueseSelected without history, onJueseFailed or
        // showError(18) turns it back on.
        actionButton.setClickable(false);

        LoginManager.getInstance().loginWithPassword(this, username,
                password, macAddress, null, new LoginCallback(this));
    }

    final void onSmsLoginClick() {
        if (validateSmsInput(true)) {
            loginWithSms();
        }
    }

    private void loginWithSms() {
        actionButton.setClickable(false);
        loadingView.show();
        // SMS login always uses the party type captured at construction, and it reports through
        // LoginErrorCallback rather than LoginCallback.
        LoginManager.getInstance().loginWithCode(this, smsVerifyView.getPhoneNumber(),
                smsVerifyView.getSmsCode(), macAddress, defaultPartyType, new LoginErrorCallback(this));
    }

    /**
     * When mode is true, a failure shows a toast and moves focus to the bad field; when it is
     * false, the check is silent. The code must be exactly 4 characters and also pass isCaptcha,
     * so "123" fails on length alone.
     */
    private boolean validateSmsInput(boolean mode) {
        String captcha = smsVerifyView.getSmsCode();
        String phoneNumber = smsVerifyView.getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber) || !AppUtil.iFphoneNmber(phoneNumber)) {
            if (mode) {
                showToast(getString(ResourceIds.StringRes.toast_input_phone));
                smsVerifyView.getPhoneEdit().requestFocus();
            }

        } else if (TextUtils.isEmpty(captcha) || captcha.length() != 4 || !AppUtil.isCaptcha(captcha)) {
            if (mode) {
                showToast(getString(ResourceIds.StringRes.toast_input_sms_code));
                smsVerifyView.getCodeEdit().requestFocus();
            }

        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onJueseError(int errorCode, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onJueseList(JueseListResponse response) {

    }

    @Override
    public  void onJueseSelected(String partyType,boolean isHaveHistory) {
        if(isHaveHistory){
            onLoginSuccess(LoginManager.getInstance().getLoginResponse(),smsMode);
            if("10".equals(partyType)){
                SaveDataGlobal.putString("tradetype", DesUtils.encryptToHex("供应商", "tradeDriver"));
            }
        }else{
            loadingView.hide();
            actionButton.setClickable(true);
            String rolName = AppConfig.getRoleName(partyType);
            showErrorDialog(getString(ResourceIds.StringRes.toast_role_not_available, rolName, AppConfig.appTitle));

        }
    }

    @Override
    public void onJueseFailed(int errorCode, String errorMessage) {
        loadingView.hide();
        actionButton.setClickable(true);
        showToast(errorMessage);
    }

    @Override
    public void showError(int type) {
        // Only type 18 resets the loading state; every other type is ignored.
        if (type == 18) {
            loadingView.hide();
            actionButton.setClickable(true);
        }
    }

    @Override
    public void hideLoading(int type) {

    }

    public void handleLoginResponse(LoginResponse response) {
        if (AppConfig.debugMode) {
            LogUtil.e("********************************************************");
            // The debug path first checks the party's roles with the id and app token from the
            // response. LoginSuccessCallback keeps the response for the next step.
            jueseHelper.queryRolesByParty(response.getData().getPartyid(), response.getData().getApp_stoken(), new LoginSuccessCallback(this, response));
        } else {
            onLoginSuccess(response,smsMode);
        }
    }

    public void handleLoginError(int errorCode, String errorMessage) {
        // For protected or bound accounts the error message carries the mobile number that the
        // security screen shows. Other codes only show a toast, and this method itself does not
        // hide the spinner or re-enable the button.
        if (LoginManager.CODE_PROTECTED == errorCode
                || LoginManager.CODE_BOUND == errorCode) {
            if (AppConfig.debugMode) {
                jueseHelper.queryRolesFor(this, username, new LoginPartyInfoCallback(this, errorMessage));
            } else {
                startPartyLogin(errorMessage);
            }
        } else {
            showToast(errorMessage);
        }
    }

    /**
     * The extra keys match what LoginForSecurityActivity.initData reads. The role list is added
     * only when a RoleManager exists and holds roles. finish removes this screen from the back
     * stack.
     */
    void startPartyLogin(String protectedMobile) {
        Intent loginIntent = new Intent(this, LoginForSecurityActivity.class);
        loginIntent.putExtra("mobilenumber", protectedMobile);
        loginIntent.putExtra("username", username);
        loginIntent.putExtra("password", password);
        if (jueseHelper != null && jueseHelper.getRoles() != null) {
            loginIntent.putExtra("JueseResponse", jueseHelper.getRoles());
        }
        startActivity(loginIntent);
        finish();
    }
    public void onLoginSuccess(LoginResponse response,Boolean isSmsLogin) {
        // When isSmsLogin is true, the typed username and password are saved. When it is false,
        // null credentials are saved and the phone from the SMS view is stored in encrypted form
        // instead.
        if (isSmsLogin) {
            LoginManager.getInstance().saveLoginInfo( this, response, username, password, macAddress, false);

        } else {
            LoginManager.getInstance().saveLoginInfo( this, response, null, null, macAddress, false);
            SaveDataGlobal.putString("mobileNumber", DesUtils.encryptToHex(smsVerifyView.getPhoneNumber(), "tradeDriver"));
        }
        LoginManager.getInstance().updateDeviceToken(this);
        fetchUserInfo();
    }

    public void fetchUserInfo() {
        CertApi.getInstance().loadPartyInfo(this, new LoginPartyCertCallback(this));
    }

    public void showErrorDialog(String message) {
        // The dialog cannot be cancelled, so only the confirm button, through
        // LoginCloseClickListener, dismisses it.
        new DialogBuilder(this).build()
                .setCancelable(false)
                .setMessage(message)
                .setConfirmButton(getString(ResourceIds.StringRes.confirm),new LoginCloseClickListener(this))
                .show();

    }

    @Override
    public void onBackPressed() {
        // The login is reported as failed to TFPartyClient before the default back handling runs.
        TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.login, false);
        super.onBackPressed();

    }

}
