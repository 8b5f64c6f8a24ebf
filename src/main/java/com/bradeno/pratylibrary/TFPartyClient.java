package com.bradeno.pratylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.iview.AddressView;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.iview.PartyInfoCallback;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.presenter.LoginManager;
import com.bradeno.pratylibrary.presenter.LoginService;
import com.bradeno.pratylibrary.presenter.PartyPresenter2;
import com.bradeno.pratylibrary.presenter.UserInfoPresenter;
import com.bradeno.pratylibrary.ui.AccountManageActivity;
import com.bradeno.pratylibrary.ui.BindPhoneNumActivity;
import com.bradeno.pratylibrary.ui.CertInfoAddActivity;
import com.bradeno.pratylibrary.ui.CertInfoMainActivity;
import com.bradeno.pratylibrary.ui.CertOwnerMainActivity;
import com.bradeno.pratylibrary.ui.ChangePhoneNumActivity;
import com.bradeno.pratylibrary.ui.FindPwdActivity;
import com.bradeno.pratylibrary.ui.LoginActivity;
import com.bradeno.pratylibrary.ui.LoginNewActivity;
import com.bradeno.pratylibrary.ui.ModifyLoginPwdActivity;
import com.bradeno.pratylibrary.ui.PartyLinkMainActivity;
import com.bradeno.pratylibrary.ui.PartyToolActivity;
import com.bradeno.pratylibrary.ui.QueryActivity;
import com.bradeno.pratylibrary.ui.RegisterActivity;
import com.bradeno.pratylibrary.ui.ShippingAddressActivity;
import com.bradeno.pratylibrary.ui.UserInfoActivity;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 会员库入口：初始化、登录/注册/找回密码等页面的启动，以及各页面结果的回调分发。
 * 各页面结束时调用 onActionResult，由这里交给调用方登记的回调。
 */
public class TFPartyClient {

    public enum Product {
        TRADEOWNER, TRADEDRIVER, TRADEMERCHANT
    }

    public enum ActionType {
        login, register, autologin, modifyPassword, findpsw, changePhone, bindPhone
    }

    public interface LoginCallback {
        void onLoginResult(String partyId, boolean success);
    }

    public interface RegisterCallback {
        void onRegisterResult(String phone, boolean success);
    }

    public interface BindPhoneCallback {
        void onBindPhoneResult(String phone, boolean success);
    }

    public interface FindPwdCallback {
        void onFindPwdResult(boolean success);
    }

    public interface ModifyPwdCallback {
        void onModifyPwdResult(boolean success, String message);
    }

    public interface ChangePhoneCallback {
        void onChangePhoneResult(String phone, boolean success);
    }

    public interface LogoutCallback {
        void onLogoutResult(boolean success);
    }

    public interface PartyCallback {
        void onPartyResult(PartyCertInfoEntity certInfo, boolean success);
    }

    private static final String TAG = "TFPartyClient";

    private static TFPartyClient instance;

    private LoginCallback loginCallback;
    private RegisterCallback registerCallback;
    private BindPhoneCallback bindPhoneCallback;
    private FindPwdCallback findPwdCallback;
    private ModifyPwdCallback modifyPwdCallback;
    private ChangePhoneCallback changePhoneCallback;
    private LogoutCallback logoutCallback;

    private TFPartyClient() {
    }

    /**
     * 初始化，须在 getInstance 之前调用
     */
    public static void init(Product product, Context context) {
        instance = new TFPartyClient();
        AppConfig.currentProduct = product;
    }

    public static TFPartyClient getInstance() {
        return instance;
    }

