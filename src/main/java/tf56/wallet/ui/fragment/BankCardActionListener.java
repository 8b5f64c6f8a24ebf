/*
 * Handles bank card network responses for BankCardBindFragment by request type. A bind check that
 * passes chains into a bank name query, the name query's outcome refreshes the view, and a
 * successful new-card bind schedules a card query. Each handled branch hides the progress
 * indicator first. When the transport fails, every branch except the name query stops there.
 * Request types not listed here are ignored.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BankQueryEntity;
import tf56.wallet.entity.BaseResult;

/**
 * 银行卡绑定网络服务回调
 */
class BankCardActionListener implements TFWalletAction.ResultCallback {

    private final BankCardBindFragment fragment;

    BankCardActionListener(BankCardBindFragment bankCardBindFragment) {

        this.fragment = bankCardBindFragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.Request request = response.getRequest();
        TFWalletAction.ActionType type = request.getType();
        switch (type) {
            case ACTION_BankCardBindNew:
                fragment.hideProgress();
                // If the transport failed, only the progress indicator is hidden.
                if (response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (baseResult.getResult()) {
                        fragment.showToastSuccess("绑卡成功");
                        fragment.scheduleBankCardQuery();
                    } else {
                        // A normal business failure shows the server's message in a confirm
                        // dialog, falling back to the generic bind-failed text when the message is
                        // null or empty. An exception result only shows a server-error toast.
                        if (!baseResult.isException) {
                            fragment.showconfirmDialog(baseResult.getMsg() != null && !baseResult.getMsg().equals("") ? baseResult.getMsg() : "绑卡失败", null);
                        } else {
                            fragment.showToast("服务器错误");
                        }
                    }
                }
                break;
            case ACTION_BankNameQuery://查询银行名
                fragment.hideProgress();
                if (response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (baseResult.getResult()) {
                        BankQueryEntity bankQueryEntity = (BankQueryEntity) new BankQueryEntity()
                                .parseJsonObject("", baseResult.getData());
                        // Stored on the fragment; it is left unchanged on any failure, because the
                        // failure branches below are empty.
                        fragment.bankQuery = bankQueryEntity;
                    } else {
                        if (!baseResult.isException) {

                        } else {

                        }
                    }
                }
                // Runs on every outcome, including transport failure, so the view is refreshed
                // even when no bank name came back.
                fragment.refreshView();
                break;
            case ACTION_BankCardBindCheck:
                fragment.hideProgress();
                if (response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            // A passing check goes straight on to the bank name query.
                            fragment.queryBankName();
                        } else {
                            // With no server message, the toast text is an empty string.
                            fragment.showToast(baseResult.getMsg() != null && !baseResult.getMsg().equals("") ? baseResult.getMsg() : "");
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                break;
        }
    }
}
