/*
 * Runs the first registration screen: it checks a typed mobile number locally, asks the server to
 * validate it, requests a text or voice verification code, and checks the code the user enters
 * before moving on. Every request goes through the one shared HttpRequest to the same endpoint, is
 * chosen by its cmd parameter and tagged with a flag, and is passed together with a callback
 * object built around this activity. The phoneNumber and checkType fields carry state between
 * clicks and those callbacks. isPhoneValid must run before any request that reads phoneNumber,
 * because it is what refreshes that field.
 */
package tf56.activity;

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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.domain.AppConfig;
import tf56.http.HttpRequest;
import tf56.http.callback.ResponseCallback;
import tf56.util.DeviceUtils;
import tf56.util.LoadingDialogHelper;
import tf56.util.NetworkUtils;
import tf56.view.ClearEditorText;
import tf56.view.ConfirmView;

public class Register extends BaseActivity implements View.OnClickListener{
	/**
	 * Tags handed to http.request with each call; FLAG_IDENTIFY and FLAG_VOICE_CODE are both sent
	 * with identifyCallback, so the flag is what differs between those two requests.
	 */
	private static final int FLAG_VOICE = 0x0004;
	private static final int FLAG_IDENTIFY = 0x08;
	private static final int FLAG_MOBILE = 0x200;
	private static final int FLAG_VOICE_CODE = 0x0010;
	ClearEditorText phoneInput,checkCodeInput;
	Button checkCodeButton,nextButton;
	 private Button voiceCodeButton;
	 private CheckBox agreeCheckBox;
	 private TextView protocolText;
	String phoneNumber;
	ConfirmView confirmView;
	Dialog voiceDialog;
	/** http client to request data from server */
	protected HttpRequest http = new HttpRequest();
	protected LoadingDialogHelper progressHelper = new LoadingDialogHelper();
	/**
	 * Records which button started the number check: 1 for the text-code button, 2 for the
	 * voice-code button; it stays -1 until one is pressed and is not reset in this class.
	 */
	int checkType = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFullScreen = true;
		setContentView(R.layout.layout_register);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;

		case R.id.getcodevoice:
			 // The voice path checks the number before validateMobileNumber checks it again, so a
			 // bad number shows the toast once and leaves checkType unchanged.
			 if(DeviceUtils.isMobileNumber(phoneInput.getText().toString().trim())){
				 checkType = 2;
				 validateMobileNumber();
             }else{
                 showToast(getString(R.string.register_phoneinputright));
             }
			break;

		case R.id.register_btn_check:
			// checkType is set before the check, so it becomes 1 even when the number is rejected
			// and no request is sent.
			checkType = 1;
			validateMobileNumber();
			break;

