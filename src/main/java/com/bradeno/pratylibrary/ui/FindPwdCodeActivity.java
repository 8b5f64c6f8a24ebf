/*
 * Second password-recovery step: the user enters a verification code for the bound phone and then
 * moves on to FindPwdSetActivity. Extras from the previous step supply the party id, phone,
 * username and an activity flag. For an inactive phone, sending goes through this package's
 * listeners and the next tap calls queryPartyCert; for an active one, the verify view binds its
 * own senders and queryProductRoles checks phone and code. onCountError leads to the password
 * screen and activates an inactive phone first. onResult uploads statistics for result codes 2 and
 * 12 per product.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.callback.ResultCallback;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.iview.AuthView;
import com.bradeno.pratylibrary.iview.CountView;
import com.bradeno.pratylibrary.presenter.ApiPresenter;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

/**
 * 找回密码界面，发送验证码
 */
public class FindPwdCodeActivity extends BaseActivity implements View.OnClickListener,
        ResultCallback, CountView, AuthView {
    SmsVerifyView smsVerifyView;
    Button nextButton;
    private String mobileNumber;
    private String username;
    private String smsCode;
    private String partyId;
    /**
     * True unless the mobilenumberisactive extra is exactly "1"; a missing extra (null) and "0"
     * both count as inactive.
     */
    private boolean mobileNumberInactive = false;

    ApiPresenter codePresenter;
    /**
     * Code type shared by sending, querying and checking codes.
     */
    final String smsType = AppConfig.findPwdCodeType;

    /**
     * Starts true and is read only when next chooses between queryPartyCert and queryProductRoles.
     */
    boolean allowSubmit = true;
    private TextWatcher textWatcher = new FindPwdCodeTextWatcher(this);

    /**
     * 供同包的监听器调用
     */
    static boolean callIsValidCaptcha(FindPwdCodeActivity activity, CharSequence cs) {
        return activity.isValidCaptcha(cs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_find_pwd_code);
        initTitle();
        initView();
        initData();
        initListener();
        // Created last, after listeners are attached, so nothing in the init steps may use it.
        codePresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(ResourceIds.Id.title_bar);
        titleBar.setActionText(getResources().getString(ResourceIds.StringRes.find_password_title));
    }

    @Override
    protected void initView() {
        smsVerifyView = (SmsVerifyView) findViewById(ResourceIds.Id.find_pwd_sms_verify);
        nextButton = (Button) findViewById(ResourceIds.Id.find_pwd_next);
    }

    @Override
    protected void initData() {
        Intent srcIntent = getIntent();
        mobileNumber = srcIntent.getStringExtra("mobilenumber");
        username = srcIntent.getStringExtra("username");
        partyId = srcIntent.getStringExtra("partyid");
        mobileNumberInactive = !"1".equals(srcIntent.getStringExtra("mobilenumberisactive"));
        // No masked form is passed, only the full number.
        smsVerifyView.setPhoneNumber(mobileNumber, null, false);
        initSmsView();
    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.Id.find_pwd_next) {
            // Stops on an empty or badly formatted code; validateCode shows the toast itself.
            if (!validateCode()) {
                return;
            }

            TFPartyClient.Product product = AppConfig.currentProduct;
            JSONObject entity = new JSONObject();
            JsonUtil.putJson(entity, "username", username);

            // Only the two listed products upload an event; any other product skips it.
            switch (product) {
                case TRADEDRIVER:
                    StatisticsApi.uploadStatistic(this, 516, entity, true);
                    break;
                case TRADEOWNER:
                    StatisticsApi.uploadStatistic(this, 21, entity, true);
                    break;
            }

            // An inactive phone with allowSubmit true goes to queryPartyCert; an active phone
            // always goes to queryProductRoles.
            boolean needSendCode = mobileNumberInactive && allowSubmit;
            submitVerification(needSendCode);
        }
    }

    /**
     * 初始化验证码UI
     */
    public void initSmsView() {
        smsVerifyView.getCodeEdit().addTextChangedListener(textWatcher);
        // Inactive numbers get package listeners on both send controls; active ones let the verify
        // view bind its own senders for smsType.
        if (mobileNumberInactive) {
            smsVerifyView.getSendButton().setOnClickListener(new FindPwdCodeSendClickListener(this));
            smsVerifyView.getVoiceCodeView().setOnClickListener(new FindPwdCodeNextClickListener(this));
        } else {
             smsVerifyView.bindSendListeners(this.smsType);
        }
        // The view also reports clicks to onClick, which acts only on the find_pwd_next id.
        smsVerifyView.setClickListener(this);
    }

    /**
     * 检查验证码是否合法
     */
    private boolean validateCode() {
        boolean checked = false;
        // Spaces are removed before both checks, and the cleaned value is kept in smsCode.
        smsCode = AppUtil.textRemoveAllSpace(smsVerifyView.getSmsCode());
        if (TextUtils.isEmpty(smsCode)) {
            showToast(getString(ResourceIds.StringRes.sms_code_empty));
        } else if (!isValidCaptcha(smsCode)) {
            showToast(getString(ResourceIds.StringRes.sms_code_format_error));
        } else {
            checked = true;
        }
        return checked;
    }

    /**
     * 是否正确的格式
     */
    private boolean isValidCaptcha(CharSequence cs) {
        return AppUtil.isCaptcha(cs.toString());
    }

    /**
     * 提交手机和验证码验证请求
     */
    private void submitVerification(boolean needSendCode) {
        if (needSendCode) {
            // The result goes to FindPwdCodeResultCallback rather than to this activity.
            codePresenter.queryPartyCert(smsVerifyView.getPhoneNumber(), smsType,
                    new FindPwdCodeResultCallback(this));
        } else {
            // Sends the code as read from the view, not the cleaned smsCode; the outcome returns
            // through the CountView methods.
            codePresenter.queryProductRoles(smsVerifyView.getPhoneNumber(),
                    smsVerifyView.getSmsCode(), smsType, this);
        }
    }

    /**
     * 进入设置密码界面
     */
    private void goToSetPassword() {
        Intent intent = new Intent(this, FindPwdSetActivity.class);
        intent.putExtra("partyid", partyId);
        intent.putExtra("mobilenumber", mobileNumber);
        intent.putExtra("username", username);
        // The code is read from the view again, so it is the uncleaned text.
        intent.putExtra("code", smsVerifyView.getSmsCode());
        startActivity(intent);
        finish();
    }


    @Override
    public void onAuthSuccess(String message, String phone) {

    }

    @Override
    public void onAuthFailed(int code, String message, String phone) {
    }

    @Override
    public void showError(int errorCode) {
        switch (errorCode) {
            // Code 9 pairs with hideLoading's code 9; other codes do nothing.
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
            case 9:
                viewHelper.dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void onCountError(String message) {
        // An inactive phone is activated with the same code first; goToSetPassword follows the
        // call directly in both cases.
        if (mobileNumberInactive) {
            codePresenter.activateMobileNumber(partyId, mobileNumber, smsVerifyView.getSmsCode());
        }
        goToSetPassword();
    }

    @Override
    public void onCountLoaded(int code, int requestCode, String message) {
        // Shows the server message and stays on this screen.
        showToast(message);
    }

    @Override
    public void onResult(int evnCode) {

        TFPartyClient.Product product = AppConfig.currentProduct;
        JSONObject entity = new JSONObject();
        JsonUtil.putJson(entity, "username", username);
        // Event ids depend on product and result code; codes other than 2 and 12 upload nothing.
        switch (product) {

            case TRADEDRIVER:
                if (evnCode == 2) {
                    StatisticsApi.uploadStatistic(this, 514, entity, true);

                } else if (evnCode == 12) {
                    StatisticsApi.uploadStatistic(this, 515, entity, true);
                }
                break;
            case TRADEOWNER:
                if (evnCode == 2) {
                    StatisticsApi.uploadStatistic(this, 19, entity, true);
                } else if (evnCode == 12) {
                    StatisticsApi.uploadStatistic(this, 20, entity, true);
                }
                break;
        }

    }
}
