/*
 * Shows a web recharge page and links it to native payment. When the view is created, an
 * auth-token query and a check for a trade password are sent through the shared callback. loadUrl
 * builds the cashier page address from the login result, wallet settings and device data, then
 * posts it to the web view. When the page asks, doDepositeRequest sends a deposit request and
 * onDepositeRequest starts UnionPay through WalletMainActivity, with this fragment as the receiver
 * of the result. onResult reads pay_result and either tells the page or shows an error dialog.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.task.WalletInitChecker;
import tf56.wallet.constants.WalletConstants;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.WebViewFragment;

public class Deposite1Fragment extends WebViewFragment implements WalletMainActivity.ResultCallback {

    /**
     * Replaced in loadUrl whenever debug mode is off, and it keeps that value for the rest of the
     * fragment's life.
     */
    private String url = "http://cashtest.wallet.example/view/h5cashier/pay_rechargeNew.html";

    /**
     * One callback receives the results of the auth-token, trade-password and deposit requests.
     */
    TFWalletAction.ResultCallback callback = new Deposite1ActionListener(this);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both requests are sent one after the other without waiting; loadUrl is not called here.
        queryAuthToken();
        checkSetTradPwd();
    }

    /**
     * 加载网页
     */
    final void loadUrl() {
        TFWallet.LoginResult loginResult = WalletEntity.getUser().getLoginResult();
        TFWallet.TFWalletSetting setting = TFWallet.getInstance().getSetting();
        // Without a login result or settings the page cannot be built, so the host activity is
        // finished if it is still running.
        if (loginResult == null || setting == null) {
            if (getActivity()!=null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("partytype", loginResult.getPartyType());
        if (setting.getLongtitude()!=null) {
            params.put("longtitude", String.valueOf(setting.getLongtitude()));
        }

        if (setting.getLatitude()!=null) {
            params.put("latitude", String.valueOf(setting.getLatitude()));
        }

        //获取ip
        String customerip = TFWallet.getInstance().getCompatConfig().getLocalIp();
        if (customerip!=null) {
            params.put("customerip", String.valueOf(customerip));
        }

        //获取appid
        params.put("appid", String.valueOf(setting.getAppId()));

        //获取请求唯一标识
        params.put("requuid", String.valueOf(UUID.randomUUID().toString().replaceAll("-", "")));

        //获取mac
        String macaddress = TFWallet.getInstance().getCompatConfig().getMacAddress(getActivity());
        // If no MAC address is found, a random UUID with dashes is sent instead, so the value
        // differs on each load.
        if (macaddress==null || macaddress.equals("")) {
            macaddress = UUID.randomUUID().toString();
        }
        params.put("usermac", String.valueOf(macaddress));

        //版本
        params.put("terminal", "Android");
        params.put("version", "2.2.1");

        if (!TextUtils.isEmpty(setting.getBackUrl())) {
            params.put("backurl", String.valueOf(setting.getBackUrl()));
        }

        // Outside debug mode the production cashier URL replaces the test one.
        if (!TFWallet.getInstance().isDebug()) {
            url = "https://cash.wallet.example/cashBillSite/view/h5cashier/pay_recharge.html";
        }

        // The first parameter gets "?" unless the address already has one; the rest get "&".
        // Values are encoded with Uri.encode, but keys are not. Because params is a HashMap, the
        // order is not fixed: "...html?terminal=Android&version=2.2.1" is one possible result.
        StringBuilder urlbuilder = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (urlbuilder.indexOf("?")<0) {
                urlbuilder.append("?");
            } else {
                urlbuilder.append("&");
            }
            urlbuilder.append(entry.getKey()+"="+Uri.encode(entry.getValue()));
        }

        // Loading is posted through mHandler, not done directly in this method.
        mHandler.post(new SetWebHtmlRunnable(this, urlbuilder));
    }

    @Override
    public void onDepositeRequest(String tn, String mode) {
        startUnionPay(tn, mode);
    }

    @Override
    public void doDepositeRequest(Double amount) {
        requestDeposit(amount);
    }

    /**
     * 开始支付
     */
    final void startUnionPay(String tn, String mode){
        // Nothing happens unless the host is a live WalletMainActivity.
        if (getActivity()!=null && !getActivity().isFinishing() && getActivity() instanceof WalletMainActivity){
            ((WalletMainActivity) getActivity()).launchUnionPay(tn, mode, this);
        }
    }

    /**
     * 检查是否设置支付密码
     */
    private void checkSetTradPwd() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    /**
     * 充值
     */
    private void requestDeposit(Double amount) {
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_Deposit);
        Map<String, String> params = new HashMap<>();
        // The Double is sent as its string form, so 100 becomes "100.0".
        params.put("amount", String.valueOf(amount));

        String backUrl = TFWallet.getInstance().getSetting().getBackUrl();
        if (!TextUtils.isEmpty(backUrl)) {
            params.put("backurl", String.valueOf(backUrl));
        }

        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    /**
     * 获取认证信息
     */
    private void queryAuthToken() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_AuthTokenAquire);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only results with LEVEL_TEN are handled. An empty pay_result is ignored, the text is
        // compared without regard to case, and "cancel" does nothing.
        if (requestCode == WalletConstants.LEVEL_TEN) {
            String payResult = data.getExtras().getString("pay_result");
            if (TextUtils.isEmpty(payResult)) {
                return;
            }
            if (payResult.equalsIgnoreCase("success")) {
                doDepositResult("充值成功！", true);
            } else if (payResult.equalsIgnoreCase("fail")) {
                doDepositResult("充值失败！", false);
            } else if (payResult.equalsIgnoreCase("cancel")) {
            }
        }
    }

    /**
     * 充值结果
     */
    private void doDepositResult(String message, boolean depositeResult) {
        // The outcome goes to the web interface and wallet data is checked again before either
        // branch runs.
        webViewInterface.setResult(depositeResult);
        new WalletInitChecker().checkData();

        if (depositeResult) {//充值成功，通知网页
            // On success the page's UnionpayResult function is called with 'success'; failure
            // stays native and shows a dialog.
            doMethonNow("UnionpayResult('success')");
        } else {//充值失败，显示错误信息
            showconfirmDialog(message, new DialogDismissClickListener(this));
        }
    }
}
