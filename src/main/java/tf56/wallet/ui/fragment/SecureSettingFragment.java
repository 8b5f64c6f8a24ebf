/*
 * Builds the security settings screen and keeps it in step with the wallet server. onCreateView
 * inflates the layout and asks whether a trade password is set. onViewCreated fills the container
 * through WalletDetailItemBuilder with separator, modify, separator and forget rows, adds the
 * password-free withdrawal selector when enabled, and registers this fragment as page listener.
 * onRefresh queries the password-free withdrawal setting and the lock state, registers this
 * fragment as page callback and refreshes the selector. Every server request shares
 * actionCallback, and the click handlers act on the statusLoaded, pwdLocked and errorMessage
 * fields.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tf56.wallet.ResIds;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.builder.DetailItem;
import tf56.wallet.component.builder.WalletDetailItemBuilder;
import tf56.wallet.constant.RequestCodes;
import tf56.wallet.entity.NoTradePwdSettingEntity;
import tf56.wallet.listener.ActionBarHost;
import tf56.wallet.listener.DetailPageListener;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

public class SecureSettingFragment extends BaseFragment implements WalletDetailItemBuilder.DetailPageCallback, DetailPageListener, WalletMainActivity.WalletMainListener {

    private View rootView;
    private ViewGroup listContainer;
    WalletDetailItemBuilder detailBuilder;

    /**
     * Key given to the withdrawal selector row, setting it apart from the modifyPassword,
     * forgetPassword and separator keys.
     */
    String selectorTag = "TAG_nopasswdSelector";

    Integer selectedIndex = -1;
    /**
     * Never reassigned in this class, so it stays true; it gates both the selector rows built in
     * onViewCreated and refreshWithdrawSelector.
     */
    private boolean showWithdrawSelector = true;
    String[] amountOptions = new String[]{"200", "300", "500"};
    /**
     * The click handlers read these fields. Nothing happens before statusLoaded is true, pwdLocked
     * chooses between opening a page and showing a message, and a non-empty errorMessage is the
     * message shown.
     */
    boolean statusLoaded = false;
    boolean pwdLocked = false;
    String errorMessage = "";
    View.OnClickListener clickListener = new SecureSettingClickListener(this);
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new NoPwdWithdrawCheckedListener(this);

    @android.support.a.z
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResIds.layout.fragment_secure_setting, null);
        listContainer = (LinearLayout) rootView.findViewById(ResIds.id.secure_setting_container);
        // Sent before onViewCreated creates detailBuilder; the reply comes back through the shared
        // actionCallback.
        queryTradePwdSet();
        return rootView;
    }

    @Override
    protected void setupTitle() {
        // The title is set only when the host activity implements ActionBarHost; other hosts keep
        // their own title.
        if (getActivity() instanceof ActionBarHost) {
            ((ActionBarHost) getActivity()).setActionBarTitle("安全设置");
        }
    }

    @Override
    public void onViewCreated(View view, @android.support.a.z Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化 detailBuilder
        detailBuilder = new WalletDetailItemBuilder(getActivity());

        detailBuilder.setPageType(WalletDetailItemBuilder.DetailPageType.TYPE_SecureSetting);
        List<DetailItem> detailItemList = new ArrayList<>();

        // 初始化数据

        // wrap start - sep
        DetailItem separatorItem1 = new DetailItem();
        // Two separators share the key "sep" while the selector's separator uses "sep2", so
        // separator keys are not unique.
        separatorItem1.setKey("sep");
        separatorItem1.setItemType(WalletDetailItemBuilder.DetailItemType.TYPE_Sep);
        detailItemList.add(separatorItem1);

        // 修改密码
        DetailItem modifyPasswdItem = new DetailItem();
        modifyPasswdItem.setKey("modifyPassword");
        modifyPasswdItem.setTitle("修改支付密码");
        modifyPasswdItem.setItemType(WalletDetailItemBuilder.DetailItemType.TYPE_ItemDetail);

        detailItemList.add(modifyPasswdItem);

        // wrap start - sep
        DetailItem separatorItem2 = new DetailItem();
        separatorItem2.setKey("sep");
        separatorItem2.setItemType(WalletDetailItemBuilder.DetailItemType.TYPE_Sep);
        detailItemList.add(separatorItem2);

        // 忘记密码
        DetailItem forgetPasswdItem = new DetailItem();
        forgetPasswdItem.setKey("forgetPassword");
        forgetPasswdItem.setTitle("忘记支付密码");
        forgetPasswdItem.setItemType(WalletDetailItemBuilder.DetailItemType.TYPE_ItemDetail);
        detailItemList.add(forgetPasswdItem);

        // 显示选择器
        if (showWithdrawSelector) {
            // wrap start - sep2
            DetailItem separatorItem3 = new DetailItem();
            // The separator and the selector are added together, so the list ends either with the
            // forget row or with sep2 followed by the selector.
            separatorItem3.setKey("sep2");
            separatorItem3.setItemType(WalletDetailItemBuilder.DetailItemType.TYPE_Sep);
            detailItemList.add(separatorItem3);

            // 是否开启免密提现
            DetailItem withDrawSelectorItem = new DetailItem();
            withDrawSelectorItem.setKey(selectorTag);
            withDrawSelectorItem.setItemType(WalletDetailItemBuilder.DetailItemType.TYPE_WithdrawSeletor);
            detailItemList.add(withDrawSelectorItem);
        }
        // wrap end - sep2
        detailBuilder.setDetailPageListener((DetailPageListener) this);
        // Rows are laid out in list order into listContainer, which onCreateView must already have
        // set.
        detailBuilder.build(listContainer, detailItemList);
    }

    /**
     * 忘记密码
     */
    @Override
    public void onForgetPasswordClick() {
        // A click before statusLoaded is set is ignored and shows no message.
        if (!statusLoaded) {
            return;
        }
        if (pwdLocked) {
            // When pwdLocked is true, a PasswdForgotFragment of PAGE_TYPE_One is passed, with this
            // fragment, the fragment_container id and its class name, through the fragment manager
            // call chain, and the method returns.
            PasswdForgotFragment toPage = new PasswdForgotFragment();
            toPage.setPageType(PasswdForgotFragment.PasswdForgotPageType.PAGE_TYPE_One);
            getFragmentManager()
                    .a()
                    .b(SecureSettingFragment.this)
                    .a(ResIds.id.fragment_container, toPage)
                    .a(PasswdForgotFragment.class.getName())
                    .h();
            return;
        }
        // A null or empty errorMessage falls back to the fixed locked-password text.
        if (errorMessage != null && !errorMessage.equals("")) {
            showMessage(errorMessage, null);
        } else {
            showMessage("您的密码已被锁定，请解除锁定后重试", null);
        }
    }

    /**
     * 修改密码
     */
    @Override
    public void onModifyPasswordClick() {
        // Uses the same gates as onForgetPasswordClick, but the page it opens is a
        // PasswdModifyFragment of PAGE_TYPE_One.
        if (!statusLoaded) {
            return;
        }
        if (pwdLocked) {
            PasswdModifyFragment toPage = new PasswdModifyFragment();
            toPage.setPageType(PasswdModifyFragment.PasswdModifyPageType.PAGE_TYPE_One);

            getFragmentManager().a().b(SecureSettingFragment.this).a(ResIds.id.fragment_container, toPage).a(PasswordModifyPage.class.getName()).h();
            return;
        }
        if (errorMessage != null && !errorMessage.equals("")) {
            showMessage(errorMessage, null);
        } else {
            showMessage("您的密码已被锁定，请解除锁定后重试", null);
        }
    }

    @Override
    public void onRefresh() {
        queryNoTradePwdSetting();
        checkTradePwdLock();
        // detailBuilder is created in onViewCreated, so onRefresh must only run after that or this
        // line throws a NullPointerException.
        detailBuilder.setDetailPageCallback((WalletDetailItemBuilder.DetailPageCallback) this);
        refreshWithdrawSelector();
    }

    final void refreshWithdrawSelector() {
        if (showWithdrawSelector) {
            // Posted only while the selector is shown, so no selector options are requested
            // otherwise.
            postAction(new WithdrawOptionsCallback(this));
        }
    }

    final void reloadSettings() {
        LoadSettingsCallback loadSettingsCallback = new LoadSettingsCallback(this);
        postAction(loadSettingsCallback);
    }

    /**
     * 提现密码
     *
     * @param requestCode
     * @param result
     * @param data
     */
    @Override
    public void onWalletActivityResult(int requestCode, int result, Intent data) {
        // Only results for the password-free withdrawal setting request are handled; other request
        // codes are ignored.
        if (requestCode == RequestCodes.NO_TRADE_PWD_SETTING.intValue()) {
            if (result == 0x9001) {
                WalletEntity.getInstance().getNoTradPwdSetting();
                // Turns password-free withdrawal on with an empty amount, since setNoTradePwd
                // sends null as "".
                this.setNoTradePwd(true, null);
            } else {
                // On any other result, the cached setting, if there is one, is marked off locally
                // before ResetStatusCallback is posted.
                NoTradePwdSettingEntity noTradPwdSetting = WalletEntity.getInstance().getNoTradPwdSetting();
                if (noTradPwdSetting != null) {
                    noTradPwdSetting.setStatus(false);
                }

                ResetStatusCallback resetStatusCallback = new ResetStatusCallback(this);
                postAction(resetStatusCallback);
            }
        }
    }

    /**
     * 是否开启免密提现
     */
    final void queryNoTradePwdSetting() {
        TFWalletAction.WalletActionRequest request = new TFWalletAction.WalletActionRequest();
        request.setActionType(TFWalletAction.ActionType.ACTION_NoTradPwdSettingSelect);
        // Sent with an empty parameter map; the reply arrives through the shared actionCallback.
        HashMap<String, String> dataParams = new HashMap<String, String>();
        request.setParams(dataParams);
        TFWalletAction.getInstance().execute(request, actionCallback);
    }

    /**
     * 开启和关闭免密提现以及修改状态
     *
     * @param status
     * @param amount
     */
    private void setNoTradePwd(boolean status, String amount) {
        TFWalletAction.WalletActionRequest request = new TFWalletAction.WalletActionRequest();
        request.setActionType(TFWalletAction.ActionType.ACTION_NoTradPwdSet);
        // 准备序列化数据
        HashMap<String, String> dataParams = new HashMap<String, String>();
        // The status goes out as "启用" for enabled or "停用" for disabled, and a null amount becomes
        // an empty string instead of being left out.
        dataParams.put("status", status ? "启用" : "停用");
        dataParams.put("amount", amount == null ? "" : amount);
        request.setParams(dataParams);
        // 发送请求
        TFWalletAction.getInstance().execute(request, actionCallback);
        // The progress indicator is shown after the request is sent; nothing in this method hides
        // it again.
        showProgress("处理中...");
    }

    /**
     * 交易密码是否锁定
     */
    private void checkTradePwdLock() {
        TFWalletAction.WalletActionRequest request = new TFWalletAction.WalletActionRequest();
        request.setActionType(TFWalletAction.ActionType.ACTION_TradPwdLockCheck);
        // Unlike the other queries, this request is sent without any parameter map being set.
        TFWalletAction.getInstance().execute(request, actionCallback);
    }

    /**
     * 检查交易密码是否设置
     */
    private void queryTradePwdSet() {
        TFWalletAction.WalletActionRequest request = new TFWalletAction.WalletActionRequest();
        request.setActionType(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd);
        TFWalletAction.getInstance().execute(request, actionCallback);
    }

    /**
     * Field initializers run during construction, so this shared callback exists before
     * onCreateView sends the first request, even though it is declared after the methods.
     */
    private TFWalletAction.WalletActionCallback actionCallback = new SecureSettingActionCallback(this);

    /**
     * Plain pair of a success flag and a message, with public mutable fields.
     */
    public static class ActionResult {
        public boolean success;
        public String message;
    }

    private static class NoTradPwdSysSetting implements Serializable {
        private String paramgroup;
        private String paramname;
        private String paramtype;
        private String paramvalue;
        private String inputdate;
        private String updatedate;
        private String status;
        private String sysparamsid;
    }
}
