/*
 * Static entry point through which a host app drives the wallet. init hands the setting, context
 * and result listener to a WalletInitTask on the UI thread. The open, pay and dialog methods then
 * launch wallet screens, each returning at once while the singleton's initialized flag is false
 * and otherwise clearing inProgress before launching. A lazily created singleton holds the shared
 * state: the context captured at init, the setting, and a stack of wallet activities that
 * finishAllActivities and closeAllActivities finish together. Pay results and QR links leave as
 * local broadcasts, and nested classes carry the serializable setting and login data plus a holder
 * that builds the compat configuration once.
 */
package tf56.wallet.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;

import java.io.Serializable;
import java.util.Stack;

import org.json.JSONObject;

import tf56.wallet.R;
import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.constants.WalletConstants;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.PayResultInfo;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.fragment.BalanceWithdrawFragment;
import tf56.wallet.ui.fragment.BankCardManageFragment;
import tf56.wallet.ui.fragment.BillListFragment;
import tf56.wallet.ui.fragment.CouponListFragment;
import tf56.wallet.ui.fragment.Deposite1Fragment;
import tf56.wallet.ui.fragment.PasswdForgotFragment;
import tf56.wallet.ui.fragment.PasswdModifyFragment;
import tf56.wallet.ui.fragment.PayFragment;
import tf56.wallet.ui.fragment.QrCodeFragment;
import tf56.wallet.ui.fragment.RedPacketListFragment;
import tf56.wallet.ui.fragment.Transfer1Fragment;
import tf56.wallet.ui.fragment.TradPwdInputFragment;
import tf56.wallet.ui.fragment.WalletMainFragment;

/**
 * 
  * @ClassName: TFWallet
  * @Description: 钱包java端接入类
 */
public class TFWallet
{
    /**
     * Status values that broadcastPayResult treats as a successful payment; either one sets the
     * result flag to true.
     */
    private static final String SUCCESS_STATUS_A = "完成";
    private static final String SUCCESS_STATUS_B = "成功";
    /**
     * 钱包设置数据对象
     */
    TFWalletSetting setting;
    /**
     * 是否完成初始化
     */
    boolean initialized = false;

    /**
     * 钱包上下文
     */
    Context context;

    /**
     * 全局结果回调监听器
     */
    WalletResultListener resultCallback;

    /**
     * 全局钱包监听
     */
    public static WalletListener walletListener;

    /**
     * 全局优惠券监听
     */
    public static CoupleListener coupleListener;

    /**
     * 单实例
     */
    private static TFWallet instance;

    /**
     * application实例
     */
    private Application application;
    
    /**
     * 钱包启动期间的Activity栈
     */
    private Stack<Activity> activityStack;
    
    /**
     * 当前是否在进行中
     */
    private boolean inProgress = false;
    
    public static String emptyText = "";
    
    public static Bitmap bitmapPrimary;
    
    public static Bitmap bitmapSecondary;
    
    /**
     * Private so that the only instance comes from getInstance.
     */
    private TFWallet() {

    }

    /**
     * 钱包状态监听设置
     */
    public static void setWalletListener(WalletListener listener) {
        // Static, so one listener is shared by the whole process and each later call replaces it.
        walletListener = listener;
    }

    /**
     * 优惠券监听设置
     */
    public static void setCoupleListener(CoupleListener listener) {
        // Passing null makes notifyCoupleDetail a no-op until a listener is set again.
        coupleListener = listener;
    }

    /**
     * 发送优惠券详情回调
     */
    public static void notifyCoupleDetail(Context context, CoupleDetailEntity coupleDetailInfo) {
        // Without a registered listener the coupon detail is dropped silently.
        if (coupleListener != null) {
            coupleListener.onCoupleDetail(context, coupleDetailInfo);
        }
    }

    public TFWalletSetting getSetting() {
        return setting;
    }

