package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 首次设置支付密码：短信（或语音）验证码 + 新密码两次输入，提交SetAndUpdateTradPwd
 */
public class SetTradePwdFragment extends BaseFragment implements View.OnClickListener, WalletCompat.TextChangeListener {
    private final String keyIdentifyCode = "TAG_IdentifyCode";
    private final String keyPasswd = "TAG_passwd";
    private final String keyPasswdConfirm = "TAG_passwd2";
    private String bizType = "设置支付密码";
    private View rootView;
    private EditText mobileText;
    private EditText identifyCodeEdit;
    private EditText passwdConfirmEdit;
    EditText passwdInput;
    TextView getCodeButton;
    TextView voiceCodeText;
    Button submitButton;
    String identifyCode;
    private String passwd;
    private String passwdConfirm;

    private TFWalletAction.ResultCallback actionCallback = new TradePwdActionListener(this);

    WalletEntity.CountdownListener walletCallback = new CountdownCallback(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutIds.setTradePwd, null);
        return rootView;
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdRes.topBar);
        topBar.setTitle("设置支付密码");
        topBar.getLeftArea().setOnClickListener(new SetTradePwdBackClickListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mobileText = (EditText) rootView.findViewById(AppResources.IdRes.mobileEdit);
        identifyCodeEdit = (EditText) rootView.findViewById(AppResources.IdRes.identifyCodeEdit);
        passwdInput = (EditText) rootView.findViewById(AppResources.IdRes.passwdEdit);
        passwdConfirmEdit = (EditText) rootView.findViewById(AppResources.IdRes.passwdConfirmEdit);
        getCodeButton = (TextView) rootView.findViewById(AppResources.IdRes.getCodeText);
        voiceCodeText = (TextView) rootView.findViewById(AppResources.IdRes.voiceCodeText);
        submitButton = (Button) rootView.findViewById(AppResources.IdRes.submitButton);

        identifyCodeEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyIdentifyCode, this));
        passwdInput.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyPasswd, this));
        passwdConfirmEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyPasswdConfirm, this));

        mobileText.setText(WalletEntity.getUser().getLoginResult().getMobileNumberSecret());
        submitButton.setText("完成");
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        voiceCodeText.setOnClickListener(new ActionClickListener(this));

        // 未绑定手机号无法接收验证码
        if (WalletEntity.getUser().getLoginResult().getMobileNumber() == null || WalletEntity.getUser().getLoginResult().getMobileNumber().length() != 11 || !WalletEntity.getUser().isBindMobileNum()) {
            mobileText.setText("");
            showconfirmDialog("您尚未绑定手机号，为确保账户安全建议先绑定手机", new FinishClickListener(this));
        }

        scheduleOnce(new ShowKeyboardTask(this), 200);
        WalletEntity.addListener(this.walletCallback, false);
    }

    @Override
    public void onClick(View view) {
        if (view == getCodeButton) {
            requestIdentifyCode();
        } else if (view == submitButton) {
            if (passwd != null && passwd.equals(passwdConfirm)) {
                submitPassword();
            } else {
                showToast("密码输入不一致");
            }
        }
    }

    @Override
    public void onTextChanged(String key, String value) {
        if (key.equals(keyPasswd) || key.equals(keyPasswdConfirm)) {
            // 支付密码最长12位
            if (value.length() > 12) {
                EditText edit = key.equals(keyPasswd) ? passwdInput : passwdConfirmEdit;
                edit.setText(value.substring(0, 12));
                edit.setSelection(12);
                showToast("支付密码长度不得超过12位");
                return;
            }
        }
        if (key.equals(keyIdentifyCode))
            this.identifyCode = value;
        if (key.equals(keyPasswd))
            this.passwd = value;
        if (key.equals(keyPasswdConfirm))
            this.passwdConfirm = value;

        if (identifyCode == null || passwd == null || passwdConfirm == null || identifyCode.equals("") || passwd.length() < 6 || passwdConfirm.length() < 6)
            submitButton.setEnabled(false);
        else
            submitButton.setEnabled(true);
    }

    final void requestVoiceCode() {
        showProgress("处理中...");

        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_VoiceIdentifyCodeGet);

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", bizType);
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    private void requestIdentifyCode() {
        showProgress("处理中...");

        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_IdentifyCodeGet);

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", bizType);
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    private void submitPassword() {
        showProgress("处理中...");

        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_SetAndUpdateTradPwd);

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", bizType);
        params.put("identifycode", identifyCode);
        params.put("tradepwd", TFWallet.getInstance().getCompatConfig().md5(passwd));
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * 在UI线程设置提交按钮是否可用
     */
    final void enableSubmitLater(boolean enabled) {
        runOnUIThread(new EnableViewRunnable(this, enabled));
    }

    /**
     * 设置成功后稍后关闭页面
     */
    final void scheduleDelayedTask() {
        scheduleOnce(new SetTradePwdFinishTask(this), 1500);
    }
}
