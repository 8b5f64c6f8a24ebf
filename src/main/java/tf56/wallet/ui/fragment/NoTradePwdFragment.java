/*
 * Drives the security settings page: the small no-password switch with its amount rows, the SMS
 * notice switch, and the forgot and modify password links. onCreateView inflates the layout and
 * asks whether a trade password exists. onViewCreated then queries the no-password setting, the
 * SMS notice state and the lock state, draws the page and wires the links. The requests here pass
 * the one NoTradePwdActionListener to TFWalletAction, and its branches write fields back here and
 * call refreshView or updateSwitch. Turning the switch on goes through the password page and
 * onActivityResult before the enable request is sent.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.R;
import tf56.wallet.constants.WalletConstants;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.NoTradePwdSettingEntity;
import tf56.wallet.product.ProductManager;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 启用、关闭小额免密码支付
 */
public class NoTradePwdFragment extends BaseFragment {

    /**
     * This code is package-private so that SetPwdClickListener can use it. The three request codes
     * differ so that onActivityResult can tell their results apart.
     */
    final Integer setPwdRequestCode = 0x11;
    private final Integer forgotPwdRequestCode = 0x12;
    private final Integer modifyPwdRequestCode = 0x13;
    View rootView;
    /**
     * The amount options are matched by position to the children of the amount list and compared
     * as strings with the cached setting's amount.
     */
    String[] amounts = {"200", "300", "500"};
    /**
     * These hold the lock-check results, written by the NoTradePwdActionListener lock branch.
     */
    boolean lockChecked = false;
    boolean lockEnabled = false;
    String lockMessage = "";
    /**
     * Holds the last SMS notice state taken from a server reply, which is pushed to the switch
     * through updateSwitch.
     */
    boolean smsNoticeOn = true;
    /**
     * -1 means no amount has been chosen yet. Every UpdateViewRunnable run leaves a valid index: a
     * cached match, the previous index, or 1.
     */
    Integer selectedAmountIndex = -1;
    private View productView = null;
    View.OnClickListener amountClickListener = new AmountClickListener(this);
    CompoundButton.OnCheckedChangeListener switchListener = new NoTradePwdCheckListener(this);
    /**
     * This one instance receives the responses to every request this fragment sends.
     */
    private TFWalletAction.ResultCallback actionListener = new NoTradePwdActionListener(this);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the layout parameters of its root element
        // are dropped.
        rootView = inflater.inflate(R.layout.wallet_fragment_no_trade_pwd, null);
        // The password-exists check starts before the view is returned; a negative answer opens
        // the set-password dialog.
        querySetTradPwdState();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        productView = TFWallet.getInstance().getCompatConfig().findViewById(view, R.id.wallet_productGroup);

        // The product group is visible for non-standard apps and hidden otherwise.
        if (!ProductManager.isNonStandardApp()) {
            productView.setVisibility(View.GONE);
        } else {
            productView.setVisibility(View.VISIBLE);
        }

        // The three queries are sent back to back. The refreshView call below draws from whatever
        // setting is already cached, and the setting query's reply redraws the page again.
        queryNoTradePwdSetting();
        querySmsNotice();
        queryLockCheck();

