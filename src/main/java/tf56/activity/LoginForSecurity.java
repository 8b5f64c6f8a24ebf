/*
 * Runs a second login step that needs a verification code: it reads the mobile number, party name
 * and password from the intent extras, and lets the user ask for the code by SMS or through a
 * voice dialog. It then posts the login with the code. SMS and voice requests share smsListener
 * and are told apart by their task ids, while the login reply goes to loginListener.
 * setUserInfoData then stores the session exactly as LoginActivity does and opens a home activity.
 */
package tf56.activity;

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
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import org.apache.http.message.BasicNameValuePair;

import tf56.domain.AppConfig;
import tf56.net.HttpRequest.ResponseCallback;
import tf56.service.SessionService;
import tf56.util.CryptoUtils;
import tf56.util.DeviceUtils;
import tf56.util.Md5Utils;
import tf56.util.NetworkUtils;
import tf56.util.PrefsHelper;
import tf56.view.ClearEditorText;
import tf56.view.ConfirmView;

public class LoginForSecurity extends BaseWebViewActivity implements
		View.OnClickListener {
	
	private TextView kefuText, phoneText;
	Button nextButton;
	
	private Button voiceButton, codeButton;
	/** 输入验证码编辑框 */
	ClearEditorText codeEdit;

	private String mobileNumber;
	/**
	 * The ids are 32, 64 and 8; they differ so a shared listener can tell the replies apart.
	 */
	private static final int VOICE_TASK_ID = 1 << 5;
	private static final int SMS_TASK_ID = 1 << 6;
	private static final int LOGIN_TASK_ID = 1 << 3;
	/**
	 * Set by validateCode and read by login; submitCode keeps that order.
	 */
	private String identifyCode;
	String partyName, password;
	/**
	 * A new timer is created on each tap of the SMS button; onDestroy cancels only the latest one.
	 */
	private ConfirmView resendTimer;
	
	/**
	 * Shared by the customer-service and voice dialogs; opening one replaces the reference to the
	 * other.
	 */
	Dialog dialog = null;
	
	private SessionService sessionService;
	
	private TextWatcher codeWatcher = new CodeTextWatcher2(this);
	protected ResponseCallback smsListener=new SmsResponseListener(
			LoginForSecurity.this);
	/**
	 * Receives the reply of login(), tagged LOGIN_TASK_ID.
	 */
	protected ResponseCallback loginListener=new VoiceLoginListener(
			LoginForSecurity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFullScreen = true;
		setContentView(R.layout.loginfor_security);
		// The views must exist before loadIntentExtras writes the mobile number into phoneText.
		initViews();
		loadIntentExtras();
	}

	private void initViews() {
		// 设置返回按钮
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		
		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvTitle.setText(getResources()
						.getString(R.string.security_sms));
		tvTitle.setTextColor(Color.BLACK);

		kefuText = (TextView) findViewById(R.id.tv_kefu);
		phoneText = (TextView) findViewById(R.id.phonenumber);

		nextButton = (Button)findViewById(R.id.find_next);
		// The next button starts out not clickable.
		nextButton.setClickable(false);
		kefuText.setOnClickListener(this);
		codeEdit = (ClearEditorText) findViewById(R.id.find_edit_code);
		codeButton = (Button) findViewById(R.id.getcode);
		voiceButton = (Button) findViewById(R.id.getcodevoice);
		codeButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		codeEdit.addTextChangedListener(codeWatcher);

	}
	
	private void loadIntentExtras() {
		Intent intent = getIntent();
		mobileNumber = intent.getStringExtra("mobilenumber");
		phoneText.setText(mobileNumber);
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
			submitCode();
			break;
		case R.id.getcode:
			//初始化timer
			resendTimer = new ConfirmView(
					30 * 1000, 1000, codeButton,R.string.register_resend);
			resendTimer.start();
	
			//获取验证码
			requestSmsCode();
			break;
		case R.id.getcodevoice:

			showVoiceDialog(this);
			break;
		case R.id.tv_kefu:
			showKefuDialog(this);
			break;
		}
	}
	
	private boolean validateCode() {
		boolean check = true;
		identifyCode = codeEdit.getText().toString().trim();
		// The code is trimmed first, so surrounding spaces do not fail the
		// DeviceUtils.isVerifyCode format check.
		if (!DeviceUtils.isVerifyCode(identifyCode)) {
			// 判断验证码格式是否正确
			this.showToast("验证码格式不对！");
			check = false;
		}
		return check;
	}

	private boolean isValidCode(CharSequence userName) {
		return DeviceUtils.isValidUserName(userName);
	}
	
	private void submitCode() {
		if (validateCode()) {
			login();
		}
	}

	/**
	 * Posts the mobile number with a request type, AppConfig.dataSource and the SMS command; the
	 * reply reaches smsListener tagged SMS_TASK_ID.
	 */
	private void requestSmsCode() {
		BasicNameValuePair pair = new BasicNameValuePair("mobilenumber",
				mobileNumber);
		BasicNameValuePair url_type = new BasicNameValuePair("type", "登录保护");
		BasicNameValuePair url_datasource = new BasicNameValuePair(
				"datasource", AppConfig.dataSource);
		BasicNameValuePair url_cmd = new BasicNameValuePair("cmd",
				"party.selectSmsIdentifyCodeByMobileNumber");
		BasicNameValuePair url_callBack = new BasicNameValuePair("callback",
				"json");
		// 异步获取
				asyncTaskManager.setUrl("http://www.freight-app.example/tradeView/tradecs/get");
				asyncTaskManager.execute(smsListener, SMS_TASK_ID,
						pair, url_type, url_datasource, url_cmd, url_callBack);
			}
	
	@Override
	public void setUserInfoData(String loginName, String md5Password,
			String operatorId, String partyId, String userType, String mobile,
			String token) {
		// Same guard as in LoginActivity: any of these four values empty means no data is stored
		// and the screen stays open.
		if (TextUtils.isEmpty(operatorId) || TextUtils.isEmpty(partyId)
				|| TextUtils.isEmpty(loginName)
				|| TextUtils.isEmpty(md5Password)) {
			return;
		}
		PrefsHelper.putString("operatorId",
				CryptoUtils.encrypt(operatorId, "ENCRYPTION_KEY"));
		PrefsHelper.putString("partyId",
				CryptoUtils.encrypt(partyId, "ENCRYPTION_KEY"));
		PrefsHelper.putString("userMd5Password", Md5Utils.md5(md5Password));
		PrefsHelper.putString("partyType",
				CryptoUtils.encrypt(userType, "ENCRYPTION_KEY"));
		PrefsHelper.putString("userName",
				CryptoUtils.encrypt(loginName, "ENCRYPTION_KEY"));
		PrefsHelper.putString("userPassword",
				CryptoUtils.encrypt(md5Password, "ENCRYPTION_KEY"));
		PrefsHelper.putString("mobileNumber",
				CryptoUtils.encrypt(mobile, "ENCRYPTION_KEY"));
		PrefsHelper.putString("token", CryptoUtils.encrypt(token, "ENCRYPTION_KEY"));
		PrefsHelper.putLong("loginTime", System.currentTimeMillis());
		PrefsHelper
				.putString("macAddress", DeviceUtils.getMacAddress(this));
		
		CookieSyncManager.createInstance(this);// 创建一个同步实例.同步cookie
		CookieManager manager = CookieManager.getInstance();// 得到cookie管理器
		manager.setAcceptCookie(true);
		CookieSyncManager.getInstance().sync();
		String cookie = manager.getCookie("http://www.freight-app.example/passport/loginApp");
		AppConfig.cookie = cookie;
		
		String messageType = getIntent().getStringExtra("messageType");
		
		// autoLogin lets later launches of LoginActivity skip the update check.
		PrefsHelper.putBoolean("autoLogin", true);
		if (TextUtils.isEmpty(messageType)) {
			Intent intent = new Intent(this, DeliverGoodsActivity.class);// 跳转到首页
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, BradenoCommActivity.class);// 跳转到首页
			intent.putExtra("messageType", messageType);
			startActivity(intent);
		}
		finish();
	}
	
	  /**
	   * Package-private and not called within this class; it uses the SMS endpoint with the voice
	   * command, and its reply reaches smsListener tagged VOICE_TASK_ID.
	   */
	  final void requestVoiceCode() {
		BasicNameValuePair url_cmd = new BasicNameValuePair("cmd",
				"voiceCheckCode.getVoiceCheckCode");
		BasicNameValuePair url_callBack = new BasicNameValuePair("callback",					"json");
		BasicNameValuePair url_datasource = new BasicNameValuePair(
				"datasource", AppConfig.dataSource);
		BasicNameValuePair url_type = new BasicNameValuePair("type", "登录保护");
		BasicNameValuePair url_mobileNumber = new BasicNameValuePair(
				"mobilenumber", mobileNumber);
		asyncTaskManager.setUrl("http://www.freight-app.example/tradeView/tradecs/get");
		asyncTaskManager.execute(smsListener, VOICE_TASK_ID, url_cmd,
						url_callBack, url_datasource, url_type,
						url_mobileNumber);
	}

	/**
	 * Connectivity is checked before the progress dialog opens, so the offline branch needs no
	 * dismiss.
	 */
	private void login() {
		if (!NetworkUtils.isConnected(LoginForSecurity.this)) {
			this.showToast(getString(R.string.http_error));
		} else {
			processDlgAction.show(this, "正在努力登录中");
			BasicNameValuePair url_partyName = new BasicNameValuePair(
					"partyname", partyName);
			BasicNameValuePair url_password = new BasicNameValuePair(
					"password", Md5Utils.md5(password));
			BasicNameValuePair url_imei = new BasicNameValuePair("imei",
					DeviceUtils.getImei(this));
			BasicNameValuePair url_mac = new BasicNameValuePair("mac",
					DeviceUtils.getMacAddress(this));
			BasicNameValuePair url_identity = new BasicNameValuePair(
					"identity", "tradeOwner");
			// The trimmed code from validateCode is the only field this request adds beyond
			// LoginActivity's login.
			BasicNameValuePair url_identifyCode = new BasicNameValuePair(
					"identifycode", identifyCode);
			BasicNameValuePair url_businessRoleId = new BasicNameValuePair(
					"businessroleid", "货主");
			BasicNameValuePair url_productId = new BasicNameValuePair(
					"productid", "易配货");
			asyncTaskManager
					.setUrl("https://www.freight-app.example/passport/loginApp");
			asyncTaskManager.setMethod("POST");
			asyncTaskManager.execute(loginListener, LOGIN_TASK_ID,
					url_partyName, url_password, url_imei, url_mac,
					url_identity, url_identifyCode, url_businessRoleId,
					url_productId);			
		}
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled and the dialog dismissed before super.onDestroy, so neither keeps
		// acting on a destroyed screen.
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();

	}
	

	private String getHtml5Version() {
		return PrefsHelper.getString("html5Version", "2.3.4");
	}

	private void showKefuDialog(Context context) {

		dialog = new Dialog(context, R.style.pauseDialog);// 创建自定义样式dialog
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		View v = LayoutInflater.from(context).inflate(R.layout.alert_confrm_reg, null);
		dialog.setContentView(v);
		TextView tip1 = (TextView)v.findViewById(R.id.login_tips);
		TextView tip2 = (TextView)v.findViewById(R.id.login_tips1);
		TextView cancle = (TextView)v.findViewById(R.id.tv_false);
		TextView sure = (TextView)v.findViewById(R.id.tv_true);
		tip1.setText(getResources().getString(R.string.login_kefu_msg));
		tip2.setText(getResources().getString(R.string.login_kefu_msg1));
		cancle.setText(getResources().getString(R.string.btn_cancel));
		sure.setText(getResources().getString(R.string.login_call));
		//设置按钮的点击事件
		cancle.setOnClickListener(new DismissKefuDialogListener(this));
		sure.setOnClickListener(new CallKefuDialogListener(this));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Width is 90% of the screen, for example 720 px gives 648.
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
		        dialog.show();
	}
	
	private void showVoiceDialog(Context context) {

		// The voice dialog binds only its cancel view to a listener here.
		dialog = new Dialog(context, R.style.pauseDialog);// 创建自定义样式dialog
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		View v = LayoutInflater.from(context).inflate(R.layout.alert_confrm_voice, null);
		dialog.setContentView(v);
		((TextView)v.findViewById(R.id.tv_false)).setOnClickListener(new DismissVoiceDialogListener(this));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
		        dialog.show();
	}
}
