/*
 * Receives wallet request results for the card-management screen and dispatches on the request
 * type. A card-list reply refreshes the list on the UI thread, and an unbind reply either reloads
 * the list or reports failure. Both paths first hide the progress shown when the request was sent.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class BankCardManageCallback implements TFWalletAction.ResultCallback {
    final BankCardManageFragment fragment;

    BankCardManageCallback(BankCardManageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult(TFWalletAction.Response response) {

        TFWalletAction.ActionType action = response.getRequest().getType();
        switch (action) {

            case ACTION_BankCardListNew: {
                fragment.hideProgress();
                // A failed response only hides progress, and no message is shown.
                if (response.isSuccess()) {
                    BaseResult res = new BaseResult(response.getBody());
                    if (!res.isException) {
                        // The refresh task reads cards from the shared user object, not from this
                        // response body.
                        fragment.runOnUIThread(new BankCardRefreshTask(this));
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
            }
            break;

            case ACTION_BankCardUnbindNew: {
                fragment.hideProgress();
                if (response.isSuccess()) {
                    BaseResult res = new BaseResult(response.getBody());
                    if (!res.isException) {
                        if (res.getResult()) {
                            // A successful unbind reloads the card list, which sends a second
                            // request back through this same callback.
                            fragment.loadBankCards();
                        } else {
                            fragment.showconfirmDialog("解绑失败!", null);
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
            }
            break;
        }
    }
}
