/*
 * Main delivery tab: a WebView shows a local H5 page, and the activity wires up location,
 * messaging, update checks and server-side city bookkeeping around it. onCreate runs the setup
 * once, in order: guide screen, page load (the H5 bundle is unzipped first if needed), GPS upload
 * service, XMPP restart, optional update check, bottom tabs, back-key handling, handler
 * registration, the first tip message, the party-login fetch, permission requests and the one-time
 * city save. Two handlers are published through static fields in AppConstants so other components
 * can post to them, and onDestroy unregisters them. All network calls reuse the inherited
 * asyncTaskManager, setting its URL and method just before each execute, and the request code
 * tells the shared callback which response arrived.
 */
package com.bradeno.tradeowner.trade.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.callback.HttpCallback;
import com.bradeno.tradeowner.base.BaseTabActivity;
import com.bradeno.tradeowner.common.db.MessageCounter;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.common.global.AppConstants;
import com.bradeno.tradeowner.common.global.FileUtils;
import com.bradeno.tradeowner.common.global.PreferenceUtils;
import com.bradeno.tradeowner.common.service.GPSService;
import com.bradeno.tradeowner.common.ui.AddressForManagementActivity;
import com.bradeno.tradeowner.common.ui.GuideViewActivity;
import com.bradeno.tradeowner.common.ui.StartupActivity;
import com.bradeno.tradeowner.common.util.ActivityManager;
import com.bradeno.tradeowner.common.util.AppVersionUtil;
import com.bradeno.tradeowner.common.util.DeviceUtil;
import com.bradeno.tradeowner.common.util.NetworkUtil;
import com.bradeno.tradeowner.common.util.UserManager;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.contact.ui.BradenoCommActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.apache.http.message.BasicNameValuePair;

/**
 * 发货主页
 */
public class DeliverGoodsActivity extends BaseTabActivity {

	/**
	 * Request codes passed to asyncTaskManager.execute; PartyLoginCallback and PartyCityCallback
	 * receive them to tell responses apart.
	 */
	private static final int REQUEST_GUIDE = 1;
	private static final int REQUEST_PARTY_LOGIN = 2;
	private static final int REQUEST_ERROR_LOG = 3;
	private static final int REQUEST_DEFAULT_CITY = 4;
	private static final int REQUEST_UPDATE_CITY = 5;
	/**
	 * Path of the start page, relative to the H5 directory returned by FileUtils.getH5Dir().
	 */
	private static final String logisticsPagePath = "view/sg_logistics.html";

	/**
	 * Created during construction on the UI thread, so Runnables posted to it run on the main
	 * looper, where WebView calls must happen.
	 */
	private Handler handler = new Handler();
	/**
	 * Time of the last back press that showed the exit toast; 0 means the next press always shows
	 * the toast first.
	 */
	private long lastBackPressTime = 0; // 上次点击返回键的时间
	private GpsLocationHandler gpsLocationHandler;
	private RefreshHandler refreshHandler;

	String pendingProvince;
	String pendingCity;
	String pendingRegion;
	String pendingAddress;

	Dialog dialog;

