/*
 * Phone registration screen where the user enters a mobile number, asks for a code by SMS or
 * voice, ticks the agreement box and submits the code for server verification. Every request goes
 * through one HttpRequest. validateMobile checks the number and reports to mobileCallback with
 * REQUEST_CHECK_MOBILE. sendVoiceCode and verifyIdentifyCode both report to codeCallback, with the
 * codes 4 and 2. codeType records which code button was pressed before the mobile check is sent,
 * and the two text watchers get this activity so they can reach its views.
 */
package com.bradeno.tradeowner.party.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.HttpRequest;
import com.bradeno.baselib.http.callback.HttpResponseCallback;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.session.DeviceUtil;
import com.bradeno.tradeowner.common.session.LoadingHelper;
import com.bradeno.tradeowner.common.session.NetworkUtil;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.view.ClearEditorText;
import com.bradeno.tradeowner.common.view.CustomDialog;
import com.bradeno.tradeowner.common.view.CustomDialogView;

import org.apache.http.message.BasicNameValuePair;

public class Register extends BaseActivity implements View.OnClickListener {
	/**
	 * Values stored in codeType; codeType stays -1 until a code button has been pressed.
	 */
	private static final int TYPE_SMS = 1;
	private static final int TYPE_VOICE = 2;

	/**
	 * The verification request passes a literal 2, which shares its value with TYPE_VOICE but is
	 * used as a request code on codeCallback.
	 */
	private static final int REQUEST_CHECK_MOBILE = 3;
	private static final int REQUEST_VOICE_CODE = 4;

	ClearEditorText phoneEdit;
    ClearEditorText codeEdit;
    Button sendCodeButton;
    Button nextButton;
    private CheckBox agreeCheckBox;
    private TextView agreementView;
    Button voiceCodeButton;
    /**
     * Set only by checkPhone and used by validateMobile and verifyIdentifyCode, while
     * sendVoiceCode reads the edit box again.
     */
    String mobileNumber;

    CustomDialog dialogHelper;
    CustomDialogView countDownTimer;
    Dialog dialog;

    /**
     * A single client is reused, so each call sets the URL and method right before execute.
     */
    HttpRequest httpClient = new HttpRequest();

    LoadingHelper progressDialog = new LoadingHelper();

    int codeType=-1;
    String typeTag = "APP-货主版-会员注册";

    private TextWatcher phoneWatcher = new RegisterPhoneWatcher(this);

    private TextWatcher codeWatcher = new RegisterCodeWatcher(this);

    protected HttpResponseCallback mobileCallback = new RegisterMobileCallback(this);

