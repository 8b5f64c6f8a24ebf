/*
 * Runs the login screen: it fills in the saved username and password, checks that neither is
 * empty, and posts the login through the inherited asyncTaskManager, whose reply goes to
 * responseListener. On the first launch it opens the guide screen for a result and waits until
 * that returns before building the views. Later launches build the views at once, and then either
 * check for updates or, if the local HTML page file is missing, start LoadDataTask. The handler
 * published in AppConfig.loginHandler lets other code post a message with arg1 9, which closes the
 * progress dialog and may trigger the update check. When setUserInfoData gets a complete user
 * record, it stores the session in preferences, copies the WebView cookie into AppConfig.cookie
 * and moves on to a home activity.
 */
package tf56.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import tf56.domain.AppConfig;
import tf56.net.HttpClientHolder;
import tf56.net.HttpRequest.ResponseCallback;
import tf56.service.SessionService;
import tf56.util.AppInfoUtils;
import tf56.util.AppManager;
import tf56.util.CryptoUtils;
import tf56.util.DeviceUtils;
import tf56.util.LoadDataTask;
import tf56.util.Md5Utils;
import tf56.util.NetworkUtils;
import tf56.util.PrefsHelper;
import tf56.util.StorageUtils;
import tf56.util.UserSession;
import tf56.view.ClearEditorText;

/**
 * 登录界面
 */

