/*
 * Drives a two-page reset of the payment password: page one collects an ID card number and an
 * identify code, and page two collects the new password and its confirmation. The page comes from
 * the "TAG_PageType" argument when present, otherwise from setPageType. Each input's watcher
 * reports edits to onTextChanged under a key constant. That method filters or trims the text,
 * caches it in a field and turns nextButton on only when the page's inputs qualify. Clicks send
 * TFWalletAction requests whose replies all go to the shared actionCallback, and page two reads
 * the ID card and code from its arguments.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class PasswdForgotFragment extends BaseFragment implements View.OnClickListener, WalletCompat.TextChangeListener {
    /**
     * Key constants; the same instances are passed to each text watcher and come back as the key
     * in onTextChanged, and setFieldText compares them by reference.
     */
    private final String keyPageType = "TAG_PageType";
    private final String keyIdCard = "TAG_IDCard";
    private final String keyIdentifyCode = "TAG_IdentifyCode";
    private final String keyPasswd = "TAG_passwd";
    private final String keyIdentifyCodeBox = "TAG_identifyCodeBox";
    private final String keyPasswdConfirm = "TAG_passwd2";
    private final String submitKey = "submit";
    /**
     * Request code checked in onActivityResult; a RESULT_OK reply under it finishes the host
     * activity with RESULT_OK.
     */
    final Integer requestCode = 0x1001;
    Button nextButton;
    EditText idCardEdit;
    TextView getCodeButton;
    TextView voiceCodeButton;
    String idCard;
    String identifyCode;
    /**
     * Business type sent as the "type" parameter with code requests, code validation and the
     * new-password submission.
     */
    private String bizType = "忘记支付密码";
    private View rootView;
    /**
     * Default page, replaced in onCreateView when the arguments carry a page type.
     */
    private PasswdForgotPageType pageType = PasswdForgotPageType.PAGE_TYPE_One;
    private EditText mobileText;
    private EditText identifyCodeEdit;
    EditText passwdEdit;
    private EditText passwdConfirmEdit;
    private String passwd;
    private String passwdConfirm;

    public void setPageType(PasswdForgotPageType pageType) {
        this.pageType = pageType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An argument value takes precedence over a page type set earlier through setPageType.
        if (getArguments() != null && getArguments().getSerializable(keyPageType) != null)
            pageType = (PasswdForgotPageType) getArguments().getSerializable(keyPageType);

        // Inflated without a parent; setTopBar and onViewCreated look up every view through
        // rootView.
        if (pageType == PasswdForgotPageType.PAGE_TYPE_One)
            rootView = inflater.inflate(AppResources.LayoutIds.passwdForgotPageOne, null);
        else if (pageType == PasswdForgotPageType.PAGE_TYPE_Two)
            rootView = inflater.inflate(AppResources.LayoutIds.passwdForgotPageTwo, null);

        return rootView;
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdRes.topBar);
        topBar.setTitle("忘记支付密码");
        topBar.getLeftArea().setOnClickListener(new ForgotBackClickListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each branch binds only the views of its own layout, so the other page's fields stay null
        // and only watchers attached here can produce keys for setFieldText.
        if (pageType == PasswdForgotPageType.PAGE_TYPE_One) {
            nextButton = (Button) rootView.findViewById(AppResources.IdRes.submitButton);
            identifyCodeEdit = (EditText) rootView.findViewById(AppResources.IdRes.identifyCodeEdit);
            mobileText = (EditText) rootView.findViewById(AppResources.IdRes.mobileEdit);
            getCodeButton = (TextView) rootView.findViewById(AppResources.IdRes.getCodeText);
            voiceCodeButton = (TextView) rootView.findViewById(AppResources.IdRes.voiceCodeText);
            idCardEdit = (EditText) rootView.findViewById(AppResources.IdRes.idCardEdit);

            idCardEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyIdCard, this));
            identifyCodeEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyIdentifyCode, this));

            // Starts disabled; onTextChanged turns it on once both the ID card and the code are
            // non-empty.
            nextButton.setEnabled(false);
            nextButton.setText("下一步");
            mobileText.setText(WalletEntity.getUser().getLoginResult().getMobileNumberSecret());

            // No valid bound mobile number: suggest binding one first
            if (WalletEntity.getUser().getLoginResult().getMobileNumber() == null || WalletEntity.getUser().getLoginResult().getMobileNumber().length() != 11 || !WalletEntity.getUser().isBindMobileNum()) {
                // Reached when the number is null, not exactly 11 characters long, or the user is
                // not flagged as bound; for example, a 10-character number clears the masked text
                // and shows the dialog.
                mobileText.setText("");
                showconfirmDialog("您尚未绑定手机号，为确保账户安全建议先绑定手机", new UnboundMobileBackClickListener(this));
            }

            // Runs ForgotFirstFieldKeyboardTask once, 200 ms after the views are bound.
            scheduleOnce(new ForgotFirstFieldKeyboardTask(this), 200);
            getCodeButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            voiceCodeButton.setOnClickListener(this);
            // The voice-code button gets its click listener but starts hidden.
            voiceCodeButton.setVisibility(View.GONE);

            // Only page one registers walletListener with WalletEntity.
            WalletEntity.addListener(this.walletListener, false);
        } else if (pageType == PasswdForgotPageType.PAGE_TYPE_Two) {
            nextButton = (Button) rootView.findViewById(AppResources.IdRes.submitButton);
            passwdEdit = (EditText) rootView.findViewById(AppResources.IdRes.passwdEdit);
            passwdConfirmEdit = (EditText) rootView.findViewById(AppResources.IdRes.passwdConfirmEdit);
            passwdEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyPasswd, this));
            passwdConfirmEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyPasswdConfirm, this));

            // Starts disabled; onTextChanged turns it on when both passwords are at least 6
            // characters long.
            nextButton.setText("完成");
            nextButton.setEnabled(false);
            nextButton.setOnClickListener(this);

            scheduleOnce(new ForgotSecondFieldKeyboardTask(this), 200);
        }

        // The code and ID card gathered on page one arrive here as arguments and feed
        // submitNewPassword; both are read only when the code key is present.
        if (getArguments() != null && getArguments().containsKey(keyIdentifyCode)) {
            identifyCode = getArguments().getString(keyIdentifyCode);
            idCard = getArguments().getString(keyIdCard);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by identity; on page two getCodeButton and voiceCodeButton stay
        // null, so only nextButton can match.
        if (view == getCodeButton) {
            requestIdentifyCode();
        } else if (view == voiceCodeButton) {
            // ForgotVoiceCodeClickListener is attached to the confirm choice, and the cancel
            // choice has no listener.
            showAlertDialog("验证码将以电话方式通知给您\n请注意接听", "取消", null, "确定", new ForgotVoiceCodeClickListener(this));
        } else if (view == nextButton) {
            if (pageType == PasswdForgotPageType.PAGE_TYPE_One) {
                // The click does nothing while either value is empty, a state in which the button
                // is disabled anyway.
                if ((idCard != null && !idCard.equals("")) && (identifyCode != null && !identifyCode.equals(""))) {
                    // The format check runs before any request; a value that isValidInput rejects
                    // only shows a toast.
                    if (TFWallet.getInstance().getCompatConfig().isValidInput(idCard))
                        validateIdCard();
                    else
                        showToast("请输入正确的身份证号");
                }
            } else if (pageType == PasswdForgotPageType.PAGE_TYPE_Two) {
                checkPasswordsMatch();
            }
        }
    }

    /**
     * Wraps the flag in FieldEnableRunnable and applies it through runOnUIThread rather than
     * touching the views directly.
     */
    private void setLoading(boolean loading) {
        FieldEnableRunnable runnable = new FieldEnableRunnable(this, loading);
        runOnUIThread(runnable);
    }

    /**
     * Acts only when both passwords are non-empty; equal values go to submitNewPassword, and
     * unequal ones only show a toast.
     */
    private void checkPasswordsMatch() {
        if (passwd != null && passwdConfirm != null) {
            if (!passwd.equals("") && !passwdConfirm.equals("")) {
                if (passwd.equals(passwdConfirm))
                    submitNewPassword();
                else
                    showToast("密码输入不一致");
            }
        }
    }

    /**
     * Rewrites a field and moves the cursor to its end; the key must be one of the constant
     * instances, and its EditText must be bound on the current page.
     */
    private void setFieldText(String key, String value) {
        if (key == keyIdCard) {
            idCardEdit.setText(value);
            idCardEdit.setSelection(value.length());
        } else if (key == keyPasswd) {
            passwdEdit.setText(value);
            passwdEdit.setSelection(value.length());
        } else if (key == keyPasswdConfirm) {
            passwdConfirmEdit.setText(value);
            passwdConfirmEdit.setSelection(value.length());
        } else if (key == keyIdentifyCode) {
            identifyCodeEdit.setText(value);
            identifyCodeEdit.setSelection(value.length());
        }
    }

    /**
     * Three stages for each edit: rewrite the field and return early if filtering or trimming
     * changed the text, cache the value under its key, then decide whether nextButton is enabled.
     */
    @Override
    public void onTextChanged(String key, String value) {
        if (key == keyIdCard || key == keyIdentifyCode) {
            // Only ID card and code text go through stripNonAlphanumeric, and a result is written
            // back only if it differs from the input.
            String filterValue = WalletUtils.stripNonAlphanumeric(value);

            // Rewriting the field triggers this callback again with the filtered text
            if (!filterValue.equals(value)) {
                setFieldText(key, filterValue);
                return;
            }
        }

        // A 13-character entry is cut to its first 12 characters and returns before caching; as
        // with the filter above, the rewrite calls back with the 12-character text, which is then
        // cached.
        if (pageType == PasswdForgotPageType.PAGE_TYPE_Two && (key.equals(keyPasswd) || key.equals(keyPasswdConfirm))) {
            // Payment password is limited to 12 characters
            if (value.length() > 12) {
                setFieldText(key, value.substring(0, 12));
                showToast("支付密码长度不得超过12位");
                return;
            }
        }

        // Keys are compared with equals here, whereas setFieldText compares references.
        if (key.equals(keyIdCard))
            this.idCard = value;

        if (key.equals(keyIdentifyCode))
            this.identifyCode = value;

        if (key.equals(keyPasswd))
            this.passwd = value;

        if (key.equals(keyPasswdConfirm))
            this.passwdConfirm = value;

        // Runs after every edit of any field; on page two both lengths must be 6 to 12, so "12345"
        // keeps the button off, while "123456" in both fields turns it on.
        switch (pageType) {
            case PAGE_TYPE_One:
                if (this.idCard == null || this.identifyCode == null || this.idCard.equals("") || this.identifyCode.equals(""))
                    nextButton.setEnabled(false);
                else
                    nextButton.setEnabled(true);
                break;
            case PAGE_TYPE_Two:
                if (passwdConfirm == null || passwd == null || passwdConfirm.equals("") || passwd.equals("") || passwd.length() < 6 || passwdConfirm.length() < 6)
                    nextButton.setEnabled(false);
                else
                    nextButton.setEnabled(true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Sends only the ID card number, and actionCallback handles the reply.
     */
    private void validateIdCard() {
        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_IdCardNumberValidate);

        Map<String, String> params = new HashMap<String, String>();
        params.put("cardnumber", idCard);
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, actionCallback);
        setLoading(false);
    }

    /**
     * One callback object receives the replies to every request type sent from this fragment.
     */
    private TFWalletAction.ResultCallback actionCallback = new ForgotActionCallback(this);

    /**
     * Package-private, unlike requestIdentifyCode, so other classes in this package can start a
     * voice-code request.
     */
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

    /**
     * Package-private; validates the cached identifyCode under the same bizType used to request
     * it.
     */
    final void validateIdentifyCode() {
        showProgress("处理中...");

        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_IdentifyCodeValidate);

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", bizType);
        params.put("identifycode", identifyCode);
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * Sends the code and ID card taken from the arguments, together with the MD5 of the new
     * password instead of the plain text.
     */
    private void submitNewPassword() {
        showProgress("处理中...");

        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_SetAndUpdateTradPwd);

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", bizType);
        params.put("identifycode", identifyCode);
        params.put("tradepwd", TFWallet.getInstance().getCompatConfig().md5(passwd));
        params.put("cardnumber", idCard);
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * Built around this fragment and registered with WalletEntity in onViewCreated on page one.
     */
    WalletEntity.CountdownListener walletListener = new IdentifyCountdownListener(this);

    /**
     * Serializable so a value can be stored in the arguments under keyPageType.
     */
    public enum PasswdForgotPageType implements Serializable {
        PAGE_TYPE_One,
        PAGE_TYPE_Two
    }
}