    protected HttpResponseCallback codeCallback = new RegisterCodeCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.register_btn_check:
                // The SMS path sets codeType before the number is checked, so codeType changes
                // even when validateMobile then rejects the number.
                codeType=TYPE_SMS;
                validateMobile();
                break;
            case R.id.getcodevoice:
                // The voice path checks the number first and leaves codeType alone on failure;
                // validateMobile then checks it a second time through checkPhone.
                if (DeviceUtil.isValidMobile(phoneEdit.getText().toString().trim())) {
                    codeType=TYPE_VOICE;
                    validateMobile();
                }else{
                    showToast(getString(R.string.register_phoneinputright));
                }
                break;
            case R.id.register_next:
                // Verification needs a valid number, a ticked agreement box and a network
                // connection; without a network, nothing is shown or sent.
                if (checkPhone()) {
                    if (!agreeCheckBox.isChecked()) {
                        showToast("请选择同意云舟用户协议");
                        break;
                    }
                    if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                        progressDialog.show(this, "验证码校验中");
                        verifyIdentifyCode();
                    }
                }
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this,UserProtocol.class));
                break;
        }
    }

    private boolean checkPhone() {
        // Trims the input and stores it in mobileNumber even when it turns out to be invalid.
        mobileNumber = phoneEdit.getText().toString().trim();
        if (!DeviceUtil.isValidMobile(mobileNumber)) {
            showToast(getString(R.string.register_phoneinputright));
            return false;
        }
        return true;
    }

    private void initViews() {
        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        btnBack.setBackgroundResource(R.drawable.bt_backecliack);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.header_register));
        tvTitle.setTextColor(Color.BLACK);
        phoneEdit = (ClearEditorText) findViewById(R.id.register_edit_user);

        codeEdit = (ClearEditorText) findViewById(R.id.register_edit_checkcode);
        sendCodeButton = (Button) findViewById(R.id.register_btn_check);
        sendCodeButton.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.register_next);
        nextButton.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.register_chbox);
        agreementView = (TextView) findViewById(R.id.tv_xieyi);
        agreementView.setOnClickListener(this);
        voiceCodeButton = (Button) findViewById(R.id.getcodevoice);
        voiceCodeButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
    }

    /**
     * Takes the number straight from phoneEdit rather than from mobileNumber, so it sends whatever
     * is in the box when the voice dialog's button is pressed.
     */
    final void sendVoiceCode() {
        BasicNameValuePair mobileNumber1 = new BasicNameValuePair("mobilenumber", phoneEdit.getText().toString().trim());
        BasicNameValuePair datasource = new BasicNameValuePair("product", AppConstants.PRODUCT);
        BasicNameValuePair type = new BasicNameValuePair("type", typeTag);
        BasicNameValuePair minute = new BasicNameValuePair("minute", "15");
        BasicNameValuePair datasource1 = new BasicNameValuePair("datasource", AppConstants.PRODUCT);
        BasicNameValuePair callback = new BasicNameValuePair("callback", "json");

        httpClient.setUrl("http://partyApi.logistics.example/smscs/smsSendVoiceShortMessage");
        httpClient.setMethod("GET");

        httpClient.execute(codeCallback, REQUEST_VOICE_CODE, mobileNumber1, datasource, type, minute,
                datasource1, callback);
    }

    private void verifyIdentifyCode() {
        BasicNameValuePair mobileNumber1 = new BasicNameValuePair("mobilenumber", mobileNumber);
        // The code is only trimmed and then sent; its format is not checked on this screen.
        BasicNameValuePair identifycode = new BasicNameValuePair("identifycode", codeEdit.getText().toString().trim());
        BasicNameValuePair type = new BasicNameValuePair("type", typeTag);
        BasicNameValuePair callback = new BasicNameValuePair("callback", "json");

        httpClient.setUrl("http://partyApi.logistics.example/smscs/validateIdentifyCode");
        httpClient.setMethod("GET");

        httpClient.execute(codeCallback, 2, mobileNumber1, identifycode, type, callback);
    }

    private void validateMobile() {
        // When checkPhone fails, its toast is the only result and no request is made.
        if (checkPhone()) {
            BasicNameValuePair mobileNumber1 = new BasicNameValuePair("mobilenumber", mobileNumber);
            BasicNameValuePair datasource = new BasicNameValuePair("datasource", AppConstants.DATA_SOURCE);
            BasicNameValuePair callback = new BasicNameValuePair("callback", "json");

            httpClient.setUrl("http://partyApi.logistics.example/partycs/validateMobileNumber");
            httpClient.setMethod("GET");

            httpClient.execute(mobileCallback, REQUEST_CHECK_MOBILE, mobileNumber1, datasource, callback);
        }
    }
    
    /**
     * This dialog cannot be cancelled, and only tv_false gets a listener; pressing it sends the
     * voice request and then dismisses the dialog.
     */
    final void showVoiceDialog(Context context) {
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
				sendVoiceCode();
				dialog.dismiss();
			}
		});


		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The width is 90% of the display width, truncated to an int; for example, 720 px gives
		// 648.
		lp.width = (int) (display.getWidth() * 0.9); // 宽度
		dialogWindow.setAttributes(lp);
		dialog.show();
	}
}
