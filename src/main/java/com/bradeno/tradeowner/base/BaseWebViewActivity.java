/*
 * Bridges a WebView page to native Android features. setWebView registers this activity as the
 * page's JavaScript interface, so every public @JavascriptInterface method can be called from page
 * script. Calls that touch the UI are wrapped in task objects and posted to mHandler, so they run
 * on the main thread instead of the bridge thread. Getters return values from SaveDataGlobal or
 * device utilities directly. Results from activities started for a result arrive in
 * onActivityResult, which turns them into JavaScript calls through doMethon (one second later) or
 * doMethonNow (at once). Several sensitive getters and setters answer only when isTrustedPage()
 * holds.
 */
package com.bradeno.tradeowner.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.fingerprint.DeviceFingerprint;
import com.bradeno.baselib.global.AppStorage;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.ApkVersionUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BitmapAction;
import com.bradeno.baselib.utils.CookieUtils;
import com.bradeno.baselib.utils.DesCbcUtils;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.MD5;
import com.bradeno.baselib.utils.StorageUtils;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.baselib.utils.Utils;
import com.bradeno.interf.Interface;
import com.bradeno.tradeowner.common.api.PlugApi;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.ui.PhotoActivity;
import com.bradeno.tradeowner.common.session.ImageCache;
import com.bradeno.tradeowner.trade.async.BooleanQueryService;
import com.bradeno.view.LoadingDialog;
import com.bradeno.zxing.encoding.QrCodeEncoder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共webview 处理 <br>*/
@Instrumented
public class BaseWebViewActivity extends com.bradeno.baselib.ui.BaseWebViewActivity {

	/**
	 * doMethon holds the name of the page function that receives a scan path in onActivityResult;
	 * the path is passed as its single quoted argument.
	 */
	private String doMethon, result;

	/**
	 * Read only by the pay_result success check in onActivityResult.
	 */
	private String orderId = null;

	/**
	 * Created with no looper argument, so it binds to the looper of the thread that builds the
	 * activity, which is the main thread; every posted task therefore runs on the UI thread.
	 */
	private Handler mHandler = new Handler();

	/** 加载数据显示 */
	protected LoadingDialog processDlgAction = new LoadingDialog();

	/**
	 * Returned by getWebAppFlag so a page can tell that it runs inside the app.
	 */
	private final static String APP_FLAG = "webApp";

	/**
	 * Request codes matched in onActivityResult; each one decides which page function receives the
	 * returned data.
	 */
	private final static int SCAN_IMAGE = 102;

	private final static int SELECT_GOODS_TYPE_LENGTH = 100;

	private static final int SELECT_PHONE_CONTACT = 101;

	private static final int FIND_GOODS = 3;

	/**
	 * When an activity started with this code returns, the page's refresh() function is called.
	 */
	private final static int TOCALL = 139810;

	private static final int FIRST_PAGE_PRIZE = 1992;

	private static final String URL = "http://www.logistics.example";

	private static final String CONTENT = "这个手机配货软件感觉还不错，上面货很多，你装一个试试看。下载网址：http://download.example/app";

	private static final String SAVE_DIR = AppStorage.getTmpDir();

	/**
	 * Request code whose result extras carry a "list" of file paths; the paths are joined with
	 * commas into imageUrl.
	 */
	private static final int PHOTO_WHIT_TYPE = 7;

	private ArrayList<String> photoList = new ArrayList<String>();

	Dialog dialog = null;

	private String[] imageFile;

	private String[] fileStr;

	/**
	 * Comma-joined image paths built in onActivityResult and then handed to ShowImageTask.
	 */
	StringBuffer imageUrl;

	/**
	 * Both flags start as "close" and change only through setOpenFlag and setInfoFlag, which
	 * ignore empty input.
	 */
	protected String openFlag = "close";
	protected String infoFlag = "close";

	protected String index = "1";

	private LinearLayout main_bottom_lay = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setWebView(String content, int layoutId) {
		super.setWebView(content, layoutId);
		webView.addJavascriptInterface(this, "tf56");
	}

	/**
	 * 分享webview app
	 */
	@JavascriptInterface
	public void shareQQandWeixin() {
		// The three overloads differ only in argument count, so the bridge picks one by how many
		// arguments the script passes; each overload posts its task to the main thread.
		mHandler.post(new ShareAppTask(this));
	}

	/**
	 * 分享webview app
	 * 
	 */
	@JavascriptInterface
	public void shareQQandWeixin(String imageurl, String title) {
		mHandler.post(new ShareTitleTask(this, title, imageurl));
	}

	@JavascriptInterface
	public void jumpToUserinfo() {
		mHandler.post(new EmptyTask(this));
	}

