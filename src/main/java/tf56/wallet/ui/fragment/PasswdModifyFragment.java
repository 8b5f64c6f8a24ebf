/*
 * Drives a two-page change of the payment password: page one checks the current password with the
 * server, and page two collects and confirms the new one, then submits the old and new passwords
 * together. The page comes from the "TAG_PageType" argument when present, otherwise from
 * setPageType. Text watchers report each edit to onTextChanged under a key constant, and that
 * method trims, caches and decides whether nextButton is enabled. Clicks send TFWalletAction
 * requests whose replies all go to the single actionCallback. Page two needs the old password in
 * its arguments, read in onStart, because updateTradePwd hashes it along with the new one.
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

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class PasswdModifyFragment extends BaseFragment implements View.OnClickListener, WalletCompat.TextChangeListener {
    private final String keyPageType = "TAG_PageType";
    /**
     * Replies under this code with RESULT_OK finish the host activity with RESULT_OK.
     */
    final Integer requestCode = 0x1001;
    final Integer requestCodeSecond = 0x1002;
    /**
     * Key constants handed to the text watchers; setFieldText compares keys against these
     * instances by reference.
     */
    private final String keyOldPasswd = "TAG_OldPasswd";
    private final String keyPasswd = "TAG_passwd1";
    private final String keyPasswdConfirm = "TAG_passwd2";
    private final String submitKey = "submit";
    private View rootView;
    EditText oldPasswdEdit;
    Button nextButton;
    EditText passwdEdit;
    private EditText passwdConfirmEdit;
    private String passwd;
    String oldPasswd;
    private String passwdConfirm;
    /**
     * Default page, replaced in onCreateView when the arguments carry a page type.
     */
    private PasswdModifyPageType pageType = PasswdModifyPageType.PAGE_TYPE_One;

    public void setPageType(PasswdModifyPageType pageType) {
        this.pageType = pageType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An argument value takes precedence over a page type set earlier through setPageType.
        if (getArguments() != null && getArguments().getSerializable(keyPageType) != null)
            pageType = (PasswdModifyPageType) getArguments().getSerializable(keyPageType);

        if (pageType == PasswdModifyPageType.PAGE_TYPE_One)
            rootView = inflater.inflate(AppResources.LayoutIds.passwdModifyPageOne, null);
        else if (pageType == PasswdModifyPageType.PAGE_TYPE_Two)
            rootView = inflater.inflate(AppResources.LayoutIds.passwdModifyPageTwo, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each branch binds only its own layout's views, so the other page's EditTexts stay null.
        if (pageType == PasswdModifyPageType.PAGE_TYPE_One) {
            nextButton = (Button) rootView.findViewById(AppResources.IdRes.submitButton);
            oldPasswdEdit = (EditText) rootView.findViewById(AppResources.IdRes.oldPasswdEdit);

            oldPasswdEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyOldPasswd, this));

            // Enabled by onTextChanged as soon as the old password is non-empty.
            nextButton.setEnabled(false);
            nextButton.setOnClickListener(this);
            nextButton.setText("下一步");

            // Runs ModifyFirstFieldKeyboardTask once, 200 ms after the views are bound.
            scheduleOnce(new ModifyFirstFieldKeyboardTask(this), 200);
        } else if (pageType == PasswdModifyPageType.PAGE_TYPE_Two) {

            nextButton = (Button) rootView.findViewById(AppResources.IdRes.submitButton);
            passwdEdit = (EditText) rootView.findViewById(AppResources.IdRes.passwdEdit);
            passwdConfirmEdit = (EditText) rootView.findViewById(AppResources.IdRes.passwdConfirmEdit);
            passwdEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyPasswd, this));
            passwdConfirmEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(keyPasswdConfirm, this));

            // Enabled by onTextChanged only when both new passwords are 6 to 12 characters long.
            nextButton.setEnabled(false);
            nextButton.setOnClickListener(this);
            nextButton.setText("完成");

            scheduleOnce(new ModifySecondFieldKeyboardTask(this), 200);
        }
    }

    /**
     * Runs after onViewCreated and again on each later start, so an old password passed in the
     * arguments overwrites the cached value every time.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getArguments() != null && getArguments().containsKey(keyOldPasswd))
            this.oldPasswd = getArguments().getString(keyOldPasswd);

    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdRes.topBar);
        topBar.setTitle("修改支付密码");
        topBar.getLeftArea().setOnClickListener(new ModifyBackClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Only nextButton has this listener; the page type decides between checking the old
        // password and submitting the new one.
        if (view == nextButton) {
            switch (pageType) {
                case PAGE_TYPE_One:
                    checkOldTradePwd();
                    break;
                case PAGE_TYPE_Two:
                    checkPasswordsMatch();
                    break;
            }
        }
    }

    /**
     * Equal non-empty passwords go to updateTradePwd; a mismatch only shows a toast and sends
     * nothing.
     */
    private void checkPasswordsMatch() {
        if (passwd != null && passwdConfirm != null) {
            if (!passwd.equals("") && !passwdConfirm.equals("")) {
                if (passwd.equals(passwdConfirm))
                    updateTradePwd();
                else
                    showToast("密码输入不一致");
            }
        }
    }

    /**
     * Wraps the flag in ModifyEnableRunnable and applies it through runOnUIThread.
     */
    private void setLoading(boolean loading) {
        ModifyEnableRunnable runnable = new ModifyEnableRunnable(this, loading);
        runOnUIThread(runnable);
    }

    /**
     * Package-private; runs ModifyFinishDelayTask once, 3 × 1000 = 3000 ms later.
     */
    final void scheduleDelayedCheck() {
        ModifyFinishDelayTask task = new ModifyFinishDelayTask(this);
        scheduleOnce(task, 3 * 1000);
    }

    /**
     * Rewrites a field and puts the cursor at its end; the key must be one of the constant
     * instances, and its EditText must be bound on this page.
     */
    private void setFieldText(String key, String value) {
        if (key == keyOldPasswd) {
            oldPasswdEdit.setText(value);
            oldPasswdEdit.setSelection(value.length());
        } else if (key == keyPasswd) {
            passwdEdit.setText(value);
            passwdEdit.setSelection(value.length());
        } else if (key == keyPasswdConfirm) {
            passwdConfirmEdit.setText(value);
            passwdConfirmEdit.setSelection(value.length());
        }
    }

    @Override
    public void onTextChanged(String key, String value) {
        // A 13-character entry is cut to its first 12 characters, and the method returns before
        // caching it.
        if (pageType == PasswdModifyPageType.PAGE_TYPE_Two && (key.equals(keyPasswd) || key.equals(keyPasswdConfirm))) {
            // Payment password is limited to 12 characters
            if (value.length() > 12) {
                String newValue = value.substring(0, 12);
                showToast("支付密码长度不得超过12位");
                setFieldText(key, newValue);
                return;
            }
        }

        // Each key caches only its own field, so passwd, passwdConfirm and oldPasswd keep their
        // last values independently.
        if (key.equals(keyOldPasswd))
            this.oldPasswd = value;

        if (key.equals(keyPasswd))
            this.passwd = value;

        if (key.equals(keyPasswdConfirm))
            this.passwdConfirm = value;

        // Page one needs only a non-empty old password; page two needs both passwords to be at
        // least 6 characters, so "123456" and "12345" keep the button off.
        switch (pageType) {
            case PAGE_TYPE_One:
                if (this.oldPasswd == null || this.oldPasswd.equals(""))
                    nextButton.setEnabled(false);
                else
                    nextButton.setEnabled(true);
                break;
            case PAGE_TYPE_Two:
                if (passwd == null || passwdConfirm == null || passwd.equals("") || passwdConfirm.equals("") || passwd.length() < 6 || passwdConfirm.length() < 6)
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
     * One callback object receives the replies to every request type sent from this fragment.
     */
    private TFWalletAction.ResultCallback actionCallback = new ModifyActionCallback(this);

    /**
     * Sends a lock-check request with no parameters; actionCallback receives the reply.
     */
    private void requestTradePwdLockCheck() {
        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_TradPwdLockCheck);
        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * Package-private, so it can be reached without the disabled-button gate; the early return
     * keeps an empty old password from being sent.
     */
    final void checkOldTradePwd() {
        if (oldPasswd == null || oldPasswd.equals(""))
            return;

        showProgress("处理中...");

        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_CheckTradPwd);

        Map<String, String> params = new HashMap<String, String>();
        // Only the MD5 of the entered password leaves the device.
        params.put("tradepwd", TFWallet.getInstance().getCompatConfig().md5(oldPasswd));
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * Both passwords are hashed with md5; on page two, oldPasswd is the value that onStart read
     * from the arguments.
     */
    private void updateTradePwd() {
        showProgress("处理中...");

        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_UpdateTradPwd);

        Map<String, String> params = new HashMap<String, String>();
        params.put("tradepwd", TFWallet.getInstance().getCompatConfig().md5(passwd));
        params.put("oldtradepwd", TFWallet.getInstance().getCompatConfig().md5(oldPasswd));
        request.setParams(params);

        TFWalletAction.getInstance().sendRequest(request, actionCallback);
    }

    /**
     * Serializable so a value can be stored in the arguments under keyPageType.
     */
    public enum PasswdModifyPageType implements Serializable {
        PAGE_TYPE_One,
        PAGE_TYPE_Two
    }
}
