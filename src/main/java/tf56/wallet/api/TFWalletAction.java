/*
 * Builds, signs and sends the wallet's HTTP POST calls, and folds some of their replies into the
 * cached wallet user. A caller fills a Request with an ActionType, params and an optional salt,
 * then hands it to sendRequest with a ResultCallback. sendRequest loads the saved login setting on
 * first use and builds a per-action parameter map from the caller's params, the static login data
 * and device facts. It stores the request and callback under a task code derived from a digest,
 * adds device extras and an MD5 sign, and posts to the address chosen by buildUrl. handleResult
 * takes a Response that carries the original request and, for a handful of action types, writes
 * parsed results into WalletEntity's user before logging the body.
 */
package tf56.wallet.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.MD5;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.networklib.http.RequestBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import tf56.wallet.entity.AppMenuConfigEntity;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.NoTradePwdSettingEntity;
import tf56.wallet.entity.PayCodeInfoEntity;

public class TFWalletAction {

    /**
     * Key under which saveSettings stores the TFWalletSetting in the compat config store and
     * loadSettings reads it back; both sides must use this same key.
     */
    private final static String loginSettingKey = "wt_loging_setting";
    /**
     * Key for the product name stored next to the setting; loadSettings copies its value into
     * productName, which only the withdraw request sends.
     */
    private final static String productNameKey = "wt_product_name";
    private final static String ENCODING = "UTF-8";
    /**
     * Login data from the saved setting, supplying party id, account number, token, names and
     * party type to nearly every request; while it is null, loadConfigIfNeeded reloads the
     * settings, so this is the field that normally triggers the first load.
     */
    private static TFWallet.LoginResult loginResult;
    private static String productName = "";
    /**
     * appId and appKey start as empty strings rather than null, so loadConfigIfNeeded's null
     * checks on them only fire if loadSettings has stored a null from the setting.
     */
    private static String appId = "";
    public static String appKey = "";
    /**
     * Coordinates from the setting; every request that sends latitude or longitude skips the field
     * while it is null, and String.valueOf writes the Double in its decimal text form.
     */
    private static Double longitude, latitude;
    /**
     * Province-trimmed address text; it keeps its previous value, empty at start, when the saved
     * address has no dash after its first character.
     */
    private static String address = "";
    /**
     * Channel from the setting; sendRequest falls back to the app metadata channel only when this
     * is null, so an empty string here means the actions that check for empty values send no
     * channel param at all.
     */
    private static String channel = "";

    private static String tag = TFWalletAction.class.getSimpleName();

    /**
     * Created by the first getInstance call and then returned to every later caller.
     */
    private static TFWalletAction instance = null;

    // 系统属性 bradeno.server.url 可把钱包接口指向其他服务器（如本机的替身服务器）
    private final String testUrl = System.getProperty("bradeno.server.url", "http://test.payapi.example/");
    /**
     * Used when isDebug is false, with testUrl used otherwise; both are read once when the
     * singleton is built, so a later change to the system property does not reach this instance.
     */
    private final String productionUrl = System.getProperty("bradeno.server.url", "https://payapi.example/");

    /**
     * Requests waiting for a reply, keyed by the task code sendRequest derives from the request
     * digest; the map is static and guarded by synchronizing on itself, so any code that reads or
     * removes entries should lock the same map.
     */
    static Map<Integer, Request> pendingRequests = new HashMap<>();
    /**
     * Callbacks keyed by the same task code as pendingRequests; a request whose digest repeats one
     * still in flight replaces that earlier callback, because put overwrites the existing key.
     */
    static Map<Integer, ResultCallback> callbacks = new HashMap<>();

    Toast toast;

    tf56.wallet.api.ResultCallback listener = new ActionResultHandler(this);

    /**
     * Pattern used both to parse the bill dates a caller passes and to write them back out, and to
     * format the fixed from and to dates of the history and detail queries; SimpleDateFormat is
     * lenient by default, so a single-digit month or day still parses and comes out zero-padded.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * @return 单例
     */
    public static TFWalletAction getInstance() {
        // The null check and the creation run without a lock, and every caller then shares
        // whatever instance the first call stored.
        if (instance == null) {
            instance = new TFWalletAction();
        }
        return instance;
    }

    /**
     * 私有化构造方法
     */
    private TFWalletAction() {

    }

    /**
     * Synchronized on the singleton, so a second concurrent sendRequest waits and re-checks after
     * the first has finished loading, rather than running the load and the user reset a second
     * time.
     */
    private synchronized void loadConfigIfNeeded() {
        if (appId == null || appKey == null || loginResult == null) {// 如果未完成配置则加载
            Context context = ContextResolver.getAppContext();
            if (context != null) {
                // The compat config is initialised with the app context before loadSettings reads
                // from it; when there is no context, the read goes ahead against whatever state
                // the config already holds.
                TFWallet.getInstance().getCompatConfig().init(context);
            }
            // saveSettings must have stored a setting that has a login result before the first
            // request, because loadSettings dereferences the stored setting and the next lines
            // dereference loginResult.
            loadSettings();
            // These three WalletEntity calls run with the freshly loaded party id, after
            // loadSettings, so they see the current login rather than an earlier one.
            WalletEntity.clearUser(this.loginResult.getPartyId());
            WalletEntity.setUserTag(this.loginResult.getPartyId());
            WalletEntity.getUser();
        }
    }