	/**
	 * Setup order matters: the WebView must be loaded before its key listener is attached, and
	 * loginInfoListener and cityListener must be set before requests use them (field initializers
	 * guarantee this, even though they are declared further down).
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 注册定位回调Handler
		AppConstants.gpsHandler = gpsLocationHandler = new GpsLocationHandler();

				// 启动导航界面
				if (!PreferenceUtils.getBoolean("isFirst", false)) {
					// Runs only while the "isFirst" preference is false, and the flag is written
					// right after launch, so the guide opens at most once per install.
					Intent intent = new Intent();
					intent.setClass(DeliverGoodsActivity.this, GuideViewActivity.class);
					this.startActivityForResult(intent, REQUEST_GUIDE);
					// 表示导航界面已经显示过
					PreferenceUtils.putBoolean("isFirst", true);
				}
		
				// 拼接物流网路径
				String logisticsPageUrl = FileUtils.getH5Dir() + File.separator + logisticsPagePath;
				// If the page is missing, the bundled H5 archive is unzipped into the H5 directory
				// first; either branch then loads the same file URL.
				if (FileUtils.exists(logisticsPageUrl)) {
					setWebView("file:///" + logisticsPageUrl);
				} else {
					FileUtils.unzip(this, "", FileUtils.getH5Dir());
					setWebView("file:///" + logisticsPageUrl);
				}
				
		//启动GPS位置更新服务
		Intent intent = new Intent(this, GPSService.class);
		// The GPS service receives the party id, the operator id and the uploadLocation action
		// name as string extras.
		intent.putExtra("partyid", getPartyId());
		intent.putExtra("operatorid", UserManager.getOperatorId());
		intent.putExtra("action", GPSService.Action.uploadLocation.toString());
		startService(intent);
		
		//打开GPS，显示定位标示
		this.openGpsLocation();
		
		// 启动XMPP服务
		stopXmppService();
		// Called right after stopXmppService, so the service always starts from a stopped state
		// when this screen is created.
		startXmppService();

		// 检查更新
		if (!PreferenceUtils.getBoolean("updateFlag", false)) {
			// Skipped whenever the "updateFlag" preference is true.
			checkUpdate();
		}

		// 初始化底部菜单
		initBottomTab();

		// 初始化底部选项卡
		initBottomView();

		// 设置底部选项卡
		setButtomSelectedIndex(1);

		// 为WebView设置返回键监听
		webView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyevent) {

				// Consumes back only while the page has history; otherwise it returns false and
				// the key reaches onKeyDown, where the double-press exit logic runs.
				if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
					// 向后
					webView.goBack();
					return true;
				}

				return false;

			}
		});

		// 注册刷新消息数的Handler
		AppConstants.refreshHandler = refreshHandler = new RefreshHandler();

		// 展示首个提示
		showFirstTips();
		
		//拉取合作方登录信息
		fetchPartyLoginInfo();

		// 增加动态获取授权功能Android6.0支持此功能
		getPermissionRequest();
		
		// 检查是否已经静默保存过城市
		if (!PreferenceUtils.getBoolean("issaved", false)) {
			// The default-city request is sent only while the "issaved" preference is false.
			fetchDefaultCity(UserManager.getPartyId());
		}

	}

	/**
	 * Receives messages through AppConstants.refreshHandler; message code 14 reruns refreshSum,
	 * and every other code is ignored.
	 */
	@SuppressLint("HandlerLeak")
	public class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 14:// 刷新消息计数
				refreshSum();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Registered as AppConstants.gpsHandler; on code 1 it reads the current location script and
	 * runs it in the page as a javascript: URL.
	 */
	@SuppressLint("HandlerLeak")
	public class GpsLocationHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				final String script = getGpsLocationAddress();
				
				
				// An empty script is dropped, and so is any message arriving after the handler or
				// WebView fields are null.
				if (!TextUtils.isEmpty(script) && handler != null && webView != null) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							 webView.loadUrl("javascript:" + script);
						}
					});
				}
				break;

			default:
				break;
			}

		}
	}
	
	
	
	
	
	
	
	
	// 消息表中没有提示消息时，插入提示消息并发送通知
	private void showFirstTips() {
		// Adds a one-time tip: only when no message from sender "10000" with type "1" is stored
		// for the current operator does it insert the tip and raise a notification.
		if (AppConstants.messageCounter == null) {
			AppConstants.messageCounter = new MessageCounter(this.getApplicationContext());
		}
		// 判断消息表是否存在数据
		if (!AppConstants.messageCounter.hasMessage(UserManager.getOperatorId(), "10000", "1")) {
			String content = getResources().getString(R.string.first_tips);
			String sendTime = System.currentTimeMillis() + "";
			String messageType = AppConstants.tipsMessageType;

			Intent intent = new Intent(DeliverGoodsActivity.this, StartupActivity.class);

			// The notification opens StartupActivity by default, or BradenoCommActivity when
			// DeviceUtil reports the app is already running.
			if (DeviceUtil.isAppRunning(DeliverGoodsActivity.this)) {
				intent = new Intent(DeliverGoodsActivity.this, BradenoCommActivity.class);
			}
			intent.putExtra("messageType", messageType);

			ChatMessage ec = new ChatMessage();
			ec.setSenderId("10000");
			ec.setSenderType("1");
			String pid = UserManager.getOperatorId();
			ec.setReceiverId(pid);
			ec.setExtra("");
			ec.setSendTime(sendTime);
			// Stored with read state "0", with the tip message type and category from
			// AppConstants, and owned by and addressed to the current operator.
			ec.setReadState("0");
			ec.setMessageType(messageType);
			ec.setMessageCategory(AppConstants.tipsMessageCategory);
			ec.setStatus("0");
			ec.setOwnerId(pid);
			ec.setContent(content);

			if (AppConstants.messageCounter == null) {
				AppConstants.messageCounter = new MessageCounter(this);
			}
			AppConstants.messageCounter.insertMessage(ec);
			
			// 发送通知
			DeviceUtil.showNotification(this, "物流小秘书", content, intent, 1);
		 

		}
	}

	/**
	 * 检查更新
	 */
	private void checkUpdate() {

		// With no network, only a toast is shown and no request is made.
		if (!NetworkUtil.isNetworkAvailable(DeliverGoodsActivity.this)) {// 没有网络
			showToast(getString(R.string.http_error));
		} else {
			// 当前应用版本号
			BasicNameValuePair nvp0 = new BasicNameValuePair("apkVersion", AppVersionUtil.getVersionName(this));
			// 当前Html5版本号
			BasicNameValuePair nvp1 = new BasicNameValuePair("h5Version", getH5Version());
			// 服务端获取最新版本号的APK包名称
			BasicNameValuePair nvp2 = new BasicNameValuePair("apkName", getString(R.string.update_apk_name));
			// 服务端获取最新版本号的Html5文件名称
			BasicNameValuePair nvp3 = new BasicNameValuePair("h5Name", getString(R.string.update_h5_name));

			// 方法名
			BasicNameValuePair nvp4 = new BasicNameValuePair("cmd", "getNewestVersion");
			// 目标数据格式
			BasicNameValuePair nvp5 = new BasicNameValuePair("callback", "json");

			// 更新APK和Html5版本号
			asyncTaskManager.setUrl("https://www.logistics.example/site/tpltradeandroidmobilecs/invoke.json");
			// Sends the app version, the H5 version, the package names from string resources, and
			// cmd=getNewestVersion as GET parameters; the reply goes to the inherited oLsner.
			asyncTaskManager.setMethod("GET");
			asyncTaskManager.execute(oLsner, 1, nvp0, nvp1, nvp2, nvp3, nvp4, nvp5);

		}
	}

	/**
	 * 获得H5版本
	 */
	private String getH5Version() {

		// Falls back to "1.0.1" when no H5 version has been stored.
		String h5Version = PreferenceUtils.getString("html5Version", "1.0.1");

		return h5Version;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reports to the analytics agent and recounts unread messages.
		MobclickAgent.onResume(this);
		
		refreshSum();
		
		
	}
	
    @Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
    }

	@Override
	protected void onDestroy() {
		// Each static slot is cleared only if it still holds this instance's handler, so a handler
		// registered by a newer instance is left in place.
		if (AppConstants.gpsHandler == gpsLocationHandler) {
			AppConstants.gpsHandler = null;
		}
		if (AppConstants.refreshHandler == refreshHandler) {
			AppConstants.refreshHandler = null;
		}
		// Drops pending GPS script posts so none run against a destroyed WebView.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
    

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			handleBackPress();
		}

		// Back is always reported as handled, so the system default back behaviour never finishes
		// this screen; exit goes only through handleBackPress.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	final void handleBackPress() {

		// Two presses within 2000 ms exit. For example, a press at t=10000 shows the toast and
		// records 10000; a press at t=11500 gives 1500 ≤ 2000 and exits; a press at t=12500
		// instead shows the toast again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			// 显示消息
			showToast(getString(R.string.exit_message));
			// 记录时间
			this.lastBackPressTime = System.currentTimeMillis();
		} else {
			ActivityManager.getInstance().exitApp();
		}
	}
	

	/**
	 * 拉取合作方登录信息
	 */
	private void fetchPartyLoginInfo(){

		// Sends the data source and the session token from UserManager; the reply goes to
		// loginInfoListener under REQUEST_PARTY_LOGIN.
		BasicNameValuePair nvp0 = new BasicNameValuePair("callback", "jsonp");

		// 合作方类别
		BasicNameValuePair nvp1 = new BasicNameValuePair("datasource", AppConstants.dataSource);
		//用户登录的临时票据或者凭证
		BasicNameValuePair nvp2 = new BasicNameValuePair("app_stoken", UserManager.getAppStoken());

		asyncTaskManager.setUrl("https://www.logistics.example/ownerTradeApi/partycs/getPartyLoginInfo");
		asyncTaskManager.setMethod("GET");
		asyncTaskManager.execute(loginInfoListener, REQUEST_PARTY_LOGIN, nvp0, nvp1, nvp2);
	}

	
	/**
	 * 上报错误日志
	 */
	final void uploadErrorLog() {

		// Shows a progress dialog, then sends the user's input text with the data source and
		// token; the reply goes through loginInfoListener, and REQUEST_ERROR_LOG marks it.
		processDlgAction.show(this, "错误信息上报中");

		BasicNameValuePair nvp0 = new BasicNameValuePair("userinput", UserManager.getUserInput());
		// 合作方类别
		BasicNameValuePair nvp1 = new BasicNameValuePair("datasource", AppConstants.dataSource);
		BasicNameValuePair nvp2 = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair nvp3 = new BasicNameValuePair("app_stoken", UserManager.getAppStoken());

		asyncTaskManager.setUrl("https://www.logistics.example/ownerTradeApi/operatelogcs/saveOperateLog");
		asyncTaskManager.setMethod("GET");
		asyncTaskManager.execute(loginInfoListener, REQUEST_ERROR_LOG, nvp0, nvp1, nvp2, nvp3);
	}

	final void showMessage(String message) {

		DeviceUtil.showText(this, message);
		// The text is shown first, then a ShowMessageRunnable bound to this activity is queued on
		// the UI thread.
		runOnUiThread(new ShowMessageRunnable(this));

	}

	
	/**
	 * Builds a non-cancelable dialog: back and outside taps do nothing, so only the two buttons,
	 * whose listeners both receive provinceCityArea, can act on it. layoutId is used as the string
	 * resource for the second line.
	 */
	final void showConfirmDialog(Context context, 
            String title,
            int layoutId,
            int trueContentId, 
            int falseContentId,
            String provinceCityArea){
		
		 dialog = new Dialog(context, R.style.pauseDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.alert_confrm_reg, null);
		dialog.setContentView(view);

		// 取消按钮
		TextView LFalse = (TextView) view.findViewById(R.id.tv_false); 
		LFalse.setText(getResources().getString(falseContentId));

		// 确定按钮
		TextView LTrue = (TextView) view.findViewById(R.id.tv_true);
		LTrue.setText(getResources().getString(trueContentId));
		

		// 设置提示信息
		TextView tvTitle = (TextView) view.findViewById(R.id.login_tips);
		tvTitle.setText(title);
		tvTitle.setGravity(Gravity.CENTER);
		
		// 设置第二行提示
		TextView tvTitle1 = (TextView) view.findViewById(R.id.login_tips1);
		tvTitle1.setText(layoutId);
		tvTitle1.setGravity(Gravity.CENTER);
		

		LFalse.setOnClickListener(new ConfirmDialogCancelListener(this, provinceCityArea));

		LTrue.setOnClickListener(new ConfirmDialogOkListener(this, provinceCityArea));

		final Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The dialog takes 80% of the display width; on a 1080 px wide screen that is (int)(1080 ×
		// 0.80) = 864 px.
		lp.width = (int) (display.getWidth() * 0.80); // 设置宽度
		dialogWindow.setAttributes(lp);

		// 弹出对话框
		dialog.show();
		
		
	}
	
	/**
	 * 请求回调处理
	 */
	private HttpCallback loginInfoListener = new PartyLoginCallback(this);

	/**
	 * Handles results only when data is present. Code 100 with result 1 comes from the address
	 * page opened by openAddressManagement, and its "value" extra has the form "province-city".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (data != null) {
			// 当用户手动维护地址后，静默更新默认地址
			if (requestCode == 100 && resultCode == 1) {
				String locationAddress = data.getStringExtra("value");
				// Only an exact two-part split updates the city. "Hubei-Wuhan" sends province
				// Hubei and city Wuhan with an empty region; a value with two dashes yields three
				// parts and is ignored.
				String[] share = locationAddress.split("-");
				String province = null;
				String city = null;

				if (share != null && share.length == 2) {

					province = share[0];
					city = share[1];

					updateCity(UserManager.getPartyId(), province, city, "");
				}
			}

			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * 跳转至地址维护页面
	 *
	 * @param location_address
	 */
	final void openAddressManagement(String location_address) {
		// 跳转到地址维护页面

		// 构造三级联动参数
		AddressConfig addressgCfg = new AddressConfig();

		// 设置标题栏标题文本
		addressgCfg.head_title = "经营地址";

		// 设置格式化匹配模块
		addressgCfg.isItemShowFullProvince = false;
		// Configures the address picker: no full province names and no country level, with search
		// and the current location shown in the title bar.
		addressgCfg.isItemShowCountry = false;

		addressgCfg.isShowSearchAddress = true; // 是否显示搜索功能
		addressgCfg.isShowLocationAddres = true; // 是否标题栏显示地址
		addressgCfg.location_address = location_address; // 当前定位地址

		// 三级联动地址维护
		Intent intent = new Intent(this, AddressForManagementActivity.class);
		intent.putExtra("address_cfg", addressgCfg);
		// Uses request code 100, the code that onActivityResult checks for.
		startActivityForResult(intent, 100);

	}
	
	/**
	 * 静默保存城市
	 */
	private void fetchDefaultCity(String partyId) {
		// The partyid parameter is read from UserManager, not from the method argument; the reply
		// goes to cityListener under REQUEST_DEFAULT_CITY.
		BasicNameValuePair nvp0 = new BasicNameValuePair("partyid", UserManager.getPartyId());
		//返回类型
		BasicNameValuePair ndv2 = new BasicNameValuePair("callback", "jsonp");
		// 合作方类别
		BasicNameValuePair nvp1 = new BasicNameValuePair("datasource", AppConstants.dataSource);
		BasicNameValuePair nvp2 = new BasicNameValuePair("app_stoken", UserManager.getAppStoken());

		asyncTaskManager.setUrl("https://partyApi.logistics.example/partycs/selectCityIfNullByPartyId");
		asyncTaskManager.setMethod("GET");
		asyncTaskManager.execute(cityListener, REQUEST_DEFAULT_CITY, nvp0, ndv2, nvp1, nvp2);

	}
	
	/**
	 * 静默更新城市
	 */
	final void updateCity(String partyId, String province, String city, String region) {

		// Sends the given party id with the province, city and region (onActivityResult passes an
		// empty region); the reply goes to cityListener under REQUEST_UPDATE_CITY.
		BasicNameValuePair nvp0 = new BasicNameValuePair("partyid", partyId);
		//返回类型
		BasicNameValuePair ndv2 = new BasicNameValuePair("callback", "jsonp");
		// 合作方类别
		BasicNameValuePair nvp1 = new BasicNameValuePair("datasource", AppConstants.dataSource);
		BasicNameValuePair nvp2 = new BasicNameValuePair("app_stoken", UserManager.getAppStoken());
		BasicNameValuePair nvp3 = new BasicNameValuePair("province", province);
		BasicNameValuePair nvp4 = new BasicNameValuePair("city", city);
		BasicNameValuePair nvp5 = new BasicNameValuePair("region", region);

		asyncTaskManager.setUrl("https://partyApi.logistics.example/partycs/updateCityByPartyId");
		asyncTaskManager.setMethod("GET");
		asyncTaskManager.execute(cityListener, REQUEST_UPDATE_CITY, nvp0, ndv2, nvp1, nvp2, nvp3, nvp4, nvp5);

	}

	/**
	 * 请求回调处理
	 */
	private HttpCallback cityListener = new PartyCityCallback(this);

}