	/**
	 * 分享
	 * 
	 * @param actType
	 * @param actTitle
	 * @param actLink
	 * @param actImgUrl
	 * @param actDsc
	 */
	@JavascriptInterface
	public void shareQQandWeixin(String actType, String actTitle, String actLink, String actImgUrl, String actDsc) {

		mHandler.post(new ShareTask(this, actLink, actTitle, actDsc, actType, actImgUrl));
	}

	/**
	 * @param type
	 * @param title
	 * @param desc
	 * @param imageurl
	 * @param url
	 */
	@JavascriptInterface
	public void shareQQandWeixinByBusiness(String type, String title, String desc, String imageurl, String url) {
		mHandler.post(new BusinessShareTask(this, title, desc, type, url, imageurl));
	}

	/**
	 * 获取真実姓名
	 * @return
     */
	@JavascriptInterface
	public String getRealName() {
		return SaveDataGlobal.getString("realname", null);
	}

	/**
	 * 获取当前用户登录的手机号码
	 * @return
     */
	@JavascriptInterface
	public String getMobilenumber() {
		return BradenoCommUtil.getMobileNumber();
	}

	/**
	 * 获取token
	 * @return
     */
	@JavascriptInterface
	public String getToken() {
		// Returns null unless the current page passes isTrustedPage().
		return isTrustedPage() ? BradenoCommUtil.getToken() : null;
	}

	/**
	 * 隐藏底部
	 */
	@JavascriptInterface
	public void hideButtom() {
	}

	/**
	 * 生成二维码。
	 * 
	 * @param jsonStr
	 *            包含二维码内容以及二维码id.(根据当前用户id)
	 * @return 生成的二维码的uri
	 */
	@JavascriptInterface
	public String generationQrCodeImage(String jsonStr, String id) {
		// The side length is 90% of the display width, for example 1080 px gives 972. The file
		// name is the MD5 of id plus ".png", so the same id always maps to the same file, and an
		// existing cached file is not rewritten. An encoding failure returns an empty string
		// instead of a path.
		float widthPixels = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		float two_code_size = (float) (widthPixels * 0.90);

		final String token = MD5.getMD5(id) + ".png";
		String imagePath = StorageUtils.ensureTrailingSeparator(AppStorage.getDownloadDir()) + token;
		int desiredWidth = (int) two_code_size;

        try {
            Bitmap bitmap = QrCodeEncoder.encode(jsonStr, desiredWidth);
            if (bitmap != null && !ImageCache.cacheFileExists(AppStorage.getDownloadDir(), token)) {
                BitmapAction.saveBitmap(imagePath, bitmap);
            }

        } catch (WriterException e) {
            imagePath = "";
        }
		return imagePath;
	}
	/**
	 * 生成二维码。
	 * 
	 * @param jsonStr
	 *            二维码内容
	 * @return 生成的二维码的uri
	 */
	@JavascriptInterface
	public String generationQrCodeImage(String jsonStr) {
		// Same as the two-argument form, but the file is named by the MD5 of the content itself,
		// so identical content reuses one file.
		float widthPixels = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		float two_code_size = (float) (widthPixels * 0.90);

		final String token = MD5.getMD5(jsonStr) + ".png";
		String imagePath = StorageUtils.ensureTrailingSeparator(AppStorage.getDownloadDir()) + token;
		int desiredWidth = (int) two_code_size;

		try {
			Bitmap bitmap = QrCodeEncoder.encode(jsonStr, desiredWidth);
			if (bitmap != null && !ImageCache.cacheFileExists(AppStorage.getDownloadDir(), token)) {
				BitmapAction.saveBitmap(imagePath, bitmap);
			}

		} catch (WriterException e) {
			imagePath = "";
		}
		return imagePath;
	}

	/**
	 * 跳转到百度地图
	 */
	@JavascriptInterface
	public void goBaiduMapDestination(String x, String y) {
		// Builds an in-app link with the coordinates and sends it through jump, so repeated fast
		// calls are dropped.
		jump("lujing://map/viewPath?goLat=" + x + "&goLng=" + y);
	}

	/**
	 * 跳转到百度地图
	 */
	@JavascriptInterface
	public void goBaiduMapDestination(String x, String y, String vendor) {
		jump("lujing://map/viewPath?goLat=" + x + "&goLng=" + y + "&vendor=" + vendor);
	}

	/**
	 * 申请权限回调
	 */
	@JavascriptInterface
	public void getPermissionRequest() {

	}

	@JavascriptInterface
	public String getPermission() {
		return "";
	}

	/**
	 * 显示对话框
	 */
	@JavascriptInterface
	public void showLoadingDialog(String msg) {
		mHandler.post(new ProcessDialogTask(this, msg));
	}

