/*
 * Hosts a WebView whose page script drives the app through this activity. initWebView configures
 * the view, copies the shared HTTP client's cookies into the WebView cookie store, loads the start
 * URL and registers the activity under the name tf56. Many bridge methods read or write
 * preferences and the user session directly; many others post a small Runnable onto mHandler, so
 * that screens, dialogs and navigation run on the main thread. Methods that hand out tokens,
 * passwords or decrypted text, that store app data or that place calls first check isAppPage,
 * which compares the host of the last started page with the host of the start URL. Results from
 * launched screens come back through onActivityResult, which turns request codes into JavaScript
 * call text for doMethon and doMethonNow, or into uploads built from the fields takeHeadPhoto
 * stored beforehand.
 */
package tf56.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.db.DbHelper;
import tf56.domain.AppConfig;
import tf56.http.HttpClientHolder;
import tf56.http.HttpRequest;
import tf56.http.callback.ResponseCallback;
import tf56.location.gps.GpsTracker;
import tf56.message.MessageSender;
import tf56.photo.PhotoActivity;
import tf56.upload.ImageChooser;
import tf56.util.ActivitiesLoader;
import tf56.util.AppInfoUtils;
import tf56.util.BitmapSaver;
import tf56.util.CookieUtils;
import tf56.util.CryptoUtils;
import tf56.util.DesUtils;
import tf56.util.DeviceUtils;
import tf56.util.FileCleaner;
import tf56.util.FileUtils;
import tf56.util.ImageFiles;
import tf56.util.JsonUtil;
import tf56.util.LoadingDialogHelper;
import tf56.util.Md5Utils;
import tf56.util.NetworkUtils;
import tf56.util.PrefsHelper;
import tf56.util.StorageUtils;
import tf56.util.UpdateDownloader;
import tf56.util.UserSession;
import tf56.zxing.encoding.QrCodeEncoder;

/**
 * <li>功能描述：作为web页面的基活动，包含js调用android的方法
 */
public class BaseWebViewActivity extends BaseActivity {
  
  /**
   * Resolved once, when the class is loaded, from StorageUtils.
   */
  private static final String SAVE_DIR = StorageUtils.getAppDir();

  private static final String URL = "http://www.freight.example";

  private static final String APP_FLAG = "webApp";

  /**
   * Task code passed to asyncTaskManager.execute, so the shared response listener can tell
   * requests apart. checkUpdateVersion uses ABOUT_CHECK_UPDATE, not this one.
   */
  private static final int CHECK_UPDATE = 1;

  private static final String CONTENT = "这个手机配货软件感觉还不错，上面货很多，你装一个试试看。下载网址：http://download.example/app";

  /**
   * Request code for startActivityForResult. onActivityResult matches FIND_GOODS,
   * SELECT_GOODS_TYPE_LENGTH, SCAN_IMAGE, SELECT_PHONE_CONTACT and SELECT_HEADER_PHOTO. The photo
   * pickers use the literal 1 and so reach only the shared path handling at the end of that
   * method.
   */
  private static final int FIND_GOODS = 3;

  private static final int SELECT_GOODS_TYPE_LENGTH = 100;

  private static final int SCAN_IMAGE = 102;

  private static final int ABOUT_CHECK_UPDATE = 2;

  protected WebView webView;

  /**
   * Read when a result carries pay_result success. A null orderId skips the showPay follow-up.
   */
  String orderId = null;

  /**
   * A header photo result returns a cropped path that starts uploadHeaderPhoto, instead of going
   * through the generic path handling.
   */
  private static final int SELECT_HEADER_PHOTO = 10000;

  private static final int SELECT_PHONE_CONTACT = 101;
  /**
   * Created with the activity on the main thread, so every Runnable posted here runs on the UI
   * thread even when the bridge method was called from another thread.
   */
  private Handler mHandler = new Handler();

  /**
   * Single request object reused by checkUpdateVersion; its URL is set again before each execute.
   */
  protected HttpRequest asyncTaskManager = new HttpRequest();

  /**
   * Loading dialog shared by showLoadingDialog, the update check and header photo uploads.
   * dismissDialog and the upload failure paths close it.
   */
  protected LoadingDialogHelper processDlgAction = new LoadingDialogHelper();

  /**
   * Holds the most recent update dialog; each checkUpdatedDialog call replaces it.
   */
  Dialog dialog = null;

  /**
   * Changed only by setOpenFlag, and only when the new flag is non-empty.
   */
  protected String openFlag = "close";

  protected String infoFlag = "close";

  /**
   * Set by setOpenFlag together with openFlag; it takes the type exactly as passed, even when that
   * is empty.
   */
  protected String index = "1";


  LinearLayout main_bottom_lay = null;
  /**
   * Name of the page function that receives a scan result. onActivityResult appends the escaped
   * text in parentheses, so it must be set before SCAN_IMAGE returns, or the call text starts with
   * null.
   */
  String doMethon;

  /**
   * Upload target and keys captured by takeHeadPhoto and read back when SELECT_HEADER_PHOTO
   * returns. They keep their last values between uploads.
   */
  private String serviceUrl = "";

  private String tableid = "";

  private String keyname = "";

  private String tablename = "";

  // app自己加载的地址
  private String appUrl = null;

  // 当前页面地址，在onPageStarted中记录
  private String pageUrl = null;

  /**
   * Cancel callback given to the loading dialog during the update check.
   */
  private LoadingDialogHelper.DataCallback cancelLogin = new CancelLoginCallback(this);

  /**
   * Receives each asyncTaskManager response together with the task code it was started with.
   */
  protected ResponseCallback oLsner = new ResponseListener(this);

  /**
   * Passed to each ImageChooser, so upload results are delivered back to this activity.
   */
  private Handler handler = new ActivityHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  /**
   * <li>功能描述：释放WebView资源
   */
  @Override
  protected void onDestroy() {
    // The view is cleared and hidden at once, while ClearWebViewTask runs one second later on a
    // Timer thread. A null webView, as when setWebView was never called, skips all of it.
    super.onDestroy();
    if (webView != null) {
      // 清除缓存
      webView.clearCache(true);
      webView.removeAllViews();
      webView.getSettings().setBuiltInZoomControls(true);
      webView.setVisibility(View.GONE);
      
      Timer timer = new Timer();
      timer.schedule(new ClearWebViewTask(this), 1000);
    }

  }

  /**
   * 《功能描述》初始化WebControl
   * 
   */
  public void setWebView(String url) {
    // Must be called after the layout holding R.id.webview has been set; otherwise findViewById
    // returns null and initWebView fails on its first call.
    webView = (WebView) findViewById(R.id.webview);
    initWebView(url);
  }

