/*
 * Runs one-time setup for the whole app when a process starts. It records a static instance and
 * stops early in any secondary process. In the main process it brings up crash reporting, URL
 * config, storage directories, the key-value store, networking, image loading, maps and location,
 * statistics, auth and messaging, in a fixed order. Later code reaches this state through
 * getInstance(), the public directory fields, locationHelper, and the location and trade-session
 * accessors. Some steps depend on earlier ones: SaveDataGlobal is opened before statistics and the
 * security step write to it, and the static instance is set before initCacheDirs reads it.
 */
package com.bradeno.tradeowner.base.application;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.business.api.BusinessClient;
import com.albetor.sdk.proxy.Proxy;
import com.tencent.bugly.crashreport.CrashReport;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.addresslib.AddressLibInit;
import com.bradeno.authlib.AuthRight;
import com.bradeno.baselib.fingerprint.DeviceFingerprint;
import com.bradeno.baselib.global.AppStorage;
import com.bradeno.baselib.global.BaseUrlConfig;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.imageloader.main.FrescoConfig;
import com.bradeno.imageloader.main.FrescoConfigBuilder;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.map.navigation.BaiduMapController;
import com.bradeno.networklib.http.OkRequestHelper;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.share.utils.ShareUtil;
import com.bradeno.square.config.AppSetup;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.common.api.GpsServiceController;
import com.bradeno.tradeowner.common.api.LocationHelper;
import com.bradeno.tradeowner.common.api.PlugApi;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.service.MessagePushHandler;
import com.bradeno.tradeowner.trade.entity.TextRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import bradeno.com.database.LocalStore;

/**
 * 货主APP入口，主要是在這裡做一些初始化操作
 */
public class TfApplication extends Application {

    /**
     * Set at the very start of onCreate, before the process check, so getInstance() returns this
     * object in every process; it is null only before onCreate runs.
     */
    private static TfApplication instance;
    public static boolean isInitialized = false;
    /**
     * Last location handed in through setLocation; it is null until some caller sets it.
     */
    private BDLocation location;

    /**
     * The four directory paths are filled by initCacheDirs and each ends with a separator; in a
     * secondary process they keep their initial value, because onCreate returns before that call.
     */
    public String pictureCacheDir = "";
    public String audioCacheDir = "";
    public String videoCacheDir = "";
    public String downloadDir = "";

    /**
     * Created near the end of onCreate in the main process; getTradeSession creates it on demand
     * otherwise.
     */
    private TextRecord tradeSession;

    /**
     * Created by initOwnerServices, so it stays null in any process that returns early from
     * onCreate.
     */
    public LocationHelper locationHelper;
    private FileUtil fileUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any logging, so every log call below already runs in this mode.
        LogUtil.setDebugMode(false);
        LogUtil.e("TfApplication", "onCreate start");
        instance = this;
        // A process declared separately in the manifest carries a name that differs from the
        // package name, which is what the check below tests.
        String processName = readProcessName(android.os.Process.myPid());
        LogUtil.e("processName" + processName);
        // 仅在主进程中初始化
        if (processName != null && !processName.equals(getPackageName())) {
            LogUtil.e("TfApplication", "onCreate end");
            return;
        }

        // Reached in the main process and also when readProcessName returned null, because the
        // check above returns only on a non-null name that differs from the package name.
        Proxy.start(this);
        //初始化异常捕捉功能
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 初始化配置
        BaseUrlConfig.initConfig(false);
        // 关闭IM自动重连
        BusinessClient.getInstance().setAutoReconnect(false);

        // 初始化存储
        AppStorage.initRootDir(this);
        // 初始化下载目录
        AppStorage.initDownloadDir(this);
        // 初始化临时目录
        AppStorage.initTmpDir();
        // Must come after instance is set, because the internal-storage fallback inside reads
        // instance.getFilesDir().
        initCacheDirs();

        // Opened before initStatistics and initSecurity, which both write through SaveDataGlobal.
        SaveDataGlobal.open(this);

