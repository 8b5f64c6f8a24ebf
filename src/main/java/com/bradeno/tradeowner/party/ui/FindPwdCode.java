/*
 * Second step of password recovery: it shows the mobile number passed in the intent, lets the user
 * ask for a code by SMS or start the voice path, and checks the typed code with the server. Party
 * id and party name come from the intent and go into the SMS, validation and lookup requests.
 * Every call uses one shared HttpRequest and one FindPwdCodeResponseListener, told apart by the
 * four request codes. The voice button first queries the party by id and name; sendVoiceCode is
 * package-visible and sends to voiceMobile. Open dialogs are released in onDestroy.
 */
package com.bradeno.tradeowner.party.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.HttpRequest;
import com.bradeno.baselib.http.callback.HttpResponseCallback;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.session.DeviceUtil;
import com.bradeno.tradeowner.common.session.LoadingHelper;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.view.ClearEditorText;
import com.bradeno.tradeowner.common.view.CustomDialog;
import com.bradeno.tradeowner.common.view.CustomDialogView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 找回密码第二步,选择接收验证码
 *
 */
public class FindPwdCode extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes only need to be distinct within this screen, since all four requests report to
     * the same listener.
     */
    private static final int REQUEST_SEND_SMS = 1;
    private static final int REQUEST_VALIDATE_CODE = 2;
    private static final int REQUEST_QUERY_PARTY = 3;
    private static final int REQUEST_SEND_VOICE = 4;
    ClearEditorText codeEdit;
    Button nextButton;
    Button getCodeButton;
    Button getVoiceCodeButton;

    private TextView phoneNumberView;
    private String mobileNumber;
    String partyId;
    private String partyName;
    private String identifyCode;
    private String pageTitle = "货主APP找回密码";
    /**
     * The same value is sent as the type parameter by the SMS, validation and voice requests.
     */
    private String smsType = "APP-货主版-密码找回";

    CustomDialog confirmDialog;
    CustomDialogView dialogView;
    Dialog voiceConfirmDialog;
    /**
     * Read only by sendVoiceCode; this class gives it nothing but its initial value.
     */
    String voiceMobile = "";// 语音验证码手机号码

    protected HttpRequest httpClient = new HttpRequest();
    protected LoadingHelper progressHelper = new LoadingHelper();
    /**
     * Built with this activity during construction and attached to the code field in initViews.
     */
    private TextWatcher codeWatcher = new FindPwdCodeWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_pwcode);
        initViews();
        // Runs after initViews because it writes the number into phoneNumberView, which must
        // already be found.
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before the activity is destroyed; the isShowing check limits
        // dismiss to a dialog that is on screen.
        if (dialogView != null) {
            dialogView.cancel();
        }
        if (voiceConfirmDialog != null && voiceConfirmDialog.isShowing()) {
            voiceConfirmDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.find_next:
                // validateCode both checks and stores identifyCode, which verifyCode then sends.
                if (validateCode()) {
                    verifyCode();
                }
                break;
            case R.id.getcode:
                sendSmsCode();
                break;
            case R.id.getcodevoice:
                // The voice button does not send a code directly; it starts a party lookup whose
                // answer arrives under REQUEST_QUERY_PARTY.
                queryPartyByIdAndName();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        btnBack.setBackgroundResource(R.drawable.bt_backecliack);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.header_findpwd));
        tvTitle.setTextColor(Color.BLACK);
        nextButton = (Button) findViewById(R.id.find_next);
        getCodeButton = (Button) findViewById(R.id.getcode);
        getVoiceCodeButton = (Button) findViewById(R.id.getcodevoice);
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        getVoiceCodeButton.setOnClickListener(this);
        phoneNumberView = (TextView) findViewById(R.id.phonenumber);
        codeEdit = (ClearEditorText) findViewById(R.id.find_edit_code);
        codeEdit.addTextChangedListener(codeWatcher);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("mobilenumber");
        partyId = intent.getStringExtra("partyid");
        partyName = intent.getStringExtra("partyname2");
        phoneNumberView.setText(mobileNumber);
    }

    private boolean validateCode() {
        boolean result = true;
        // Trim makes whitespace-only input count as empty.
        identifyCode = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(identifyCode)) {
            showToast("验证码不能为空");
            result = false;
        }
        return result;
    }


    private boolean isValidInput(CharSequence str) {

        return DeviceUtil.checkInput(str);

    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Unlike verifyCode, this request shows no loading indicator.
        NameValuePair mobileNVP = new BasicNameValuePair("mobilenumber",
                "");
        NameValuePair partyIdNVP = new BasicNameValuePair("partyid", partyId);
        NameValuePair partyNameNVP = new BasicNameValuePair("partyname",
                partyName);
        NameValuePair productNVP = new BasicNameValuePair("product",
                AppConstants.PRODUCT);
        NameValuePair typeNVP = new BasicNameValuePair("type", smsType);
        NameValuePair minuteNVP = new BasicNameValuePair("minute", "15");

        // URL and method replace whatever the previous request on this shared client set, so they
        // must be set before each execute.
        httpClient.setUrl("http://api.example/smscs/sendShortMessage");
        httpClient.setMethod("GET");
        httpClient.execute(responseListener, REQUEST_SEND_SMS, mobileNVP,
                partyIdNVP, partyNameNVP, productNVP, typeNVP, minuteNVP);
    }


    /**
     * 验证短信验证码
     */
    private void verifyCode() {
        // Shown before validating; this method never hides it.
        progressHelper.showLoading(FindPwdCode.this, "正在努力请求中");
        NameValuePair mobileNVP = new BasicNameValuePair("mobilenumber",
                "");
        NameValuePair partyIdNVP = new BasicNameValuePair("partyid", partyId);
        NameValuePair partyNameNVP = new BasicNameValuePair("partyname",
                partyName);
        // identifyCode is the trimmed value stored by validateCode, so this method must run after
        // it.
        NameValuePair identifyCodeNVP = new BasicNameValuePair("identifycode",
                identifyCode);
        NameValuePair typeNVP = new BasicNameValuePair("type", smsType);
        NameValuePair jsonNVP = new BasicNameValuePair("callback", "json");

        httpClient.setUrl("http://api.example/smscs/validateIdentifyCode");
        httpClient.setMethod("GET");
        httpClient.execute(responseListener, REQUEST_VALIDATE_CODE, mobileNVP,
                partyIdNVP, partyNameNVP, identifyCodeNVP, typeNVP, jsonNVP);
    }

    /**
     * 根据 partyid 和 partyname 查询会员信息
     */
    private void queryPartyByIdAndName() {
        // This lookup sends no mobile number; party name and id identify the member.
        NameValuePair jsonNVP = new BasicNameValuePair("callback", "json");
        NameValuePair datasourceNVP = new BasicNameValuePair("datasource", AppConstants.DATASOURCE);
        NameValuePair partyNameNVP = new BasicNameValuePair("partyname", partyName);
        NameValuePair partyIdNVP = new BasicNameValuePair("partyid", partyId);
        httpClient.setUrl("http://api.example/partycs/selectPartyByPartyIdAndPartyName");
        httpClient.setMethod("GET");
        httpClient.execute(responseListener, REQUEST_QUERY_PARTY, jsonNVP, datasourceNVP, partyNameNVP, partyIdNVP);
    }

    /**
     * Initialized with the fields at construction despite its position, so it exists before any
     * click triggers execute.
     */
    protected HttpResponseCallback responseListener = new FindPwdCodeResponseListener(
            this);

    /**
     * 语音验证码
     */
    final void sendVoiceCode() {
        // Sends to voiceMobile rather than mobileNumber; the method is package-visible, so other
        // classes in this package can call it.
        NameValuePair mobileNVP = new BasicNameValuePair("mobilenumber", voiceMobile);
        NameValuePair productNVP = new BasicNameValuePair("product",
                AppConstants.PRODUCT);
        NameValuePair smsTypeNVP = new BasicNameValuePair("type", smsType);
        NameValuePair minNVP = new BasicNameValuePair("minute", "15");
        NameValuePair datasourceNVP = new BasicNameValuePair("datasource",
                AppConstants.PRODUCT);
        NameValuePair jsonNVP = new BasicNameValuePair("callback", "json");
        httpClient.setUrl("http://api.example/smscs/smsSendVoiceShortMessage");
        httpClient.setMethod("GET");
        httpClient.execute(responseListener, REQUEST_SEND_VOICE, mobileNVP, productNVP,
                smsTypeNVP, minNVP, datasourceNVP, jsonNVP);
    }

    /**
     * 发送语音验证码操作
     *
     * @param context
     */
    private void showVoiceConfirmDialog(Context context) {
        // A new dialog is built on each call and replaces the reference that onDestroy dismisses.
        voiceConfirmDialog = new Dialog(context, R.style.pauseDialog);
        voiceConfirmDialog.setCanceledOnTouchOutside(false);
        // With both cancel options off, neither the back key nor a touch outside closes the
        // dialog; the cancel text view's listener is the exit set up here.
        voiceConfirmDialog.setCancelable(false);
        LayoutInflater lir = LayoutInflater.from(context);
        // Inflated with a null parent, so the layout root's own size parameters are not applied;
        // the width is set on the window instead.
        View root = lir.inflate(R.layout.alert_confrm_voice, null);
        voiceConfirmDialog.setContentView(root);
        // 取消
        ((TextView) root.findViewById(R.id.tv_false))
                .setOnClickListener(new FindPwdVoiceCancelListener(this));
        Window window = voiceConfirmDialog.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        // 宽度为屏幕宽度的0.9
        WindowManager.LayoutParams lp = window.getAttributes();
        // The cast drops any fraction: a 1080-pixel-wide screen gives 1080 * 0.9 = 972, and 725
        // pixels gives 652.5, stored as 652.
        lp.width = (int) (display.getWidth() * 0.9);

        window.setGravity(Gravity.CENTER);
        // Writing the changed attributes back is what applies the new width and centering.
        window.setAttributes(lp);
        voiceConfirmDialog.show();

    }

}
