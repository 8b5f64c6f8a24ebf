/*
 * Receives branch bank query replies and ignores every other action type. After progress is
 * hidden, a successful result is parsed into BranchBankEntity items and applied to the fragment by
 * BranchBankUpdateRunnable on the UI thread. A failed result shows the server message or a default
 * text, and an exception flag shows the server error.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BranchBankEntity;

class BranchBankQueryCallback implements TFWalletAction.ResultCallback {
    final BranchBankSelectFragment fragment;

    BranchBankQueryCallback(BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.ActionType actionType = response.getRequest().getType();
        if (actionType == TFWalletAction.ActionType.ACTION_BranchBankQuery) {
            // Hidden before the success check, so a transport failure, which is otherwise ignored,
            // does not leave progress showing.
            fragment.hideProgress();
            if (response.isSuccess()) {
                BaseResult baseResult = new BaseResult(response.getBody());
                if (!baseResult.isException) {
                    if (baseResult.getResult()) {
                        List<BranchBankEntity> branchBanks = (List<BranchBankEntity>)
                                (new BranchBankEntity().parseJsonArray(baseResult.getData()));
                        // The list change and the adapter refresh stay together inside one
                        // UI-thread runnable.
                        fragment.runOnUIThread(new BranchBankUpdateRunnable(this, branchBanks));
                    } else {
                        String message = (baseResult.getMsg() != null && !baseResult.getMsg().equals(""))
                                ? baseResult.getMsg() : "设置失败";
                        fragment.showToast(message);
                    }
                } else {
                    fragment.showServerError();
                }
            }
        }
    }
}