    /**
     * 按产品和环境填写 AppConfig：端代码、短信类型、签名密钥、上传地址、必需的认证项
     */
    public void setEnvironment(Product product, boolean isTest) {
        AppConfig.currentProduct = product;
        AppConfig.testMode = isTest;
        // 短信类型
        AppConfig.loginCodeType = "login";
        AppConfig.registerCodeType = "register";
        AppConfig.findPwdCodeType = "findpwd";
        AppConfig.loginSecurityCodeType = "loginsecurity";
        AppConfig.bindMobileCodeType = "bindmobile";
        AppConfig.linkmanCodeType = "linkman";
        AppConfig.linkmanMobileCodeType = "linkmanmobile";
        AppConfig.changePhoneCodeType = "changemobile";
        // 签名：dog_sk / dog_ak
        AppConfig.signSecretKey = "party_sk_" + product.name().toLowerCase();
        AppConfig.signAccessKey = "party_ak_" + product.name().toLowerCase();
        // 证件图片上传地址、协议地址
        AppConfig.certImageUploadUrl = ServerConfig.getBaseUrl() + "partyimagecs/uploadPartyImage";
        AppConfig.userAgreementUrl = ServerConfig.getApiBaseUrl() + "h5/view/user_agreement.html";
        AppConfig.sourceCode = "android";
        AppConfig.productId = "1";
        switch (product) {
            case TRADEOWNER:
                AppConfig.productCode = "tradeOwner";
                AppConfig.dataSource = "tradeowner";
                AppConfig.roleId = "3";
                AppConfig.roleLabel = "货主";
                AppConfig.businessRoleId = "3";
                AppConfig.appTitle = AppConfig.appName + "货主";
                AppConfig.personalCertKeys = new String[]{"sfzrz"};
                AppConfig.enterpriseCertKeys = new String[]{"yyzzrz"};
                break;
            case TRADEDRIVER:
                AppConfig.productCode = "tradeDriver";
                AppConfig.dataSource = "tradedriver";
                AppConfig.roleId = "1";
                AppConfig.roleLabel = "司机";
                AppConfig.businessRoleId = "1";
                AppConfig.appTitle = AppConfig.appName + "司机";
                AppConfig.personalCertKeys = new String[]{"sfzrz", "jszrz", "xszrz"};
                AppConfig.enterpriseCertKeys = new String[]{"yyzzrz"};
                break;
            default:
                AppConfig.productCode = "tradeMerchant";
                AppConfig.dataSource = "trademerchant";
                AppConfig.roleId = "4";
                AppConfig.roleLabel = "商户";
                AppConfig.businessRoleId = "4";
                AppConfig.appTitle = AppConfig.appName + "商户";
                AppConfig.personalCertKeys = new String[]{"sfzrz"};
                AppConfig.enterpriseCertKeys = new String[]{"yyzzrz"};
                break;
        }
        AppConfig.currentProductCode = AppConfig.productCode;
    }

    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    public void setFindPwdCallback(FindPwdCallback callback) {
        this.findPwdCallback = callback;
    }