        // 配置分享平台
        ShareUtil.configureSharePlatforms(ShareUtil.Product.TRADEOWNER, false);
        // 初始化SDK
        OkRequestHelper.initRequestHelper(this);
        OKHttpClientUtil.init(getApplicationContext(), false);
        // Placeholder and failure image use the same drawable, so a failed load looks the same as
        // one still in progress.
        FrescoConfig fcf = FrescoConfigBuilder.newInstance()
                .setDiskDirName("ownerDefault")
                .setSmallDiskDirName("ownerSmall")
                .setPlaceholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.contact_img_loading))
                .setFailImage(ContextCompat.getDrawable(getApplicationContext(), R.drawable.contact_img_loading))
                .build();

        FrescoLoader.getInstance().init(getApplicationContext(), fcf);

        LocalStore.getInstance().init(this);
        AddressLibInit.init(this);
        // 初始化地图
        initOwnerServices();
        initStatistics();
        // The last argument is the same source code that initStatistics stores under sourceCode,
        // so both statistics paths carry one value.
        StatisticsApi.init(ApiUrls.burryPointInTimeUrl, ApiUrls.burryPointDelayUrl, "0103010101");
        TFPartyClient.init(TFPartyClient.Product.TRADEOWNER, this);
        TFPartyClient.getInstance().setEnvironment(TFPartyClient.Product.TRADEOWNER, false);
        AppSetup.applyRole("owner");
        AuthRight.initConfig(this, false, false);

        String newSecretKey = "MIGdMA0GCSjBLVq5VVXHJAAAX6TQRMMYumTVeOE8AIcRzcaWNvmcf3jD8zRKPfRMpBOtScG9chyQyW2AjWb+EcW/XeBhnxmJ0Qr6NEpXSToUKc1TCYy/kGqUe7vkoRQekzJFcGfnz2tDamKqwYWZvYWFrnqHDbhKSfzWiizsyw0kmfFA6eg+FjB5Buu+7Eqfov3vZmt3oRbbJVrPUbUMMg==";

        PlugApi.PlugApiImpl.getInstance().init(this, newSecretKey);
        WalletFacade.registerWalletService();
        BusinessClient.getInstance().init(this);
        BusinessClient.getInstance().publishMessage(new MessagePushHandler(this));

        // Each process start begins with a fresh, empty trade session object.
        tradeSession = new TextRecord();

        // Runs last, once SaveDataGlobal is open, because it writes a key through it.
        initSecurity();

        LogUtil.e("TfApplication", "onCreate end");
    }

    /**
     * Stores the fingerprint key through SaveDataGlobal first and only then initialises
     * DeviceFingerprint with the application context.
     */
    private void initSecurity() {
        SaveDataGlobal.putString("SAFE_CLIENT_DFP", "");
        DeviceFingerprint.init(getApplicationContext());
    }

    /**
     * Map SDK setup comes first, then the location helper, then the GPS service, in that order.
     */
    private void initOwnerServices() {
        BaiduMapController.initSdk(this);
        locationHelper = new LocationHelper(this);
        GpsServiceController.startGpsService(this);
    }

    /**
     * 保存公共的设备与应用信息
     */
    private void initStatistics() {
        // Collects network, device and app identity values into one map and hands it to
        // SaveDataGlobal.putMap in a single call; values are taken once at launch, so the network
        // type is the one at startup, ROLE is fixed to shipper, and sourceCode matches the
        // StatisticsApi.init argument.
        Map<String, Object> map = new HashMap<>();
        map.put("PHONE_NETWORK_TYPE", AppUtil.getNetworkType(this));
        map.put("macAddress", AppUtil.getMacAddress(this));
        map.put("APP_CHANNEL", AppUtil.getAppMetaData(this, "UMENG_CHANNEL"));
        map.put("IP_ADDRESS", AppUtil.getIpAddress(this));
        map.put("PHONE_TYPE", AppUtil.isPad(this) ? "pad" : "phone");
        map.put("ROLE", "shipper");
        map.put("apkVersion", AppUtil.getApkVerion(this));
        map.put("uuid", AppUtil.getPhoneIMEI(this));
        map.put("sourceCode", "0103010101");
        SaveDataGlobal.putMap(map);
    }

    public static TfApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so that classes in secondary dex files can load on
        // Android versions without built-in multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 读取进程名
     */
    private static String readProcessName(int pid) {
        // /proc/<pid>/cmdline holds the command line separated by NUL characters, and for an app
        // process it starts with the process name. trim() strips trailing NULs and whitespace,
        // since those are at or below the space character. Any failure, such as a missing file, is
        // printed and yields null.
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = bufferedReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed here whether the read succeeded or threw; a close failure is
            // printed and does not change the returned value.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 给Application设置location对象
     */
    public void setLocation(BDLocation location) {
        this.location = location;
    }

    /**
     * 获取当前位置信息
     */
    public BDLocation getLocation() {
        return location;
    }

    public TextRecord getTradeSession() {
        // Never returns null: the session is created here if onCreate did not create it, for
        // example in a secondary process.
        if (tradeSession == null) {
            tradeSession = new TextRecord();
        }
        return tradeSession;
    }

    private void initCacheDirs() {
        // Uses external storage when it is mounted and otherwise the app's private files
        // directory, with the same subfolder layout in both. For example, with external storage at
        // /storage/emulated/0 the picture path becomes /storage/emulated/0/<app
        // folder>/PictureCache/.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            pictureCacheDir = Environment.getExternalStorageDirectory()
                    .getPath()
                    + File.separator
                    + "tf56"
                    + File.separator
                    + "PictureCache"
                    + File.separator;
            audioCacheDir = Environment.getExternalStorageDirectory()
                    .getPath()
                    + File.separator
                    + "tf56"
                    + File.separator
                    + "AudioCache"
                    + File.separator;
            videoCacheDir = Environment.getExternalStorageDirectory()
                    .getPath()
                    + File.separator
                    + "tf56"
                    + File.separator
                    + "VideoCache"
                    + File.separator;
            downloadDir = Environment.getExternalStorageDirectory()
                    .getPath()
                    + File.separator
                    + "tf56"
                    + File.separator
                    + "download"
                    + File.separator;
        } else {
            pictureCacheDir = instance
                    .getFilesDir()
                    .getPath()
                    + File.separator
                    + "tf56"
                    + File.separator
                    + "PictureCache"
                    + File.separator;
            audioCacheDir = instance
                    .getFilesDir()
                    .getPath()
                    + File.separator
                    + "tf56"
                    + File.separator
                    + "AudioCache"
                    + File.separator;
            videoCacheDir = instance
                    .getFilesDir()
                    .getPath()
                    + File.separator
                    + "tf56"
                    + File.separator
                    + "VideoCache"
                    + File.separator;
            downloadDir = instance
                    .getFilesDir()
                    .getPath()
                    + File.separator
                    + "tf56"
                    + File.separator
                    + "download"
                    + File.separator;
        }
        // mkdirs also creates missing parents, so the first call creates the shared app folder and
        // the later calls add only their own leaf directory.
        File pictureCache = new File(pictureCacheDir);
        if (!pictureCache.exists()) {
            pictureCache.mkdirs();
        }
        File audioCache = new File(audioCacheDir);
        if (!audioCache.exists()) {
            audioCache.mkdirs();
        }
        File videoCache = new File(videoCacheDir);
        if (!videoCache.exists()) {
            videoCache.mkdirs();
        }
        File downloadFile = new File(downloadDir);
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
    }

}