    public boolean isDebug() {
        // Reports false while no setting is stored.
        return setting != null ? setting.debug : false;
    }
    
    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        // Each launch method below sets this back to false before opening a screen; nothing in
        // this class sets it to true.
        this.inProgress = inProgress;
    }

    /**
     * 全局唯一钱包实例
     * 
     * @return 返回钱包TFWallet实例
     */
    public static TFWallet getInstance() {
        // Created on the first call; every later call returns the same object, so state stored
        // through one static method is seen by all the others.
        if (instance == null) {
            instance = new TFWallet();
        }
        return instance;
    }

    /**
     * 获取Application
     * 
     * @return 应用全局的Application实例
     */
    public static Application getApplication()
    {
        // Resolves the application once and caches it, first from the context stored at init and
        // otherwise from the top activity on the wallet stack; if neither exists it returns null
        // and tries again on the next call.
        if(getInstance().application == null) {
            if(getInstance().context != null) {
                getInstance().application = (Application) getInstance().context.getApplicationContext() ;
            } else {
                Activity activity = getInstance().getTopActivity();
                if(activity != null) {
                    getInstance().application = (Application) activity.getApplicationContext() ;
                }
            }
            
        }
        return getInstance().application ;
    }
    
    /**
     * 初始化
     * 
     * @param setting 启动钱包需要设置的实体类
     * @param context 上下文
     * @param resultCallback 全局结果监听器
     */
    public static void init(Context context, TFWalletSetting setting, WalletResultListener resultCallback) {
        // A null context does nothing; the cast is needed because runOnUiThread belongs to
        // Activity, so a non-Activity context throws ClassCastException.
        if(context != null) {
            Activity activity = (Activity) context ;
            
            // runOnUiThread runs the task immediately when already on the UI thread and otherwise
            // posts it, so the task's work may not be done yet when init returns.
            WalletInitTask task = new WalletInitTask(setting, context, resultCallback);
            activity.runOnUiThread(task);
        }
    }
    
    /**
     * 打开钱包首页
     * 
     */
    public static void openWalletMain() {
        // Returns silently while initialized is false, the same guard that every launch method
        // below uses.
        if(!getInstance().initialized) {
            return ;
        }
        
        // Wallet screens that are already open are finished and the stack is cleared before the
        // home screen is started again.
        if(getInstance().activityStack != null && getInstance().activityStack.size() > 0 ) {
            getInstance().finishAllActivities();
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);

        // Launches from the context stored at init, cast to Activity, hosting WalletMainFragment.
        WalletMainActivity.startFromActivity((Activity) getInstance().context, WalletMainFragment.class, null);
    }
    
    /**
     * 启动支付项进行选择并支付
     * 
     * @param orderNumber 业务记录号
     * @param couponNumber 业务号
     */
    public static void startPay(String orderNumber, String couponNumber, PayResultListener listener) {
        if(!getInstance().initialized) {
            return ;
        }
        // 重置进行中状态
        getInstance().setInProgress(false);
        // couponNumber is stored as TAG_BusinessNumber and orderNumber as
        // TAG_BusinessRecordNumber, matching the business-number and business-record-number
        // meanings in the javadoc.
        Bundle args = new Bundle();
        args.putString("TAG_BusinessNumber", couponNumber);
        args.putString("TAG_BusinessRecordNumber", orderNumber);
        // Uses the stored init context, the fixed request code 1001 and the caller's listener.
        PayFragment.launch(getInstance().context, args, 1001,listener);
    }
    
    /**
     * 启动支付项进行选择并支付
     * 
     * @param orderNumber 业务记录号
     * @param couponNumber 业务号
     */
    public static void startPayForResult(Activity context, String orderNumber, String couponNumber, int requestCode) {
        if(!getInstance().initialized) {
            return ;
        }
        // 重置进行中状态
        getInstance().setInProgress(false);
        Bundle args = new Bundle();
        args.putString("TAG_BusinessNumber", couponNumber);
        args.putString("TAG_BusinessRecordNumber", orderNumber);
        // Unlike startPay, this takes the activity and request code from the caller and passes a
        // null listener.
        PayFragment.launch(context, args, requestCode,null);
    }
    
    /**
     * 直接启动密码输入弹层
     * 
     */
    public static void showConfirmDialog(Activity activity) {
        if(!getInstance().initialized) {
            return ;
        }
        // 重置进行中状态
        getInstance().setInProgress(false);
        
        // Opens the password layer with confirm text, an empty Bundle and request code
        // WalletConstants.TYPE_4098; showConfirmDialogForResult lets the caller choose the code
        // instead.
        TradPwdInputFragment.openFromContext(activity, "确定", new Bundle(), WalletConstants.TYPE_4098);
    }
    
    /**
     * 直接启动密码输入弹层
     * 
     */
    public static void showConfirmDialogForResult(Activity activity, int requestCode) {
        if(!getInstance().initialized) {
            return ;
        }
        // 重置进行中状态
        getInstance().setInProgress(false);
        
        TradPwdInputFragment.openFromContext(activity, "确定", new Bundle(), requestCode);
    }
    
    
    
    /**
     * 打开提现页，仅在钱包页面栈为空时生效
     * 
     */
    public static void openDeposit(Activity activity) {
        if(!getInstance().initialized) {
            return ;
        }
        // Unlike openWalletMain, an open wallet stack makes this return without launching, instead
        // of finishing the stack.
        if(getInstance().activityStack != null && getInstance().activityStack.size() > 0 ) {
            return ;
        }
        // 重置进行中状态
        getInstance().setInProgress(false);
        
        // Launches from the context stored at init rather than from the activity argument, hosting
        // Deposite1Fragment.
        WalletMainActivity.startFromActivity((Activity) getInstance().context, Deposite1Fragment.class, null);
    }
    
    /**
     * 跳转交易历史记录页
     * @see TFWallet
     */
    public static void openHistoryPage(Activity activity) {
        if (!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        // Launches from the stored init context and hosts QrCodeFragment.
        WalletMainActivity.startFromActivity((Activity) getInstance().context, QrCodeFragment.class, null);
    }
    
    
    public static void broadcastQrBitmap(String left,String right) {
        // No initialized check here; both links travel as extras url and url2 on a local
        // broadcast, so only receivers registered with LocalBroadcastManager in this process get
        // them.
        Intent intent = null;
        intent = new Intent("com.etransfar.ACTION_QR_BITMAP");
        
        Bundle bundle = new Bundle();
        bundle.putString("url", left);
        bundle.putString("url2", right);
        
        intent.putExtras(bundle);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(ContextResolver.getAppContext());
        broadcastManager.sendBroadcast(intent);
    }
    /**
     * 广播支付结果
     * @see TFWallet
     */
    public static void broadcastPayResult(String payinfo) {
        // payinfo must parse to a JSON object, because the result is read without a null check.
        JSONObject object = JsonUtil.convertJsonObj(payinfo);
        PayResultInfo info = new PayResultInfo();
        // Empty defaults keep the later isEmpty and equals checks away from null when those keys
        // are absent.
        String openpassword = "";
        String status = "";
        // A broadcast is sent only when the payload has businessnumber; the other fields are
        // copied only when present.
        if (object.has("businessnumber")) {
            info.setBusinessnumber(JsonUtil.getStr(object, "businessnumber"));
            if (object.has("transactionamount")) {
                info.setTransactionamount(JsonUtil.getStr(object, "transactionamount"));
            }
            if (object.has("transactiondate")) {
                info.setTransactiondate(JsonUtil.getStr(object, "transactiondate"));
            }
            if (object.has("openpwd")) {
                openpassword = JsonUtil.getStr(object, "openpwd");
            }
            if (object.has("status")) {
                status = JsonUtil.getStr(object, "status");
            }
            
            Intent intent = null;
            // A non-empty openpwd selects the open-password action and leaves the flag unset;
            // otherwise the consume-success action is sent. Example: businessnumber B1 with status
            // equal to SUCCESS_STATUS_B and no openpwd gives ACTION_CONSUME_SUCCESS with flag
            // true, while status "failed" gives flag false.
            if (!TextUtils.isEmpty(openpassword)) {//开通 
                intent = new Intent("com.etransfar.ACTION_OPEN_PAYPASSWORD");
            } else {
                intent = new Intent("com.etransfar.ACTION_CONSUME_SUCCESS");
                if (status.equals(SUCCESS_STATUS_B) || status.equals(SUCCESS_STATUS_A)) {
                    info.setFlag(true);
                } else {
                    info.setFlag(false);
                }
                
            }
            Bundle bundle = new Bundle();
            // The PayResultInfo goes to local receivers as a Serializable extra under the key
            // PayResultInfo.
            bundle.putSerializable("PayResultInfo", info);
            intent.putExtras(bundle);
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(ContextResolver.getAppContext());
            broadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 打开提现页并返回结果
     * 
     */
    public static void openDepositForResult(Activity activity, int requestCode) {
        if(!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        
        // Unlike openDeposit, this skips the stack check and starts from the caller's activity,
        // with the result returned under requestCode.
        WalletMainActivity.startForResultFromActivity(activity, Deposite1Fragment.class, null, requestCode);
    }
    
    /**
     * 打开银行卡管理页
     */
    public static void openBankCardPage(Activity activity) {
        if(!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        
        // Hosts RedPacketListFragment in WalletMainActivity, launched from the caller's activity.
        WalletMainActivity.startFromActivity(activity, RedPacketListFragment.class, null);
    }
    
    /**
     * 跳转页面红包，优惠券
     * 
     */
    public static void showCouponPage(Activity activity, PacketAdapter.CouponType couponType) {
        if(!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        
        // CouponListFragment opens itself from the caller's activity with the chosen coupon type.
        CouponListFragment.open(activity, couponType);
    }
    
    /**
     * 进入转账主页
     * 
     */
    public static void openTransferPage(Activity activity) {
        if(!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        // Hosts Transfer1Fragment, launched from the given activity.
        WalletMainActivity.startFromActivity(activity, Transfer1Fragment.class, null);
    }
    
    /**
     * 进入余额提现页
     * 
     */
    public static void openBalancePage(Activity activity) {
        if(!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        // Hosts BalanceWithdrawFragment, launched from the given activity.
        WalletMainActivity.startFromActivity(activity, BalanceWithdrawFragment.class, null);
    }
    
    /**
     * 进入充值首页
     * 
     */
    public static void openRechargePage(Activity activity) {
        if(!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        // Hosts BillListFragment, launched from the given activity.
        WalletMainActivity.startFromActivity(activity, BillListFragment.class, null);
    }
    
    /**
     * 进入企业码头页
     * 
     */
    public static void openAdvertisePage(Activity activity) {
        if(!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        // Hosts BankCardManageFragment, launched from the given activity.
        WalletMainActivity.startFromActivity(activity, BankCardManageFragment.class, null);
    }
    
    /**
     * 交易密码修改
     * 
     */
    public static void openPasswordModifyPage(Activity activity) {
        if (!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        
        // Hosts PasswdModifyFragment, launched from the given activity.
        WalletMainActivity.startFromActivity(activity, PasswdModifyFragment.class, null);
    }
    
    /**
     * 交易密码找回页
     * 
     */
    public static void openPasswordForgotPage(Activity activity) {
        if (!getInstance().initialized) {
            return ;
        }
        
        // 重置进行中状态
        getInstance().setInProgress(false);
        // Hosts PasswdForgotFragment, launched from the given activity.
        WalletMainActivity.startFromActivity(activity, PasswdForgotFragment.class, null);
    }
    
    /**
     * 关闭钱包
     * 一次性结束钱包启动后打开的全部Activity
     * 
     */
    public static void closeAllActivities() {
        // Has no initialization check; when no stack exists yet it does nothing.
        getInstance().finishAllActivities();
    }
    
    /**
     * 入栈
     * 
     * @param activity
     */
    public void addActivity(Activity activity) {
        // The stack is created on the first push, so every reader below has to allow for null.
        if(activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Adds to the top; an activity added twice appears twice and has finish called once for
        // each entry by finishAllActivities.
        activityStack.add(activity);
    }
    
    /**
     * 获取栈顶Activity实例
     * 
     */
    public Activity getTopActivity() {
        // Returns the most recently added activity, or null when the stack is missing or empty.
        return activityStack != null && activityStack.size() > 0 ? activityStack.lastElement() : null ;
    }
    
    /**
     * 结束当前指定Activity
     * 
     */
    public void removeActivity(Activity activity) {
        // Removes the first matching entry and then finishes the activity; nothing happens unless
        // both the activity and the stack exist.
        if(activity != null && activityStack != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }
    
    /**
     * 结束全部Activity
     * 
     */
    public void finishAllActivities() {
        if(activityStack != null) {
            // Finishes the entries in insertion order, oldest first, skipping nulls, then clears
            // the stack so later launches start from empty.
            int size = activityStack.size();
            for(int i = 0 ; i < size ; i ++) {
                if(activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }
    
    /**
     * 获取兼容式配置
     * 
     */
    public WalletCompat getCompatConfig() {
    	// The first call loads InstanceHolder, whose static initializer builds CompatHolder once;
    	// JVM class initialization is thread-safe, so no locking is needed here.
    	return CompatHolder.getSingleton().compatConfig ;
    }
    
    /**
     * 钱包初始化的返回结果监听器
     * 
     * WalletResultListener
     */
    public interface WalletResultListener {
        /**
         * InitListener extends this with no members of its own, so an InitListener can be passed
         * wherever init expects a WalletResultListener.
         */
        void onWalletResult(boolean success, String message, String data);
    }

    /**
     * 初始化结果监听器（WalletResultListener的别名）
     */
    public interface InitListener extends WalletResultListener {
    }

    /**
     * 钱包状态监听器
     * 
     * WalletListener
     */
    public interface WalletListener {
        void onEnter();
        
        void onExit();
    }
    
    /**
     * 优惠券详情监听器
     * 
     * CoupleListener
     */
    public interface CoupleListener {
        void onCoupleDetail(Context context, CoupleDetailEntity coupleDetailInfo);
    }

    /**
     * 字符串结果监听器
     * 
     * ResultListener
     */
    public interface ResultListener {
        void onResult(String result);
    }

    /**
     * 钱包配置数据类
     * 
     * TFWalletSetting
     */
    public static class TFWalletSetting implements Serializable  {
        
        /**
         * A fixed serialVersionUID keeps serialized settings readable for as long as the fields
         * stay compatible.
         */
        private static final long serialVersionUID = 102L;

        /**
         * 签名Key
         */
        private String Key;
        
        /**
         * 申请分配的消费者标识
         */
        private String consumeKey;

        /**
         * 申请分配的appId
         */
        private String appId;

        /**
         * 当前登录用户实体类
         */
        private LoginResult loginResult;

        /**
         * 是否调试模式
         */
        boolean debug = true;
        
        /**
         * 回调地址
         */
        private String backUrl = "";
        
        /**
         * 渠道名称
         */
        private String chanelName ;
        
        /**
         * 经度
         */
        private Double longtitude;
        
        /**
         * 纬度
         */
        private Double latitude;
        
        /**
         *当前定位的详细地址 
         */
        private String addressDetail ;
        /**
         * 
         * @param Key
         *            签名 Key
         * @param consumeKey
         *            申请分配的消费者标识
         * @param appId
         *            申请分配的appId
         * @param loginResult
         *            当前登录用户对应实体类
         * @param debug
         *            是否为调试模式
         */
        public TFWalletSetting(String Key, String consumeKey, String appId, LoginResult loginResult,
                boolean debug) {
            // The debug argument always overwrites the field default of true; backUrl stays empty
            // and the channel and location fields stay null until their setters run.
            this.Key = Key;
            this.consumeKey = consumeKey;
            this.appId = appId;
            this.loginResult = loginResult;
            this.debug = debug;
        }
        
        public String getConsumeKey() {
            return consumeKey;
        }

        public void setConsumeKey(String consumeKey) {
            this.consumeKey = consumeKey;
        }
        
        public String getBackUrl() {
            return backUrl;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        /**
         * Boxed Double, so null means no longitude has been set.
         */
        public Double getLongtitude() {
            return longtitude;
        }

        public void setLongtitude(Double longtitude) {
            this.longtitude = longtitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public boolean isDebug() {
            return debug;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public LoginResult getLoginResult() {
            return loginResult;
        }

        public void setLoginResult(LoginResult loginResult) {
            this.loginResult = loginResult;
        }

        public String getChanelName() {
            return chanelName;
        }

        public void setChanelName(String chanelName) {
            this.chanelName = chanelName;
        }
        
    }

    private static class CompatHolder {
        public static CompatHolder getSingleton() {
            // Reading InstanceHolder.instance triggers construction on first use only.
            return InstanceHolder.instance ;
        }
        
        // Use holder pattern to implement singleton instance
        static class InstanceHolder {
            static CompatHolder instance = new CompatHolder();
        }
        
        private CompatHolder() {
            // Build compat config
            compatConfig = WalletCompat.getInstance();
            // Puts the compat layout, style and content-view resource ids into a Counters object
            // and registers it with the WalletCompat singleton through setVersionListener.
            final WalletCompat.Counters counters = new WalletCompat.Counters();
            counters.setFirst(R.layout.wallet_compat);
            counters.setThird(R.id.wallet_compat_content);
            counters.setSecond(R.style.wallet_compat_style);
            compatConfig.setVersionListener(counters);
            
        }
        
        /**
         * Its null initializer runs before the constructor body, so the value assigned there is
         * kept even though this field appears later in the source.
         */
        private WalletCompat compatConfig = null ;
    }
    
    /**
     * 支付结果监听器
     * 
     * PayResultListener
     */
    public interface PayResultListener {
        void onPayResult(boolean success, String message, String data);
    }
    
    /**
     * 登录用户类
     * 
     * LoginResult
     */
    public static class LoginResult implements Serializable {
        /**
         * A fixed serialVersionUID for the serializable login data.
         */
        private static final long serialVersionUID = 101L;
        /**
         * The empty-string defaults are replaced by the constructor with every argument, null
         * included.
         */
        private String            partyId          = "";
        private String            mobileNumber     = "";
        private String            app_token        = "";
        private String            realName         = "";
        private String            accountNumber    = "";
        
        private String            partyType        = "";
        
        private String            partyName        = "";

        public LoginResult(String partyId, String mobileNumber, String app_token,
                String realName, String accountNumber,String partyType,String partyName) {
            this.partyId = partyId;
            this.mobileNumber = mobileNumber;
            this.realName = realName;
            this.accountNumber = accountNumber;
            this.app_token = app_token;
            this.partyType = partyType;
            this.partyName = partyName;
        }

        public String getPartyName() {
            return partyName;
        }

        public void setPartyName(String partyName) {
            this.partyName = partyName;
        }
        
        
        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getMobileNumberSecret() {
            String outString = mobileNumber;
            // With at least 11 characters, positions 3 to 6 are masked, so 12345678901 becomes
            // 123****8901; longer numbers keep everything from index 7, and shorter or null
            // numbers are returned unchanged.
            if (mobileNumber != null && mobileNumber.length() >= 11) {
                outString = mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(7);
            }
            return outString;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }

        public String getApp_token() {
            return app_token;
        }

        public void setApp_token(String app_token) {
            this.app_token = app_token;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getPartyType() {
            return partyType;
        }

        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }

    }

}
