/*
 * Loads a page into the inherited web view, choosing the source in onViewCreated. A non-empty
 * "url" argument is loaded directly, or after fetching an auth token when "needAuthToken" is true.
 * Without a url argument, the built-in instructions address is loaded, and it switches to the
 * HTTPS host outside debug mode. Every load is posted to mHandler through a small Runnable. On the
 * token path, AuthTokenListener stores the token and then calls reloadWebView.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;

public class CashierInstructionsFragment extends tf56.wallet.ui.base.WebViewFragment {
    String instructionsUrl = "http://test.payhost.example/cashBillSite/view/h5cashier/instructions.html";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments().containsKey("url") && !TextUtils.isEmpty(getArguments().getString("url"))) {
            if (getArguments().getBoolean("needAuthToken")) {
                requestAuthToken();
            } else {
                mHandler.post(new ArgumentWebLoader(this));
            }
        } else {
            if (!TFWallet.getInstance().getSetting().isDebug())
                instructionsUrl = "https://payhost.example/cashBillSite/view/h5cashier/instructions.html";
            mHandler.post(new DefaultWebLoader(this));
        }
    }

    final void reloadWebView() {
        mHandler.post(new ReloadWebLoader(this));
    }

    private void requestAuthToken() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_AuthTokenAquire);
        TFWalletAction.getInstance().sendRequest(request, authListener);
    }

    /**
     * This field initializer runs at construction, so the listener already exists when
     * onViewCreated calls requestAuthToken.
     */
    TFWalletAction.ResultCallback authListener = new AuthTokenListener(this);
}