    /**
     * 各页面的结果汇总到这里，再交给登记的回调
     */
    public void onActionResult(String value, ActionType type, boolean success) {
        LogUtil.i(TAG, "onActionResult " + type + " " + success);
        switch (type) {
            case login:
            case autologin:
                if (loginCallback != null) {
                    loginCallback.onLoginResult(value, success);
                }
                break;
            case register:
                if (registerCallback != null) {
                    registerCallback.onRegisterResult(value, success);
                }
                break;
            case modifyPassword:
                if (modifyPwdCallback != null) {
                    modifyPwdCallback.onModifyPwdResult(success, value);
                }
                break;
            case findpsw:
                if (findPwdCallback != null) {
                    findPwdCallback.onFindPwdResult(success);
                }
                break;
            case changePhone:
                if (changePhoneCallback != null) {
                    changePhoneCallback.onChangePhoneResult(value, success);
                }
                break;
            case bindPhone:
                if (bindPhoneCallback != null) {
                    bindPhoneCallback.onBindPhoneResult(value, success);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否需要登录（本地无 token）
     */
    public boolean needsLogin() {
        return android.text.TextUtils.isEmpty(PartyPrefs.getToken());
    }

    /**
     * 检查登录：本地会话有效则回调成功，否则打开登录页
     */
    public void checkLogin(Context context, LoginCallback callback) {
        LoginManager.getInstance().autoLogin(context, callback);
    }

    /**
     * 用 token 刷新会话，结果以 autologin 回调
     */
    public void autoLoginWithCallback(Context context, LoginCallback callback) {
        setLoginCallback(callback);
        LoginManager.getInstance().loginByToken(context);
    }

    /**
     * 登录页在后台等待找回密码的结果（找回成功后回填账号）
     */
    public void autoLoginInBackground(FindPwdCallback callback) {
        setFindPwdCallback(callback);
    }

    public void logout() {
        SaveDataGlobal.putString("token", null);
        if (logoutCallback != null) {
            logoutCallback.onLogoutResult(true);
        }
    }

    public void logoutAndRestartLogin(Context context, LoginCallback callback) {
        logout();
        setLoginCallback(callback);
        LoginManager.getInstance().jumpToLoginPage(context);
    }

    public void checkPartyState(Context context, LoginCallback callback) {
        if (needsLogin()) {
            logoutAndRestartLogin(context, callback);
        } else if (callback != null) {
            callback.onLoginResult(PartyPrefs.getPartyId(), true);
        }
    }

    public void startLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public void startLoginNew(Context context) {
        start(context, new Intent(context, LoginNewActivity.class));
    }

    /**
     * 注册（登录页的“注册”）
     */
    public void loadPartyInfo(Context context, RegisterCallback callback) {
        this.registerCallback = callback;
        start(context, new Intent(context, RegisterActivity.class));
    }

    /**
     * 修改登录密码
     */
    public void loadPartyInfo(Context context, ModifyPwdCallback callback) {
        this.modifyPwdCallback = callback;
        start(context, new Intent(context, ModifyLoginPwdActivity.class));
    }

    /**
     * 查询当前会员信息
     */
    public void loadPartyInfo(Context context, PartyInfoCallback callback) {
        new PartyPresenter2(context).loadPartyInfoWithListener(PartyPrefs.getPartyId(), PartyPrefs.getPartyName(), callback);
    }

    public void requestAccountStatus(Context context, ErrorCallback callback) {
        CertApi.getInstance().loadPartyInfo(context, callback);
    }

    public void requestCarInfo(Context context, AddressView view) {
        new UserInfoPresenter(context).loadAddressPermission(view);
    }

    public void startFindPwd(Context context) {
        start(context, new Intent(context, FindPwdActivity.class));
    }

    public void startBindPhoneNum(Context context, BindPhoneCallback callback) {
        this.bindPhoneCallback = callback;
        start(context, new Intent(context, BindPhoneNumActivity.class));
    }

    public void startChangePhoneNum(Context context, String maskedPhone, String phone, ChangePhoneCallback callback) {
        this.changePhoneCallback = callback;
        Intent intent = new Intent(context, ChangePhoneNumActivity.class);
        intent.putExtra("mPhoneShowNum", maskedPhone);
        intent.putExtra("phoneNum", phone);
        start(context, intent);
    }

    public void startAccountManage(Context context, LogoutCallback callback) {
        this.logoutCallback = callback;
        start(context, new Intent(context, AccountManageActivity.class));
    }

    public void startCertOwnerMain(Context context) {
        start(context, new Intent(context, CertOwnerMainActivity.class));
    }

    public void startCertInfo(Context context) {
        start(context, new Intent(context, CertInfoMainActivity.class));
    }

    public void startCertInfoAdd1874(Context context) {
        startCertInfoAdd(context, 1874);
    }

    public void startCertInfoAdd33(Context context) {
        startCertInfoAdd(context, 33);
    }

    public void startCertInfoAdd37(Context context) {
        startCertInfoAdd(context, 37);
    }

    public void startCertInfoAddLegacy(Context context) {
        startCertInfoAdd(context, 36);
    }

    private void startCertInfoAdd(Context context, int fragment) {
        Intent intent = new Intent(context, CertInfoAddActivity.class);
        intent.putExtra("fragment", fragment);
        start(context, intent);
    }

    /**
     * 个人信息页（含安装二维码）
     */
    public void showInstallQrCode(Context context) {
        start(context, new Intent(context, UserInfoActivity.class));
    }

    public void startPartyLink(Context context) {
        start(context, new Intent(context, PartyLinkMainActivity.class));
    }

    public void startShippingAddress(Context context) {
        start(context, new Intent(context, ShippingAddressActivity.class));
    }

    public void startQueryActivity(Context context) {
        start(context, new Intent(context, QueryActivity.class));
    }

    /**
     * 未设置经营地时提示去设置
     */
    public void checkCityInfo(Context context) {
        LoginService.getInstance().requestCode(context, PartyPrefs.getPartyId(), new CityCheckCallback(context));
    }

    public void startPartyToolCarBelong(Activity activity, String carBelong, int requestCode) {
        Intent intent = new Intent(activity, PartyToolActivity.class);
        intent.putExtra("action", 515);
        intent.putExtra("carBelong", carBelong);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startPartyToolSelectCarType(Activity activity, String carType, int requestCode) {
        Intent intent = new Intent(activity, PartyToolActivity.class);
        intent.putExtra("action", 516);
        intent.putExtra("carType", carType);
        activity.startActivityForResult(intent, requestCode);
    }

    private void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
