/*
 * Shows the trade-password entry page, which callers open for result. The static open methods put
 * the confirm-button label into the arguments and start the page with no transition animation.
 * onViewCreated reads the label back, disables the button and binds the keyboard with this
 * fragment as the confirm listener. Server requests share pwdCallback as their callback, and
 * resetInput and submitPwd post their work through runOnUIThread.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.R;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.component.view.TradPwdInputView;
import tf56.wallet.contract.TranslucentPage;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 支付密码输入页面
 */
public class TradPwdInputFragment extends BaseFragment implements TranslucentPage, TradPwdInputView.OnConfirmListener {

    private LayoutInflater inflater;
    /**
     * This field is package-private so that CheckPwdRunnable and LockCheckRunnable can read and
     * clear the typed password.
     */
    TradPwdInputView inputView = null;
    /**
     * Holds the confirm button text; the TAG_btnLabel_OK argument replaces it when present, so 付款
     * shows only if the opener passed no label.
     */
    private String payLabel = "付款";
    private View rootView = null;
    boolean needLockCheck = false;

    /**
     * Shared by the password-state, lock-check and password-check requests.
     */
    TFWalletAction.ResultCallback pwdCallback = new PwdCheckCallback(this);


    /**
     * The context must be an Activity, or the cast throws ClassCastException. A null bundle is
     * replaced, and the label is written into whichever bundle is used, so a caller's bundle is
     * changed.
     */
    public static void openFromContext(Context context, String payLabel, Bundle params, Integer requestCode) {
        if (params == null) {
            params = new Bundle();
        }
        params.putString("TAG_btnLabel_OK", payLabel);
        WalletMainActivity.startForResultFromActivity((Activity) context, TradPwdInputFragment.class, params, requestCode);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Does nothing when the fragment has no activity, for example when it is not attached, so no
     * page opens and no result returns.
     */
    public static void openFromFragment(Fragment fragment, String payLabel, Bundle params, Integer requestCode) {
        if (params == null) {
            params = new Bundle();
        }
        params.putString("TAG_btnLabel_OK", payLabel);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            WalletMainActivity.startForResultFromFragment(fragment, TradPwdInputFragment.class, params, requestCode);
            activity.overridePendingTransition(0, 0);
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The view is inflated against the container with attachToRoot false, so the container's
        // layout parameters apply but the fragment manager adds the view.
        rootView = inflater.inflate(R.layout.wallet_fragment_trade_pwd, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        inputView = (TradPwdInputView) rootView.findViewById(R.id.wallet_tradPwdInputView);

        // The set-password query is sent before the arguments are read, and its reply goes to
        // pwdCallback.
        querySetPwdState();

        if (getArguments() != null && getArguments().containsKey("TAG_btnLabel_OK")) {
            payLabel = getArguments().getString("TAG_btnLabel_OK");
        }

        // The button starts disabled before the keyboard is bound with this fragment as the
        // confirm listener.
        inputView.setButtonEnabled(false);
        inputView.setButtonText(payLabel);
        String appId = TFWallet.getInstance().getSetting().getAppId();
        boolean debugMode =TFWallet.getInstance().isDebug();
        inputView.bindKeyboard(debugMode, appId, this);
    }


    @Override
    protected void setTopBar() {
        // top bar
        TopBarView topBar = (TopBarView) rootView.findViewById(R.id.wallet_topBar);
        topBar.setTitle("输入支付密码");
        topBar.setLeftIcon(getResources().getDrawable(R.drawable.wallet_icon_cancel));
        topBar.getLeftArea().setOnClickListener(new BackPressListener(this));
    }


    @Override
    public void onConfirm() {
        // Called by the input view on confirm; the lock check is sent when needLockCheck is true.
        verifyIfLocked();
    }


    private void verifyIfLocked() {

        if (needLockCheck) {
            checkTradPwdLock();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the whole hosting activity, not just this fragment, and suppresses the close
        // animation; returning true marks the back press as handled.
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
        return true;
    }


    final void resetInput() {
        runOnUIThread(new LockCheckRunnable(this));
    }
/**
 * 查询支付密码设置状态
 */

    private void querySetPwdState() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd);
        TFWalletAction.getInstance().sendRequest(request, pwdCallback);
    }


    private void checkTradPwdLock() {
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_TradPwdLockCheck);
        TFWalletAction.getInstance().sendRequest(request, pwdCallback);
    }


    /**
     * Shows progress, then posts CheckPwdRunnable, which reads the input at run time and sends the
     * check with pwdCallback.
     */
    final void submitPwd() {
        showProgress("处理中...");
        runOnUIThread(new CheckPwdRunnable(this));
    }


}