	@JavascriptInterface
	public String getPhoneMac() {

		// Prefers the stored value and asks AppUtil only when nothing was stored.
		String macAddress = SaveDataGlobal.getString("macAddress", null);
		if (TextUtils.isEmpty(macAddress)) {
			macAddress = AppUtil.getMacAddress(this);
		}

		return macAddress;
	}

	/**
	 * 关闭等待对话框
	 */
	@JavascriptInterface
	public void dismissDialog() {
		mHandler.post(new DismissDialogTask(this));
	}

	@JavascriptInterface
	public void backClick(WebView webViews, boolean isRefresh, String uel) {
		// With isRefresh false nothing happens. Otherwise the WebView steps back in its history if
		// it can; if it can't, it loads uel.
		if (isRefresh) {
			if (webViews.canGoBack()) {
				webViews.goBack();
			} else {
				if (!(webViews instanceof  WebView)){
					webViews.loadUrl(uel);
				}else {
					WebviewInstrumentation.loadUrl((WebView) webViews,uel);
				}
			}
		}
	}

	@JavascriptInterface
	public String getWebAppFlag() {
		return APP_FLAG;
	}

	@Override
	protected void doMethon(String result) {
		// Delays the script by 1000 ms before InvokeJsTask runs it, unlike doMethonNow, which only
		// posts.
		mHandler.postDelayed(new InvokeJsTask(this, result), 1000);
	}

	@Override
	protected void doMethonNow(String result) {
		mHandler.post(new ExecuteJsTask(this, result));
	}

	/**
	 * 获取app的版本号
	 * 
	 * @return 版本号
	 */
	@JavascriptInterface
	public String getApkVersion() {
		return ApkVersionUtil.getApkVerion(this);
	}

	/**
	 * 获取当前登录用户的ID
	 * 
	 * @return 用户ID
	 */
	@JavascriptInterface
	public String getPartyId() {
		return BradenoCommUtil.getPartyId();
	}

	/**
	 * 获取当前登录用户的账号
	 * 
	 * @return 用户账号
	 */
	@JavascriptInterface
	public String getAccountNumber() {
		return BradenoCommUtil.getUserName();
	}

	@JavascriptInterface
	public String getPartyType() {
		return BradenoCommUtil.getPartyType();
	}

	/**
	 * 获取用户账号
	 * 
	 * @return 用户名称
	 */
	@JavascriptInterface
	public String getUserName() {
		return BradenoCommUtil.getUserName();
	}

	/**
	 * 获取用户密码
	 * 
	 * @return 用户密码
	 */
	@JavascriptInterface
	public String getUserPassword() {
		return isTrustedPage() ? BradenoCommUtil.getUserPassword() : null;
	}

	@JavascriptInterface
	public void setPartyType(String partyType) {
		// The value is stored as hex after DES encryption with the given key string, not as plain
		// text.
		SaveDataGlobal
				.putString("partyType", DesUtils.encryptToHex(partyType, "tradeDriver"));
	}

	@JavascriptInterface
	public String getGpsLocationAddress() {

		// A non-zero checkOp result means the operation is not allowed; the toast only informs the
		// user, and the stored address is still returned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 需要申请位置权限
			int locationPermission = AppUtil.checkOp(this, "FINE_LOCATION");
			if (locationPermission != 0) {
				showToast("您关闭了访问定位的权限，请在系统设置中开启");
			}
		}

