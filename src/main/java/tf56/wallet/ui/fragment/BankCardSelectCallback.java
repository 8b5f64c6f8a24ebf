/*
 * Handles wallet replies for the card-selection screen; only card-list replies are acted on, and
 * other request types fall through the switch with no effect.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class BankCardSelectCallback implements TFWalletAction.ResultCallback {
    final BankCardSelectFragment fragment;

    BankCardSelectCallback(BankCardSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {

        TFWalletAction.ActionType action = response.getRequest().getType();
        switch (action) {

            case ACTION_BankCardListNew: {
                fragment.hideProgress();
                // A successful reply without the exception flag triggers a UI-thread refresh,
                // while a failed response leaves the old list and only hides the progress.
                if (response.isSuccess()) {
                    BaseResult res = new BaseResult(response.getBody());
                    if (!res.isException) {
                        fragment.runOnUIThread(new SelectRefreshTask(this));
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
            }
            break;
        }
    }
}