    /**
     * 加载配置
     */
    private static void loadSettings() {
        // Reads the setting and the product name back from the compat config and copies them into
        // the static fields; the casts assume the stored objects have these exact types.
        TFWallet.TFWalletSetting setting = (TFWallet.TFWalletSetting) TFWallet.getInstance().getCompatConfig().getObject(loginSettingKey);
        String pName = (String) TFWallet.getInstance().getCompatConfig().getObject(productNameKey);
        appId = setting.getAppId();
        appKey = setting.getKey();
        loginResult = setting.getLoginResult();
        longitude = setting.getLongtitude();
        latitude = setting.getLatitude();
        // Copied as is, including null, which makes sendRequest use the metadata channel instead.
        channel = setting.getChanelName();
        productName = pName;
        // Only an address whose first dash sits after position zero is used, and its first 省
        // character is removed: 浙江省-杭州 becomes 浙江-杭州, while an address with no dash leaves address
        // unchanged.
        String addr = setting.getAddressDetail();
        if (addr != null) {
            try {
                if (addr.indexOf("-") > 0) {
                    address = addr.replaceFirst("省", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 保存配置
     *
     * @param setting 配置对象
     * @param name    产品名称
     */
    public static void saveSettings(TFWallet.TFWalletSetting setting, String name) {
        // Stores the product name and the setting, then reloads the static fields at once so the
        // next request uses them; unlike loadConfigIfNeeded, this path does not reset or retag the
        // cached WalletEntity user.
        TFWallet.getInstance().getCompatConfig().putObject(productNameKey, name);
        TFWallet.getInstance().getCompatConfig().putObject(loginSettingKey, setting);
        loadSettings();
    }

    /**
     * Returns the local time as fourteen digits from year down to second, using a new formatter on
     * each call; a time of 2:05:09 pm ends in 140509.
     */
    private static String currentTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * 处理网络请求返回结果
     *
     * @param response 返回对象Response2
     */
    void handleResult(Response response) {
        // Starts empty, so Action_NONE and unlisted types log only the arrow and the body; each
        // listed case sets a readable label, and some also parse the body into WalletEntity's
        // user.
        String actionName = "";
        switch (response.getRequest().getType()) {
            case ACTION_PreparePay://商户确认支付
                actionName = "商户确认支付";
                break;
            case ACTION_GetQRCode://获取二维码
                actionName = "获取支付码";
                // The QR code reply is read twice: BaseResult decides success, then
                // PayCodeInfoEntity.parse reads the codes from the same body.
                final BaseResult baseResult0 = new BaseResult(response.getBody());
                List<String> codes;
                if (baseResult0.getResult()) {
                    PayCodeInfoEntity payCodeInfoEntity = new PayCodeInfoEntity();
                    LogUtil.LOGD(baseResult0.toString());
                    codes = PayCodeInfoEntity.parse(response.getBody());
                    // A reply with exactly one code is appended to the locally held list, topping
                    // it up; any other count, including zero, replaces the list outright. With two
                    // codes held, a one-code reply leaves three, while a five-code reply leaves
                    // just those five.
                    if (codes.size() == 1) {
                        List<String> localCodes = WalletEntity.getUser().getQrString();
                        localCodes.addAll(codes);
                        WalletEntity.getUser().setQrString(localCodes);
                    } else {
                        WalletEntity.getUser().setQrString(codes);
                    }
                } else {
                    // A failed reply empties the held codes instead of leaving stale ones in
                    // place.
                    WalletEntity.getUser().setQrString(new ArrayList<String>());
                }
                break;
            case Action_NONE:

                break;
            case Action_Balance:
                actionName = "查询账户余额";
                final BaseResult baseResult = new BaseResult(response.getBody());
                if (baseResult.getResult()) {
                    // Only the usable amount from the parsed balance is kept; a failed reply
                    // leaves the previous amount untouched.
                    final WalletEntity.BalanceEntity superBalance = (WalletEntity.BalanceEntity) new WalletEntity.BalanceEntity().parseJsonObject("", baseResult.getData());
                    WalletEntity.getUser().setUseAbleAmount(superBalance.getUsableamount());
                }
                break;
            case ACTION_BankCardList:
                final BaseResult bankCardListResult = new BaseResult(response.getBody());
                if (bankCardListResult.getResult()) {
                    // ACTION_BankCardListNew handles its reply the same way: success replaces the
                    // card list, and failure sets it to null rather than to an empty list, so
                    // readers of getBankCards must handle null.
                    List<BankCardEntity> bankCards = (List<BankCardEntity>) new BankCardEntity().parseJsonArray(bankCardListResult.getData());
                    WalletEntity.getUser().setBankCards(bankCards);
                } else {
                    WalletEntity.getUser().setBankCards(null);
                }
                actionName = "查询银行卡列表";
                break;
            case ACTION_Withdraw:
                actionName = "提现到银行卡";

                break;
            case ACTION_Deposit:
                actionName = "线上充值";
                break;
            case ACTION_WithdrawHistory:
                actionName = "提现记录";
                break;
            case ACTION_ConsumeRedpacketList:
                actionName = "消费红包列表";
                break;
            case ACTION_CashRedPacketList:
                actionName = "现金红包列表";
                break;
            case ACTION_CashRedPacketAmountAndCount:
                actionName = "红包数量和总金额";
                break;
            case ACTION_BankCardBind:
                actionName = "绑定银行卡";
                break;
            case ACTION_BankCardUnbind:
                actionName = "解绑银行卡";
                break;
            case ACTION_SelectIsSetTradPwd:
                actionName = "检查是否设置了支付密码";
                final BaseResult isSetTradPwdResult = new BaseResult(response.getBody());
                if (isSetTradPwdResult.getResult()) {
                    // Data is compared with the literal text true, and any other value sets false;
                    // a failed reply leaves the flag as it was.
                    if (isSetTradPwdResult.getData().equals("true")) {
                        WalletEntity.getUser().setIsSetTradPwd(true);
                    } else {
                        WalletEntity.getUser().setIsSetTradPwd(false);
                    }
                }
                break;
            case ACTION_CheckTradPwd:
                actionName = "支付密码校验";
                break;
            case ACTION_SetAndUpdateTradPwd:
                actionName = "设置支付密码";
                break;
            case ACTION_UpdateTradPwd:
                actionName = "修改支付密码";
                break;
            case ACTION_CoupleSelect:
                actionName = "查询优惠券";
                break;
            case ACTION_IdentifyCodeValidate:
                actionName = "校验验证码接口";
                break;
            case ACTION_IdentifyCodeGet:
                actionName = "获取验证码";
                break;
            case ACTION_VoiceIdentifyCodeGet:
                actionName = "获取语音验证码";
                break;
            case ACTION_BusinessPermissionCheck:
                actionName = "实名认证信息";
                final BaseResult checkResult = new BaseResult(response.getBody());
                if (checkResult.getResult()) {
                    // Any exception while reading the data, such as a null value, counts as no
                    // permission; a failed reply leaves the stored permission as it was.
                    boolean checkStatus = false;
                    try {
                        checkStatus = checkResult.getData().equals("true");
                    } catch (Exception e) {
                        e.printStackTrace();
                        checkStatus = false;
                    }
                    WalletEntity.getUser().setHasBusinessPermission(checkStatus);
                }
                break;
            case ACTION_DepositHistory:
                actionName = "查询充值记录";
                break;
            case ACTION_OrderBillPay:
                actionName = "消费订单支付";
                break;
            case ACTION_OrderBillDetail:
                actionName = "根据业务号查询预订单";
                break;
            case ACTION_PartyInfoQuery:
                actionName = "查询会员信息";
                break;
            case ACTION_BillList:
                actionName = "账单明细列表";
                break;
            case ACTION_NoTradPwdSet:
                actionName = "设置小额免密";
                final BaseResult resultNoTradPwd = new BaseResult(response.getBody());
                // A reply marked isException is ignored along with failed ones. The stored setting
                // is rebuilt from what was sent, not from the reply, so the request params must
                // still hold both status and amount.
                if (!resultNoTradPwd.isException && resultNoTradPwd.getResult()) {
                    NoTradePwdSettingEntity entity = WalletEntity.getUser().getNoTradPwdSetting();
                    if (entity == null) {
                        entity = new NoTradePwdSettingEntity();
                    }
                    if (entity != null) {
                        // Status is true only for the exact value 启用, and an empty amount is
                        // stored as 300, the same default sendRequest sent.
                        entity.setStatus(response.getRequest().getParams().get("status").equals("启用"));
                        entity.setAmount(String.valueOf(response.getRequest().getParams().get("amount").equals("") ? "300" : response.getRequest().getParams().get("amount")));
                        WalletEntity.getUser().changeNoTradPwdSetting(entity);
                    }
                }
                break;
            case ACTION_NoTradPwdSettingSelect:
                final BaseResult resultNoTradPwdSetting = new BaseResult(response.getBody());
                // On success the server's setting replaces the local one; on failure the local
                // setting is kept but switched off, and one is created first if none exists.
                if (resultNoTradPwdSetting.getResult()) {
                    NoTradePwdSettingEntity data = (NoTradePwdSettingEntity) new NoTradePwdSettingEntity().parseJsonObject("", resultNoTradPwdSetting.getData());
                    WalletEntity.getUser().changeNoTradPwdSetting(data);
                } else {
                    NoTradePwdSettingEntity entity = WalletEntity.getUser().getNoTradPwdSetting();
                    if (entity == null) {
                        entity = new NoTradePwdSettingEntity();
                    }
                    if (entity != null) {
                        entity.setStatus(false);
                        WalletEntity.getUser().changeNoTradPwdSetting(entity);
                    }
                }
                actionName = "查询小额免密设置";
                break;
            case ACTION_NOTradPwdSysSetting:
                actionName = "查询小额免密系统参数设置";
                break;
            case ACTION_Transfer:
                actionName = "内部转账";
                break;
            case ACTION_QueryPartyInfoCondition:
                actionName = "查询会员信息";
                break;
            case ACTION_BusinessPermissionCheckForOther:
                actionName = "检查其他用户的实名认证信息";
                break;
            case ACTION_CoupleDetailSelect:
                actionName = "查询券包详细信息";
                break;
            case ACTION_TradPwdLockCheck:
                actionName = "检查支付密码是否被锁定";
                break;
            case ACTION_MobileNumberBindCheck:
                actionName = "检查手机号是否被激活";
                break;
            case ACTION_BankNameQuery:
                actionName = "根据银行卡号查银行";
                break;
            case ACTION_BankCardBindCheck:
                actionName = "检查银行卡是否已被绑定";
                break;
            case ACTION_BillListHistory:
                actionName = "查询账单列表历史记录";
                break;
            case ACTION_BillDetailQuery:
                actionName = "查询账单详情";
                break;
            case ACTION_PayAccountQuery:
                actionName = "关键字查询会员信息";
                break;
            case ACTION_SmsNoticeQuery:
                actionName = "查询短信通知设置";
                break;
            case ACTION_SmsNotifySet:
                actionName = "变更短信通知设置";
                break;
            case ACTION_WalletMainMenuQuery:
                actionName = "进入钱包查询菜单权限";
                final BaseResult baseResultMenuConfig = new BaseResult(response.getBody());
                if (baseResultMenuConfig.getResult()) {
                    // The menu config is replaced only on success; a failed reply keeps the
                    // previous menu list.
                    List<AppMenuConfigEntity> data = (List<AppMenuConfigEntity>) new AppMenuConfigEntity().parseJsonArray(baseResultMenuConfig.getData());
                    WalletEntity.getUser().setMenuConfigEntities(data);
                }
                break;
            case ACTION_WalletCashLimitSelect:
                actionName = "获取限次限额配置";
                break;
            case ACTION_PartyBaseInfoQuery:
                actionName = "查询会员基本信息";
                final BaseResult result_PartyBaseInfoQuery = new BaseResult(response.getBody());
                // Defaults to false and is written whether or not the query succeeds, so a failed
                // or unparsable reply marks the mobile number as not bound.
                boolean bindMobileNum = false;
                if (result_PartyBaseInfoQuery.getResult()) {
                    JSONObject jsonObject = TFWallet.getInstance().getCompatConfig().parseJson(result_PartyBaseInfoQuery.getData());
                    if (jsonObject != null) {
                        // Only the string 1 in mobilenumberisactive counts as bound; because the
                        // constant is on the left, a null field gives false instead of throwing.
                        bindMobileNum = "1".equals(TFWallet.getInstance().getCompatConfig().getJsonString(jsonObject, "mobilenumberisactive"));
                    }
                }
                WalletEntity.getUser().setBindMobileNum(bindMobileNum);
                break;
            case ACTION_IdCardNumberValidate:
                actionName = "检查身份证号是否正确";
                break;
            case ACTION_WalletMain:
                actionName = "查询钱包总入口信息";
                break;
            case ACTION_AuthTokenAquire:
                actionName = "获取authToken";
                break;
            case ACTION_BankCardInfoUpdate:
                actionName = "更新银行卡信息";
                break;
            case ACTION_DiccountSelect:
                actionName = "查询消费券列表";
                break;
            case ACTION_BranchBankQuery:
                actionName = "根据省市查询支行";
                break;
            case ACTION_BankCardListNew:
                final BaseResult bankCardListNewResult = new BaseResult(response.getBody());
                if (bankCardListNewResult.getResult()) {
                    List<BankCardEntity> bankCards = (List<BankCardEntity>) new BankCardEntity().parseJsonArray(bankCardListNewResult.getData());
                    WalletEntity.getUser().setBankCards(bankCards);
                } else {
                    WalletEntity.getUser().setBankCards(null);
                }
                actionName = "新的银行卡列表查询接口";
                break;
            case ACTION_BankCardBindNew:
                actionName = "新的绑定银行卡接口";
                break;
            case ACTION_BankCardUnbindNew:
                actionName = "新的解绑银行卡接口";
                break;
            default:
                break;
        }

        // Every handled response ends here, writing its label, an arrow and the raw body through
        // the compat config's log method.
        TFWallet.getInstance().getCompatConfig().printLog(actionName + "----------->" + response.getBody());
    }

    /**
     * 发送网络请求
     *
     * @param request
     * @param resultCallback
     */
    public void sendRequest(Request request, ResultCallback resultCallback) {
        //生成请求标识
        String signText = buildSignText(request);
        // The task code is the String hashCode of a digest over the action name, the caller's
        // params and the salt, so identical requests share a code and the later one replaces the
        // earlier one's entries; a distinct salt keeps them apart. The code is computed before
        // config loading, from the caller's params only.
        Integer taskCode = signText.hashCode();

        //检测配置信息是否完成
        loadConfigIfNeeded();

        //获取应用上下文信息
        Context context = ContextResolver.getAppContext();
        // Without an app context the method returns before anything is stored or sent, so the
        // callback is never invoked for this request.
        if (context == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        String timestamp = currentTimestamp();
        // Device facts are gathered on every call, even for actions that do not use them; each one
        // may be null or empty, which is why the cases below check before putting.
        String imei = TFWallet.getInstance().getCompatConfig().getImei(context.getApplicationContext());
        String channelName = channel != null ? channel : TFWallet.getInstance().getCompatConfig().getMetaData(context.getApplicationContext(), "UMENG_CHANNEL");
        String versionName = TFWallet.getInstance().getCompatConfig().getVersionName(TFWallet.getApplication());
        String model = TFWallet.getInstance().getCompatConfig().getModel();
        String serialNumber = TFWallet.getInstance().getCompatConfig().getSerialNumber();
        String customerip = TFWallet.getInstance().getCompatConfig().getIpAddress();

        //根据不同的Action设置不同的参数
        switch (request.type) {
            // Each case copies the fields its endpoint needs: values from request.getParams come
            // from the caller, and the rest come from loginResult and the static settings.
            // String.valueOf turns a missing caller value into the text null rather than leaving
            // the field out.
            case ACTION_PreparePay://消费扫码付款-商家确认支付
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("accountnumber", loginResult.getAccountNumber());
                //预付流水号
                params.put("businessnumber", request.getParams().get("businessnumber"));
                params.put("tradepwd", request.getParams().get("tradepwd"));
                params.put("timestamp", currentTimestamp());
                // This marker makes createSignEntry sign with the consume key instead of the
                // normal key; no other action puts it.
                params.put("consume", "consume");
                break;
            case ACTION_GetQRCode://获取二维码
                params.put("appid", appId);
                params.put("timestamp", timestamp);
                // The number of codes to fetch comes from the caller as raw text, with no
                // String.valueOf, so a missing count is stored as null.
                params.put("count", request.getParams().get("count"));
                params.put("app_stoken", loginResult.getApp_token());
                params.put("terminal", "Android");
                break;
            // Action_NONE returns without registering or sending anything.
            case Action_NONE:
                return;
            // The balance query identifies the user by account number and party id together, both
            // taken from the login data.
            case Action_Balance:
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("terminal", "Android");
                break;
            case ACTION_BankCardList:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                break;
            case ACTION_Withdraw:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("accountproperty", loginResult.getPartyType());
                params.put("amount", String.valueOf(request.getParams().get("amount")));
                // Withdraw sends fixed placeholder values for backurl, businessnumber and
                // description; only amount, tradepwd and uuid come from the caller.
                params.put("backurl", "127.0.0.1");
                params.put("businessnumber", "");
                params.put("description", "");
                params.put("partyname", loginResult.getPartyName());
                params.put("partyrealname", loginResult.getRealName());
                params.put("productname", String.valueOf(productName));
                params.put("tradepwd", String.valueOf(request.getParams().get("tradepwd")));
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                if (customerip != null) {
                    params.put("customerip", customerip);
                }
                if (longitude != null) {
                    params.put("longitude", String.valueOf(longitude));
                }
                if (latitude != null) {
                    params.put("latitude", String.valueOf(latitude));
                }
                params.put("usermac", TFWallet.getInstance().getCompatConfig().getMacAddress(context.getApplicationContext()));
                params.put("uuid", String.valueOf(request.getParams().get("uuid")));
                // requuid is a fresh random UUID with its dashes removed, 32 hex characters, so it
                // differs on every call even when the task code repeats.
                params.put("requuid", String.valueOf(UUID.randomUUID().toString().replaceAll("-", "")));
                params.put("address", String.valueOf(address));
                params.put("terminal", "Android");
                break;
            case ACTION_Deposit:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());

                params.put("amount", String.valueOf(request.getParams().get("amount")));
                // Deposit takes backurl from the caller whenever the key is present, even with an
                // empty value, and otherwise sends the placeholder.
                params.put("backurl", request.getParams().containsKey("backurl") ? String.valueOf(request.getParams().get("backurl")) : "127.0.0.1");
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("accountproperty", loginResult.getPartyType());
                params.put("businesstype", "银联充值");
                params.put("collectionman", loginResult.getPartyId());
                if (customerip != null) {
                    params.put("customerip", customerip);
                }
                params.put("description", "");
                params.put("frontfailurl", "127.0.0.1");
                params.put("fronturl", "127.0.0.1");
                params.put("partybankname", "银联");
                params.put("partyrealname", loginResult.getRealName());
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                if (longitude != null) {
                    params.put("longitude", String.valueOf(longitude));
                }
                if (latitude != null) {
                    params.put("latitude", String.valueOf(latitude));
                }
                String usermac = TFWallet.getInstance().getCompatConfig().getMacAddress(context.getApplicationContext());
                // When no MAC address is available, a random UUID is sent in its place, so usermac
                // is never empty for this action.
                params.put("usermac", usermac == null || usermac.equals("") ? UUID.randomUUID().toString() : usermac);
                if (imei != null && !imei.equals(""))
                    params.put("imei", imei);
                if (versionName != null && !versionName.equals(""))
                    params.put("version", versionName);
                if (channelName != null && !channelName.equals(""))
                    params.put("channel", channelName);
                if (model != null && !model.equals(""))
                    params.put("model", model);
                if (serialNumber != null && !serialNumber.equals(""))
                    params.put("serialNumber", serialNumber);
                params.put("requuid", String.valueOf(UUID.randomUUID().toString().replaceAll("-", "")));
                params.put("address", String.valueOf(address));
                params.put("terminal", "Android");
                break;
            case ACTION_WithdrawHistory:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                // Paging values pass straight through, and a missing pageSize or skipCount is sent
                // as the text null.
                params.put("pageSize", String.valueOf(request.getParams().get("pageSize")));
                params.put("skipCount", String.valueOf(request.getParams().get("skipCount")));
                params.put("businessnumber", String.valueOf(request.getParams().get("businessnumber")));
                params.put("timestamp", timestamp);
                break;
            case ACTION_ConsumeRedpacketList://消费红包列表
                params.put("redpacketcode", "");
                params.put("partyid", loginResult.getPartyId());
                params.put("pagesize", String.valueOf(request.getParams().get("pagesize")));
                // The caller's pageno is treated as zero-based: it is parsed and incremented, so 0
                // is sent as 1 and 2 as 3. A missing or non-numeric value falls back to 0 and is
                // sent as 1.
                int redPacketPageNo = 0;
                try {
                    redPacketPageNo = Integer.parseInt(request.getParams().get("pageno"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                redPacketPageNo = redPacketPageNo + 1;
                params.put("pageno", String.valueOf(redPacketPageNo));
                params.put("redpacketpoolid", "");
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("status", String.valueOf(request.getParams().get("status")));
                params.put("type", String.valueOf(request.getParams().get("type")));

                break;
            case ACTION_CashRedPacketList://红包列表
                params.put("app_stoken", loginResult.getApp_token());
                params.put("partyid", loginResult.getPartyId());
                params.put("redpacketcode", "");
                params.put("pagesize", String.valueOf(request.getParams().get("pagesize")));
                // Unlike the consume list, pageno passes through unchanged, and status, type and
                // transactiontype are fixed rather than taken from the caller.
                params.put("pageno", String.valueOf(request.getParams().get("pageno")));
                params.put("redpacketpoolid", "");
                params.put("useable", "");
                params.put("status", "成功");
                params.put("timestamp", timestamp);
                params.put("type", "现金红包");
                params.put("transactiontype", "发放");
                break;
            case ACTION_CashRedPacketAmountAndCount:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("type", String.valueOf(request.getParams().get("type")));
                params.put("timestamp", timestamp);
                break;
            case ACTION_BankCardBind:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("realname", loginResult.getRealName());
                params.put("bankname", String.valueOf(request.getParams().get("bankname")));
                params.put("bankcardnumber", String.valueOf(request.getParams().get("bankcardnumber")));
                // Binding always registers a savings card type, an empty banknumber and a maxcount
                // of 5; inputman is the user's real name from the login data.
                params.put("bankaccounttype", "储蓄卡");
                params.put("province", String.valueOf(request.getParams().get("province")));
                params.put("banknumber", "");
                params.put("city", String.valueOf(request.getParams().get("city")));
                params.put("branchbankname", String.valueOf(request.getParams().get("branchbankname")));
                params.put("inputman", loginResult.getRealName());
                params.put("maxcount", "5");
                // Device facts are added only when they are non-null and non-empty, so the sign
                // covers exactly the ones present.
                if (imei != null && !imei.equals(""))
                    params.put("imei", imei);
                if (versionName != null && !versionName.equals(""))
                    params.put("version", versionName);
                if (channelName != null && !channelName.equals(""))
                    params.put("channel", channelName);
                if (model != null && !model.equals(""))
                    params.put("model", model);
                if (serialNumber != null && !serialNumber.equals(""))
                    params.put("serialNumber", serialNumber);
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_BankCardUnbind:
                params.put("appid", appId);
                // Unbinding names the card only by partybankaccountid and sends no party id.
                params.put("partybankaccountid", String.valueOf(request.getParams().get("partybankaccountid")));
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_SelectIsSetTradPwd://检查是否设置了支付密码
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_CheckTradPwd:
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("tradepwd", String.valueOf(request.getParams().get("tradepwd")));
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_SetAndUpdateTradPwd:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("tradepwd", String.valueOf(request.getParams().get("tradepwd")));
                params.put("partytype", loginResult.getPartyType());
                // Setting the password also carries the identity card number and a verification
                // code with its type; the mobile number is the user's own, from the login data.
                params.put("cardnumber", String.valueOf(request.getParams().get("cardnumber")));
                params.put("identifycode", String.valueOf(request.getParams().get("identifycode")));//验证码
                params.put("mobilenumber", loginResult.getMobileNumber());
                params.put("type", String.valueOf(request.getParams().get("type")));//验证码类型
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_UpdateTradPwd://修改支付密码
                params.put("partyid", loginResult.getPartyId());
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("tradepwd", String.valueOf(request.getParams().get("tradepwd")));//新的交易密码
                // Changing the password needs both the new and the old value from the caller.
                params.put("oldtradepwd", String.valueOf(request.getParams().get("oldtradepwd")));//老的交易密码
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_CoupleSelect:
                params.put("appid", appId);
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("partyid", loginResult.getPartyId());
                params.put("pageSize", String.valueOf(request.getParams().get("pageSize")));
                // Coupon paging uses curPage and pageSize, both passed through from the caller as
                // given.
                params.put("curPage", String.valueOf(request.getParams().get("curPage")));
                params.put("couponstatus", String.valueOf(request.getParams().get("couponstatus")));
                break;
            case ACTION_IdentifyCodeValidate:
                params.put("appid", appId);
                params.put("identifycode", String.valueOf(request.getParams().get("identifycode")));
                params.put("type", String.valueOf(request.getParams().get("type")));
                params.put("mobilenumber", loginResult.getMobileNumber());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_IdentifyCodeGet:
                params.put("appid", appId);
                params.put("mobilenumber", loginResult.getMobileNumber());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                // Code requests fix minute at 30 and shortnumber at 200; only type comes from the
                // caller, and the number used is the logged-in user's own.
                params.put("minute", "30");
                params.put("type", String.valueOf(request.getParams().get("type")));
                params.put("shortnumber", "200");
                params.put("terminal", "Android");
                break;
            case ACTION_VoiceIdentifyCodeGet:
                params.put("appid", appId);
                params.put("mobilenumber", loginResult.getMobileNumber());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("shortnumber", "200");
                params.put("timestamp", timestamp);
                params.put("minute", "30");
                params.put("type", String.valueOf(request.getParams().get("type")));
                params.put("terminal", "Android");
                break;
            case ACTION_BusinessPermissionCheck:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_DepositHistory:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                // Deposit history asks for up to 1000 records from the start, ignoring any paging
                // params the caller set.
                params.put("pageSize", "1000");
                params.put("skipCount", "0");
                params.put("timestamp", timestamp);
                break;
            case ACTION_OrderBillPay:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("businessnumber", String.valueOf(request.getParams().get("businessnumber")));
                params.put("timestamp", timestamp);
                params.put("backurl", String.valueOf(request.getParams().get("backurl")));
                params.put("description", "");
                // Here the trade password travels as paramtradepwd, not as tradepwd like the other
                // payment actions.
                params.put("paramtradepwd", String.valueOf(request.getParams().get("paramtradepwd")));
                params.put("terminal", "Android");
                if (longitude != null) {
                    params.put("longitude", String.valueOf(longitude));
                }
                if (latitude != null) {
                    params.put("latitude", String.valueOf(latitude));
                }
                if (customerip != null) {
                    params.put("customerip", customerip);
                }
                if (imei != null && !imei.equals(""))
                    params.put("imei", imei);
                if (versionName != null && !versionName.equals(""))
                    params.put("version", versionName);
                if (channelName != null && !channelName.equals(""))
                    params.put("channel", channelName);
                if (model != null && !model.equals(""))
                    params.put("model", model);
                if (serialNumber != null && !serialNumber.equals(""))
                    params.put("serialNumber", serialNumber);
                params.put("terminal", "Android");
                // This fixed version overwrites any app versionName put a few lines above, so the
                // server always sees this value for this action.
                params.put("version", "2.1.2");
                break;
            case ACTION_OrderBillDetail:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("businessnumber", String.valueOf(request.getParams().get("businessnumber")));
                break;
            case ACTION_PartyInfoQuery://根据partyid查询会员的基本信息
                params.put("appid", appId);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                // The party queried is whichever partyid the caller gives, not the logged-in one.
                params.put("partyid", String.valueOf(request.getParams().get("partyid")));
                params.put("terminal", "Android");
                break;
            case ACTION_BillList://获取账单列表
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("pageSize", String.valueOf(request.getParams().get("pageSize")));
                params.put("skipCount", String.valueOf(request.getParams().get("skipCount")));
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("monthcount", "1");
                // Each bound date starts as now and is replaced by the parsed caller value; a
                // missing or unparsable value, which String.valueOf turns into the text null,
                // leaves it as now. The value is then written back out in the same pattern.
                Date fromdate_date = new Date();
                try {
                    fromdate_date = dateFormat.parse(String.valueOf(request.getParams().get("fromdate")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("fromdate", dateFormat.format(fromdate_date));
                params.put("transactiontype", String.valueOf(request.getParams().get("transactiontype")));
                params.put("timestamp", timestamp);
                Date todate_date = new Date();
                try {
                    todate_date = dateFormat.parse(String.valueOf(request.getParams().get("todate")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("todate", dateFormat.format(todate_date));
                params.put("status", String.valueOf(request.getParams().get("status")));
                break;
            case ACTION_NoTradPwdSet://小额免密设置
                params.put("appid", appId);
                params.put("accountnumber", loginResult.getAccountNumber());
                // The status text is sent as the caller gave it, and handleResult later compares
                // the same text with 启用.
                params.put("status", String.valueOf(request.getParams().get("status")));//状态
                params.put("paramname", "noLimitPwd");
                // An empty amount is sent as 300; a missing amount key makes equals throw, so
                // callers must supply the key.
                params.put("paramvalue", String.valueOf(request.getParams().get("amount").equals("") ? "300" : request.getParams().get("amount")));//金额
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("terminal", "Android");
                break;
            case ACTION_NoTradPwdSettingSelect:
                params.put("appid", appId);
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("paramname", "noLimitPwd");
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("terminal", "Android");
                break;
            case ACTION_NOTradPwdSysSetting://查询小额免密系统参数设置
                params.put("appid", appId);
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("status", String.valueOf(request.getParams().get("status")));
                // The system-setting query filters by paramgroup and sends empty paramname and
                // paramvalue.
                params.put("paramname", "");
                params.put("paramvalue", "");
                params.put("timestamp", timestamp);
                params.put("paramgroup", "noLimitPwd");
                params.put("app_stoken", loginResult.getApp_token());
                params.put("terminal", "Android");
                break;
            case ACTION_Transfer://内部转账
                params.put("appid", appId);
                params.put("backurl", "");
                params.put("businessnumber", "");
                // The same amount is sent as both billamount and transactionamount; the sender is
                // the logged-in party, and the receiver comes from the caller.
                params.put("billamount", String.valueOf(request.getParams().get("transactionamount")));
                params.put("transactionamount", String.valueOf(request.getParams().get("transactionamount")));
                params.put("frompartyid", loginResult.getPartyId());
                params.put("fromaccountnumber", loginResult.getAccountNumber());
                params.put("topartyid", String.valueOf(request.getParams().get("topartyid")));
                params.put("toaccountnumber", String.valueOf(request.getParams().get("toaccountnumber")));
                params.put("tradepwd", String.valueOf(request.getParams().get("tradepwd")));
                params.put("inputman", loginResult.getRealName());
                params.put("description", String.valueOf(request.getParams().get("description")));
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                if (imei != null && !imei.equals(""))
                    params.put("imei", imei);
                if (versionName != null && !versionName.equals(""))
                    params.put("version", versionName);
                if (channelName != null && !channelName.equals(""))
                    params.put("channel", channelName);
                if (model != null && !model.equals(""))
                    params.put("model", model);
                if (serialNumber != null && !serialNumber.equals(""))
                    params.put("serialNumber", serialNumber);
                params.put("terminal", "Android");
                break;
            case ACTION_QueryPartyInfoCondition://根据关键字查询会员信息
                params.put("appid", appId);
                // The search text comes from the caller's keywords and is the only caller input
                // for this query.
                params.put("keywords", String.valueOf(request.getParams().get("keywords")));
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("terminal", "Android");
                break;
            case ACTION_BusinessPermissionCheckForOther://检查其他用户的实名认证信息
                params.put("appid", appId);
                // The caller's key here is partyId with a capital I, unlike the partyid key read
                // by ACTION_PartyInfoQuery.
                params.put("partyid", String.valueOf(request.getParams().get("partyId")));
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_CoupleDetailSelect://查询券包详细信息
                params.put("appid", appId);
                params.put("couponcode", String.valueOf(request.getParams().get("couponcode")));
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_TradPwdLockCheck:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_MobileNumberBindCheck:
                params.put("appid", appId);
                params.put("app_stoken", loginResult.getApp_token());
                // The caller's key is mobileNumber, and the number checked is the one given, not
                // the user's own.
                params.put("mobilenumber", String.valueOf(request.getParams().get("mobileNumber")));
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_BankNameQuery://根据银行卡号获取银行
                params.put("appid", appId);
                if (latitude != null) {
                    params.put("latitude", String.valueOf(latitude));
                }
                if (longitude != null) {
                    params.put("longitude", String.valueOf(longitude));
                }
                params.put("app_stoken", loginResult.getApp_token());
                if (customerip != null) {
                    params.put("customerip", customerip);
                }
                params.put("cardcode", String.valueOf(request.getParams().get("cardcode")));
                params.put("timestamp", timestamp);
                break;
            case ACTION_BankCardBindCheck:
                params.put("appid", appId);
                params.put("timestamp", timestamp);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                // The card number to check comes from the caller, paired with the logged-in party
                // id.
                params.put("bankcardnumber", String.valueOf(request.getParams().get("bankcardnumber")));
                params.put("terminal", "Android");
                break;
            case ACTION_BillListHistory:
                params.put("appid", appId);
                params.put("timestamp", timestamp);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                // History runs from the epoch, formatted in the device's time zone, up to a fixed
                // date literal; if that literal ever failed to parse, the current time would be
                // used instead.
                params.put("fromdate", dateFormat.format(new Date(0)));
                Date date = new Date();
                try {
                    date = dateFormat.parse("2015-10-8 00:00:00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                params.put("todate", dateFormat.format(date));
                params.put("pageSize", String.valueOf(request.getParams().get("pageSize")));
                params.put("skipCount", String.valueOf(request.getParams().get("skipCount")));
                break;
            case ACTION_BillDetailQuery://查询账单详情
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                // The detail lookup asks for a single record, matched by business number across
                // the whole span from the epoch to now.
                params.put("pageSize", "1");
                params.put("skipCount", "0");
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("businessnumber", String.valueOf(request.getParams().get("businessnumber")));
                params.put("timestamp", timestamp);
                params.put("fromdate", dateFormat.format(new Date(0)));
                params.put("todate", dateFormat.format(new Date()));
                params.put("terminal", "Android");
                break;
            case ACTION_PayAccountQuery:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("keywords", String.valueOf(request.getParams().get("keywords")));
                params.put("terminal", "Android");
                break;
            case ACTION_SmsNoticeQuery://查询短信通知设置
                params.put("appid", appId);
                params.put("accountnumber", loginResult.getAccountNumber());
                // Both the SMS query and the SMS set action address the setting by the paramname
                // smsremainnotice.
                params.put("paramname", "smsremainnotice");
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("terminal", "Android");
                break;
            case ACTION_SmsNotifySet:
                params.put("appid", appId);
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("status", String.valueOf(request.getParams().get("status")));
                params.put("paramname", "smsremainnotice");
                // An empty value is sent as 1, and as with the free-payment amount, the value key
                // must be present.
                params.put("paramvalue", String.valueOf(request.getParams().get("value").equals("") ? "1" : request.getParams().get("value")));
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("terminal", "Android");
                break;
            case ACTION_WalletMainMenuQuery:
                params.put("appid", appId);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("accountnumber", loginResult.getAccountNumber());
                params.put("terminal", "Android");
                if (latitude != null) {
                    params.put("latitude", String.valueOf(latitude));
                }
                if (longitude != null) {
                    params.put("longitude", String.valueOf(longitude));
                }
                if (customerip != null) {
                    params.put("customerip", customerip);
                }
                // lastdate is the current local time in the shared date pattern.
                params.put("lastdate", dateFormat.format(new Date()));
                String menuUsermac = TFWallet.getInstance().getCompatConfig().getMacAddress(context.getApplicationContext());
                params.put("usermac", menuUsermac == null || menuUsermac.equals("") ? UUID.randomUUID().toString() : menuUsermac);
                break;
            case ACTION_WalletCashLimitSelect:
                params.put("appid", appId);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                // This action alone sends terminal as APP instead of Android, and it uses the
                // party type as limitobject.
                params.put("terminal", "APP");
                params.put("transactiontype", String.valueOf(request.getParams().get("transactiontype")));
                params.put("limitobject", String.valueOf(loginResult.getPartyType()));
                if (latitude != null) {
                    params.put("latitude", String.valueOf(latitude));
                }
                if (longitude != null) {
                    params.put("longitude", String.valueOf(longitude));
                }
                if (customerip != null) {
                    params.put("customerip", customerip);
                }
                break;
            case ACTION_PartyBaseInfoQuery:
                params.put("appid", appId);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("partyid", loginResult.getPartyId());
                // This query sends no timestamp.
                params.put("terminal", "Android");
                break;
            case ACTION_IdCardNumberValidate:
                params.put("appid", appId);
                // The caller's cardnumber is sent under the name certificatenumber.
                params.put("certificatenumber", String.valueOf(request.getParams().get("cardnumber")));
                params.put("timestamp", timestamp);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("terminal", "Android");
                break;
            case ACTION_WalletMain:
                params.put("appid", appId);
                params.put("terminal", "Android");
                if (latitude != null) {
                    params.put("latitude", String.valueOf(latitude));
                }
                if (longitude != null) {
                    params.put("longitude", String.valueOf(longitude));
                }
                if (customerip != null) {
                    params.put("customerip", customerip);
                }
                String usermac2 = TFWallet.getInstance().getCompatConfig().getMacAddress(context.getApplicationContext());
                params.put("usermac", usermac2 == null || usermac2.equals("") ? UUID.randomUUID().toString() : usermac2);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_AuthTokenAquire:
                params.put("appid", appId);
                // The login token is sent twice, as session_key and as app_stoken.
                params.put("session_key", String.valueOf(loginResult.getApp_token()));
                if (latitude != null) {
                    params.put("latitude", String.valueOf(latitude));
                }
                if (longitude != null) {
                    params.put("longitude", String.valueOf(longitude));
                }
                params.put("app_stoken", loginResult.getApp_token());
                if (customerip != null) {
                    params.put("customerip", customerip);
                }
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_BankCardInfoUpdate:
                params.put("app_stoken", loginResult.getApp_token());
                params.put("partyid", loginResult.getPartyId());
                params.put("appid", appId);
                params.put("realname", loginResult.getRealName());
                params.put("updateman", loginResult.getRealName());
                params.put("bankname", String.valueOf(request.getParams().get("bankname")));
                params.put("province", String.valueOf(request.getParams().get("province")));
                params.put("city", String.valueOf(request.getParams().get("city")));
                // The update sends no timestamp, and the card to change is named by
                // partybankaccountid.
                params.put("partybankaccountid", String.valueOf(request.getParams().get("partybankaccountid")));
                params.put("branchbankname", String.valueOf(request.getParams().get("branchbankname")));
                params.put("uuid", String.valueOf(request.getParams().get("uuid")));
                params.put("terminal", "Android");
                break;
            case ACTION_DiccountSelect:
                params.put("partyid", loginResult.getPartyId());
                // pageno is parsed and passed on as is, with 0 for a missing or non-numeric value;
                // unlike the red packet list, it is not incremented.
                int pageNo = 0;
                try {
                    pageNo = Integer.parseInt(request.getParams().get("pageno"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("pageno", String.valueOf(pageNo));
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("appid", appId);
                params.put("terminal", "Android");
                break;
            case ACTION_BranchBankQuery:
                params.put("partyid", loginResult.getPartyId());
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("appid", appId);
                params.put("terminal", "Android");
                // The branch search combines the head bank name, the province, the city and free
                // text, all taken from the caller.
                params.put("headquartersname", String.valueOf(request.getParams().get("headquartersname")));
                params.put("province", String.valueOf(request.getParams().get("province")));
                params.put("city", String.valueOf(request.getParams().get("city")));
                params.put("text", String.valueOf(request.getParams().get("text")));
                break;
            case ACTION_BankCardListNew:
                params.put("partyid", loginResult.getPartyId());
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("appid", appId);
                params.put("terminal", "Android");
                break;
            case ACTION_BankCardBindNew:
                params.put("appid", appId);
                params.put("partyid", loginResult.getPartyId());
                params.put("app_stoken", loginResult.getApp_token());
                params.put("realname", loginResult.getRealName());
                params.put("bankname", String.valueOf(request.getParams().get("bankname")));
                // The new bind endpoint takes the card number as bankaccountnumber, while the
                // caller still supplies it under bankcardnumber.
                params.put("bankaccountnumber", String.valueOf(request.getParams().get("bankcardnumber")));
                params.put("bankaccounttype", "储蓄卡");
                params.put("province", String.valueOf(request.getParams().get("province")));
                params.put("banknumber", "");
                params.put("city", String.valueOf(request.getParams().get("city")));
                params.put("branchbankname", String.valueOf(request.getParams().get("branchbankname")));
                params.put("inputman", loginResult.getRealName());
                params.put("maxcount", "5");
                if (imei != null && !imei.equals(""))
                    params.put("imei", imei);
                if (versionName != null && !versionName.equals(""))
                    params.put("version", versionName);
                if (channelName != null && !channelName.equals(""))
                    params.put("channel", channelName);
                if (model != null && !model.equals(""))
                    params.put("model", model);
                if (serialNumber != null && !serialNumber.equals(""))
                    params.put("serialNumber", serialNumber);
                params.put("timestamp", timestamp);
                params.put("terminal", "Android");
                break;
            case ACTION_BankCardUnbindNew:
                params.put("partyid", loginResult.getPartyId());
                params.put("timestamp", timestamp);
                params.put("app_stoken", loginResult.getApp_token());
                params.put("appid", appId);
                // The new unbind names the card by bankcarduuid and requires the trade password.
                params.put("bankcarduuid", String.valueOf(request.getParams().get("bankcarduuid")));
                params.put("tradepwd", String.valueOf(request.getParams().get("tradepwd")));
                break;
            default:
                break;
        }

        // Both maps are filled before the request is enqueued, so the entries exist before any
        // reply for this task code can be handled.
        synchronized (pendingRequests) {//保存整个请求对象
            pendingRequests.put(taskCode, request);
        }

        synchronized (callbacks) {//保存回调对象，当返回结果时根据该回调对象的实例执行事先注册的回调函数对结果进行处理
            callbacks.put(taskCode, resultCallback);
        }

        //发起网络请求
        String url = buildUrl(request);
        // The param map goes through addDeviceExtras first and signParams last, so the sign covers
        // the per-action fields and the extras but not itself; taskCode is attached as the request
        // tag.
        RequestBuilder.newBuilder()
                .url(url)
                .tag(taskCode)
                .httpCallback(new ActionHttpCallback(this))
                .param(signParams(addDeviceExtras(params)))
                .build()
                .postEnqueue();

    }

    /**
     * 给提交的参数添加md5签名
     *
     * @param params 提交参数
     * @return 添加签名后的签名参数
     */
    private Map<String, String> signParams(Map<String, String> params) {
        // A failure while building the sign is printed and swallowed, and the map is returned
        // without a sign entry.
        try {
            Map.Entry<String, String> sign = createSignEntry(params);
            params.put(sign.getKey(), sign.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 创建MD5信息摘要
     *
     * @param params 提交参数
     * @return 封装成MAP.ENTRY类型的MD5摘要
     */
    private Map.Entry<String, String> createSignEntry(Map<String, String> params) {
        // The secret appended to the sign text is the setting's key, or its consume key when the
        // params carry the consume marker, which only ACTION_PreparePay adds.
        String key = TFWallet.getInstance().getSetting().getKey();
        if (params.containsKey("consume")) {
            key = TFWallet.getInstance().getSetting().getConsumeKey();
        }
        // Entries are copied into a list so they can be sorted, while the map keeps its own order.
        List<Map.Entry<String, String>> paramList = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramList.add(entry);
        }

        // Sorting uses String.compareTo on the keys, so the order goes by UTF-16 code unit and is
        // case-sensitive, with uppercase letters before all lowercase ones; a null key would throw
        // here and end in signParams' catch.
        Collections.sort(paramList, new KeyComparator());

        //自然排序后，按照一定的方式获取参数的Value
        StringBuilder sb = new StringBuilder();
        // Only the values are joined, with no keys and no separators, and a null value is appended
        // as the text null. For example, values a=1 and b=2 with secret K give the text 12K, whose
        // MD5 hex is uppercased to form the sign.
        for (Map.Entry<String, String> entry : paramList) {
            sb.append(String.valueOf(entry.getValue()));
        }
        //最后附加一个key
        sb.append(key);

        return new SignEntry("sign", MD5.getMD5(sb.toString()).toUpperCase());
    }

    /**
     * 在当前Activity的UI线程上显示提示
     */
    final void showLoginPrompt() {
        // When no activity is on top, nothing is shown. runOnUiThread runs NetworkCheckToast at
        // once when already on the UI thread and posts it otherwise.
        Activity activity = TFWallet.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new NetworkCheckToast(this, activity));
    }

    /**
     * 在当前Activity的UI线程上显示提示
     */
    final void showSessionError() {
        Activity activity = TFWallet.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        // Same path as showLoginPrompt, but with RequestErrorToast.
        activity.runOnUiThread(new RequestErrorToast(this, activity));
    }


    /**
     * Minimal mutable Map.Entry that carries the sign name and value back from createSignEntry;
     * signParams reads only its key and value.
     */
    private static class SignEntry implements Map.Entry<String, String> {

        private String key;
        private String value;

        @Override
        public String getKey() {
            return keyString();
        }

        @Override
        public String getValue() {
            return valueString();
        }

        @Override
        public String setValue(String value) {
            return replaceValue(value);
        }

        public SignEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String keyString() {
            return this.key;
        }

        public String valueString() {
            return this.value;
        }

        public String replaceValue(String value) {
            this.value = value;
            return this.value;
        }
    }

    /**
     * Compares map entries by key alone: values play no part, so entries with equal keys compare
     * as equal, and any argument that is not an entry fails with ClassCastException.
     */
    private static class KeyComparator implements Comparator<Object> {

        @Override
        public int compare(Object left, Object right) {
            return compareByKey((Map.Entry<String, String>) left, (Map.Entry<String, String>) right);
        }

        public int compareByKey(Map.Entry<String, String> left, Map.Entry<String, String> right) {
            return left.getKey().compareTo(right.getKey());
        }
    }

    /**
     * 根据请求对象构建signText
     *
     * @param request 网络请求
     * @return signText
     */
    private String buildSignText(Request request) {

        // The text starts with the enum constant's name, so renaming a constant changes every task
        // code for that action.
        StringBuilder sb = new StringBuilder(request.getType().name());

        // Each key is joined directly to its value with no separator, in the params map's
        // iteration order, and a different order of the same pairs gives a different digest.
        for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
            sb.append(entry.getKey() + entry.getValue());
        }
        // The salt comes last; Request defaults it to empty, so without one, requests with equal
        // type and params collide.
        sb.append(request.getSalt());
        // The digest text comes from the compat config, and sendRequest then reduces it with
        // hashCode, so distinct digests can still share a task code.
        return TFWallet.getInstance().getCompatConfig().digest(sb.toString());
    }

    /**
     * 根据当前请求类型，构建请求URL
     *
     * @param request 网络请求
     * @return URL
     */
    private String buildUrl(Request request) {
        // Starts empty and stays empty for Action_NONE or any type not listed.
        String url = "";
        // isDebug picks testUrl over productionUrl for every type, and String.format simply joins
        // the base and the path.
        boolean isDebug = TFWallet.getInstance().isDebug();
        switch (request.getType()) {
            case ACTION_PreparePay:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/billSiteView/pay/tokenConsumec/prepareConsumePay");
                break;
            case ACTION_GetQRCode:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyc/multipleEncrypt");
                break;
            case Action_Balance:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectAccountByPartyIdAndAccountNumber");
                break;
            case ACTION_BankCardList:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyBankAccountc/selectPartyBankAccountListByPartyIdNew");
                break;
            case ACTION_Withdraw:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientWithdrawOrderc/insertAccountWithdrawOrderForPwd");
                break;
            case ACTION_Deposit:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientRechargeOrderc/insertAccountRechargeOrderForOnlineRecharge");
                break;
            case ACTION_WithdrawHistory:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientWithdrawOrderc/selectAccountWithdrawOrderList");
                break;
            case ACTION_ConsumeRedpacketList:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientRedPacketOrderc/selectUserRedPacketRemain");
                break;
            case ACTION_CashRedPacketList:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientRedPacketOrderc/selectUserRedPacketDetail");
                break;
            case ACTION_CashRedPacketAmountAndCount:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientRedPacketOrderc/selectSumPublishRedPacketAmount");
                break;
            case ACTION_BankCardBind:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyBankAccountc/insertPartyBankAccount");
                break;
            case ACTION_BankCardUnbind:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyBankAccountc/deletePartyBankAccountByPartyBankAccountId");
                break;
            case ACTION_SelectIsSetTradPwd:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectSetTradepwd");
                break;
            case ACTION_CheckTradPwd:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/checkPartyAccountTradePwd");
                break;
            case ACTION_SetAndUpdateTradPwd:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/updatePartyAccountTradePwdByPartyIdAndAccountNumber");
                break;
            case ACTION_UpdateTradPwd:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/updatePartyAccountTradePwdByOldTradePwd");
                break;
            case ACTION_CoupleSelect:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientLbcc/getCouponPageList");
                break;
            case ACTION_IdentifyCodeValidate:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientSmsc/validateIdentifyCode");
                break;
            case ACTION_IdentifyCodeGet:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientSmsc/smsSendMessage");
                break;
            case ACTION_VoiceIdentifyCodeGet:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientSmsc/smsSendVoiceShortMessage");
                break;
            case ACTION_BusinessPermissionCheck:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectBusinessPermissionByPartyId");
                break;
            case ACTION_DepositHistory:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientRechargeOrderc/selectAccountRechargeOrderStatusByPartyIdList");
                break;
            case ACTION_OrderBillPay:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientBillOrderc/insertPrepareConsumePay");
                break;
            case ACTION_OrderBillDetail:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientBillOrderc/selectPrepareConsumeInfo");
                break;
            case ACTION_PartyInfoQuery:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectPartyAccountByPartyId"); //查询账户信息
                break;
            case ACTION_BillList:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectDetailPageListByPartyIdAndConditions");//查询账单明细
                break;
            case ACTION_NoTradPwdSet:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountParamc/setPartyAccountParam");
                break;
            case ACTION_NoTradPwdSettingSelect:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountParamc/selectPartyAccountParamByConditions");
                break;
            case ACTION_NOTradPwdSysSetting:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientSysParamsc/selectSysParamsByConditions");
                break;
            case ACTION_Transfer:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientTransferOrderc/insertTransferOrder");
                break;
            case ACTION_QueryPartyInfoCondition:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectPartyInformationByKeywords");//查询账户信息,通过关键字
                break;
            case ACTION_BusinessPermissionCheckForOther:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectBusinessPermissionByPartyId");
                break;
            case ACTION_CoupleDetailSelect://获取优惠券详细信息
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientLbcc/selectCouponDetail");
                break;
            case ACTION_TradPwdLockCheck:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/checkPayPwdLock");
                break;
            case ACTION_MobileNumberBindCheck:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/validateMobileNumber");
                break;
            case ACTION_BankNameQuery:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientCashBillSitec/getBankCardInfoByCardCode");
                break;
            case ACTION_BankCardBindCheck:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyBankAccountc/selectPartyBankAccountByPartyIdAndBankCardNumber");
                break;
            case ACTION_BillListHistory:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectRechargeAndWithdrawDataByCondition");
                break;
            case ACTION_BillDetailQuery:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectDetailPageListByPartyIdAndConditions");
                break;
            case ACTION_PayAccountQuery:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientTransferOrderc/selectPartyInformationByKeywords");
                break;
            case ACTION_SmsNoticeQuery:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountParamc/selectPartyAccountParamByConditions");
                break;
            case ACTION_SmsNotifySet:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountParamc/setPartyAccountParam");
                break;
            case ACTION_WalletMainMenuQuery:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientAppc/selectClientAppByAppId");
                break;
            case ACTION_WalletCashLimitSelect:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientLimitConfigc/selectLimitConfig");
                break;
            case ACTION_PartyBaseInfoQuery:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/selectPartyByPartyId");
                break;
            case ACTION_IdCardNumberValidate:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyAccountc/validateCertificateNumber");
                break;
            case ACTION_WalletMain:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientIndexc/invork");
                break;
            case ACTION_AuthTokenAquire:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientCashBillSitec/generateToken");
                break;
            case ACTION_BankCardInfoUpdate:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyBankAccountc/updatePartyBankAccountByPartyBankAccountId");
                break;
            case ACTION_DiccountSelect:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientRedPacketOrderc/selectDiscountByCondition");
                break;
            case ACTION_BranchBankQuery:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyBankAccountc/partyBankAccountQuery");
                break;
            case ACTION_BankCardListNew:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyc/getPartyWithdrawBankList");
                break;
            case ACTION_BankCardBindNew:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyc/bankCardBind");
                break;
            case ACTION_BankCardUnbindNew:
                url = String.format("%s%s", (isDebug ? testUrl : productionUrl), "/myWallet/pay/clientPartyc/bankCardUnbind");
                break;
            // Action_NONE lands here, though sendRequest has already returned for it before asking
            // for an address.
            default:
                break;
        }

        // Returns the base joined with the action's path, or empty for unlisted types.
        return url;
    }

    /**
     * 为请求参数附加设备相关参数
     *
     * @param params 网络请求参数
     * @return 附加设备参数后的网络请求参数
     */
    private static Map<String, String> addDeviceExtras(Map<String, String> params) {
        // Every request gets these extra fields from SaveDataGlobal; the second argument of each
        // getString is the fallback used when nothing is stored, such as driver for the role and
        // defaultchannel for the channel.
        params.put("extra_mac", SaveDataGlobal.getString("macAddress", ""));
        params.put("extra_ip", SaveDataGlobal.getString("IP_ADDRESS", ""));
        params.put("extra_networktype", SaveDataGlobal.getString("PHONE_NETWORK_TYPE", ""));
        params.put("extra_phonetype", SaveDataGlobal.getString("PHONE_TYPE", "phone"));
        params.put("extra_apptype", "app");
        params.put("extra_os", "android");
        params.put("extra_version", AppUtil.getPhoneSystem());
        // The phone model is prefixed with an empty string, so a null model is sent as the text
        // null.
        params.put("extra_deviceid", "" + AppUtil.getPhoneModel());
        params.put("extra_serialnumber", AppUtil.getSerialNumber());
        params.put("extra_uuid", SaveDataGlobal.getString("uuid", ""));
        params.put("extra_role", SaveDataGlobal.getString("ROLE", "driver"));
        params.put("extra_appversion", SaveDataGlobal.getString("apkVersion", ""));
        params.put("extra_channel", SaveDataGlobal.getString("APP_CHANNEL", "defaultchannel"));

        // extra_partyid is added only while a token is present, and its value can still be null
        // when no partyId is stored.
        if (!TextUtils.isEmpty(BradenoCommUtil.getToken())) {
            params.put("extra_partyid", SaveDataGlobal.getString("partyId", null));
        }
        String location = "";

        // latLng is stored as two parts joined by a dash and is sent swapped and comma-joined, so
        // 30.2-120.1 becomes 120.1,30.2. Anything that does not split into exactly two parts, such
        // as a value holding a negative coordinate, sends an empty location.
        if (!TextUtils.isEmpty(SaveDataGlobal.getString("latLng", ""))) {
            String[] split = SaveDataGlobal.getString("latLng", "").split("-");
            if (split != null && split.length == 2) {
                location = "" + split[1] + "," + split[0];
            } else {
                location = "";
            }
        }

        params.put("extra_location", "" + location);
        // The request time in epoch milliseconds, taken when the extras are added, just before
        // signing.
        params.put("extra_requesttime", "" + System.currentTimeMillis());

        //增加两个SAFE参数
        params.put("clientdfp", SaveDataGlobal.getString("SAFE_CLIENT_DFP", ""));
        // clientip repeats the stored IP that is already sent as extra_ip.
        params.put("clientip", SaveDataGlobal.getString("IP_ADDRESS", ""));
        return params;
    }

    /**
     * 网络请求类型
     */
    public enum ActionType {
        /**
         * Each constant's name feeds the task code digest, and its case in sendRequest, buildUrl
         * and handleResult picks the params, the endpoint and the result handling; Action_NONE is
         * the Request default and is never sent.
         */
        Action_Balance,
        ACTION_BankCardList,
        ACTION_Withdraw,
        ACTION_Deposit,
        ACTION_WithdrawHistory,
        ACTION_ConsumeRedpacketList,
        ACTION_CashRedPacketList,
        ACTION_CashRedPacketAmountAndCount,
        ACTION_BankCardBind,
        ACTION_BankCardUnbind,
        ACTION_SelectIsSetTradPwd,
        ACTION_CheckTradPwd,
        ACTION_SetAndUpdateTradPwd,
        ACTION_UpdateTradPwd,
        ACTION_CoupleSelect,
        ACTION_IdentifyCodeValidate,
        ACTION_IdentifyCodeGet,
        ACTION_VoiceIdentifyCodeGet,
        ACTION_BusinessPermissionCheck,
        ACTION_DepositHistory,
        ACTION_OrderBillPay,
        ACTION_OrderBillDetail,
        ACTION_PartyInfoQuery,
        ACTION_BillList,
        ACTION_NoTradPwdSet,
        ACTION_NoTradPwdSettingSelect,
        ACTION_NOTradPwdSysSetting,
        ACTION_Transfer,
        ACTION_QueryPartyInfoCondition,
        ACTION_BusinessPermissionCheckForOther, ACTION_CoupleDetailSelect, ACTION_TradPwdLockCheck,
        ACTION_MobileNumberBindCheck,
        ACTION_BankNameQuery,
        ACTION_BankCardBindCheck,
        ACTION_BillListHistory,
        ACTION_BillDetailQuery,
        ACTION_PayAccountQuery,
        ACTION_SmsNoticeQuery,
        ACTION_SmsNotifySet,
        ACTION_WalletMainMenuQuery,
        ACTION_WalletCashLimitSelect, ACTION_PartyBaseInfoQuery,
        ACTION_IdCardNumberValidate,
        ACTION_WalletMain,
        ACTION_AuthTokenAquire,
        ACTION_BankCardInfoUpdate, ACTION_DiccountSelect, ACTION_BranchBankQuery,//根据省市查询支行

        ACTION_BankCardListNew, ACTION_BankCardBindNew, ACTION_BankCardUnbindNew,//新的银行卡列表查询接口,新的银行卡绑定接口, 新的银行卡解绑定接口

        ACTION_GetQRCode, ACTION_PreparePay,
        Action_NONE
    }

    /**
     * The caller hands this to sendRequest, which stores it in callbacks under the request's task
     * code.
     */
    public interface ResultCallback {
        void onResult(Response response);
    }

    /**
     * 请求类
     */
    static public class Request {
        /**
         * A new Request defaults to Action_NONE, an empty mutable HashMap and an empty salt, so a
         * request whose type is never set is dropped by sendRequest.
         */
        private ActionType type;
        private Map<String, String> params;
        /**
         * Extra text appended to the digest input; a distinct salt gives two otherwise equal
         * requests separate task codes.
         */
        private String salt;

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public Request() {
            this.type = ActionType.Action_NONE;
            this.params = new HashMap<>();
            this.salt = "";
        }

        public ActionType getType() {
            return type;
        }

        public void setType(ActionType type) {
            this.type = type;
        }

        /**
         * Returns the live map that callers fill before sendRequest, which reads from it but
         * builds its own params map for sending.
         */
        public Map<String, String> getParams() {
            return params;
        }

        /**
         * Replacing the map changes what buildSignText iterates, and a null map would fail there.
         */
        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }

    /**
     * 响应类
     */
    static public class Response {
        /**
         * Starts false; handleResult never reads it and relies on the result flag parsed from each
         * body instead.
         */
        private boolean success = false;
        /**
         * The originating request, whose type handleResult reads to choose a case and whose params
         * it reads for ACTION_NoTradPwdSet.
         */
        private Request request;
        private String body;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Request getRequest() {
            return request;
        }

        public void setRequest(Request request) {
            this.request = request;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
