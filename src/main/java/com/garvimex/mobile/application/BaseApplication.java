/*
 * Holds process-wide state as static fields: card reader and OBU service handles, the logged-in
 * user's identity and token, caches, HTTP clients, and the current ETC order and card data.
 * onCreate only records the application context and replaces httpHelper with a fresh
 * RequestParams. Every other field keeps its initial value until other code assigns it. All of
 * these fields are static and most are mutable, so any screen can read or overwrite them, and
 * nothing here synchronises that access.
 */
package com.garvimex.mobile.application;

import android.content.Context;

import com.acs.smartcard.Reader;
import com.garvimex.mobile.entiy.ObjETC;
import com.garvimex.mobile.entiy.StationInfo2;
import com.garvimex.mobile.lib.DataCache;
import com.garvimex.mobile.util.Preferences;
import com.garvimex.mobile.lib.bitmap.BitmapCache;
import com.garvimex.mobile.lib.http.RequestParams;
import com.lorvarix.TAApplication;

import com.soldavan.cardsdk.ObuService;

public class BaseApplication extends TAApplication {

    /**
     * Stays null in this class until some other code assigns a reader.
     */
    public static Reader usbReader;

    public static com.card.ble.CardService cardService;

    /**
     * OBU控件
     */
    public static ObuService obuService;

    /**
     * Null until assigned; code that reads it before then gets null.
     */
    public static Preferences userSession;

    /**
     * Page size values start at 0 and are not set by this class.
     */
    public static int pageWidth;
    public static int pageHeight;

    /**
     * Request codes for camera and gallery results; GalleryPickListener starts its pick with the
     * literal 2 instead.
     */
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_GALLERY = 1002;

    /***************************** 开关 *****************************/
    public static final boolean ENABLE_LOG = true;
    public static final boolean ENABLE_CACHE = true;

    public static final String APP_TYPE = "3";

    private final static String APP_NAME = "garvimex";

    /***************************** INSTANCE *****************************/
    /**
     * Application Context
     */
    public static Context appContext = null;

    /**
     * Application
     */
    public static BaseApplication instance = null;

    /**
     * 内存数据缓存
     */
    public static DataCache dataCache = null;

    /**
     * 图片缓存
     */
    public static BitmapCache bitmapCache = null;

    // Http 引擎
    public static RequestParams httpHelper = new RequestParams();

    /***************************** USER_INFO *****************************/
    /**
     * userId
     */
    public static String userId = "";

    /**
     * userName
     */
    public static String userName = "";

    /**
     * 手机号
     */
    public static String phoneNumber = "";

    /**
     * token
     */
    public static String token = "";

    /**
     * Starts at 0 and is shared by every caller in the process.
     */
    public static int retryCount = 0;

    /**
     * 登录标志
     */
    public static boolean isLoggedIn = false;

    /**
     * 访问超时时间
     */
    private static final int REQUEST_TIMEOUT = 10 * 1000 * 3; // 30s

    /**
     * 卡通信端口号
     */
    private static final int CARD_PORT = 6002;

    /**
     * 异步调用
     */
    public static com.lorvarix.util.http.AsyncHttpClient asyncHttp = new com.lorvarix.util.http.AsyncHttpClient();

    /***************************** ENTIY *****************************/
    public static String cityName = "";

    /**
     * 空Token
     */
    public static final String EMPTY_TOKEN = "";

    /**
     * 空文本
     */
    public static final String EMPTY_TEXT = "";

    /**
     * 连接超时时间
     */
    public static int connectTimeout = 1000 * 3 * 10; // 30s

    /**
     * 当前步骤
     */
    public static int currentStep = 0;

    /**
     * Starts as an empty string, so readers need not check for null.
     */
    public static String selectedCard = "";

    /**
     * Created eagerly so readers get an empty object rather than null before any order data is
     * filled in.
     */
    public static StationInfo2 orderInfo = new StationInfo2();

    /**
     * Created eagerly for the same reason as orderInfo.
     */
    public static ObjETC etcInfo = new ObjETC();

    /**
     * Null until assigned, so callers must check it before use.
     */
    public static com.android.recharge.BleRechargeClient rechargeHelper = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only appContext is published here; instance, dataCache and bitmapCache keep their null
        // initial values in this class.
        appContext = this;
        // httpHelper is already created when the class loads, and this replaces it with a new
        // instance each time the application is created.
        httpHelper = new RequestParams();
    }
}