  /**
   * 初始化WebControll，注册webview的相关动作
   */
  private void initWebView(String htmlUrl) {
    webView.requestFocus();

    WebSettings webSettings = webView.getSettings();

    // Script must be enabled, because the page talks to the activity through the tf56 object
    // registered below.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // 应用可以有缓存
    webSettings.setAppCacheEnabled(true);
    // 允许访问文件
    webSettings.setAllowFileAccess(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setSupportZoom(false);

    // 设置缓存模式,LOAD_NO_CACHE int: 不使用缓存，只从网络获取数据.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    // 开启 database storage API 功能
    webSettings.setDatabaseEnabled(true);
    // 设置数据库路径
    webSettings.setDatabasePath(getApplicationContext().getDir("ownerdb", 0).getPath());

    // 开启 DOM storage API 功能
    webSettings.setDomStorageEnabled(true);

    // 开启定位
    webSettings.setGeolocationEnabled(true);

    // Records each starting URL in pageUrl before delegating, and isAppPage compares that value
    // against appUrl. Redirects and links to other hosts update it as well, which can turn the
    // gated bridge methods off.
    webView.setWebViewClient(new CustomWebViewClient(this) {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageUrl = url;
        super.onPageStarted(view, url, favicon);
      }
    });
    webView.setWebChromeClient(new CustomWebChromeClient(this));

    webView.setOnKeyListener(new WebKeyListener(this));

    // Cookies are copied before loadUrl so the first request already carries the HTTP client
    // session. They are always written under this fixed trade URL, whatever htmlUrl is.
    setCookie("http://www.freight.example/tradeView/tradecs/get");

    // Stored before loading, so isAppPage has both hosts once onPageStarted fires.
    appUrl = htmlUrl;
    webView.loadUrl(htmlUrl);
    webView.addJavascriptInterface(this, "tf56");
  }

  /**
   * 把HttpClient中的cookie同步到WebView
   */
  private void setCookie(String domain) {
    // Does nothing when there is no client, no cookie store or no cookies.
    // CookieSyncManager.createInstance must run before getInstance, which throws otherwise.
    DefaultHttpClient mHttpClient = HttpClientHolder.getClient();

    if (mHttpClient != null) {
      if (mHttpClient.getCookieStore() != null) {
        List<Cookie> cookieList = mHttpClient.getCookieStore().getCookies();

        if (cookieList != null && !cookieList.isEmpty()) {
          CookieSyncManager.createInstance(this);

          CookieManager mCookieManager = CookieManager.getInstance();

          if (mCookieManager != null) {
            mCookieManager.setAcceptCookie(true);

            // Each cookie is written as name=value; domain=d under the given URL. For example,
            // sid=abc for .freight.example becomes sid=abc; domain=.freight.example. Null entries
            // are skipped, and the store is synced after each write.
            for (Cookie cookie : cookieList) {
              if (cookie != null) {
                mCookieManager.setCookie(domain,
                    cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain());
                CookieSyncManager.getInstance().sync();
              }
            }
          }
        }
      }
    }
  }

  /**
   * 《功能描述》初始化TitleBar
   */
  protected void initTitleBar() {
    // Must run before showTitleBar, hideTitleBar, hideBackBtn, showBackBtn or setTitleText, which
    // use these views without a null check.
    llTitlebar = (LinearLayout) findViewById(R.id.ll_titlebar);
    btnBack = (Button) findViewById(R.id.btn_back);
    tvTitle = (TextView) findViewById(R.id.tv_title);
  }

  /**
   * Sharing opens UI, so the work is posted to the main thread. This form passes only the activity
   * to its runnable.
   */
  public void shareQQandWeixin() {
    mHandler.post(new ShareDefaultRunnable(this));
  }

  public void shareQQandWeixin(final String type, String content) {
    mHandler.post(new ShareRunnable(this, content, type));
  }

  /**
   * 分享内容区域
   */
  public void shareQQandWeixin(String shareImage, String shareFlag, String mobile,
      String shareTitle, String content) {
    mHandler.post(new ShareExtendedRunnable(this, shareFlag, content, shareImage, mobile,
        shareTitle));
  }

  /**
   * Returns the stored realname preference, or null when it is absent. Unlike getToken, it is not
   * gated by isAppPage.
   */
  public String getRealName() {
    return PrefsHelper.getString("realname", null);
  }

  public String getMobilenumber() {
    return UserSession.getMobileNumber();
  }

  public void shareBannerInfo(final String shareInfo, String mobile) {
    mHandler.post(new ShareBannerRunnable(BaseWebViewActivity.this, shareInfo, mobile));
  }

  /**
   * <li>功能描述：返回token信息。
   */
  public String getToken() {
    // Null unless the current page is on the start URL's host, so pages from other hosts that
    // reach the bridge never receive the token.
    return isAppPage() ? UserSession.getToken() : null;
  }

