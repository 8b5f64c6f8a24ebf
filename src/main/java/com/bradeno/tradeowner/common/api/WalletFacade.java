/*
 * Static entry points that open wallet pages, pay orders, query balances and register the wallet
 * as a framework service. Most page entry points follow one order: reset cancelled, put a new
 * LoadingDialog in dialogRef, show it, then call TFWallet.init with a result listener. The
 * listeners for openWallet, openTransfer and useCoupon dismiss the dialog through dialogRef and go
 * on only if init succeeded and cancelled is still false. The dialog's cancel callback sets
 * cancelled. These package-private statics are shared by the helper classes, so a new call
 * replaces the dialog and flag of the one before.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.interf.IWalletService;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.zenlavia.app.FrameworkFactory;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.api.TFWallet;

/**
 * <p>
 * 钱包插件对外的接口
 * <p>
 * 为钱包插件和外部插件提供访问功能
 */
public class WalletFacade {

    /**
     * Stored under the serviceName property, so the registration carries this alias next to the
     * IWalletService class name.
     */
    private final static String SERVICE_NAME = "wallet_service";
    /**
     * Held weakly, so get() can return null once nothing else references the dialog; the dialog
     * tasks and openWallet check for that before use.
     */
    static WeakReference<LoadingDialog> dialogRef = null;
    /**
     * Reset to false at the start of each page entry point and set true by the dialogs' cancel
     * callbacks; init listeners read it to skip opening a page.
     */
    static AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * 注册钱包插件的服务
     */
    public static void registerWalletService() {
        // A new instance is created and registered on every call, so calling this twice registers
        // two services.
        WalletServiceImpl walletService = new WalletServiceImpl();
        //服务的别名
        Dictionary headers = new Hashtable();
        headers.put("serviceName", SERVICE_NAME);
        // Any exception from reaching the system bundle context or registering is printed and
        // swallowed, leaving the service unregistered.
        try {
            FrameworkFactory.getInstance()
                    .getFrame()
                    .getSystemBundleContext()
                    .registerService(IWalletService.class.getName(), walletService,
                            headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No loading dialog and no cancel check on this path; a null activity skips init, so the
     * callback is never called.
     */
    public static void queryBalance(Activity activity, BalanceCallback listener) {
        if (activity != null) {
            TFWallet.init(activity, buildWalletSetting(), new BalanceResultListener(listener));
        }
    }

    /**
     * <p>
     * 打开钱包首页界面
     *
     * @param activity 宿主activity
     * @see #initPlugin(Context)<br> 初始化钱包插件
     */
    @Deprecated
    public static void openWallet(Activity activity) {

        // Unlike the other page entry points, the dialog is shown on the calling thread rather
        // than posted to the UI thread.
        dialogRef = new WeakReference<LoadingDialog>(new LoadingDialog());
        cancelled.set(false);

        if (activity != null) {

            LoadingDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.show(activity, "处理中...", new DialogCancelCallback());
            }
            TFWallet.init(activity, buildWalletSetting(), new PayResultListener(activity));
        }

    }

    /**
     * 初始化钱包插件
     *
     * @param context 宿主context对象
     */
    public static void initPlugin(Context context) {
        // A null context makes this a no-op, which covers PayLifecycleListener's calls when its
        // activity is null.
        if (context != null) {
            TFPartyApi.initParty(context);
        }
    }

    /**
     * 支付订单功能
     *
     * @param activity 宿主activity
     * @param account  支付通道的账号
     * @param authCode 用户的授权码
     */
    public static void payOrder(Activity activity, String account, String authCode,
                                TFWallet.PayResultListener listener) {

        // Reset before any dialog or init, so a cancel left over from an earlier flow cannot stop
        // this one.
        cancelled.set(false);
        dialogRef = new WeakReference<LoadingDialog>(new LoadingDialog());

        if (activity != null) {
            // runOnUiThread may post the task and return, so init can start before the dialog
            // appears.
            activity.runOnUiThread(new PayDialogTask(activity));

            TFWallet.init(activity, buildWalletSetting(),
                    new WalletLoginCallback(activity, account, authCode, listener));
        }

    }

    /**
     * 充值
     */
    public static void openRecharge(Activity activity) {
        cancelled.set(false);
        dialogRef = new WeakReference<LoadingDialog>(new LoadingDialog());
        if (activity != null) {
            // Same order as payOrder, with ShowLoginProcessingRunnable run on the UI thread and
            // WalletRefreshCallback as the init listener.
            activity.runOnUiThread(new ShowLoginProcessingRunnable(activity));
            TFWallet.init(activity, buildWalletSetting(), new WalletRefreshCallback(activity));
        }
    }

    /**
     * 提现
     */
    public static void openWithdraw(Activity activity) {
        cancelled.set(false);
        dialogRef = new WeakReference<LoadingDialog>(new LoadingDialog());
        if (activity != null) {
            // Same order again, with ShowRefreshProcessingRunnable on the UI thread and
            // WalletLogoutCallback as the init listener.
            activity.runOnUiThread(new ShowRefreshProcessingRunnable(activity));
            TFWallet.init(activity, buildWalletSetting(), new WalletLogoutCallback(activity));
        }
    }

    /**
     * 打开转账页面
     */
    public static void openTransfer(Activity activity) {
        cancelled.set(false);
        dialogRef = new WeakReference<LoadingDialog>(new LoadingDialog());
        if (activity != null) {
            // RechargeResultListener opens the bank card page once init succeeds without a cancel.
            activity.runOnUiThread(new RechargeDialogTask(activity));
            TFWallet.init(activity, buildWalletSetting(), new RechargeResultListener(activity));
        }
    }

    /**
     * 打开使用优惠券页面
     */
    public static void useCoupon(Activity activity, PacketAdapter.CouponType couponType) {
        cancelled.set(false);
        dialogRef = new WeakReference<LoadingDialog>(new LoadingDialog());
        if (activity != null) {
            activity.runOnUiThread(new CouponDialogTask(activity));
            // couponType reaches TFWallet.showCouponPage through CouponPayListener, and a coupon
            // picked on that page is handled by CouponNavigator.
            TFWallet.init(activity, buildWalletSetting(), new CouponPayListener(activity, couponType));
        }
    }

    /**
     * 构建钱包的配置信息
     */
    private static TFWallet.TFWalletSetting buildWalletSetting() {
        // Every login field comes from PartyPrefs, and null or empty values become empty strings
        // before LoginResult is built; the value named sessionid is read from getPartyName.
        String partyid = PartyPrefs.getPartyId();
        String mobile = PartyPrefs.getMobileNumber();
        String token = PartyPrefs.getToken();
        String realname = PartyPrefs.getRealname();
        String accountnumber = PartyPrefs.getAccountNumber();
        String partytype = PartyPrefs.getPartyType();
        String sessionid = PartyPrefs.getPartyName();
        TFWallet.LoginResult result = new TFWallet.LoginResult(
                TextUtils.isEmpty(partyid) ? "" : partyid, TextUtils.isEmpty(mobile) ? "" : mobile,
                TextUtils.isEmpty(token) ? "" : token,
                TextUtils.isEmpty(realname) ? "" : realname,
                TextUtils.isEmpty(accountnumber) ? "" : accountnumber,
                TextUtils.isEmpty(partytype) ? "" : partytype,
                TextUtils.isEmpty(sessionid) ? "" : sessionid);


        // Sign key, test number and debug flag come from ServerConfig.
        TFWallet.TFWalletSetting tfwalletSetting = new TFWallet.TFWalletSetting(
                ServerConfig.signKey, ServerConfig.testNumber,
                "1001001", result, ServerConfig.debugEnabled);
        try {
            // 保存的经纬度格式为 "纬度-经度"
            String gpsdata = SaveDataGlobal.getString("latLng", "");
            // indexOf > 0 needs a dash after the first character, so a value starting with a minus
            // sign is skipped. Example: "31.23-121.47" gives latitude 31.23 and longitude 121.47,
            // while "31.23--121.47" splits into three parts with an empty middle. That empty part
            // fails to parse, the exception is caught and neither coordinate is set.
            if (gpsdata != null && gpsdata.indexOf("-") > 0) {

                String[] gpsdataArray = gpsdata.split("-");
                Double latitude = Double.parseDouble(gpsdataArray[0]);
                Double longtitude = Double.parseDouble(gpsdataArray[1]);
                tfwalletSetting.setLatitude(latitude);
                tfwalletSetting.setLongtitude(longtitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String addressDetail = SaveDataGlobal.getString("gpsLocationAddressStreet", "");
            // Runs in its own try, so a failure here keeps the coordinates set above.
            if (addressDetail != null) {
                tfwalletSetting.setAddressDetail(addressDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tfwalletSetting;
    }

    /**
     * 广播登录信息
     */
    public static void loginWallet(String result) {
        TFWallet.broadcastPayResult(result);
    }

    /**
     * 广播支付码和转账码
     */
    public static void bindWalletAccount(Context context, String qrCodeType, String qrCodeContent) {
        // Nothing is broadcast unless both the type and the content are non-null.
        if (qrCodeType != null && qrCodeContent != null) {
            TFWallet.broadcastQrBitmap(qrCodeType, qrCodeContent);
        }
    }

    /**
     * 钱包服务集合<p>
     * 为其他插件提供钱包服务
     */
    static class WalletServiceImpl implements IWalletService {
        /**
         * These statics hide the outer class's dialogRef and cancelled, so inside this class both
         * names refer to separate copies, not the ones the page flows use.
         */
        static WeakReference<LoadingDialog> dialogRef = null;
        static AtomicBoolean cancelled = new AtomicBoolean(false);
        /**
         * Checked by each service method: while false, the request goes through initWallet with a
         * callback given this instance; when true, the wallet call is made directly.
         */
        boolean initialized = false;

        /**
         * Private, so only WalletFacade can create it, which registerWalletService does.
         */
        private WalletServiceImpl() {
        }

        @Override
        public void initWallet(Activity activity, final IWalletService.WalletInitCallback listener) {


            // Same reset order as the outer entry points, but on this class's own statics; the
            // dialog is shown on the calling thread.
            dialogRef = new WeakReference<LoadingDialog>(new LoadingDialog());
            cancelled.set(false);
            if (activity != null) {
                LoadingDialog dialog = dialogRef.get();
                if (dialog != null) {
                    dialog.show(activity, "处理中...", new WalletInitCancelListener(this));
                }
                TFWallet.init(activity, buildWalletSetting(), new WalletInitResultCallback(this, activity, listener));
            }

        }

        @Override
        public void startWallet(Activity activity) {
            // Before initialization this becomes initWallet with WalletInitFinishCallback;
            // afterwards the main page opens directly without using the activity.
            if (!initialized) {
                initWallet(activity, new WalletInitFinishCallback(this));
            } else {
                TFWallet.openWalletMain();
            }
        }

        @Override
        public void payOrderForResult(Activity activity, String partyid, String sessionId, int requestCode) {
            // partyid, sessionId and requestCode are passed to WalletInitLoginCallback with this
            // instance. Once initialized, a null activity makes the call a no-op.
            if (!initialized) {
                initWallet(activity, new WalletInitLoginCallback(this, activity, partyid, sessionId, requestCode));
            } else {
                if (activity != null) {
                    TFWallet.startPayForResult(activity, partyid, sessionId, requestCode);
                }
            }
        }

        @Override
        public void showTradpwdInputForResult(Activity activity, int requestCode) {
            if (!initialized) {
                // Same routing for the trade password dialog, through WalletInitRechargeCallback
                // while uninitialized.
                initWallet(activity, new WalletInitRechargeCallback(this, activity, requestCode));
            } else {
                if (activity != null) {
                    TFWallet.showConfirmDialogForResult(activity, requestCode);
                }

            }
        }

        @Override
        public void showDepositeForResult(Activity activity, int requestCode) {
            if (!initialized) {
                // Same routing for the deposit page, through WalletInitOpenCallback while
                // uninitialized.
                initWallet(activity, new WalletInitOpenCallback(this, activity, requestCode));
            } else {
                if (activity != null) {
                    TFWallet.openDepositForResult(activity, requestCode);
                }

            }
        }
    }

    /**
     * 金额查询回调
     * <p>
     * 查询金额的回调
     */
    public interface BalanceCallback {

        /**
         * Receives usableamount from the wallet's response, or null when init failed, the response
         * was empty or it could not be parsed.
         */
        void onBalance(String amount);
    }
}
