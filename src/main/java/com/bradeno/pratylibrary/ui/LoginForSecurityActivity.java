/*
 * Second login step for accounts that LoginActivity sent on as protected or bound. The Intent
 * supplies the protected mobile number, username and password, plus a role list in debug mode; the
 * mobile number is shown in the SMS view and a watcher is attached to the code field. Submitting
 * repeats the password login with the SMS code added. The result reaches handleLoginResponse,
 * which in debug mode asks RoleManager.resolveRole and continues through the JueseView callbacks,
 * and otherwise goes straight to completeLogin. completeLogin saves the login, updates the device
 * token, then loads party info or finishes, depending on the product. onResult turns result codes
 * into statistic uploads.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.callback.ResultCallback;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.JueseView;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.presenter.LoginManager;
import com.bradeno.pratylibrary.presenter.RoleManager;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJBadgeProgressView;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

public class LoginForSecurityActivity extends BaseActivity
        implements View.OnClickListener, ResultCallback,JueseView {

    private String username;
    private String mobileNumber;
    private String password;
    private String macAddress;

    private SmsVerifyView smsVerifyView;
    Button submitButton;
    RoleManager jueseHelper;
    private TextView tipView;
    LJBadgeProgressView loadingView;

    /**
     * This code type is passed to bindSendListeners when SMS sending is wired up.
     */
    private String smsPlaceholder = AppConfig.loginSecurityCodeType;

    /**
     * The watcher is built with this activity when the instance is created, and bindSmsView
     * attaches it to the code field.
     */
    private TextWatcher captchaWatcher = new SecurityCodeTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_login_for_security);
        initTitle();
        initView();
        // initData must follow initView, because it uses tipView and smsVerifyView.
        initData();
        initListener();
        // The MAC address is read only after the init calls, but before any submit can use it.
        macAddress = AppUtil.getMacAddress(this);
        // The button starts in its disabled look.
        submitButton.setBackgroundResource(ResourceIds.Drawable2.btn_bg_disabled);
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(ResourceIds.Id.title_bar);
        titleBar.setActionText(getResources().getString(ResourceIds.StringRes.title_login_security));
        titleBar.setActionIconResource(ResourceIds.Drawable2.ic_title_action);
        titleBar.setActionClickListener(new SecurityRefreshClickListener(this));
    }

    @Override
    protected void initView() {

        tipView = (TextView) findViewById(ResourceIds.Id.tv_sms_tip);
        smsVerifyView = (SmsVerifyView) findViewById(ResourceIds.Id.sms_verify_view);
        submitButton = (Button) findViewById(ResourceIds.Id.btn_submit);
        loadingView = new LJBadgeProgressView(this);
        loadingView.setMargins(0, 0, 100, 0);
        loadingView.setSize(18);
        loadingView.attachTo(submitButton);
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
    }

    /**
     * initData calls this once. A second call would attach the watcher to the code field again.
     */
    public void bindSmsView() {
        smsVerifyView.getCodeEdit().addTextChangedListener(captchaWatcher);
        smsVerifyView.bindSendListeners(smsPlaceholder);
        smsVerifyView.setClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("mobilenumber");
        username = intent.getStringExtra("username");
        password = intent.getStringExtra("password");

        if (AppConfig.debugMode) {
            Bundle bundle = getIntent().getExtras();
            // LoginActivity adds JueseResponse only when its RoleManager held roles, so this value
            // can be null when it is handed to setRoles.
            JueseListResponse jueseInfoResponse = (JueseListResponse) bundle.get("JueseResponse");

            jueseHelper = new RoleManager(this,this );
            jueseHelper.setRoles(jueseInfoResponse);
        }

        // The SMS tip is visible only when logging is enabled.
        tipView.setVisibility(AppConfig.logEnabled ? View.VISIBLE : View.GONE);
        smsVerifyView.setPhoneNumber(mobileNumber, null, false);
        bindSmsView();
    }

    @Override

    public void onClick(View view) {
        if (view.getId() == ResourceIds.Id.btn_submit) {

            switch (AppConfig.currentProduct) {
                case TRADEDRIVER:
                    // Only the driver product tags crash reports, with a scene tag and the device
                    // IMEI, before submitting.
                    CrashReport.setUserSceneTag(this, 31059);
                    CrashReport.putUserData(this, "imei", AppUtil.getPhoneIMEI(this));
                    break;
                default:
                    break;
            }

            submitIfValid();
            // 产品统计
            TFPartyClient.Product product = AppConfig.currentProduct;
            JSONObject statisticobj = new JSONObject();
            JsonUtil.putJson(statisticobj, "username", username);
            JsonUtil.putJson(statisticobj, "identifycode", smsVerifyView != null ? smsVerifyView.getSmsCode() : null);
            switch (product) {
                case TRADEDRIVER:
                    StatisticsApi.uploadStatistic(this, 504, statisticobj, true);
                    break;
                case TRADEOWNER:
                    StatisticsApi.uploadStatistic(this, 4, statisticobj, true);
                    break;
                default:

                    break;
            }
        }
    }

    private boolean validateCaptcha() {
        // Only the isCaptcha check is applied here. Unlike the SMS login on LoginActivity, there
        // is no separate length-4 check.
        if (!AppUtil.isCaptcha(smsVerifyView.getSmsCode())) {
            showToast(getString(ResourceIds.StringRes.toast_sms_code_invalid));
            return false;
        }
        return true;
    }

    private boolean isCaptchaValid(CharSequence captcha) {
        return AppUtil.isCaptcha(captcha.toString());
    }

    /**
     * These static bridges let helper classes in this package reach private methods, such as the
     * watcher's code check and the title action's hotline dialog.
     */
    static boolean isCodeValid(LoginForSecurityActivity activity, CharSequence captcha) {
        return activity.isCaptchaValid(captcha);
    }

    static void refreshCaptcha(LoginForSecurityActivity activity, Context context) {
        activity.showNoticeDialog(context);
    }

    private void submitIfValid() {
        if (validateCaptcha()) {
            doSecurityLogin();
        }
    }

    private void doSecurityLogin() {
        loadingView.show();
        // This is the same LoginManager call as the ordinary password login, except the SMS code
        // is passed where LoginActivity passes null. Only the spinner is shown; the button stays
        // clickable.
        LoginManager.getInstance().loginWithPassword(this, username, password,
                macAddress, smsVerifyView.getSmsCode(), new LoginSecurityCallback(this));
    }

    private void showNoticeDialog(Context context) {
        new DialogBuilder(LoginForSecurityActivity.this).build()
                .setTitle(getResources().getString(ResourceIds.StringRes.hotline_notice)+"\n"+context.getResources().getString(ResourceIds.StringRes.hotline_number))
                .setConfirmButton("确定", new SecurityCallHotlineListener(this))
                .setCancelButton("取消",null)
                .show();
    }

    @Override
    public void onJueseError(int errorCode, String errorMessage) {

    }

    @Override
    public void onJueseList(JueseListResponse response) {

    }

    /**
     * With history, login goes on using the response cached in LoginManager. Without history, the
     * spinner is hidden and a blocking dialog names the unavailable role.
     */
    @Override
    public  void onJueseSelected(String partyType,boolean isHaveHistory) {
        if(isHaveHistory){
            completeLogin(LoginManager.getInstance().getLoginResponse());
        }else{
            loadingView.hide();

            String rolName = AppConfig.getRoleName(partyType);
            showErrorDialog(getString(ResourceIds.StringRes.toast_role_not_available, rolName, AppConfig.appTitle));
        }
    }

    @Override
    public void onJueseFailed(int errorCode, String errorMessage) {
        loadingView.hide();

        showToast(errorMessage);
    }

    public void handleLoginResponse(LoginResponse response) {
        if (AppConfig.debugMode) {

            // In debug mode the role is resolved from the party id, against the role list set in
            // initData.
            jueseHelper.resolveRole(response.getData().getPartyid(), new LoginSecurityJueseCallback(this, response));

        } else {
            completeLogin(response);
        }
    }

    /**
     * A failure here hides the spinner and shows the message. It never sends the user on to
     * another screen.
     */
    public void onLoginError(int errorCode, String errorMessage){
        loadingView.hide();
        showToast(errorMessage);
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void hideLoading(int type) {

    }

    public void completeLogin(LoginResponse response) {

        // The credentials saved are the ones received from LoginActivity, not anything typed on
        // this screen.
        LoginManager.getInstance().saveLoginInfo( this, response, username, password, macAddress, false);

        LoginManager.getInstance().updateDeviceToken(this);
        TFPartyClient.Product product = AppConfig.currentProduct;
        // Driver and owner products go on to load party info. The merchant product reports success
        // at once and finishes. Any other product stops after the device token update, and the
        // spinner stays visible.
        switch (product) {
            case TRADEDRIVER:
                fetchUserInfo();
                break;
            case TRADEOWNER:
                fetchUserInfo();
                break;
            case TRADEMERCHANT:
                loadingView.hide();
                TFPartyClient.getInstance().onActionResult("", TFPartyClient.ActionType.login, true);
                finish();
                break;
            default:

                break;
        }

    }

    public void fetchUserInfo() {
        CertApi.getInstance().loadPartyInfo(this, new LoginSecurityPartyInfoCallback(this));
    }

    public void showErrorDialog(String message) {

        // The dialog cannot be cancelled, so only the confirm button closes it, through
        // LoginSecurityCancelListener.
        new DialogBuilder(LoginForSecurityActivity.this).build()
                .setMessage(message)
                .setCancelable(false)
                .setConfirmButton(getString(ResourceIds.StringRes.confirm), new LoginSecurityCancelListener(this))

                .show();

    }

    @Override
    public void onResult(int result) {

        TFPartyClient.Product product = AppConfig.currentProduct;
        JSONObject statisticobj = new JSONObject();
        JsonUtil.putJson(statisticobj, "username", username);
        switch (product) {
            case TRADEDRIVER:

                // Only results 3 and 13 upload a statistic, each mapped to its own event per
                // product. Any other result uploads nothing.
                if (result == 3) {
                    StatisticsApi.uploadStatistic(this, 502, statisticobj, true);
                } else if (result == 13) {
                    StatisticsApi.uploadStatistic(this, 503, statisticobj, true);
                }
                break;
            case TRADEOWNER:
                if (result == 3) {
                    StatisticsApi.uploadStatistic(this, 2, statisticobj, true);
                } else if (result == 13) {
                    StatisticsApi.uploadStatistic(this, 3, statisticobj, true);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Here the default back handling runs first and the failure report second, the reverse of
        // the order in LoginActivity.
        TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.login, false);

    }

}