        refreshView();
        rootView.findViewById(R.id.wallet_forgotPwd).setOnClickListener(new ForgotPwdClickListener(this));
        rootView.findViewById(R.id.wallet_modifyPwd).setOnClickListener(new ModifyPwdClickListener(this));
    }


    @Override
    protected void setTopBar() {

        // top bar
        TopBarView topBar = (TopBarView) rootView.findViewById(R.id.wallet_topBar);
        topBar.setTitle("安全设置");
        topBar.getLeftArea().setOnClickListener(new NoTradePwdBackClickListener(this));
    }


    final void updateSwitch(final boolean checked) {
        // Posts SwitchStateRunnable, which sets the SMS switch and then attaches the listener that
        // sends the user's changes to the server.
        runOnUIThread(new SwitchStateRunnable(this, checked));
    }


    /**
     * 打开免密开关的确认操作
     */
    final void openConfirm() {
        // Runs when the switch is turned on without an enabled cached setting; the password page's
        // result arrives in onActivityResult under REQUEST_TRADE_PWD.
        runOnUIThread(new OpenConfirmRunnable(this));
    }


    final void refreshView() {
        // Posts UpdateViewRunnable, which redraws the switch, amount rows and tip from the cached
        // setting.
        runOnUIThread(new UpdateViewRunnable(this));
    }


    public void openForgotPwd() {
        // Opens the reset page with an empty bundle; its result returns under
        // forgotPwdRequestCode.
        Bundle params = new Bundle();
        WalletMainActivity.startForResultFromFragment(this, PasswdForgotFragment.class, params, forgotPwdRequestCode);
    }


    public void openModifyPwd() {
        Bundle params = new Bundle();
        WalletMainActivity.startForResultFromFragment(this, PasswdModifyFragment.class, params, modifyPwdRequestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // REQUEST_TRADE_PWD is the code that OpenConfirmRunnable uses to open the password page.
        if (requestCode == WalletConstants.REQUEST_TRADE_PWD) {
            // 输入支付密码
            if (resultCode == 36865) {
                WalletEntity.getUser().getNoTradPwdSetting();
                // With result code 36865 the enable request is sent with a null amount, which
                // setNoTradePwd turns into an empty amount field.
                setNoTradePwd(true, null);
            } else {
                // For any other result code, the cached status is cleared and the switch is turned
                // off, so the page does not show the setting as enabled.
                NoTradePwdSettingEntity st = WalletEntity.getUser().getNoTradPwdSetting();
                if (st != null) {
                    st.setStatus(false);
                }
                runOnUIThread(new ClearSwitchRunnable(this));
            }
        } else if (requestCode == forgotPwdRequestCode) {

        } else if (requestCode == setPwdRequestCode) {

        } else if (requestCode == modifyPwdRequestCode) {

        }
    }

    final void queryNoTradePwdSetting() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_NoTradPwdSettingSelect);
        HashMap<String, String> params = new HashMap<String, String>();
        request.setParams(params);
        // The reply is handled by the listener's setting branch, which redraws the page.
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

    /**
     * Called from the amount rows, the switch listener and onActivityResult; a null amount is sent
     * as an empty string.
     */
    final void setNoTradePwd(boolean enable, String amount) {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_NoTradPwdSet);
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", enable ? "启用" : "停用");
        params.put("amount", amount == null ? "" : amount);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
        // The listener's NoTradPwdSet branch hides this progress when the reply arrives, whatever
        // the outcome.
        showProgress("处理中...");
    }


    private void queryLockCheck() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_TradPwdLockCheck);
        // The reply sets lockChecked, and lockEnabled or lockMessage.
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

    /**
     * 查询支付密码设置状态
     */
    private void querySetTradPwdState() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

    /**
     * 查询短信提醒设置状态
     */
    final void querySmsNotice() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_SmsNoticeQuery);
        HashMap<String, String> params = new HashMap<String, String>();
        request.setParams(params);
        // The reply updates smsNoticeOn and the SMS switch through updateSwitch.
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }


    /**
     * The parameter shadows the field, and the field is not changed here. true sends status 启用 and
     * value 1; false sends 停用 and 0.
     */
    final void setSmsNotify(boolean smsNoticeOn) {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_SmsNotifySet);
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", smsNoticeOn ? "启用" : "停用");
        params.put("value", smsNoticeOn ? "1" : "0");
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

    /**
     * Holds the per-row state handed to TabItemHolder.updateState; selected is true for the chosen
     * index while the switch is on.
     */
    public static class AmountItem {

        public String amount;
        public boolean selected;
    }
}