		case R.id.register_next:
			// isPhoneValid refreshes phoneNumber here, which validateIdentifyCode then sends; the
			// agreement box must be ticked, and with no network the click stops without a message
			// or a request.
			if(isPhoneValid()){
				if(!agreeCheckBox.isChecked()){
					showToast("请选择同意易配货用户协议");
					return ;
				}
				
				if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
					// The loading dialog opens before the request is sent; nothing in this class
					// closes it.
					progressHelper.show(this, "验证码校验中");
					validateIdentifyCode();
				}
			}
			break;

		case R.id.tv_xieyi:
			Intent intent = new Intent(this, UserProtocol.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 验证手机号码是否合法;
	 */
	private boolean isPhoneValid() {
		// Returns false and shows a toast when DeviceUtils rejects the number; phoneNumber is
		// overwritten with the trimmed text whether or not it passes.
		boolean isValid = true;
		phoneNumber = phoneInput.getText().toString().trim();
		if (!DeviceUtils.isMobileNumber(phoneNumber)) {
			showToast(getString(R.string.register_phoneinputright));
			isValid = false;
		}
		
		return isValid;
	}

	/*
	 * 验证identifyCode
	 */
	private void validateIdentifyCode() {
		// Relies on phoneNumber having been set by isPhoneValid just before; the code is taken
		// trimmed straight from its field, so an empty code is still sent.
		NameValuePair nvp1 = new BasicNameValuePair("mobilenumber", phoneNumber);
		NameValuePair nvp2 = new BasicNameValuePair("cmd", "party.validateIdentifyCode");
		NameValuePair nvp3 = new BasicNameValuePair("datasource", AppConfig.DATA_SOURCE);
		NameValuePair nvp4 = new BasicNameValuePair("callback", "json");
		NameValuePair nvp5 = new BasicNameValuePair("type", AppConfig.VERIFY_TYPE);
		NameValuePair nvp6 = new BasicNameValuePair("identifycode", checkCodeInput.getText().toString().trim());

		http.setUrl("http://www.freight.example/tradeView/tradecs/get");
		http.request(identifyCallback, FLAG_IDENTIFY, nvp1, nvp2, nvp3, nvp4, nvp5, nvp6);
	}
	
	/*
	 * 验证mobileNumber
	 */
	private void validateMobileNumber() {
		// Sends nothing when the number fails; a passing number goes out with mobileCallback and
		// FLAG_MOBILE.
		if (isPhoneValid()) {
			NameValuePair nvp1 = new BasicNameValuePair("mobilenumber", phoneNumber);
			NameValuePair nvp2 = new BasicNameValuePair("cmd", "party.validateMobileNumber");
			NameValuePair nvp3 = new BasicNameValuePair("datasource", AppConfig.DATA_SOURCE);
			NameValuePair nvp4 = new BasicNameValuePair("callback", "json");

			http.setUrl("http://www.freight.example/tradeView/tradecs/get");
			http.request(mobileCallback, FLAG_MOBILE, nvp1, nvp2, nvp3, nvp4);
		}
	}
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so these callbacks
	 * and both watchers exist by the time initViews wires them up.
	 */
	protected ResponseCallback mobileCallback = new MobileCheckCallback(this);
	
	protected ResponseCallback identifyCallback = new IdentifyCodeCallback(this);

	private TextWatcher phoneWatcher = new RegisterPhoneWatcher(this);
	
	private void initViews() {
		btnBack = (Button)findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		tvTitle = (TextView)findViewById(R.id.textview_title);
		tvTitle.setText(getResources().getString(R.string.header_register));
		tvTitle.setTextColor(Color.BLACK);
		phoneInput = (ClearEditorText)findViewById(R.id.register_edit_user);
		checkCodeInput = (ClearEditorText)findViewById(R.id.register_edit_checkcode);
		checkCodeButton = (Button)findViewById(R.id.register_btn_check);
		checkCodeButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.register_next);
		agreeCheckBox = (CheckBox) findViewById(R.id.register_chbox);
		protocolText = (TextView) findViewById(R.id.tv_xieyi);
		protocolText.setOnClickListener(this);
		voiceCodeButton = (Button) findViewById(R.id.getcodevoice);
		voiceCodeButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(phoneWatcher);
		// codeWatcher is declared after this method but initialised with the instance, so it is
		// not null here.
		checkCodeInput.addTextChangedListener(codeWatcher);
	}
	
	private TextWatcher codeWatcher = new RegisterCodeWatcher(this);


	/**
	 * Reads the number from the input directly rather than from phoneNumber, and shares
	 * identifyCallback with validateIdentifyCode, differing only in the flag passed.
	 */
	final void getVoiceCode(){
		 NameValuePair nvp1 = new BasicNameValuePair("cmd", "voiceCheckCode.getVoiceCheckCode");
	      NameValuePair nvp2 = new BasicNameValuePair("callback", "json");
	      NameValuePair nvp3 = new BasicNameValuePair("datasource", AppConfig.DATA_SOURCE);
	      NameValuePair nvp4 = new BasicNameValuePair("type", AppConfig.VERIFY_TYPE);
	      NameValuePair nvp5 = new BasicNameValuePair("mobilenumber",phoneInput.getText().toString().trim());
	      http.setUrl("http://www.freight.example/tradeView/tradecs/get");
		  http.request(identifyCallback, FLAG_VOICE_CODE, nvp1, nvp2, nvp3,nvp4,nvp5);
	}
	
	final void showVoiceConfirmDialog(Context context) {
        // The dialog ignores the back key and outside touches, so the tv_false listener attached
        // below is the only handler shown that acts on it.
        voiceDialog = new Dialog(context, R.style.pauseDialog);
        voiceDialog.setCanceledOnTouchOutside(false);
        voiceDialog.setCancelable(false);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.alert_confrm_voice, null);
        
        voiceDialog.setContentView(view);
        final TextView tvFalse = (TextView) view.findViewById(R.id.tv_false);
        tvFalse.setOnClickListener(new VoiceCancelListener(this));
        
        
        final Window win = voiceDialog.getWindow();
        win.setGravity(Gravity.CENTER);
        final Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        final WindowManager.LayoutParams lp = win.getAttributes();
        // Width is 90 percent of the display width, truncated to an int: a 1080-pixel display
        // gives 972.
        lp.width = (int)(d.getWidth() * 0.90); // 宽度设置为屏幕的0.9
       
        win.setAttributes(lp);
        voiceDialog.show();
    }

}
