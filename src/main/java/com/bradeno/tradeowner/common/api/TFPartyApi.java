/*
 * Static facade over the TFPartyClient singleton and PartyPrefs. Most methods forward their
 * Context and callback straight to one TFPartyClient call, so what each one does is set by the
 * call it makes. The login paths wrap the caller's callback so that a successful login also
 * connects the session. postPartyDelayed starts the launch flow: a delayed login check, then
 * LoginCheckCallback, which either opens MainActivity through openMainAfterClear or restarts
 * login.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.business.api.BusinessClient;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.iview.AddressView;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.iview.PartyInfoCallback;
import com.bradeno.pratylibrary.utils.EventCenter;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.tradeowner.common.ui.MainActivity;

import java.util.Observer;

public class TFPartyApi {

    /**
     * Makes the same call as reinitParty.
     */
    public static void initParty(Context context) {
        TFPartyClient.getInstance().startCertOwnerMain(context);
    }

    public static void startParty(Context context) {
        TFPartyClient.getInstance().startFindPwd(context);
    }

    public static void startPartyWithListener(Context context, TFPartyClient.BindPhoneCallback callback){
        TFPartyClient.getInstance().startBindPhoneNum(context,callback);
    }

    /**
     * Passes a null callback to the same call that startPartyWithListener makes.
     */
    public static void startPartyNoListener(Context context){
        TFPartyClient.getInstance().startBindPhoneNum(context,null);
    }

    public static void stopParty(Context context) {
        TFPartyClient.getInstance().startPartyLink(context);
    }

    /**
     * 用户认证
     * @param context
     */
    public static void reinitParty(Context context) {
        TFPartyClient.getInstance().startCertOwnerMain(context);
    }

    /**
     * 完善信息
     * @param context
     *
     */
    public static void openPartyAuth(Context context) {
        TFPartyClient.getInstance().startCertInfoAdd1874(context);
    }

    public static void openPartyCert(Context context) {
        TFPartyClient.getInstance().startCertInfoAdd33(context);
    }

    public static void openPartyInfo(Context context) {
        TFPartyClient.getInstance().startCertInfoAdd37(context);
    }

    /**
     * 二维码页面
     *
     * @param context
     */
    public static void pauseParty(Context context) {
        TFPartyClient.getInstance().showInstallQrCode(context);
    }

    public static void resumeParty(Context context) {
        TFPartyClient.getInstance().startQueryActivity(context);
    }



    public static void releaseParty() {
        TFPartyClient.getInstance().logout();
    }

    public static void logoutParty(Context context) {
        TFPartyClient.getInstance().startShippingAddress(context);
    }

    @Deprecated
    public static void refreshPartyToken(Context context) {
        // BusinessClient is disconnected before logout only when a token is stored. A null or
        // empty token skips the disconnect.
        String token = BradenoCommUtil.getToken();
        if (!TextUtils.isEmpty(token)) {
            BusinessClient.getInstance().disconnect(null);
        }

        // No caller callback is involved here. Success only reconnects the session.
        TFPartyClient.getInstance().logoutAndRestartLogin(context, new PartyCertRefreshCallback());
    }

    /**
     * Used by LoginCheckCallback when neither the check nor a stored token shows a login. It logs
     * out, restarts login and forwards the result to callback.
     */
    public static void showPartyView(Context context, TFPartyClient.LoginCallback callback) {
        String token = BradenoCommUtil.getToken();
        // Disconnects only when a token is stored, the same check that refreshPartyToken makes.
        if (!TextUtils.isEmpty(token)) {
            BusinessClient.getInstance().disconnect(null);
        }

        TFPartyClient.getInstance().logoutAndRestartLogin(context, new PartyCertForwardCallback(callback));
    }

    public static void startPartyWithCallback(Context context, TFPartyClient.LoginCallback callback) {

        // The caller gets the checkLogin result first, and on success the session is then
        // connected.
        TFPartyClient.getInstance().checkLogin(context, new PartyLoginForwardCallback(callback));
    }


    public static void startPartySilently(Context context, TFPartyClient.LoginCallback callback) {
        // Unlike startPartyWithCallback, a successful check here does not connect the session.
        TFPartyClient.getInstance().checkLogin(context, new NoOpPartyCallback());
    }

    public static void stopPartyWithCallback(Context context, TFPartyClient.LoginCallback callback) {
        // Uses autoLoginWithCallback instead of checkLogin. The caller's result is forwarded, and
        // on success the session is connected.
        TFPartyClient.getInstance().autoLoginWithCallback(context, new PartyRefreshForwardCallback(callback));
    }

    public static void showPartyInfo(Context context, PartyInfoCallback callback) {
        //获取用户信息
        TFPartyClient.getInstance().loadPartyInfo(context, callback);
    }

    public static void showPartyDialog(Context context, ErrorCallback callback) {
        //获取登录状态
        TFPartyClient.getInstance().requestAccountStatus(context, callback);
    }

    public static void showAddressView(Context context, AddressView callback) {
        //选择车辆
        TFPartyClient.getInstance().requestCarInfo(context, callback);
    }

    public static void bindPartyListener(Context context, TFPartyClient.LogoutCallback callback) {
        TFPartyClient.getInstance().startAccountManage(context, callback);
    }

    public static void registerPartyListener(TFPartyClient.FindPwdCallback callback) {
        TFPartyClient.getInstance().setFindPwdCallback(callback);
    }

    public static void startPartyActivity(Activity activity, String ipAddress, int callbackId) {
        TFPartyClient.getInstance().startPartyToolCarBelong(activity, ipAddress, callbackId);
    }

    public static void launchPartyActivity(Activity activity, String ipAddress, int callbackId) {
        TFPartyClient.getInstance().startPartyToolSelectCarType(activity, ipAddress, callbackId);
    }

    /**
     * Handler.postDelayed takes milliseconds; a delay of 2000 runs the login check two seconds
     * later on the handler's thread. The runnable holds the activity until it runs.
     */
    public static void postPartyDelayed(Activity activity, Handler handler, int delay) {
        handler.postDelayed(new DelayedLoginCheckRunnable(activity), delay);
    }

    public static void addPartyObserver(Observer observer) {
        // An observer stays registered on the EventCenter singleton until removePartyObserver is
        // called with the same instance.
        EventCenter.getInstance().addObserver(observer);
    }

    public static void removePartyObserver(Observer observer) {
        EventCenter.getInstance().deleteObserver(observer);
    }

    public static void setPartyCertified(boolean isNewRegister) {
        PartyPrefs.setNewRegister(isNewRegister);
    }

    public static String getPartyToken() {
        return PartyPrefs.getMobileNumber();
    }

    public static PartyCertInfoEntity getPartyCertInfo() {
        return PartyPrefs.getPartyCertInfo();
    }

    public static boolean isPartyCertified() {
        // Computed from the stored cert info each time it is called, not cached here.
        return PartyUtils.isAllCertified(PartyPrefs.getPartyCertInfo());
    }

    public static boolean isPartyLoggedIn() {
        return TFPartyClient.getInstance().needsLogin();
    }

    public static boolean isPartyVerified() {
        return PartyPrefs.isNewRegister();
    }

    public static boolean isPartyNetworkAvailable() {
        return PartyUtils.isEnterpriseUser();
    }


    public static void clearPartyData(Context context) {
        //切换地址
        TFPartyClient.getInstance().checkCityInfo(context);
    }

    /**
     * Used by both login callbacks. It starts MainActivity with the current activity's extras,
     * data URI and action, then finishes the current activity.
     */
    static void openMainAfterClear(Activity activity) {
        activity.getWindow().clearFlags(1024);
        Intent intent = new Intent(activity, MainActivity.class);
        // Copies the incoming data URI, action and extras so MainActivity receives the same request.
        if (activity.getIntent() != null) {
            // Copies every extra from the incoming intent. The data URI and action are set only
            // when they are non-null.
            intent.putExtras(activity.getIntent());
            if (activity.getIntent().getData() != null) {
                intent.setData(activity.getIntent().getData());
            }
            String action = activity.getIntent().getAction();
            if (action != null) {
                intent.setAction(action);
            }
        }
        activity.startActivity(intent);
        // Finishing after the start takes the launching screen off the back stack, so Back from
        // MainActivity does not return to it.
        activity.finish();
    }
}