		return SaveDataGlobal.getString("gpsLocationAddress", null);
	}

	/**
	 * 拨打电话
	 * 
	 * @param numbers
	 *            电话号码
	 */
	@JavascriptInterface
	public void callPhone(String numbers) {

		// A denied operation only shows a toast here and does not stop the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 需要申请电话权限
			int callPermission = AppUtil.checkOp(this, "CALL_PHONE");
			LogUtil.e("check", callPermission + "");
			if (callPermission != 0) {
				showToast("您关闭了访问电话的权限，请在系统设置中开启");
			}
		}

		if (!TextUtils.isEmpty(numbers)) {
			String[] phones = numbers.split(",");
			// Exactly two comma-separated numbers, such as "111,222", open a chooser dialog. Any
			// other count sends the whole string to the dialer; ACTION_DIAL only prefills the
			// number and does not place the call.
			if (phones.length == 2) {
				showDialog(phones[0], phones[1]);
			} else {
				if (callDialog != null)
					callDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numbers));
                startActivity(intent);
			}
		}
	}

	@JavascriptInterface
	final void callPhoneNative(String number) {

		// Unlike callPhone, a denied operation returns early, because ACTION_CALL places the call
		// directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 需要申请电话权限
			int callPermission = AppUtil.checkOp(this, "CALL_PHONE");
			LogUtil.e("check", callPermission + "");
			if (callPermission != 0) {
				showToast("您关闭了访问电话的权限，请在系统设置中开启");
				return;
			}
		}
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}

	@JavascriptInterface
	public void showPhoneDialog(String numbers) {

		// The dialog is kept in the dialog field so the click listeners can dismiss it. The
		// numbers travel to the listeners as view tags.
		LayoutInflater lay = LayoutInflater.from(this);
		View v = lay.inflate(R.layout.call_phone, null);
		dialog = new Dialog(this, R.style.pauseDialog);
		dialog.setContentView(v);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setCancelable(true);

		TextView tv_phone = (TextView) v.findViewById(R.id.tv_phone);
		TextView tv_number = (TextView) v.findViewById(R.id.tv_number);
		View ll_phone = v.findViewById(R.id.ll_phone);
		View ll_number = v.findViewById(R.id.ll_number);
		View ll_cencel = v.findViewById(R.id.ll_cancel);

		if (!TextUtils.isEmpty(numbers)) {
			String[] phones = numbers.split(",");
			// Two numbers fill both rows and one number hides the second row; three or more leave
			// the rows unset.
			if (phones.length == 2) {
				String phone = phones[0];
				String phone2 = phones[1];
				tv_phone.setText(phone);
				tv_number.setText(phone2);
				ll_phone.setTag(phone);
				ll_number.setTag(phone2);
			} else if (phones.length == 1) {
				String phone = phones[0];
				tv_phone.setText(phone);
				tv_number.setVisibility(View.GONE);
				ll_phone.setTag(phone);
			}
		}

		dialog.show();

		ll_phone.setOnClickListener(new DialCallClickListener(this));
		ll_number.setOnClickListener(new DialCallClickListenerCopy(this));
		ll_cencel.setOnClickListener(new DismissDialogClickListener(this));
	}

	/**
	 * 获取手机系统+型号
	 * 
	 * @return 手机系统+型号
	 */
	@JavascriptInterface
	public String getPhoneInfo() {
		return AppUtil.getPhoneSystem() + "-" + AppUtil.getPhoneModel();
	}

	@JavascriptInterface
	public String getPhoneOrPad() {
		return AppUtil.isPad(this) ? "平板" : "手机";
	}

	/**
	 * alert对话框
	 * 
	 * @param message
	 *            alert内容
	 */
	@JavascriptInterface
	public void alertMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			showToast(message);
		}
	}

	@JavascriptInterface
	public void webBack() {
		mHandler.post(new FullscreenBackTask(this));
	}

	/**
	 * 实现android端的返回事件
	 */
	@JavascriptInterface
	public void backPressed() {
		mHandler.post(new SendBackKeyTask(this));
	}

	/**
	 * 关闭APP
	 * 
	 * @param openFlag
	 *            打开或关闭
	 * @param index
	 *            1开关灯 0，默认不开关灯
	 */
	@JavascriptInterface
	public void setOpenFlag(String openFlag, String index) {
		// An empty openFlag leaves both fields unchanged, index included.
		if (!TextUtils.isEmpty(openFlag)) {
			this.openFlag = openFlag;
			this.index = index;
		}
	}

	/**
	 * 清除cookie
	 */
	@JavascriptInterface
	public void deleteCookies() {
		// Clears cookies first and then the WebView cache; passing true also removes cached files
		// on disk.
		CookieUtils.clearCookies(this);

		if (webView!=null) {
			webView.clearCache(true);
		}
	}

	/**
	 * 接收h5传递的值
	 * 
	 * @param key
	 *            保存数据的键
	 * @param value
	 *            保存数据的值
	 */
	@JavascriptInterface
	public void setAppData(String key, String value) {
		// Writes nothing for pages that fail isTrustedPage().
		if (isTrustedPage()) {
			SaveDataGlobal.putString(key, value);
		}
	}

	/**
	 * 得到保存在h5的值
	 * 
	 * @param key
	 *            保存数据的键
	 * @return 保存数据的值
	 */
	@JavascriptInterface
	public String getAppData(String key) {
		// Returns an empty string both for untrusted pages and for missing keys.
		return isTrustedPage() ? SaveDataGlobal.getString(key, "") : "";
	}

	/**
	 * 解析密文
	 * 
	 * @param content
	 * @return 明文
	 */
	@JavascriptInterface
	public String decryptStr(String content) {
		// Returns null for pages that fail isTrustedPage().
		return isTrustedPage() ? DesUtils.decryptHex(content, "DES_KEY_PLACEHOLDER") : null;
	}

	/**
	 * 验证是否登录，如果没有登录滚到登录页面
	 */
	@JavascriptInterface
	public void redictRealName() {
		mHandler.post(new LoginCheckTask(this));
	}

	/**
	 * 验证是否登录，如果没有登录滚到登录页面
	 */
	@JavascriptInterface
	public void showRealAuth() {
		mHandler.post(new LoginCheckRetryTask(this));
	}

	/**
	 * 跳转到钱包模块
	 */
	@JavascriptInterface
	public void jumpWallet() {
		WalletFacade.openWallet(this);
	}

	@JavascriptInterface
	public void doPayForOrder(String orderId, String appFlag) {

		WalletFacade.payOrder(this, orderId, appFlag, new WalletPayCallback(this));
	}

	/**
	 * Reset to false at the start of each doTradPwdInput and shared with the tasks that run
	 * afterwards.
	 */
	AtomicBoolean isWalletCanceled = new AtomicBoolean(false);

	@JavascriptInterface
	public void doTradPwdInput() {
		isWalletCanceled.set(false);
		// runOnUiThread posts to the main looper when called from the bridge thread, and mHandler
		// uses the same looper, so WalletProcessingTask runs before WalletLoginTask.
		runOnUiThread(new WalletProcessingTask(this));
		mHandler.post(new WalletLoginTask(this));
	}

	@JavascriptInterface
	public void doDeposite() {
		WalletFacade.openWithdraw(this);
	}

	/**
	 * 发货进城运输线路
	 * 
	 * @param url
	 *            查询请求的url
	 * @param params
	 *            查询请求的参数
	 */
	@JavascriptInterface
	public void getLineJsonStr(String url, String params) {
		mHandler.post(new SelectMessageTask(this, url, params));
	}

	private Handler handler = new UploadFileHandler(this);

	/**
	 * 友盟自定义统计。
	 * 
	 * @param eventName
	 *            事件名称
	 */
	@JavascriptInterface
	public void umengCustomEvent(String eventName) {
		// The event name is passed as both the event id and its label.
		StatHelper.trackEvent(this, eventName, eventName);
	}

	/**
	 * 关闭webview所在的页面
	 */
	@JavascriptInterface
	public void finishPage() {
		mHandler.post(new FinishActivityTask(this));
	}

	@JavascriptInterface
	public void redirtContact() {
		mHandler.post(new OpenContactTask(this));
	}

	@JavascriptInterface
	public void setInfoFlag(String infoFlag) {
		if (!TextUtils.isEmpty(infoFlag)) {
			this.infoFlag = infoFlag;
		}
	}

	@JavascriptInterface
	public void sendSmsMessage(String message, String phone) {

		mHandler.post(new ShowMessageTask(this, message, phone));
	}

	/**
	 * 获取webView输入焦点。
	 */
	@JavascriptInterface
	public void showInputKey() {
		// Makes the WebView focusable and gives it focus first; the soft keyboard is shown 1000 ms
		// later by ShowSoftInputTask.
		if (webView != null) {

			webView.setFocusable(true);
			webView.setFocusableInTouchMode(true);
			webView.requestFocus();

			mHandler.postDelayed(new ShowSoftInputTask(this), 1000);
		}
	}

	/**
	 * Set by showDialog; callPhone dismisses it before dialing a single number.
	 */
	Dialog callDialog = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the first matching branch of this chain runs. The "path" and "pay_result" checks
		// further down run for every result except 4098, which returns early and also skips the
		// super call.
		if (requestCode == FIND_GOODS && resultCode == 1) {// 返回刷新页面
			doMethon("initFindGoods()");
		} else if (requestCode == SELECT_GOODS_TYPE_LENGTH && resultCode == 1) {// 返回选择信息。
			String value = "";

			// A missing value becomes an empty string and is wrapped in single quotes, so "abc"
			// gives closeGoodsTypeOrLength('abc').
			value = (TextUtils.isEmpty(data.getStringExtra("value")) ? "" : data.getStringExtra("value"));

			StringBuffer sb = new StringBuffer();

			sb.append("closeGoodsTypeOrLength(");

			sb.append("'").append(value).append("'");
			sb.append(")");

			doMethonNow(sb.toString());

			value = null;
		} else if (requestCode == SCAN_IMAGE && resultCode == Activity.RESULT_OK) {// 返回获得动态地址。
			String strImgPath = data.getStringExtra("result");
			if (!TextUtils.isEmpty(strImgPath)) {
				StringBuffer sb = new StringBuffer();
				// With doMethon "f" and the path "/a.jpg", the page receives f('/a.jpg') after the
				// one-second delay.
				sb.append(doMethon).append("('").append(strImgPath).append("')");
				doMethon(sb.toString());

				sb = null;

			}

		} else if (requestCode == FIRST_PAGE_PRIZE) {
			doMethonNow("showActivityNew()");
		} else if (requestCode == SELECT_PHONE_CONTACT && resultCode == 1) {
			if (data != null) {
				String phone = data.getStringExtra("phone");
				if (!TextUtils.isEmpty(phone)) {
					StringBuffer sb = new StringBuffer();
					// A picked phone "123" produces phone_val('123'), run after the delay.
					sb.append("phone_val").append("('").append(phone).append("')");
					doMethon(sb.toString());
					sb.delete(0, sb.length() - 1);
				}
			}
		} else if (requestCode == TOCALL) {

			// Runs the page's refresh() through a javascript: URL; WebView instances go through
			// the instrumentation wrapper.
			if (!(webView instanceof  WebView)){
				webView.loadUrl("javascript:refresh()");
			}else {
				WebviewInstrumentation.loadUrl((WebView) webView,"javascript:refresh()");
			}

		} else if (requestCode == 4098) {
			StringBuffer sb = new StringBuffer();
			// Result code 36865 counts as success. With value "v", payOrder('v') runs and then
			// checkpwd('success','v'); without a value only checkpwd('success','') runs; any other
			// code gives checkpwd('error','').
			if (resultCode == 36865) {
				sb.append("success");
				String value = "";
				if (data.hasExtra("value")) {
					value = data.getStringExtra("value");

					StringBuffer payOrderCall = new StringBuffer();

					payOrderCall.append("payOrder('").append(value).append("')");

					doMethonNow(payOrderCall.toString());
					payOrderCall = null;
				}
				sb.append("','").append(value);
			} else {
				sb.append("error").append("','");
			}

			StringBuffer checkPwdCall = new StringBuffer();

			checkPwdCall.append("checkpwd('").append(sb.toString()).append("')");

			doMethonNow(checkPwdCall.toString());

			sb = null;
			checkPwdCall = null;
			// The early return skips the shared extras handling and super.onActivityResult.
			return;

		} else if (requestCode == PHOTO_WHIT_TYPE && data != null && data.getExtras() != null) {
			imageUrl = null;
			imageUrl = new StringBuffer();
			// A returned list of ["a","b"] becomes "a,b"; an empty or missing list posts nothing.
			List<String> fileList = (List<String>) data.getExtras().getSerializable("list");

			if (fileList != null && fileList.size() > 0) {
				for (int i = 0; i < fileList.size(); i++) {
					imageUrl.append(fileList.get(i));
					if (i < fileList.size() - 1)
						imageUrl.append(",");
					else {
						imageUrl.append("");
					}
				}
				mHandler.post(new ShowImageTask(this));
			}
		}
		// Runs after every branch except 4098. A non-empty "path" extra, as returned to takePhoto
		// and selectPhoto, is posted to PhotoPathResponseTask.
		if (data != null) {
			Bundle bundle = data.getExtras();
			if(bundle != null){
				String result = bundle.getString("path");
				if (!TextUtils.isEmpty(result)) {
					mHandler.post(new PhotoPathResponseTask(this, result));
				}
				String payResult = data.getExtras().getString("pay_result");
				if(!TextUtils.isEmpty(payResult)){
					if (payResult.equalsIgnoreCase("success")) {
						// 检查订单
						if (webView != null && orderId != null) {
					}
					// 成功
					
				} else if (payResult.equalsIgnoreCase("fail")) {
					// 失败
									
				} else if (payResult.equalsIgnoreCase("cancel")) {
					// 取消
				
				}
				}
			}
			
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 拨打电话弹出框
	 */
	private void showDialog(String phone1, String phone2) {
		// Each row's listener is bound to its own number, and the cancel row dismisses callDialog.
		LayoutInflater lay = LayoutInflater.from(this);
		View v = lay.inflate(R.layout.call_phone, null);
		callDialog = new Dialog(this, R.style.pauseDialog);
		callDialog.setContentView(v);
		TextView tv_phone = (TextView) v.findViewById(R.id.tv_phone);
		TextView tv_number = (TextView) v.findViewById(R.id.tv_number);

		View ll_phone = v.findViewById(R.id.ll_phone);
		View ll_number = v.findViewById(R.id.ll_number);
		View ll_cencel = v.findViewById(R.id.ll_cancel);

		tv_phone.setText(phone1);
		tv_number.setText(phone2);

		callDialog.show();

		ll_phone.setOnClickListener(new CallPhoneClickListener(this,phone1));
		ll_number.setOnClickListener(new CallPhoneOnClickListener(this,phone2));

		ll_cencel.setOnClickListener(new DismissCallDialogListener(this));
	}

	/**
	 * 获取gps经纬度和城市
	 * 
	 * @return 经纬度和城市。 格式：{ "lat":"31.048886","lng":"116.058026","city":"上海" }
	 */
	@JavascriptInterface
	public String getLatLngAndCity() {
		// 需要申请位置权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int locationPermission = AppUtil.checkOp(this, "FINE_LOCATION");
			if (locationPermission != 0) {
				showToast("您关闭了访问定位的权限，请在系统设置中开启");
			}
		}
		// The stored values are split on '-': a latLng of "31.04-121.47" gives lat "31.04" and lng
		// "121.47", and the city is the second part of the address.
		String city = SaveDataGlobal.getString("gpsLocationAddress", null);
		String latlng = SaveDataGlobal.getString("latLng", null);
		JSONObject object = new JSONObject();
		if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(latlng)) {
			String[] latlons = latlng.split("-");
			if (latlons != null && latlons.length > 0) {
				try {
					object.put("lat", latlons[0]);
					object.put("lng", latlons[1]);
				} catch (JSONException e) {
				}
			}
			String[] citys = city.split("-");
			if (citys != null && citys.length > 0) {
				try {
					object.put("city", citys[1]);
				} catch (JSONException e) {
				}
			}
			// "success" is added only when lat, lng and city are all set; when either stored value
			// is empty the result is "error".
			if (!object.isNull("lat") && !object.isNull("lng") && !object.isNull("city")) {
				try {
					object.put("result", "success");
				} catch (JSONException e) {
				}
			}
		} else {
			try {
				object.put("result", "error");
			} catch (JSONException e) {
			}
		}
		return object.toString();
	}

	/**
	 * 错误信息toast
	 * @param json
     */
	@JavascriptInterface
	public void errorToast(JSONObject json) {
		// Shows error.errorMsg from the object; without an "error" object it does nothing.
		JSONObject error = JsonUtil.getJsonObj(json, "error");
		if (error!=null) {
			showToast(JsonUtil.getStr(error, "errorMsg"));
		}
	}

	@JavascriptInterface
	public String decryptDES(String content,String key){
		// Decrypts with the key the caller passes, unlike the one-argument form below.
		return DesCbcUtils.decrypt(content,key);
	}
	@JavascriptInterface
	public String decryptDES(String content){
		// Uses DesCbcUtils' default key and returns null for pages that fail isTrustedPage().
		return isTrustedPage() ? DesCbcUtils.decryptWithDefaultKey(content) : null;
	}

	/**
	 * 调到登录界面，针对二级页面登录后自动调回调用该方法的页面
	 */
	@JavascriptInterface
	public void jumpToLogin() {
		mHandler.post(new RefreshPartyTokenTask(this));
	}
	@JavascriptInterface
	public String paryIDencrypt(String partyId){
		// Uses the same key string as decryptStr and returns hex text.
		return DesUtils.encryptToHex(partyId, "DES_KEY_PLACEHOLDER");
	}
	/**
	 * 拨打电话给司机
	 * @param url
	 * @param partyId
	 * @param phone
	 * @param sign
     */
	@JavascriptInterface
	public void jumpToCall(String url,String partyId,String phone,String sign){
		// Stops with a toast when the operation is denied; otherwise the call screen is opened on
		// the main thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 需要申请电话权限
			int locationPermission = AppUtil.checkOp(this, "CALL_PHONE");
			LogUtil.e("check", locationPermission + "");
			if (locationPermission != 0) {
				showToast("您关闭了访问电话的权限，请在系统设置中开启");
				return;
			}
		}
		mHandler.post(new CallActivityTask(this,url,partyId,phone,sign));
	}

	@JavascriptInterface
	public void jumpToMyAttentionList(){
		jump("lujing://lifeCircle/attentionList");
	}
	@JavascriptInterface
	public void jumpToMyOrdList(){
		jump("lujing://lifeCircle/orderList");
	}

	/**
	 * 拍照，照片路径经responsePhotoPath回传页面
	 */
	@JavascriptInterface
	public void takePhoto() {
		// selectnum 1 here and 2 in selectPhoto; both use request code 1, and the chosen path
		// comes back through the "path" extra handled in onActivityResult.
		Intent intent = new Intent();
		intent.setClass(this, PhotoActivity.class);
		Bundle bun = new Bundle();
		bun.putInt("selectnum", 1);
		intent.putExtras(bun);
		startActivityForResult(intent, 1);
	}

	/**
	 * 从相册选图，图片路径经responsePhotoPath回传页面
	 */
	@JavascriptInterface
	public void selectPhoto() {
		Intent intent = new Intent();
		intent.setClass(this, PhotoActivity.class);
		Bundle bun = new Bundle();
		bun.putInt("selectnum", 2);
		intent.putExtras(bun);
		startActivityForResult(intent, 1);
	}

	/**
	 * 常见问题
	 */
	@JavascriptInterface
	public void jumpToQuestion(){
		mHandler.post(new HelpCenterTask(this));
	}
	/**
	 * 设备唯一码
	 */
	@JavascriptInterface
	public String getImeiCode(){
		return AppUtil.getPhoneIMEI(this);
	}

	/**
	 * 忘记交易密码
	 */
	@JavascriptInterface
	public void jumpToFindPwd(){
		mHandler.post(new StartPartyTask(this));
	}

	/**
	 * app是否为debug版本
	 * @return
     */
	@JavascriptInterface
	public String isDebug(){
		// Returns the flag as the text "true" or "false", not as a boolean.
		return ServerConfig.DEBUG?"true":"false";
	}
	/**
	 * app来源编码
	 * @return
	 */
	@JavascriptInterface
	public String getSourceCode(){
		return "0103010101";
	}
	/**
	 * app版本号
	 * @return
	 */
	@JavascriptInterface
	public String getVersionCode(){
		return ServerConfig.VERSION_CODE;
	}
	@JavascriptInterface
	public void jumpToPartyInfoDetailActivity(String partyName,String partyId){

		new ProgressCallbackAdapter(BaseWebViewActivity.this).load(this,partyName,partyId);
	}
	@JavascriptInterface
	public void jumpToUserCertificate(){
		mHandler.post(new InitPartyTask(this));
	}
	@JavascriptInterface
	public void jumpToLifecicle(){
		jump("lujing://lifeCircle/mainPage");
	}
	@JavascriptInterface
	public void gotoCounponDetailPage(String merchantCode,String merchantCouponId){
		// Navigates only when both codes are non-null and non-empty.
		if(merchantCode!=null && !"".equals(merchantCode) && merchantCouponId!=null && !"".equals(merchantCouponId) ){
			jump("lujing://lifeCircle/couponDetail?merchantCode="+merchantCode+"&merchantCouponId="+merchantCouponId);
		}
	}
	@JavascriptInterface
	public void gotoMerchantsDetailPage(String merchantCode){
		if(merchantCode!=null && !"".equals(merchantCode) ){
			jump("lujing://lifeCircle/merchantDetail?merchantCode="+merchantCode);
		}
	}
	@JavascriptInterface
	public void jumpToCode(){
		mHandler.post(new PausePartyTask(this));
	}
	@JavascriptInterface
	public boolean getAuthState(){
		// Returns the current value of isRenZhen without waiting for the query started on the line
		// before.
		BooleanQueryService.getInstance().queryBoolean(new RealNameCallback(this,this));
		return isRenZhen;
	}
	boolean isRenZhen = false;
	@JavascriptInterface
	public void redirtUserRealAuths() {
		jumpToUserCertificate();
	}
	@JavascriptInterface
	public void gotoLinkmanManage() {
		mHandler.post(new StopPartyTask(this));
	}
	@JavascriptInterface
	public void jump(String link){
		// Calls that Utils.isFastClick flags as too quick are dropped; others are dispatched on
		// the main thread.
		if(Utils.isFastClick()==false){
			mHandler.post(new DispatchUrlTask(this, link));
		}
	}
	@JavascriptInterface
	public void jumpToInvitation(){
		mHandler.post(new InviteFriendsTask(this));
	}


	/**
	 * 启动管理插件
	 */
	@JavascriptInterface
	public void plugManager(){

		// The service is requested only after the bundle starts, using the lookup key
		// serviceName=manager; a failed start shows a toast.
		if(PlugApi.PlugApiImpl.getInstance().startBundleByName("管理插件")){
			Hashtable<String,String> h = new Hashtable<String,String>();
			h.put("serviceName", "manager");
			PlugApi.PlugApiImpl.getInstance().getService(Interface.class, h, new ManagerInitCallback(this));
		}else{
			showToast("管理插件启动失败了");
		}



	}
	@JavascriptInterface
	public void showPayPasswordInput(){
		mHandler.post(new OpenRechargeTask(this));
	}
	/**
	 * 跳转网络货运链
	 */
	@JavascriptInterface
	public void findGoodsList(){
		mHandler.post(new NetParkLaunchTask(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with recordPause in onPause so the statistics see each visible period of this
		// page.
		StatHelper.recordResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatHelper.recordPause(this);
	}

	public void onEvent(String eventId,String label) {
		StatHelper.trackEvent(this, eventId, label);
	}

	/**
	 * 获取应用id
	 * @return
	 */
	@JavascriptInterface
	public String getAppId(){
		return "APP_ID_PLACEHOLDER";
	}
	@JavascriptInterface
	public String getTerminal(){
		return "Android";
	}
	@JavascriptInterface
	public String getClientDFP() {
		// Triggers fingerprint collection and then reads the stored value, returning an empty
		// string when none is stored.
		DeviceFingerprint.collectFingerprint();
		return SaveDataGlobal.getString("SAFE_CLIENT_DFP", "");
	}

	@JavascriptInterface
	public String getClientIp() {
		// Returns an empty string when no address has been stored.
		return SaveDataGlobal.getString("IP_ADDRESS", "");
	}

}
