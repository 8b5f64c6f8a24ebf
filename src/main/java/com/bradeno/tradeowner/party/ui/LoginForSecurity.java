/*
 * Second step of a login that needs a verification code. The starting intent supplies the mobile
 * number, party name and password. The user can ask for a code by SMS or by voice call, and the
 * credentials are then posted to the login endpoint together with the entered code and device
 * details. Every request runs through the inherited asyncTaskManager, and the results go to
 * smsCallback or loginCallback, tagged with REQUEST_SMS, REQUEST_VOICE or REQUEST_LOGIN.
 * onLoginSuccess is public and stores the session values in preferences before it opens the next
 * screen. identifyCode is filled only by checkCode, so requestLogin has to run after it, which is
 * the order verifyAndLogin keeps.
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
import com.bradeno.baselib.http.callback.HttpResponseCallback;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.tradeowner.common.service.AppService;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.store.PreferenceUtils;
import com.bradeno.tradeowner.common.session.AppVersionUtil;
import com.bradeno.tradeowner.common.session.DeviceUtil;
import com.bradeno.tradeowner.common.session.Md5Util;
import com.bradeno.tradeowner.common.session.NetworkUtil;
import com.bradeno.tradeowner.common.session.ValueUtil;
import com.bradeno.tradeowner.common.view.ClearEditorText;
import com.bradeno.tradeowner.common.view.CustomDialog;
import com.bradeno.tradeowner.common.view.CustomDialogView;
import com.bradeno.tradeowner.contact.ui.BradenoCommActivity;
import com.bradeno.tradeowner.trade.ui.DeliverGoodsActivity;

import org.apache.http.message.BasicNameValuePair;

public class LoginForSecurity extends BaseWebViewActivity implements View.OnClickListener {
    /**
     * These codes are passed to execute so that a callback can tell requests apart; REQUEST_SMS
     * and REQUEST_VOICE both report to smsCallback, and REQUEST_LOGIN reports to loginCallback.
     */
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_SMS = 2;
    private static final int REQUEST_VOICE = 3;

    private AppService service;

    ClearEditorText codeEdit;
    Button codeButton;
    Button nextButton;
    private Button voiceCodeButton;
    private TextView kefuView;
    private TextView phoneView;
    /**
     * Read from the "mobilenumber" extra and null if that extra is absent; both code requests send
     * it as it is, with no format check.
     */
    private String mobileNumber;
    String partyName;
    /**
     * Holds the raw password from the intent; requestLogin sends only its Md5Util hash.
     */
    String password;
    /**
     * Stays null until checkCode runs; requestLogin sends whatever the last checkCode stored here.
     */
    private String identifyCode;

    CustomDialog dialogHelper;
    /**
     * A new instance replaces this on every voice-button tap, and onDestroy cancels only the one
     * held at that moment.
     */
    private CustomDialogView countDownTimer;
    Dialog dialog;

    /**
     * Sent as the "type" parameter on both the SMS and the voice request; Register sends its own,
     * different tag on its requests.
     */
    private String typeTag = "APP-货主版-登录保护";

    /**
     * Built with this activity so it can reach its views; it is attached to codeEdit in initViews.
     */
    private TextWatcher codeWatcher = new LoginCodeWatcher(this);

    protected HttpResponseCallback smsCallback = new LoginSmsCallback(this);
    protected HttpResponseCallback loginCallback = new LoginCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginfor_security);
        // initViews must run first, because initData writes into phoneView, which only initViews
        // looks up.
        initViews();
        initData();
    }

    private void initViews() {
        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        btnBack.setBackgroundResource(R.drawable.bt_backecliack);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.security_sms));
        tvTitle.setTextColor(Color.BLACK);
        kefuView = (TextView) findViewById(R.id.tv_kefu);
        phoneView = (TextView) findViewById(R.id.phonenumber);
        nextButton = (Button) findViewById(R.id.find_next);
        // The next button starts out unclickable, and nothing in this class turns it back on.
        nextButton.setClickable(false);
        kefuView.setOnClickListener(this);

        codeEdit = (ClearEditorText) findViewById(R.id.find_edit_code);
        codeButton = (Button) findViewById(R.id.getcode);
        voiceCodeButton = (Button) findViewById(R.id.getcodevoice);
        codeButton.setOnClickListener(this);
        voiceCodeButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(codeWatcher);
    }

    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, so mobileNumber, partyName and password
        // may each be null.
        mobileNumber = intent.getStringExtra("mobilenumber");
        phoneView.setText(mobileNumber);
        partyName = intent.getStringExtra("partyname");
        password = intent.getStringExtra("password");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.find_next:
                verifyAndLogin();
                break;
            case R.id.getcode:
                sendSmsCode();
                break;
            case R.id.getcodevoice:
                // The voice button starts a CustomDialogView bound to voiceCodeButton (10000 and
                // 1000, plus the resend string) and then shows a confirmation dialog; the voice
                // request itself goes out only when that dialog's button is pressed.
                countDownTimer = new CustomDialogView(10000L, 1000L, voiceCodeButton, R.string.register_voice_resend);
                countDownTimer.start();
                showVoiceDialog(this);
                break;
            case R.id.tv_kefu:
                showKefuDialog(this);
                break;
            default:
                break;
        }
    }

    private boolean checkCode() {
        // The trimmed text is stored before it is validated, so even a rejected code overwrites
        // identifyCode.
        identifyCode = codeEdit.getText().toString().trim();
        if (!DeviceUtil.isValidCode(identifyCode)) {
            showToast("验证码格式不对！");
            return false;
        }
        return true;
    }

    private boolean isValidMobile(CharSequence mobile) {
        return DeviceUtil.isValidMobile(mobile);
    }

    private void verifyAndLogin() {
        if (checkCode()) {
            requestLogin();
        }
    }

    /**
     * Sends the SMS-code request as a GET with five parameters, one of which is "minute" set to
     * 15; no network check is made first, unlike requestLogin.
     */
    private void sendSmsCode() {
        BasicNameValuePair mobileNumber1 = new BasicNameValuePair("mobilenumber", mobileNumber);
        BasicNameValuePair datasource = new BasicNameValuePair("product", AppConstants.PRODUCT);
        BasicNameValuePair type = new BasicNameValuePair("type", typeTag);
        BasicNameValuePair minute = new BasicNameValuePair("minute", "15");
        BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
        asyncTaskManager.setUrl("http://partyApi.logistics.example/smscs/sendShortMessage");
        asyncTaskManager.setMethod("GET");
        asyncTaskManager.execute(smsCallback, REQUEST_SMS, mobileNumber1, datasource, type, minute, callback);
    }

    /**
     * Works like sendSmsCode but calls the voice endpoint and adds a "datasource" parameter with
     * the same PRODUCT value. It is package-private and final, and the voice dialog calls it.
     */
    final void sendVoiceCode() {
        BasicNameValuePair mobileNumber1 = new BasicNameValuePair("mobilenumber", mobileNumber);
        BasicNameValuePair datasource = new BasicNameValuePair("product", AppConstants.PRODUCT);
        BasicNameValuePair type = new BasicNameValuePair("type", typeTag);
        BasicNameValuePair minute = new BasicNameValuePair("minute", "15");
        BasicNameValuePair datasource1 = new BasicNameValuePair("datasource", AppConstants.PRODUCT);
        BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
        asyncTaskManager.setUrl("http://partyApi.logistics.example/smscs/smsSendVoiceShortMessage");
        asyncTaskManager.setMethod("GET");
        asyncTaskManager.execute(smsCallback, REQUEST_VOICE, mobileNumber1, datasource, type, minute, datasource1, callback);
    }

    public void onLoginSuccess(String name,String pw,String operatorId,String partyId, String partyType,
                               String mobileNumber, String token,String accounNumber) {

        // TextUtils.isEmpty treats null and "" the same, so a missing operatorId, partyId, name or
        // pw aborts silently with nothing stored. partyType, mobileNumber, token and accounNumber
        // are not checked.
        if (TextUtils.isEmpty(operatorId) || TextUtils.isEmpty(partyId) || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(pw)) {
            return;
        }

        // Every identity value is run through ValueUtil.encrypt with the same key string; the
        // password is stored twice, once as an Md5Util hash and once through ValueUtil.
        PreferenceUtils.putValue("operatorId", ValueUtil.encrypt(operatorId, "tradeDriver"));
        PreferenceUtils.putValue("partyId", ValueUtil.encrypt(partyId, "tradeDriver"));
        PreferenceUtils.putValue("userMd5Password", Md5Util.encrypt(pw));
        PreferenceUtils.putValue("partyType", ValueUtil.encrypt(partyType, "tradeDriver"));
        PreferenceUtils.putValue("userName",ValueUtil.encrypt(name, "tradeDriver"));
        PreferenceUtils.putValue("userPassword", ValueUtil.encrypt(pw, "tradeDriver"));
        PreferenceUtils.putValue("mobileNumber", ValueUtil.encrypt(mobileNumber, "tradeDriver"));
        PreferenceUtils.putValue("token", ValueUtil.encrypt(token, "tradeDriver"));
        PreferenceUtils.putValue("accountNumber", ValueUtil.encrypt(accounNumber, "tradeDriver"));
        // Saved as milliseconds since the epoch from System.currentTimeMillis.
        PreferenceUtils.putValue("loginTime", System.currentTimeMillis());
        PreferenceUtils.putValue("macAddress", DeviceUtil.getMacAddress(this));
        // The starting intent's messageType picks which screen follows the login.
        String messageType = getIntent().getStringExtra("messageType");
        PreferenceUtils.putValue("autoLogin", true);

        // DeliverGoodsActivity is the default; a non-empty messageType switches to
        // BradenoCommActivity and forwards that value. finish() then takes this screen off the
        // back stack.
        Intent intent = new Intent(this, DeliverGoodsActivity.class);
        if (!TextUtils.isEmpty(messageType)) {
            intent = new Intent(this, BradenoCommActivity.class);
            intent.putExtra("messageType", messageType);
        }
        startActivity(intent);// 跳至首页
        finish();
    }

    private void requestLogin() {
        // When offline, only a toast is shown and nothing is sent, so the progress dialog never
        // appears.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R.string.http_error));
        } else {
            processDlgAction.show(this, "正在努力登录中");
            BasicNameValuePair partyname = new BasicNameValuePair("partyname", partyName);
            // This hash equals what onLoginSuccess stores as userMd5Password, since both pass the
            // same raw password through Md5Util.encrypt.
            BasicNameValuePair password = new BasicNameValuePair("password", Md5Util.encrypt(this.password));
            BasicNameValuePair imei = new BasicNameValuePair("imei", DeviceUtil.getImei(this));
            BasicNameValuePair mac = new BasicNameValuePair("mac", DeviceUtil.getMacAddress(this));
            BasicNameValuePair identity = new BasicNameValuePair("identity", "tradeOwner");
            BasicNameValuePair identifycode = new BasicNameValuePair("identifycode", identifyCode);
            BasicNameValuePair businessroleid = new BasicNameValuePair("businessroleid", "货主");
            BasicNameValuePair productid = new BasicNameValuePair("productid", "易配货");
            BasicNameValuePair version = new BasicNameValuePair("version", AppVersionUtil.getVersionName(this));
            // Reads the UMENG_CHANNEL meta-data entry through DeviceUtil.getMetaData.
            BasicNameValuePair channel = new BasicNameValuePair("channel", DeviceUtil.getMetaData(this, "UMENG_CHANNEL"));
            BasicNameValuePair model = new BasicNameValuePair("model", DeviceUtil.getModel());
            BasicNameValuePair serialNumber = new BasicNameValuePair("serialNumber", DeviceUtil.getSerialNumber());
            // The login request uses POST, while the code requests use GET. The URL and method are
            // set on asyncTaskManager before each execute, so every request must set both of them
            // first.
            asyncTaskManager.setUrl("https://passport.logistics.example/loginApp");
            asyncTaskManager.setMethod("POST");

            asyncTaskManager.execute(loginCallback, REQUEST_LOGIN, partyname, password, imei, mac, identity,
                    identifycode, businessroleid, productid, version, channel, model, serialNumber);
        }
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is null if the voice button was never tapped, hence the check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private String getHtml5Version() {
        return PreferenceUtils.getValue("html5Version", "1.0.1");
    }

    /**
     * Builds a dialog that Back and outside touches cannot dismiss; the cancel text dismisses it,
     * and the confirm text is handled by KefuCallListener.
     */
    private void showKefuDialog(Context context) {
        dialog = new Dialog(context, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.alert_confrm_reg, null);// 得到加载view
        dialog.setContentView(layout);
        TextView view1 = (TextView) layout.findViewById(R.id.login_tips);// 提示
        TextView view2 = (TextView) layout.findViewById(R.id.login_tips1);// 提示
        TextView be_cancle = (TextView) layout.findViewById(R.id.tv_false);// 点击取消
        TextView be_confirm = (TextView) layout.findViewById(R.id.tv_true);// 点击确定
        /*
         * 为TextView设置标题文字
		 */
        view1.setText(getResources().getString(R.string.login_kefu_msg));
        view2.setText(getResources().getString(R.string.login_kefu_msg1));
        be_cancle.setText(getResources().getString(R.string.btn_cancel));
        be_confirm.setText(getResources().getString(R.string.login_call));


		/*
		 * 为TextView按钮设置监听器，实现点击事件
		 */
        be_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        be_confirm.setOnClickListener(new KefuCallListener(this));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 90% of the display width with the fraction cast away, so 1080 px gives 972;
        // the height keeps the dialog's own value.
        lp.width = (int) (display.getWidth() * 0.9); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * The dialog cannot be cancelled, and tv_false is the only view given a listener here, so
     * pressing it is the only exit this code provides.
     */
    private void showVoiceDialog(Context context) {
        dialog = new Dialog(context, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.alert_confrm_voice, null);// 得到加载view
        dialog.setContentView(layout);
        TextView false_btn = (TextView) layout.findViewById(R.id.tv_false);// 点击取消

        /*
         * 为TextView按钮设置监听器，实现点击事件
		 */

        false_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice request is sent first and the dialog is dismissed afterwards.
                sendVoiceCode();
                dialog.dismiss();
            }
        });


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.9); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