  /**
   * <li>功能描述：当前页面与app加载的页面同一主机时才返回true
   */
  private boolean isAppPage() {
    return appUrl != null && pageUrl != null
        && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(appUrl).getHost());
  }

  /**
   * <li>功能描述：隐藏底部按钮
   */
  public void hideButtom() {
    mHandler.post(new HideButtonRunnable(this));
  }

  /**
   * 通过地图显示司机位置信息
   */
  public void driverLocationMap(String driver, String mobile, String wlcode, String latitude,
      String lontitude, String address) {
    mHandler.post(new DriverMapRunnable(this, driver, mobile, wlcode, latitude, lontitude, address));
  }

  /**
   * Writes a static field of baiduMapActivity. An empty or null name stores the marker isupdate
   * instead.
   */
  public void getCityName(String cityName) {
    if (!TextUtils.isEmpty(cityName)) {
      baiduMapActivity.cityName = cityName;
    } else {
      baiduMapActivity.cityName = "isupdate";
    }

  }

  /**
   * <li>功能描述：生成二维码图片
   * 
   * @param codeData 二维码内容
   * @param key 图片文件名标识
   * @return String 二维码图片路径，失败时为空
   */
  public String generationQrCodeImage(String codeData, String key) {
    // Returns the file path, or an empty string when encoding throws WriterException.
    String result = "";
    float size;
    // 获取手机参数
    WindowManager wm = (WindowManager) getWindow().getWindowManager();
    Display display = wm.getDefaultDisplay();
    // Display.getWidth is in pixels, so a 720-pixel-wide screen gives 648 after the 0.9 factor.
    size = display.getWidth();
    // 设定二维码图片大小
    size = (float) (size * 0.9);
    // The MD5 of key names the file, so the same key always maps to the same path. An existing
    // file is kept even if codeData has changed.
    String filePath = Md5Utils.encode(key) + ".png";
    result = FileUtils.appendSeparator(StorageUtils.getImageDir()) + filePath;
    try {

      Bitmap bmp = QrCodeEncoder.encode(codeData, (int) size);

      // When the encoder returns null, the path is still returned although no file is written.
      if (bmp != null) {
        if (!ImageFiles.exists(StorageUtils.getImageDir(), filePath)) {
          BitmapSaver.save(result, bmp);
        }
      }
    } catch (WriterException e) {
      result = "";
    }
    return result;
  }

  /**
   * <li>功能描述：生成二维码图片
   * 
   * @param codeData 二维码内容
   * @return String 二维码图片路径，失败时为空
   */
  public String generationQrCodeImage(String codeData) {
    String result = "";
    float size;
    // 获取手机参数
    WindowManager wm = (WindowManager) getWindow().getWindowManager();
    Display display = wm.getDefaultDisplay();
    size = display.getWidth();
    // 设定二维码图片大小
    size = (float) (size * 0.9);
    // The file name is the fixed .png, so every call shares one path, and once that file exists
    // later codes are not written to it.
    String filePath = ".png";
    result = FileUtils.appendSeparator(StorageUtils.getImageDir()) + filePath;
    try {

      Bitmap bmp = QrCodeEncoder.encode(codeData, (int) size);

      if (bmp != null) {
        if (!ImageFiles.exists(StorageUtils.getImageDir(), filePath)) {
          BitmapSaver.save(result, bmp);
        }
      }
    } catch (WriterException e) {
      result = "";
    }
    return result;
  }

  /**
   * <li>功能描述：跳转到百度地图，显示路线图
   * 
   * @param latitude 纬度
   * @param lontitude 经度
   */
  public void goBaiduMapDestination(String latitude, String lontitude) {
    mHandler.post(new BaiduMapRunnable(this, latitude, lontitude));
  }

  public void showTitleBar() {
    llTitlebar.setVisibility(View.VISIBLE);
  }

  public void hideTitleBar() {
    llTitlebar.setVisibility(View.GONE);
  }

  public void hideBackBtn() {
    btnBack.setVisibility(View.GONE);
  }

  public void showBackBtn() {
    btnBack.setVisibility(View.VISIBLE);
  }

  /**
   * 《功能描述》显示加载对话框
   * 
   */
  public void showLoadingDialog(String msg) {
    // LoadingCancelCallback receives the cancel event when the user dismisses the dialog.
    processDlgAction.show(this, msg, new LoadingCancelCallback(this));
  }

  /**
   * <li>功能描述：返回手机MAC地址
   * 
   * @return String MAC地址
   */
  public String getPhoneMac() {
    // Prefers the macAddress saved at login and reads it from the device only when nothing is
    // stored.
    String phoneMac = PrefsHelper.getString("macAddress", null);
    if (TextUtils.isEmpty(phoneMac)) {
      phoneMac = DeviceUtils.getMacAddress(this);
    }
    return phoneMac;

  }

  public void dismissDialog() {
    processDlgAction.dismiss();
  }

  public void setTitleText(String titleText) {
    tvTitle.setText(titleText);
  }

  /**
   * 《功能描述》保存用户信息
   */
  public void setUserInfoData(String userName, String password, String pid, String partyid,
      String usertype, String mobile, String token) {
    // Nothing is stored unless pid, partyid, userName and password are all non-empty. The password
    // is saved twice: encrypted, and as the MD5 digest that startXmppService reads.
    if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(partyid) && !TextUtils.isEmpty(userName)
        && !TextUtils.isEmpty(password)) {
      // 保存信息
      PrefsHelper.put("operatorId", CryptoUtils.encrypt(pid, "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("partyId", CryptoUtils.encrypt(partyid, "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("userMd5Password", Md5Utils.encode(password));
      PrefsHelper.put("partyType", CryptoUtils.encrypt(usertype, "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("userName", CryptoUtils.encrypt(userName, "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("userPassword",
          CryptoUtils.encrypt(password, "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("mobileNumber", CryptoUtils.encrypt(mobile, "ENCRYPTION_KEY_PLACEHOLDER"));

      PrefsHelper.put("token", CryptoUtils.encrypt(token, "ENCRYPTION_KEY_PLACEHOLDER"));

      // Login time is stored in epoch milliseconds.
      PrefsHelper.put("loginTime", System.currentTimeMillis());

      // 保存Mac
      PrefsHelper.put("macAddress", DeviceUtils.getMacAddress(this));

      // createInstance must precede getInstance. The sync flushes cookies that the page's login
      // response just set, so the read below sees them.
      CookieSyncManager.createInstance(this);
      CookieManager mCookieManager = CookieManager.getInstance();
      mCookieManager.setAcceptCookie(true);
      CookieSyncManager.getInstance().sync();

      // The cookie for this login URL is kept in AppConfig.loginCookie for other components.
      AppConfig.loginCookie = mCookieManager.getCookie("http://www.freight.example/passport/loginApp");
      // Follow-up UI work is posted only after every preference has been written.
      mHandler.post(new SetUserInfoRunnable(this));
    }

  }

  /**
   * <li>功能描述：显示支付页面
   */
  public void showPay() {
    mHandler.post(new ShowPayRunnable(this));
  }

  /**
   * <li>功能描述：显示支付页面
   */
  public void showPay(String orderCode) {
    mHandler.post(new ShowPayOrderRunnable(this, orderCode));
  }

  /**
   * <li>功能描述：显示银联支付页面
   * 
   * @param payMoney 支付金额
   */
  public void startUnionPay(String payMoney) {
    mHandler.post(new UnionPayRunnable(this));
  }

  /**
   * <li>功能描述：显示银联支付页面
   * 
   * @param money 支付金额
   * @param orderNumber 订单号
   */
  public void startUnionPay(String money, String orderNumber) {
    mHandler.post(new UnionPayOrderRunnable(this, orderNumber, money));
  }

  /**
   * Keeps the two stored password forms in step: the encrypted copy and the MD5 digest.
   */
  public void setUserPassword(String newPassword) {
    // 保存密码
    PrefsHelper.put("userPassword", CryptoUtils.encrypt(newPassword,
        "ENCRYPTION_KEY_PLACEHOLDER"));
    PrefsHelper.put("userMd5Password", Md5Utils.encode(newPassword));
  }

  public void updateUserInfoData(String userName, String password, String pid, String partyid,
      String usertype, String mobile, String token) {
    // Unlike setUserInfoData, mobile must also be non-empty, and the same value chooses the
    // follow-up screen below.
    if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(partyid) && !TextUtils.isEmpty(userName)
        && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(mobile)) {
      // 保存信息
      PrefsHelper.put("operatorId", CryptoUtils.encrypt(pid, "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("partyId", CryptoUtils.encrypt(partyid, "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("userMd5Password", Md5Utils.encode(password));
      PrefsHelper.put("partyType", CryptoUtils.encrypt(usertype, "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("userName", CryptoUtils.encrypt(userName, "ENCRYPTION_KEY_PLACEHOLDER"));
      // 保存密码
      PrefsHelper.put("userPassword", CryptoUtils.encrypt(password,
          "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("mobileNumber",
          CryptoUtils.encrypt(userName, "ENCRYPTION_KEY_PLACEHOLDER"));
      PrefsHelper.put("token", CryptoUtils.encrypt(token, "ENCRYPTION_KEY_PLACEHOLDER"));

      PrefsHelper.put("loginTime", System.currentTimeMillis());

      // 保存Mac
      PrefsHelper.put("macAddress", DeviceUtils.getMacAddress(this));

      CookieSyncManager.createInstance(this);
      CookieManager mCookieManager = CookieManager.getInstance();
      mCookieManager.setAcceptCookie(true);
      CookieSyncManager.getInstance().sync();

      // The cookie is read from the trade URL here, not from the login URL that setUserInfoData
      // uses.
      AppConfig.loginCookie =
          mCookieManager.getCookie("http://www.freight.example/tradeView/tradecs/get");

      // mobile equal to delivedGoodsSource or me selects a screen; any other value saves the data
      // without navigating.
      if ("delivedGoodsSource".equals(mobile)) {
        mHandler.post(new DeliveredGoodsRunnable(this));
      } else if ("me".equals(mobile)) {
        mHandler.post(new MeRunnable(this));
      }


    }

  }

  /**
   * <li>功能描述：站点后退
   * 
   * @param webView webView对象
   * @param goBack 是否支持后退
   * @param url 后退地址
   */
  public void backClick(WebView webView, boolean goBack, String url) {
    // When goBack is false nothing happens. Otherwise the view steps back through its own history,
    // or loads url when there is no history.
    if (goBack == true) {
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        webView.loadUrl(url);
      }
    }
  }

  /**
   * <li>功能描述：设置客户端标识名
   * 
   * @return String
   */
  public String getWebAppFlag() {
    return APP_FLAG;
  }

  /**
   * Posts the call after a one-second delay; doMethonNow posts it at once. Both take the full call
   * text, such as initFindGoods().
   */
  protected void doMethon(String name) {
    mHandler.postDelayed(new DoMethonDelayedRunnable(this, name), 1000);
  }

  protected void doMethonNow(String name) {
    mHandler.post(new DoMethonRunnable(this, name));
  }

  /**
   * <li>功能描述：获取版本号，给js调用
   */
  public String getApkVersion() {
    return AppInfoUtils.getVersionName(this);
  }

  /**
   * <li>功能描述：启动GPS定位
   */
  public void openGpsLocation() {
    // Tracking is keyed by the party id and user id read from the session at the moment of the
    // call.
    GpsTracker.startTracking(this, getPartyId(), UserSession.getUserId());
  }

  /**
   * <li>功能描述：停止GPS定位
   */
  public void closeGpsLocation() {
    GpsTracker.stopTracking(this);
  }

  /**
   * <li>功能描述：设置GPS定位上传间隔时间，解析失败时为60
   */
  public void setUploadGPSInterval(String interval) {
    // Any parse failure, null included, keeps the default. For example, 15 gives 15, while abc or
    // an empty string gives 60.
    int minute = 60;
    try {
      minute = Integer.parseInt(interval);
    } catch (Exception e) {
    }
    GpsTracker.setInterval(minute);
  }

  /**
   * <li>功能描述：开启消息服务,供js调用
   */
  public void startXmppService() {
    // Logs in with the user id and the MD5 password digest saved at login, passing an empty string
    // when no digest was stored.
    MessageSender.start(this, UserSession.getUserId(), PrefsHelper.getString(
        "userMd5Password", ""));
  }

  /**
   * <li>功能描述：停止消息服务
   */
  public void stopXmppService() {
    MessageSender.stop(this);
  }

  /**
   * <li>功能描述：返回PartyID
   */
  public String getPartyId() {
    return UserSession.getPartyId();
  }

  /**
   * <li>功能描述：返回账号
   */
  public String getAccountNumber() {
    return UserSession.getAccountName();
  }

  /**
   * <li>功能描述：返回PartyType
   */
  public String getPartyType() {
    return UserSession.getPartyType();
  }

  /**
   * <li>功能描述：返回UserName
   */
  public String getUserName() {

    return UserSession.getAccountName();
  }

  /**
   * <li>功能描述：返回用户密码信息
   */
  public String getUserPassword() {
    // Gated like getToken: pages on another host get null.
    return isAppPage() ? UserSession.getUserPassword() : null;
  }

  /**
   * <li>功能描述：保存Partytype
   */
  public void setPartyType(String partyType) {
    // Stored encrypted, like the other account fields written at login.
    PrefsHelper.put("partyType", CryptoUtils.encrypt(partyType, "ENCRYPTION_KEY_PLACEHOLDER"));
  }

  /**
   * <li>功能描述：返回GPS定位获取的地址信息
   */
  public String getGpsLocationAddress() {
    return PrefsHelper.getString("gpsLocationAddress", null);
  }

  /**
   * <li>功能描述：拨打电话，两个号码以逗号分隔时弹出选择对话框
   * 
   * @param phone 拨打的电话号码
   */
  public void callPhone(String phone) {
    // Works only on app pages with a non-empty number. For example, 123,456 opens the two-number
    // dialog, while 123 dials directly. A string with three parts, such as 1,2,3, is dialled whole
    // as tel:1,2,3.
    if (isAppPage() && !TextUtils.isEmpty(phone)) {
      String[] phones = phone.split(",");
      if (phones.length == 2) {
        showDialog(phones[0], phones[1]);
      } else {
        // Closes any earlier two-number dialog before leaving for the dialer.
        if (callDialog != null) {
          callDialog.dismiss();
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
      }
    }

  }

  /**
   * 《功能描述》手机型号 操作系统版本
   */
  public String getPhoneInfo() {
    // Joins model and OS version with a hyphen, for example ModelX-4.4.2.
    return DeviceUtils.getModel() + "-" + DeviceUtils.getOsVersion();
  }

  /**
   * 《功能描述》清空登录信息
   * 
   */
  public void loginOut() {
    mHandler.post(new LoginOutRunnable(this));
  }

  /**
   * 《功能描述》获取手机或平板标识
   */
  public String getPhoneOrPad() {
    // Returns the pad label when DeviceUtils.isPad reports a tablet, and the phone label
    // otherwise.
    if (DeviceUtils.isPad(this)) {
      return "平板";
    } else {
      return "手机";
    }
  }

  public void alertMessage(String message) {
    // Empty or null messages are ignored; others are shown from the main thread.
    if (!TextUtils.isEmpty(message))
      mHandler.post(new AlertRunnable(this, message));
  }



  /**
   * <li>功能描述：调起手机相册或拍照
   */
  public void takeOrSelectPhoto() {
    // Item order matters: PhotoPickListener maps position 0 to selectnum 1 and position 1 to
    // selectnum 2.
    new AlertDialog.Builder(this).setTitle("上传图片")
        .setItems(new String[] {"手机拍照", "手机相册"}, new PhotoPickListener()).create().show();
  }

  /**
   * <li>功能描述：网页返回
   */
  public void webBack() {
    mHandler.post(new WebBackRunnable(this));
  }

  public void requestUploadFile(String imageFile, String uploadurl, String tabName,
      String tableid, String keyname) {
    // The network check comes first, so an offline device shows the error toast even when
    // parameters are missing.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      showToast(getString(R.string.http_error));
      return;
    }
    ImageChooser upload = new ImageChooser(handler);

    if (TextUtils.isEmpty(imageFile) || TextUtils.isEmpty(uploadurl) || TextUtils.isEmpty(tabName)
        || TextUtils.isEmpty(tableid) || TextUtils.isEmpty(keyname)) {
      mHandler.post(new ParamsMissingRunnable(this));
      return;
    }

    // With uploadurl u, tabName t, tableid 5 and keyname k, the target is
    // u?tablename=t&tableid=5&keyname=k&partyid=P&kind=k&targetid=''. Values are inserted as
    // given, and keyname fills both keyname and kind.
    upload.execute(new String[] {
        String.format("%s?tablename=%s&tableid=%s&keyname=%s&partyid=%s&kind=%s&targetid=''",
            uploadurl, tabName, tableid, keyname, getPartyId(), keyname), imageFile});
  }

  /**
   * <li>功能描述：设置打开窗口标识
   * 
   * @param flag
   */
  public void setOpenFlag(String flag, String type) {
    if (!TextUtils.isEmpty(flag)) {
      this.openFlag = flag;
      this.index = type;
    }
  }

  public void openScanCamera(String imageName) {
    mHandler.post(new OpenScanRunnable(this, imageName));
  }

  /**
   * Request code 1 matches no branch in onActivityResult, so the returned path reaches the shared
   * handling that posts PathRunnable. selectPhoto differs only by selectnum 2.
   */
  public void takePhoto() {
    Intent intent = new Intent();
    intent.setClass(this, PhotoActivity.class);
    Bundle bun = new Bundle();
    bun.putInt("selectnum", 1);
    intent.putExtras(bun);
    startActivityForResult(intent, 1);
  }

  public void selectPhoto() {
    Intent intent = new Intent();
    intent.setClass(this, PhotoActivity.class);
    Bundle bun = new Bundle();
    bun.putInt("selectnum", 2);
    intent.putExtras(bun);
    startActivityForResult(intent, 1);
  }

  // 调用本地选择图片上传
  public void takeHeadPhoto(String uploadUrl, String tablename, String tableid, String keyname,
      String picNum) {
    // picNum is passed through as a string extra named selectnum.
    Intent intent = new Intent();
    intent.setClass(this, PhotoCropActivity.class);
    Bundle bun = new Bundle();
    bun.putString("selectnum", picNum);

    // Upload parameters are kept in fields, because the crop result arrives later in
    // onActivityResult and uploadHeaderPhoto reads them there.
    serviceUrl = uploadUrl;
    this.tablename = tablename;
    this.tableid = tableid;
    this.keyname = keyname;

    intent.putExtras(bun);
    startActivityForResult(intent, SELECT_HEADER_PHOTO);
  }

  /**
   * <li>功能描述：跳转到帮助界面
   */
  public void showHelpPage() {
    mHandler.post(new HelpPageRunnable(this));
  }

  /**
   * <li>功能描述：对外部接口
   * 
   * @return String H5保存版本
   */
  public String getH5Version() {
    // Returns 2.3.4 when the key is absent. The APK version is used only when the stored value is
    // an empty string.
    String h5Version = PrefsHelper.getString("html5Version", "2.3.4");
    if (TextUtils.isEmpty(h5Version)) {
      h5Version = getApkVersion();
    }
    return h5Version;
  }

  /**
   * 《功能描述》对JS开放的方法
   */
  public String getImeiCode() {
    TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    return manager.getDeviceId();
  }

  /**
   * Clears stored cookies through CookieUtils, then drops the WebView cache if a view exists.
   */
  public void deleteCookies() {
    CookieUtils.clear(this);
    if (webView != null) {
      webView.clearCache(true);
    }
  }

  public void setAppData(String name, String data) {
    // Only app pages may write. getAppData below reads without that check and returns an empty
    // string for missing keys.
    if (isAppPage()) {
      PrefsHelper.put(name, data);
    }
  }

  public String getAppData(String name) {
    return PrefsHelper.getString(name, "");
  }

  public String decryptStr(String content) {
    // Null for pages on other hosts.
    return isAppPage() ? CryptoUtils.decrypt(content, "ENCRYPTION_KEY_PLACEHOLDER") : null;
  }

  /**
   * <li>功能描述：跳转到实名认证界面
   */
  public void redictRealName() {
    mHandler.post(new RedictRealNameRunnable(this));
  }

  /**
   * <li>功能描述：根据消息类型删除消息
   * 
   * @param contactType 消息类型
   */
  public String removeMessageByType(String contactType) {
    // Deletes messages of the given type for the user id held in the session. An empty id returns
    // false without touching the database. Results are the strings true or false.
    String partyID = UserSession.getUserId();
    String result = "false";

    if (!TextUtils.isEmpty(partyID)) {
      boolean flag = AppConfig.dbHelper.deleteByType(partyID, contactType);

      if (flag)
        result = "true";
    }
    return result;
  }

  /**
   * Deletes and reports in the same way as the one-argument form.
   */
  public String removeMessageByType(String contactType, boolean flag) {
    String partyID = UserSession.getUserId();
    String result = "false";
    if (!TextUtils.isEmpty(partyID)) {
      boolean bl = AppConfig.dbHelper.deleteByType(partyID, contactType);

      if (bl)
        result = "true";
    }
    return result;
  }

  /**
   * Deletes and reports in the same way as the one-argument form.
   */
  public String removeMessageByType(String contactType, String index) {
    String partyID = UserSession.getUserId();
    String result = "false";
    if (!TextUtils.isEmpty(partyID)) {
      boolean flag = AppConfig.dbHelper.deleteByType(partyID, contactType);

      if (flag)
        result = "true";
    }
    return result;
  }

  /**
   * 《功能描述》 根据类型更改记录为已读
   * 
   * @param contactType 聊天类型
   */
  public void changeRecordToSeeByType(String contactType) {
    mHandler.post(new ChangeRecordTypeRunnable(this, contactType));
  }

  /**
   * 《功能描述》跳转到好友聊天界面
   * 
   * @param number 好友账号
   * @param name 好友姓名
   */
  public void friendChat(String number, String name) {
    mHandler.post(new FriendChatRunnable(this, number, name));
  }

  /**
   * 《功能描述》 根据好友更改记录为已读
   */
  public void changeRecordToSeeByFriend(String friendNumber) {
    mHandler.post(new ChangeRecordFriendRunnable(this, friendNumber));
  }

  public void showMyCarTroopMap() {
    mHandler.post(new CarTroopMapRunnable(this));
  }

  public void showCard() {
    mHandler.post(new ShowCardRunnable(this));
  }

  /**
   * 《功能描述》获取消息 对js提供的方法
   */
  public void getMessageListByType(String type, String startIndex, String pageSize) {
    mHandler.post(new MessageListRunnable(this, pageSize, type, startIndex));
  }

  /**
   * 《功能描述》根据序列号删除聊天消息
   */
  public String deleteRecordById(String code) {
    // code must be numeric: 12 deletes record 12, while a non-numeric code throws
    // NumberFormatException out of this method. Empty or null returns false.
    String result = "false";
    if (!TextUtils.isEmpty(code)) {
      boolean flag = AppConfig.dbHelper.deleteRecord(Integer.parseInt(code));
      if (flag)
        result = "true";
    }
    return result;
  }

  /**
   * Same deletion and result as the one-argument form.
   */
  public String deleteRecordById(String code, boolean flag) {
    String result = "false";
    if (!TextUtils.isEmpty(code)) {
      boolean bl = AppConfig.dbHelper.deleteRecord(Integer.parseInt(code));
      if (bl)
        result = "true";
    }
    return result;
  }

  public void redirtPublishedGoods() {

  }

  /**
   * 《功能描述》 找货
   */
  public void findGoodsList(String startCity, String endCity, String goodsName, String goodsLength,
      String goodsWeight, String time, String carLength) {
    mHandler.post(new FindGoodsRunnable(this, startCity, endCity, goodsName, goodsLength,
        goodsWeight, time, carLength));
  }

  /**
   * 《功能描述》选择货物类型
   */
  public void selectGoodsTypeOrLength(String key, String value) {
    // key is used twice: as the type extra and as the name of the value extra. For example, key
    // length with value 4.2 gives type=length and length=4.2. The choice returns under
    // SELECT_GOODS_TYPE_LENGTH.
    Intent intent = new Intent(this, SelectGoodsTypeOrLengthActivity.class);
    intent.putExtra("type", key);
    intent.putExtra(key, value);
    intent.putExtra("from", "html");
    startActivityForResult(intent, SELECT_GOODS_TYPE_LENGTH);
  }

  /**
   * 《获取路线图》
   * @param from 起始地
   * @param to 目的地
   */
  public void getLineJsonStr(String from, String to){
  	mHandler.post(new LineJsonRunnable(this,from, to));
  }
  
  /**
   * 
   * 《功能描述》友盟自定义事件
   */
  public void umengCustomEvent(String label) {
    // Records a custom analytics event under the given label.
    MobclickAgent.onEvent(this, label);
  }

  /**
   * 《功能描述》显示个人二维码页面
   */
  public void showMyQrCode() {
    mHandler.post(new QrCodeRunnable(this));
  }

  public void finishPage() {
    mHandler.post(new FinishRunnable(this));
  }

  public void redirtContact() {
    mHandler.post(new ContactRunnable(this));
  }

  public void setInfoFlag(String flag) {
    // Empty or null flags leave infoFlag unchanged.
    if (!TextUtils.isEmpty(flag)) {
      this.infoFlag = flag;
    }
  }

  /**
   * <li>功能描述：调用短信发送器，供Js调用
   * 
   * @param phoneNo 接收者手机号码
   * @param content 短信内容
   */
  public void sendSmsMessage(String phoneNo, String content) {
    mHandler.post(new SmsRunnable(this, phoneNo, content));
  }

  /**
   * <li>功能描述：检出版本更新
   */
  public void checkUpdateVersion() {
    // 网络不可用
    if (!NetworkUtils.isNetworkAvailable(this)) {
      // When offline, an alert is shown and no request or loading dialog is started.
      alertMessage(getString(R.string.network_error));
      return;
    }
    // The loading dialog goes up before the request, with cancelLogin as its cancel handler.
    processDlgAction.show(this, getString(R.string.check_update), cancelLogin);

    NameValuePair parameterApk =
        new BasicNameValuePair("apkVersion", AppInfoUtils.getVersionName(this));
    NameValuePair parameterH5 =
        new BasicNameValuePair("h5Version", getHtmlVersion());
    NameValuePair parameterApkName =
        new BasicNameValuePair("apkName", getString(R.string.update_apk_name));
    NameValuePair parameterH5Name =
        new BasicNameValuePair("h5Name", getString(R.string.update_h5_name));
    NameValuePair parameterCmd =
        new BasicNameValuePair("cmd", "getNewestVersion");
    NameValuePair parameterCallback =
        new BasicNameValuePair("callback", "json");
    // The URL is set on the shared HttpRequest before each execute. The six parameters go out and
    // the response reaches oLsner with code ABOUT_CHECK_UPDATE.
    asyncTaskManager.setUrl("http://www.freight.example/site/tpltradeandroidmobilecs/invoke.json");
    asyncTaskManager.execute(oLsner, ABOUT_CHECK_UPDATE, parameterApk, parameterH5, parameterApkName,
        parameterH5Name, parameterCmd, parameterCallback);
  }

  /**
   * <li>功能描述：获取Html5版本号
   * 
   * @return String 当前Html5版本
   */
  private String getHtmlVersion() {
    // Same stored value as getH5Version, but with no fallback to the APK version.
    String htmlVersion =
        PrefsHelper.getString("html5Version", "2.3.4");

    return htmlVersion;
  }

  /**
   * <li>功能描述：版本升级提示对话框
   * 
   * @param content 更新内容
   * @param apkUrl APP下载路径
   * @param apkFlag APP是否需要更新
   * @param htmlFlag Html5是否需要更新
   * @param htmlUrl Html5下载路径
   * @param htmlVersion 最新H5版本号
   */
  final void checkUpdatedDialog(String content, String apkUrl, String apkFlag, String htmlFlag,
      String htmlUrl, String htmlVersion) {
    // Not cancelable by back or outside touches, so the two buttons are the only way to close the
    // dialog.
    dialog = new Dialog(this, R.style.pauseDialog);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    View view = LayoutInflater.from(this).inflate(R.layout.check_update_window, null);
    dialog.setContentView(view);
    TextView buttonTrue = (TextView) view.findViewById(R.id.tv_downld);
    TextView buttonCancel = (TextView) view.findViewById(R.id.tv_cancel);
    TextView detailed = (TextView) view.findViewById(R.id.tv_details);
    View vw = (View) view.findViewById(R.id.view);
    detailed.setMovementMethod(ScrollingMovementMethod.getInstance());
    detailed.setText(content);
    // The APK branch wins whenever apkFlag is update. With an empty apkUrl, the dialog still shows
    // the content, but no click listeners are attached.
    if ("update".equals(apkFlag)) {
      if (!TextUtils.isEmpty(apkUrl)) {
        // APP需要更新
        buttonTrue.setOnClickListener(new DownloadClickListener(this, apkUrl));
        // 关闭APP升级对话框
        buttonCancel.setOnClickListener(new CancelClickListener(this));

        buttonTrue.setVisibility(View.VISIBLE);
        vw.setVisibility(View.VISIBLE);
      }
    } else if ("update".equals(htmlFlag)) {
      // 升级H5
      FileCleaner.clean(StorageUtils.getDownloadDir(), false);

      PrefsHelper.put("html5VersionTemp", htmlVersion);
      UpdateDownloader downLoader = new UpdateDownloader();
      downLoader.download(this, htmlUrl, StorageUtils.getDownloadDir() + getString(R.string.h5_name),
          "h5");
      return;
    } else {
      // When neither part needs an update, only the cancel button remains and the details text is
      // replaced.
      buttonCancel.setOnClickListener(new CloseClickListener(this));
      detailed.setText("当前为最新版本");
      buttonTrue.setVisibility(View.GONE);
      vw.setVisibility(View.GONE);
    }
    Window dialogWindow = dialog.getWindow();
    dialogWindow.setGravity(Gravity.CENTER);
    // 宽度为屏幕宽度的90%
    Display d = BaseWebViewActivity.this.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams p = dialogWindow.getAttributes();
    // A 1080-pixel-wide display gives a 972-pixel dialog.
    p.width = (int) (d.getWidth() * 0.9);
    dialogWindow.setAttributes(p);
    dialog.show();
  }

  /**
   * 《功能描述》上传头像图片
   */
  private void uploadHeaderPhoto(String imagePath, String uploadUrl, String tabName,
      String tableId, String fileVid) {
    // Each early exit dismisses the loading dialog that onActivityResult opened before calling
    // this method.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      if (processDlgAction != null)
        processDlgAction.dismiss();
      showToast(getString(R.string.http_error));
      return;
    }
    ImageChooser upload = new ImageChooser(handler);
    try {
      // UTF-8 is always supported, so the catch is not reached in practice. Encoding turns a b
      // into a+b.
      fileVid = URLEncoder.encode(fileVid, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(uploadUrl) || TextUtils.isEmpty(fileVid)) {
      if (processDlgAction != null)
        processDlgAction.dismiss();
      mHandler.post(new UploadEmptyRunnable(this));
      return;
    }

    // The kind is fixed to GXTX here. Only fileVid is URL-encoded; the other values are inserted
    // as given.
    upload.execute(new String[] {
        String.format("%s?tablename=%s&tableid=%s&keyname=%s&partyid=%s&kind=GXTX", uploadUrl,
            tabName, tableId, fileVid, getPartyId()), imagePath});
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Branches are matched by request code and result code. Those that do not return continue to
    // the shared path and payment handling below, and super always runs last.
    if (requestCode == FIND_GOODS && resultCode == 1) {
      this.doMethon("initFindGoods()");
    } else if (requestCode == SELECT_GOODS_TYPE_LENGTH && resultCode == 1) {
      // A missing or empty value is sent as an empty string inside the quotes.
      doMethonNow("closeGoodsTypeOrLength('"
          + (TextUtils.isEmpty(data.getStringExtra("value")) ? "" : data.getStringExtra("value"))
          + "')");
    } else if (requestCode == SCAN_IMAGE && resultCode == RESULT_OK) {
      String result = data.getStringExtra("result");
      if (!TextUtils.isEmpty(result)) {
        // 转义扫描内容，避免破坏js调用
        String escaped = result.replace("\\", "\\\\").replace("'", "\\'");
        this.doMethon(doMethon + "('" + escaped + "')");
      }
    } else if (requestCode == SELECT_PHONE_CONTACT && resultCode == 1) {
      if (data != null) {
        String number = data.getStringExtra("phone");
        if (!TextUtils.isEmpty(number)) {
          // The number is wrapped in single quotes as returned.
          doMethon("phone_val('" + number + "')");
        }
      }
    } else if (requestCode == SELECT_HEADER_PHOTO && resultCode == RESULT_OK) {
      if (data != null) {
        String path = data.getStringExtra("path");
        // A missing path, or no data at all, reports error to the page through responseUploadFile.
        if (path == null || path.equals("")) {
          if (processDlgAction != null)
            processDlgAction.dismiss();
          webView.loadUrl("javascript:responseUploadFile('error','')");
          return;
        }
        // 上传图片
        if (processDlgAction != null)
          processDlgAction.show(this, "正在上传");
        uploadHeaderPhoto(path, serviceUrl, tablename, tableid, keyname);
        return;
      } else {
        if (processDlgAction != null)
          processDlgAction.dismiss();
        webView.loadUrl("javascript:responseUploadFile('error','')");
        return;
      }
    }

    // Reached by every result that did not return above, including the photo pickers and payment
    // screens.
    if (data != null) {
      Bundle b = data.getExtras();
      if (b != null) {
        String path = b.getString("path");
        if (!TextUtils.isEmpty(path)) {
          mHandler.post(new PathRunnable(this, path));
        }
        String result = data.getExtras().getString("pay_result");
        if (!TextUtils.isEmpty(result)) {
          // Only success acts, and only when both webView and orderId are set; fail and cancel do
          // nothing.
          if (result.equalsIgnoreCase("success")) {
            // 支付成功
            if (webView != null) {
              if (orderId != null) {
                showPay(orderId);
              }
            }
          } else if (result.equalsIgnoreCase("fail")) {
            // 支付失败
          } else if (result.equalsIgnoreCase("cancel")) {
            // 取消支付
          }
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Kept so callPhone can close the two-number dialog before dialling directly.
   */
  Dialog callDialog = null;

  /**
   * The first row dials mobile through CallPhoneClickListener, the second gets
   * CopyNumberClickListener with phone, and the last row is the cancel row. Listeners are attached
   * after show, which is fine because all of this runs on one thread.
   */
  private void showDialog(String mobile, String phone) {
    View view = LayoutInflater.from(this).inflate(R.layout.call_phone, null);
    callDialog = new Dialog(this, R.style.pauseDialog);
    callDialog.setContentView(view);
    TextView mobileView = (TextView) view.findViewById(R.id.tv_phone);
    TextView phoneView = (TextView) view.findViewById(R.id.tv_number);
    View mobilePhone = view.findViewById(R.id.ll_phone);
    View phonelayout = view.findViewById(R.id.ll_number);
    View cancel = view.findViewById(R.id.ll_cancel);


    mobileView.setText(mobile);
    phoneView.setText(phone);
    callDialog.show();
    mobilePhone.setOnClickListener(new CallPhoneClickListener(this, mobile));
    phonelayout.setOnClickListener(new CopyNumberClickListener(BaseWebViewActivity.this, phone));
    cancel.setOnClickListener(new CancelCallClickListener(this));
  }


  /**
   * 《功能描述》获取经纬度和当前城市名称
   */
  public String getLatLngAndCity() {
    // Both preferences are expected in a-b form. For example, latLng 30.2-120.1 gives lat 30.2 and
    // lng 120.1, and an address A-B gives city B.
    String cityWithProvice = PrefsHelper.getString("gpsLocationAddress", null);
    String latlng = PrefsHelper.getString("latLng", null);
    // 获取经纬度
    String[] arrLatLng;
    // 获取省份和城市
    String[] arrCity;
    JSONObject json = new JSONObject();
    // 有被定位的城市
    if (!TextUtils.isEmpty(cityWithProvice) && !TextUtils.isEmpty(latlng)) {

      // 获取最新的经纬度
      arrLatLng = latlng.split("-");
      // Index 1 is read whenever the split yields any part, so a value without a hyphen does not
      // fit the a-b format.
      if (arrLatLng != null && arrLatLng.length > 0) {
        try {
          json.put("lat", arrLatLng[0]);
          json.put("lng", arrLatLng[1]);
        } catch (JSONException e) {
        }
      }

      // 省份和城市
      arrCity = cityWithProvice.split("-");
      if (arrCity != null && arrCity.length > 0) {
        try {
          json.put("city", arrCity[1]);
        } catch (JSONException e) {
        }
      }

      // result success is added only when lat, lng and city are all present. If either preference
      // is missing, the JSON holds only result error.
      if (!json.isNull("lat") && !json.isNull("lng") && !json.isNull("city")) {
        try {
          json.put("result", "success");
        } catch (JSONException e) {
        }
      }
    } else {
      try {
        json.put("result", "error");
      } catch (JSONException e) {
      }
    }
    return json.toString();
  }

  public void errorToast(JSONObject response) {
    // Shows error.errorMsg from the response; no toast appears when there is no error object.
    JSONObject error = JsonUtil.getJSONObject(response, "error");

    if (error != null) {
      String errorMsg = JsonUtil.getString(error, "errorMsg");

      showToast(errorMsg);
    }
  }

  public String decryptDES(String content, String key) {
    // Both forms return null for pages on other hosts; the one-argument form leaves the key to
    // DesUtils.
    return isAppPage() ? DesUtils.decrypt(content, key) : null;
  }

  public String decryptDES(String content) {
    return isAppPage() ? DesUtils.decrypt(content) : null;
  }


  public void jumpToLogin() {
    mHandler.post(new JumpLoginRunnable(this));
  }

  public String paryIDencrypt(String partyId) {
    // Encrypts with the same call used for the stored account fields; not gated by isAppPage.
    return CryptoUtils.encrypt(partyId, "ENCRYPTION_KEY_PLACEHOLDER");
  }

  /**
   * 《功能描述》请求活动数据并关闭当前页面
   */
  public void getActivitiesRequest(String AC, String AD) {
    // The loader is started and the page is closed right after, so it runs without waiting for
    // this activity.
    ActivitiesLoader cl = new ActivitiesLoader(AC, AD);
    cl.execute();
    finish();
  }

  public String deleteRecordByChatFriend(String number) {
    String result = "false";
    // Creates the shared DbHelper when none exists yet, then deletes the chat with number for the
    // session user.
    if (AppConfig.dbHelper == null) {
      AppConfig.dbHelper = new DbHelper(this);
    }
    boolean flag = AppConfig.dbHelper.deleteChatRecord(number, UserSession.getUserId());
    if (flag)
      result = "true";
    return result;
  }

  /**
   * 《功能描述》转发消息
   */
  public void jumpToBradenoMessage() {
    mHandler.post(new TransferRunnable(this));
  }

  /**
   * 《功能描述》跳转货源信息
   */
  public void jumpToDeliverGoodsActivity() {
    mHandler.post(new DeliverRunnable(this));
  }

  /**
   * 《功能描述》跳转到群发短信功能
   */
  public void jumpToGroupSmsIndexActivity() {
    mHandler.post(new GroupSmsRunnable(this));
  }

  /**
   * 《功能描述》跳转到拨打电话界面
   */
  public void jumpToCall(String name, String mobile, String criteriaIds, String groupNames) {
    mHandler.post(new CallRunnable(this, name, mobile, criteriaIds, groupNames));
  }

  /**
   * 《功能描述》跳转到发布微货源
   */
  public void jumpToPublicGoodsActivity(String startCity, String endCity, String goodsLength) {
    mHandler.post(new PublicGoodsRunnable(this, startCity, goodsLength, endCity));
  }

  /**
   * 《功能描述》跳到微货源设置页面
   */
  public void jumpToPublicGoodsRecommendActivity() {
    mHandler.post(new RecommendRunnable(this));
  }

  /**
   * Serves the picker dialog from takeOrSelectPhoto. Both choices open PhotoActivity with request
   * code 1, and the results go through the shared path handling.
   */
  class PhotoPickListener implements DialogInterface.OnClickListener {

    AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebViewActivity.this);

    @Override
    public void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent();
      intent.setClass(BaseWebViewActivity.this, PhotoActivity.class);
      Bundle bun = new Bundle();
      // which is the item position: 0 gives selectnum 1, 1 gives selectnum 2. Other values leave
      // the dialog open and start nothing.
      switch (which) {
        case 0:
          bun.putInt("selectnum", 1);
          intent.putExtras(bun);
          BaseWebViewActivity.this.startActivityForResult(intent, 1);
          dialog.dismiss();
          break;
        case 1:
          bun.putInt("selectnum", 2);
          intent.putExtras(bun);
          BaseWebViewActivity.this.startActivityForResult(intent, 1);
          dialog.dismiss();
          break;
      }
    }
  }
}