public class LoginActivity extends BaseWebViewActivity implements
		View.OnClickListener {

	/** 页面布局变量 */
	private TextView kefuText;
	private Button loginButton, findPwdButton;

	/**
	 * Task id sent with the update-check request from checkUpdate, not with the login; login
	 * replies are tagged with LOGIN_TASK_ID, which is 1 << 3 = 8.
	 */
	private static final int TYPE_LOGIN = 1;
	/**
	 * Request code for the guide screen; onActivityResult matches it to finish the setup that
	 * onCreate skipped on the first launch.
	 */
	private static final int REQUEST_GUIDE = 2;
	private static final int LOGIN_TASK_ID = 1 << 3;

	/** 输入用户名 */
	ClearEditorText userEdit;
	/** 输入密码 */
	ClearEditorText pwdEdit;

	/**
	 * Hold the values last read from the text fields; validateInput overwrites them just before
	 * doLogin reads them.
	 */
	String userName, password;

	/**
	 * Whether the file at htmlFilePath exists decides if loadData has to run at startup.
	 */
	private String htmlPath = "view/lg_login.html";
	private String htmlFilePath = StorageUtils.getRootPath() + File.separator
			+ htmlPath;
	
	Dialog kefuDialog = null;
	
	private LoginHandler loginHandler;
	
	private SessionService sessionService;
	private TextWatcher userWatcher = new UserNameWatcher2(LoginActivity.this);

	private TextWatcher pwdWatcher = new PasswordWatcher(LoginActivity.this);
	
	/**
	 * Receives the login reply tagged with LOGIN_TASK_ID.
	 */
	protected ResponseCallback responseListener=new LoginResponseListener(
            LoginActivity.this);
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFullScreen = true;
		setContentView(R.layout.login);
		loginHandler = new LoginHandler();
		// Publishes this instance's handler globally; onDestroy clears it only if it still points
		// to this instance, so a newer LoginActivity's handler is not wiped.
		AppConfig.loginHandler= loginHandler;
		// The flag defaults to false, so a fresh install goes to the guide; it is written right
		// after the guide starts, so the guide is shown once whatever result it returns.
		boolean isFirst = PrefsHelper.getBoolean("isFirst", false);
		if (!isFirst) {
			Intent guide = new Intent();
			guide.setClass(this, GuideViewActivity.class);
			startActivityForResult(guide, REQUEST_GUIDE);
			PrefsHelper.putBoolean("isFirst", true);
		}else{
			if (StorageUtils.fileExists(htmlFilePath)) {
				//未设置更新标志且未自动登录时检查更新
				boolean updateFlag = PrefsHelper.getBoolean(
						"updateFlag", false);
				boolean autoLogin = PrefsHelper.getBoolean(
						"autoLogin", false);
				// The update check runs only when neither flag is set; once a login succeeds,
				// autoLogin is true and later launches skip it.
				if(!updateFlag && !autoLogin){
					checkUpdate();
				}
			} else {
				// 本地不存在该文件时加载数据
				loadData();
			}
			// Views are built here only on the non-first path; on the first launch they wait for
			// onActivityResult.
			initViews();
		}
	
	}

	private void initViews() {
		// 隐藏返回按钮
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setVisibility(View.GONE);

		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvTitle.setText(getResources().getString(R.string.header_login));
		tvTitle.setTextColor(Color.BLACK);
		
		findPwdButton = (Button) findViewById(R.id.img_findpwd);
		
		btnGo = (Button) findViewById(R.id.button_go);
		btnGo.setVisibility(View.VISIBLE);
		btnGo.setTextColor(getResources().getColor(R.color.register_color));
		btnGo.setBackgroundColor(0);

		kefuText = (TextView) findViewById(R.id.tv_kefu);
		loginButton = (Button) findViewById(R.id.bt_longin);

		kefuText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		btnGo.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);
		userEdit = (ClearEditorText) findViewById(R.id.edit_user);
		pwdEdit = (ClearEditorText) findViewById(R.id.edit_pwd);
		pwdEdit.addTextChangedListener(pwdWatcher);
		userEdit.addTextChangedListener(userWatcher);


		// 将上次登录的用户名与密码写入文本框
		userName = UserSession.getUserName();
		password = UserSession.getPassword();
		// The password is filled in only when the user field was found, and each field is guarded
		// against a null view.
		if (userEdit != null) {
			userEdit.setText(userName);
			if (pwdEdit != null) {
				pwdEdit.setText(password);
			}
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_go:
			// 跳转到注册页面
			Intent intent = new Intent(this, Register.class);
			startActivity(intent);
			break;
		case R.id.bt_longin:
			// 登录
			attemptLogin();
			break;
		case R.id.img_findpwd:
			intent = new Intent(this, FindPwd.class);
			startActivity(intent);
			break;
		case R.id.tv_kefu:
			showKefuDialog(this);
			break;
		}
	}

	/**
	 * 验证用户的输入：用户名和密码
	 */
	private boolean validateInput() {
		// The username is checked first, so if both fields are empty only the username toast
		// appears and false is returned.
		boolean check = true;
		userName = userEdit.getText().toString();
		password = pwdEdit.getText().toString();

		if (TextUtils.isEmpty(userName)) {
			// 判断用户名是否为空
			this.showToast(getString(R.string.account_not_empty));
			check = false;
		} else if (TextUtils.isEmpty(password)) {
			// 判断密码是否为空
			this.showToast(getString(R.string.password_not_empty));
			check = false;
		}
		return check;
	}

	private void attemptLogin() {
		if (validateInput()) {
			doLogin();
		}
	}

	/**
	 * 登录
	 */
	private void doLogin() {
		// The progress dialog opens before the connectivity check, so the offline branch has to
		// dismiss it again.
		processDlgAction.show(this, "正在努力登录中");
		if (!NetworkUtils.isConnected(LoginActivity.this)) {
			processDlgAction.dismiss();
			this.showToast(getString(R.string.http_error));
		} else {
			BasicNameValuePair url_partyName = new BasicNameValuePair(
					"partyname", userName);
			BasicNameValuePair url_password = new BasicNameValuePair(
					"password", Md5Utils.md5(password));
			BasicNameValuePair url_imei = new BasicNameValuePair("imei",
					DeviceUtils.getImei(this));
			BasicNameValuePair url_mac = new BasicNameValuePair("mac",
					DeviceUtils.getMacAddress(this));
			BasicNameValuePair url_identity = new BasicNameValuePair(
					"identity", "tradeOwner");
			BasicNameValuePair url_businessRoleId = new BasicNameValuePair(
					"businessroleid", "货主");
			BasicNameValuePair url_productId = new BasicNameValuePair(
					"productid", "易配货");
			// The URL and method are set on the shared manager right before execute; task id 8
			// lets responseListener recognise this reply.
			asyncTaskManager
					.setUrl("https://www.freight-app.example/passport/loginApp");
			asyncTaskManager.setMethod("POST");
			asyncTaskManager.execute(responseListener, LOGIN_TASK_ID,
					url_partyName, url_password, url_imei, url_mac,
					url_identity, url_businessRoleId, url_productId);			
		}
	}

	@Override
	public String getPhoneInfo() {
		// Joins the model and the system version with a dash, for example "X" and "4.4" give
		// "X-4.4".
		return DeviceUtils.getDeviceModel()+"-"+DeviceUtils.getSystemVersion();
	}

	@Override
	public void setUserInfoData(String loginName, String md5Password,
			String operatorId, String partyId, String userType, String mobile,
			String token) {
		// Returns without storing anything or navigating if any of these four values is empty;
		// userType, mobile and token may be empty.
		if (TextUtils.isEmpty(operatorId) || TextUtils.isEmpty(partyId)
				|| TextUtils.isEmpty(loginName)
				|| TextUtils.isEmpty(md5Password)) {
			return;
		}
		PrefsHelper.putString("operatorId",
				CryptoUtils.encrypt(operatorId, "ENCRYPTION_KEY"));
		PrefsHelper.putString("partyId",
				CryptoUtils.encrypt(partyId, "ENCRYPTION_KEY"));
		// userMd5Password holds Md5Utils.md5 applied to the md5Password argument, while
		// userPassword holds that argument encrypted.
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
		
		// CookieSyncManager must exist before getInstance is called; sync runs before the cookie
		// is read for the login URL.
		CookieSyncManager.createInstance(this);// 创建一个同步实例.同步cookie
		CookieManager manager = CookieManager.getInstance();// 得到cookie管理器
		manager.setAcceptCookie(true);
		CookieSyncManager.getInstance().sync();
		String cookie = manager.getCookie("http://www.freight-app.example/passport/loginApp");
		AppConfig.cookie = cookie;
		
		// The messageType extra of the intent that opened this screen chooses the destination:
		// none means DeliverGoodsActivity, otherwise BradenoCommActivity receives it.
		String messageType = getIntent().getStringExtra("messageType");
		
		// Setting autoLogin suppresses the update check in onCreate and in LoginHandler on later
		// runs.
		PrefsHelper.putBoolean("autoLogin", true);
		if (TextUtils.isEmpty(messageType)) {
			Intent intent = new Intent(this, DeliverGoodsActivity.class);// 跳转到首页
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, BradenoCommActivity.class);// 跳转到首页
			intent.putExtra("messageType", messageType);
			startActivity(intent);
		}
		// Finishing removes the login screen, so Back from the home screen does not return here.
		finish();
	}
	
	/**
	 * Copies the cookies of the shared HttpClient into the WebView CookieManager: it clears
	 * session cookies, rewrites each cookie as name=value with a fixed domain, syncs, then stores
	 * the combined string in AppConfig.cookie. It does nothing when the client, its store or the
	 * cookie list is null or empty.
	 */
	protected void syncCookies(String url) {
        DefaultHttpClient client = HttpClientHolder.getHttpClient();
        if (client != null && client.getCookieStore() != null) {
            List<Cookie> cookies = client.getCookieStore().getCookies();
            if (cookies != null && !cookies.isEmpty()) {
                CookieSyncManager.createInstance(LoginActivity.this);
                CookieManager cookieManager = CookieManager.getInstance();
                if (cookieManager != null) {
                    cookieManager.setAcceptCookie(true);
                    cookieManager.removeSessionCookie();
                    for (Cookie cookie : cookies) {
                        if (cookie != null) {
                            String cookieStr = cookie.getName()+"="+cookie.getValue()+"; domain=www.freight-app.example";
                            cookieManager.setCookie("www.freight-app.example", cookieStr);
                        }
                    }
                    CookieSyncManager.getInstance().sync();
                    String cookie = cookieManager.getCookie("www.freight-app.example");
                    AppConfig.cookie = cookie;
                }
            }
        }
    }

	/**
	 * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long lastBackPressTime = 0;
	// 按两次返回按钮退出客户端
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// For example, presses at 10000 ms and 11500 ms differ by 1500, which is not over
			// 2000, so the app exits; a second press at 12500 would only show the toast again.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, getString(R.string.exit_message),
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				AppManager.getInstance().finishAllActivities();
				System.exit(0);
			}
		}
		// Every Back event is consumed, including auto-repeats that do nothing; other keys go to
		// the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For any result from the guide, this builds the views and loads data if the HTML file is
		// missing; this path does not check for updates.
		if(requestCode == REQUEST_GUIDE){
			initViews();
			if (!StorageUtils.fileExists(htmlFilePath)) {
				// 本地不存在该文件时加载数据
				loadData();
			}
		}
	}
	
	/**
	 * Sends the app version, the stored HTML5 version and both names as a getNewestVersion query,
	 * tagged with TYPE_LOGIN, to the inherited oLsner; offline it only shows a toast.
	 */
	private void checkUpdate() {
		if (!NetworkUtils.isConnected(LoginActivity.this)) {
			this.showToast(getString(R.string.http_error));
		} else {
			BasicNameValuePair appVersion_p = new BasicNameValuePair(
					"apkVersion", AppInfoUtils.getVersionName(this));
			BasicNameValuePair html5Version_p = new BasicNameValuePair(
					"h5Version", getHtml5Version());
			BasicNameValuePair appName_p = new BasicNameValuePair("apkName",
					getString(R.string.update_apk_name));
			BasicNameValuePair html5Name_p = new BasicNameValuePair("h5Name",
					getString(R.string.update_h5_name));
			BasicNameValuePair cmd_p = new BasicNameValuePair("cmd",
					"getNewestVersion");
			BasicNameValuePair callback_p = new BasicNameValuePair("callback",
					"json");			
			asyncTaskManager.setUrl("http://www.freight-app.example/site/tpltradeandroidmobilecs/invoke.json");
			asyncTaskManager.execute(oLsner, TYPE_LOGIN, appVersion_p,
					html5Version_p, appName_p, html5Name_p, cmd_p, callback_p);
		}
	}
	
	private String getHtml5Version() {
		// Falls back to a fixed default when no HTML5 version has been stored.
		return PrefsHelper.getString("html5Version", "2.3.4");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The customer-service dialog is dismissed here so it is not left attached to a destroyed
		// window.
		if (kefuDialog != null && kefuDialog.isShowing()) {
			kefuDialog.dismiss();
		}
		if (AppConfig.loginHandler == loginHandler) {
			AppConfig.loginHandler = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 统计
		MobclickAgent.onResume(this);
		PrefsHelper.refresh();
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// 统计
		MobclickAgent.onPause(this);
	}
	
	// 关闭进度框并检查更新
	public class LoginHandler extends Handler {
		/**
		 * Only arg1 9 is handled: it closes the progress dialog that loadData opened, then checks
		 * for updates under the same two flags as onCreate.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 9:
				processDlgAction.dismiss();
				boolean updateFlag = PrefsHelper.getBoolean(
						"updateFlag", false);
				boolean autoLogin = PrefsHelper.getBoolean(
						"autoLogin", false);
				if(!updateFlag && !autoLogin){
					checkUpdate();
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 异步加载数据，显示Progressdialog
	 * 
	 */
	private void loadData(){
		// The progress dialog stays open until LoginHandler receives a message with arg1 9.
		processDlgAction.show(this,"正在加载中..");
		new LoadDataTask(LoginActivity.this).execute();
	}
	
	private void showKefuDialog(Context context) {

		// A new dialog is created on each tap and replaces the field, so onDestroy can only
		// dismiss the most recent one.
		kefuDialog = new Dialog(context, R.style.pauseDialog);// 创建自定义样式dialog
		kefuDialog.setCanceledOnTouchOutside(false);
		kefuDialog.setCancelable(false);
		View v = LayoutInflater.from(context).inflate(R.layout.alert_confrm_reg, null);
		kefuDialog.setContentView(v);
		TextView tip1 = (TextView)v.findViewById(R.id.login_tips);
		TextView tip2 = (TextView)v.findViewById(R.id.login_tips1);
		TextView cancle = (TextView)v.findViewById(R.id.tv_false);
		TextView sure = (TextView)v.findViewById(R.id.tv_true);
		tip1.setText(getResources().getString(R.string.login_kefu_msg));
		tip2.setText(getResources().getString(R.string.login_kefu_msg1));
		cancle.setText(getResources().getString(R.string.btn_cancel));
		sure.setText(getResources().getString(R.string.login_call));
		//设置按钮的点击事件
		cancle.setOnClickListener(new DismissKefuListener(this));
		sure.setOnClickListener(new CallKefuListener(this));

		Window dialogWindow = kefuDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Width is 90% of the screen, for example 1080 px gives 972.
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
		        kefuDialog.show();
	}
}
