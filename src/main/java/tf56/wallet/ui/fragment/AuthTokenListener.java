/*
 * Handles the auth-token response for CashierInstructionsFragment. When the response succeeded, is
 * not an exception result and carries a true result flag, it reads the "auth_token" field from the
 * response data. It then hands the token to the fragment's web view interface and reloads the page
 * from the "url" argument.
 */
package tf56.wallet.ui.fragment;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class AuthTokenListener implements TFWalletAction.ResultCallback {
    final CashierInstructionsFragment owner;

    AuthTokenListener(CashierInstructionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        // Only the token action is handled; responses of any other type do nothing here.
        switch (response.getRequest().getType()) {
            case ACTION_AuthTokenAquire:
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            JSONObject jsonObject = TFWallet.getInstance().getCompatConfig().toJsonObject(result.getData());
                            String token = TFWallet.getInstance().getCompatConfig().getString(jsonObject, "auth_token");
                            // The token is stored before the reload is posted, so the reloaded
                            // page sees it.
                            owner.webViewInterface.setAuthToken(token);
                            owner.reloadWebView();
                        }
                    } else {
                        // A failed transport response shows nothing; only an exception result
                        // shows this server-error toast.
                        owner.showToast("服务器错误");
                    }
                }
                break;
        }
    }
}
