/*
 * Keeps the app's login session. A lazily created singleton starts password, role, code and token
 * logins through LoginService, with one callback class per flow; each callback stores the reply in
 * loginResponse and reports to an ErrorCallback or to TFPartyClient. saveLoginInfo and
 * saveLoginResponse write the returned party fields into SaveDataGlobal, most of them
 * DES-encrypted to hex under a fixed key, together with the login time and the autoLogin flag.
 * autoLogin and loginByToken later read the stored token, MAC address and time to decide between
 * resuming a session and opening a login page, so they depend on what the save methods wrote.
 */
package com.bradeno.pratylibrary.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.MD5;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.LoginEntity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.party.LoginService;
import com.bradeno.pratylibrary.party.PartyApi;
import com.bradeno.pratylibrary.utils.EventCenter;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

    /**
     * The login callbacks compare the failure message against this value to detect a protected
     * account, and then report CODE_PROTECTED with the returned mobile number instead of the HTTP
     * status.
     */
    public static final String PROTECTED_FLAG = "protected";
    /**
     * Result codes passed to ErrorCallback.onFailure in place of an HTTP status. CODE_PROTECTED is
     * used for the protected-message case; CODE_BOUND is used by LoginViewCallback when an active
     * admin mobile belongs to a different party.
     */
    public static int CODE_PROTECTED = 0x1234;
    public static int CODE_BOUND = 0x1235;

    private LoginService repository;
    /**
     * Reply of the most recent password, register, role or code login. The matching callback
     * writes it before checking success, so it can hold a failed reply.
     */
    LoginResponse loginResponse;

    private LoginManager() {
        repository = LoginService.getInstance();
    }

    /**
     * Lazy-holder singleton: InstanceHolder is initialized, and the LoginManager built, on the
     * first call, and JVM class initialization makes that creation happen once.
     */
    public static LoginManager getInstance() {
        return InstanceHolder.instance;
    }

    public void loginWithPassword(Context context, String partyName, String loginPassword, String mac, String identifyCode, ErrorCallback cb) {
        // The party id stored before this login is captured now, so LoginViewCallback can compare
        // it with the id in the reply.
        String currentPartyId = PartyPrefs.getPartyId();
        repository.loginByPassword(context, partyName, loginPassword, mac, identifyCode, new LoginViewCallback(this, currentPartyId, identifyCode, cb));
    }

    public void registerLogin(Context context, String partyName, String loginPassword, String mac, ErrorCallback cb) {
        // Same password login but with no identify code; RegisterCallback reports success
        // directly, without the party-change check that loginWithPassword applies.
        repository.loginByPassword(context, partyName, loginPassword, mac, null, new RegisterCallback(this, cb));
    }

    public void loginWithCode(Context context, String roleId, String partyName, String loginPassword, String mac, ErrorCallback cb) {
        repository.loginByPasswordWithRole(context, roleId, partyName, loginPassword, mac, null, new RegisterRetryCallback(this, cb));
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    private static class InstanceHolder {
        private static LoginManager instance = new LoginManager();
    }

    public void autoLogin(Context context, TFPartyClient.LoginCallback loginCallback) {
        // The callback is registered first, before any of the branches below run.
        TFPartyClient.getInstance().setLoginCallback(loginCallback);
        String token = PartyPrefs.getToken();
        long currentTimeMillis = System.currentTimeMillis();
        // This is 0 when no login time was ever saved, which makes the elapsed time below very
        // large.
        long currentLoginTime = SaveDataGlobal.getLong("loginTime", 0);
        String info = SaveDataGlobal.getString("macAddress", "");
        String macAddress = AppUtil.getMacAddress(context);
        LogUtil.i("LoginPresenter", "macRemote------->" + info);
        LogUtil.i("macCurrent", "macCurrent------->" + macAddress);
        LogUtil.i("LoginPresenter", "currentTime------->" + currentTimeMillis);
        LogUtil.i("LoginPresenter", "lastLoginTime------->" + currentLoginTime);
        // autoLogin defaults to true when unset, so a stored token alone enables this path until
        // expiry turns the flag off.
        if (SaveDataGlobal.getBoolean("autoLogin", true) && !TextUtils.isEmpty(token)) {
            // A missing stored MAC, a missing current MAC or any mismatch sends the user to the
            // login page; the stored token is kept.
            if (TextUtils.isEmpty(info) || TextUtils.isEmpty(macAddress) || !info.equals(macAddress)) {
                jumpToLoginPage(context);
            } else if (currentTimeMillis - currentLoginTime > 15 * 24 * 60 * 60 * 1000L) {
                SaveDataGlobal.putString("userPassword", "");
                SaveDataGlobal.putBoolean("autoLogin", false);
                jumpToLoginPage(context);
            } else {
                // For a valid session, a login success is reported with the stored token without
                // contacting the server.
                TFPartyClient.getInstance().onActionResult(token, TFPartyClient.ActionType.login, true);
            }
        } else {
            jumpToLoginPage(context);
        }
    }

    /**
     * Refreshes the session on the server through LoginService. It uses the same autoLogin, token
     * and MAC checks as autoLogin and applies no 15-day expiry. When any check fails, it reports a
     * failed autologin to TFPartyClient instead of opening a login page.
     */
    public void loginByToken(final Context context) {

        String token = PartyPrefs.getToken();
        String macRemote = SaveDataGlobal.getString("macAddress", "");
        String macCurrent = AppUtil.getMacAddress(context);

        if (SaveDataGlobal.getBoolean("autoLogin", true) && !TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(macRemote) && !TextUtils.isEmpty(macCurrent) && macRemote.equals(macCurrent)) {
                // AutoLoginCallback stores the refreshed reply and reports the final autologin
                // result.
                LoginService.getInstance().refreshToken(context, new AutoLoginCallback(this, context));
            } else {
                BuglyLog.e("loginByTokenFail", "macRemote,macCurrent不一致");
                TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.autologin, false);
            }
        } else {
            BuglyLog.e("loginByTokenFail", "token为空");
            TFPartyClient.getInstance().onActionResult(null, TFPartyClient.ActionType.autologin, false);
        }
    }

    public void verifyLoginCode(Context context, String mobile, String identifyCode, String mac, String type, final ErrorCallback cb) {
        repository.loginByMobileWithTimestamp(context, mobile, identifyCode, mac, type, new VerifyCodeCallback(this, mobile, cb));
    }

    public void jumpToLoginPage(Context context) {
        // The two named products open the newer login screen; every other product opens the
        // default one.
        if (AppConfig.currentProduct == TFPartyClient.Product.TRADEDRIVER ||
                (AppConfig.currentProduct == TFPartyClient.Product.TRADEOWNER)
                ) {
            TFPartyClient.getInstance().startLoginNew(context);
        } else {
            TFPartyClient.getInstance().startLogin(context);
        }
    }

    /**
     * 新登录保存信息
     */
    public void saveLoginInfo(Context context, LoginResponse loginResponse, String loginAccount, String password, String macAddress, boolean isLogin) {
        // Assumes the reply has data. The early return below skips all writes when the operator
        // id, party id or party name is empty, leaving earlier stored values in place.
        LoginEntity loginEntity = loginResponse.getData();
        String partyid = loginEntity.getPartyid();
        String oldPartyid = PartyPrefs.getPartyId();
        String mobileNumber = loginEntity.getMobilenumber();
        String operatorid = loginEntity.getOperatorid();
        String operator = loginEntity.getOperator();
        String partytype = loginEntity.getPartytype();
        String app_stoken = loginEntity.getApp_stoken();
        String account = loginEntity.getAccountNumber();
        String tradetype = loginEntity.getTradetype();
        String partyname = loginEntity.getPartyname();
        String mobilenumberisactive = loginEntity.getMobilenumberisactive();
        String realname = loginEntity.getRealname();
        if (TextUtils.isEmpty(operatorid) || TextUtils.isEmpty(partyid) || TextUtils.isEmpty(partyname)) {
            return;
        }

        if (realname != null)
            SaveDataGlobal.putString("realname", realname);
        // These fields are DES-encrypted to hex under a fixed key before storing, while realname
        // and mobilenumberisactive are stored as plain text.
        SaveDataGlobal.putString("partyname", DesUtils.encryptToHex(partyname, "tradeDriver"));
        SaveDataGlobal.putString("operator", DesUtils.encryptToHex(operator, "tradeDriver"));
        SaveDataGlobal.putString("mobilenumberisactive", mobilenumberisactive);
        SaveDataGlobal.putString("operatorId", DesUtils.encryptToHex(operatorid, "tradeDriver"));
        SaveDataGlobal.putString("partyId", DesUtils.encryptToHex(partyid, "tradeDriver"));
        SaveDataGlobal.putString("partyType", DesUtils.encryptToHex(partytype, "tradeDriver"));
        SaveDataGlobal.putString("mobileNumber", DesUtils.encryptToHex(mobileNumber, "tradeDriver"));
        SaveDataGlobal.putString("token", DesUtils.encryptToHex(app_stoken, "tradeDriver"));
        SaveDataGlobal.putString("accountNumber", DesUtils.encryptToHex(account, "tradeDriver"));
        SaveDataGlobal.putString("tradetype", DesUtils.encryptToHex(tradetype, "tradeDriver"));
        // autoLogin later checks the login time and MAC written here for the 15-day expiry and the
        // device match.
        SaveDataGlobal.putLong("loginTime", System.currentTimeMillis());
        SaveDataGlobal.putString("macAddress", macAddress);
        SaveDataGlobal.putBoolean("isRegister", false);


        SaveDataGlobal.putBoolean("autoLogin", true);
        // 如果partyId不一致，清空之前保存
        if (!partyid.equals(oldPartyid)) {
            SaveDataGlobal.putString("userMd5Password", null);
            SaveDataGlobal.putString("userName", null);
            SaveDataGlobal.putString("userPassword", null);
        }
        // Only a non-empty password replaces the stored MD5 hash and strength level; an empty one
        // keeps whatever remains stored.
        if (!TextUtils.isEmpty(password)) {
            SaveDataGlobal.putString("userMd5Password", MD5.getMD5(password));
        }
        if (!TextUtils.isEmpty(password)) {
            SaveDataGlobal.putString("level", AppUtil.getPasswordLevel(password));
        }

        // The account and password are encrypted and written together in one putMap call,
        // replacing the values cleared above.
        Map<String, Object> needSaveInfo = new HashMap<>();
        String mobileNum = DesUtils.encryptToHex(loginAccount, "tradeDriver");
        String pwd = DesUtils.encryptToHex(password, "tradeDriver");
        needSaveInfo.put("userName", mobileNum);
        needSaveInfo.put("userPassword", pwd);
        SaveDataGlobal.putMap(needSaveInfo);

        // The login-success event fires only for a real login started from an Activity context;
        // saves from other contexts post no event.
        if (isLogin) {
            if (context != null && context instanceof Activity) {
                EventCenter.getInstance().onLoginSuccess();
            }
        }
    }

    /**
     * Stores a refreshed login reply. Unlike saveLoginInfo, it writes the token before the
     * validity check, so the token is updated even when the early return skips the rest. It never
     * touches the MAC address, account, password or password hash.
     */
    public void saveLoginResponse(LoginResponse loginResponse) {

        SaveDataGlobal.putString("token", DesUtils.encryptToHex(loginResponse.getData().getApp_stoken(), "tradeDriver"));
        LoginEntity loginEntity = loginResponse.getData();
        String partyid = loginEntity.getPartyid();
        String mobileNumber = loginEntity.getMobilenumber();
        String operatorid = loginEntity.getOperatorid();
        String operator = loginEntity.getOperator();
        String partytype = loginEntity.getPartytype();
        String accountNumber = loginEntity.getAccountNumber();
        String partyname = loginEntity.getPartyname();
        String tradetype = loginEntity.getTradetype();
        String realname = loginEntity.getRealname();
        String mobilenumberisactive = loginEntity.getMobilenumberisactive();
        if (TextUtils.isEmpty(operatorid) || TextUtils.isEmpty(partyid) || TextUtils.isEmpty(partyname)) {
            return;
        }

        if (realname != null)
            SaveDataGlobal.putString("realname", realname);
        SaveDataGlobal.putString("partyname", DesUtils.encryptToHex(partyname, "tradeDriver"));
        SaveDataGlobal.putString("operator", DesUtils.encryptToHex(operator, "tradeDriver"));
        SaveDataGlobal.putString("mobilenumberisactive", mobilenumberisactive);
        SaveDataGlobal.putString("operatorId", DesUtils.encryptToHex(operatorid, "tradeDriver"));
        SaveDataGlobal.putString("partyId", DesUtils.encryptToHex(partyid, "tradeDriver"));
        SaveDataGlobal.putString("partyType", DesUtils.encryptToHex(partytype, "tradeDriver"));
        SaveDataGlobal.putString("mobileNumber", DesUtils.encryptToHex(mobileNumber, "tradeDriver"));
        SaveDataGlobal.putString("accountNumber", DesUtils.encryptToHex(accountNumber, "tradeDriver"));
        SaveDataGlobal.putString("tradetype", DesUtils.encryptToHex(tradetype, "tradeDriver"));
        SaveDataGlobal.putLong("loginTime", System.currentTimeMillis());
        SaveDataGlobal.putBoolean("isRegister", false);
        SaveDataGlobal.putBoolean("autoLogin", true);
        SaveDataGlobal.putLong("loginTime", System.currentTimeMillis());
    }

    /**
     * Acts only in test mode: it reads the traffic kilobytes from PartyPrefs and reports them
     * through LoginService; otherwise nothing is sent.
     */
    public void updateDeviceToken(Context context) {

        if (AppConfig.testMode) {
            String traffic = PartyPrefs.getTrafficKilobytes(context);
            repository.reportTrafficUsage(context, traffic);
        }
    }

    public void fetchPartyCertInfo(final Context context) {
        // A PartyCertCallback built with this manager only saves the certificate info; no view is
        // notified.
        PartyApi.getInstance().getPartyInfo(context, new PartyCertCallback(this));
    }

}
