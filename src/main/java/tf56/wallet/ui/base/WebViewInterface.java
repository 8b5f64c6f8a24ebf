/*
 * JavaScript bridge for a WebViewFragment, whose @JavascriptInterface methods are called by page
 * scripts. Actions that touch the UI are posted as Runnables to a Handler created with this
 * object, so they run on that thread's looper rather than the bridge thread. The getters answer
 * synchronously. Token and login data are returned only when the fragment reports isOwnPage;
 * otherwise empty values come back.
 */
package tf56.wallet.ui.base;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.UUID;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.task.WalletInitChecker;

/**
 * 事件处理
 */
public class WebViewInterface {

    /**
     * No-argument Handler, bound to the looper of the thread that constructs this interface.
     */
    private Handler mHandler = new Handler();
    WebViewFragment fragment;

    public WebViewInterface(WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final Activity getActivity() {
        // Null when no fragment is set, which the Runnables check before touching the activity.
        return fragment != null ? fragment.getActivity() : null;
    }

    private String authToken = "";

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void finishPage() {
        mHandler.post(new FinishPageRunnable(this));
    }

    /**
     * Read by FinishPageRunnable: true makes the activity finish with RESULT_OK.
     */
    boolean result;

    public void setResult(boolean result) {
        this.result = result;
    }


    /**
     * 显示加载转换框
     *
     * @param text
     */
    @JavascriptInterface
    public void showLoadingDialog(final String text) {
        mHandler.post(new LoadingDialogRunnable(this, text));
    }

    /**
     * 取消显示
     */
    @JavascriptInterface
    public void dismissDialog() {

        mHandler.post(new DismissDialogRunnable(this));
    }


    @JavascriptInterface
    public void webBack() {
        mHandler.post(new WebBackRunnable(this));
    }

    /**
     * 充值金额
     *
     * @param amout
     */
    @JavascriptInterface
    public void doUnionPay(final String amout) {

        // The raw string is parsed and rounded by DepositRunnable, which calls the fragment
        // directly.
        mHandler.post(new DepositRunnable(fragment, amout));
    }


    @JavascriptInterface
    public void alertMessage(final String msg) {
        mHandler.post(new AlertMessageRunnable(this, msg));
    }

    @JavascriptInterface
    public String getToken() {
        if (!fragment.isOwnPage())
            return "";
        return WalletEntity.getUser().getLoginResult().getApp_token();
    }

    @JavascriptInterface
    public String getLoginInfo() {
        JSONObject info = new JSONObject();
        // Other pages receive an empty JSON object, "{}".
        if (!fragment.isOwnPage())
            return info.toString();
        TFWallet.TFWalletSetting setting = TFWallet.getInstance().getSetting();
        try {
            info.put("appid", String.valueOf(setting.getAppId()));
            String macAddress = TFWallet.getInstance().getCompatConfig().getMacAddress(getActivity());
            // A null or empty MAC is replaced by a random UUID, so usermac is never blank.
            if (macAddress == null || macAddress.equals(""))
                macAddress = UUID.randomUUID().toString();
            info.put("usermac", macAddress);
            info.put("terminal", "Android");
            // A UUID with its four hyphens removed, giving 32 hex characters for each call.
            info.put("requuid", String.valueOf(UUID.randomUUID().toString().replaceAll("-", "")));
            if (setting.getLongtitude() != null)
                info.put("longtitude", String.valueOf(setting.getLongtitude()));
            if (setting.getLatitude() != null)
                info.put("latitude", String.valueOf(setting.getLatitude()));
            info.put("realname", setting.getLoginResult().getRealName());
            info.put("partytype", setting.getLoginResult().getPartyType());
            info.put("backurl", setting.getBackUrl());
            String ip = TFWallet.getInstance().getCompatConfig().getLocalIp();
            if (ip != null)
                info.put("customerip", String.valueOf(ip));
        } catch (Exception ex) {
            // An exception stops filling the object, so the page gets whatever keys were put
            // before it.
            ex.printStackTrace();
        }
        return info.toString();
    }


    @JavascriptInterface
    public String getAuthToken() {
        if (!fragment.isOwnPage())
            return "";
        return authToken;
    }


    @JavascriptInterface
    public void onDepositeResult(String result) {
        // Only the exact string "success" triggers the wallet check, which runs directly on the
        // calling thread rather than through the handler.
        if ("success".equals(result)) {
            new WalletInitChecker().checkData();
        }
    }


}
