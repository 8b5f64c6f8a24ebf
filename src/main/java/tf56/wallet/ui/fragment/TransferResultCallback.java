/*
 * Dispatches each reply by its request's action type and turns it into fragment calls. Limits go
 * to updateLimit, and bill pages go to a BillListRunnable or ClearBillsRunnable posted on the UI
 * thread. Payee lookups lead to a chooser or a delayed transfer, and transfer replies to success
 * handling or a toast. The fragment is the only shared state, and list changes are posted with
 * runOnUIThread rather than done here.
 */
package tf56.wallet.ui.fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tf56.wallet.adapter.PartyAccountAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.LimitEntity;
import tf56.wallet.entity.PartyAccountQueryEntity;

/**
 * Handles limit, bill-list, payee-lookup and transfer responses for the transfer page. As in the
 * other branches, bodies are read only when isSuccess() is true.
 */
class TransferResultCallback implements TFWalletAction.ResultCallback {
    final Transfer1Fragment fragment;

    TransferResultCallback(Transfer1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.ActionType actionType = response.getRequest().getType();
        switch (actionType) {
            // 查询限额
            case ACTION_WalletCashLimitSelect:
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (result.isException) {
                        fragment.showServerError();
                        // This break leaves the switch, so nothing else runs for an exception
                        // result.
                        break;
                    }
                    if (result.getResult()) {
                        LimitEntity entity = new LimitEntity();
                        // parseJsonObject's return is cast back to LimitEntity; the fresh instance
                        // serves only as the parser.
                        entity = (LimitEntity) entity.parseJsonObject("", result.getData());
                        fragment.updateLimit(entity);
                    } else {
                        // An empty server message falls back to the fixed limit-query failure
                        // text.
                        fragment.showToast(!result.getMsg().equals("") ? result.getMsg()
                                : "限次限额查询失败");
                    }
                }
                break;
            // 查询交易列表
            case ACTION_BillList:
                if (response.isSuccess()) {
                    final BaseResult result = new BaseResult(response.getBody());
                    if (result.isException) {
                        fragment.showServerError();
                        break;
                    }
                    if (result.getResult()) {
                        List<BillEntity> bills = (List<BillEntity>) new BillEntity().parseJsonArray(result.getData());
                        // The response travels with the bills so BillListRunnable can read
                        // skipCount and tell a first page from a later one.
                        fragment.runOnUIThread(new BillListRunnable(this, response, bills));
                        break;
                    }

                    // A false result clears the shown list.
                    fragment.runOnUIThread(new ClearBillsRunnable(this));

                }
                break;
            // 对方账户查询
            case ACTION_PayAccountQuery:
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (result.isException) {
                        fragment.showServerError();
                        break;
                    }
                    if (result.getResult()) {
                        String json = result.getData();
                        PartyAccountQueryEntity entity = new PartyAccountQueryEntity();
                        ArrayList<PartyAccountAdapter.AccountItem> items = (ArrayList<PartyAccountAdapter.AccountItem>) entity.parseJsonArray(json);
                        // No matches and a false result both show the same dialog, with a null
                        // listener.
                        if (items == null || items.size() <= 0) {
                            fragment.showconfirmDialog("对方账户不存在或尚未实名认证", null);
                            break;
                        }
                        // For example, three matching accounts open PaymentAccountFragment under
                        // passwordRequestCode to pick one, while exactly one goes straight to
                        // delayedTransfer.
                        if (items.size() > 1) {
                            PaymentAccountFragment.launchFromFragment(fragment, items, fragment.passwordRequestCode);
                        } else {
                            PartyAccountAdapter.AccountItem item = items.get(0);
                            fragment.delayedTransfer((Serializable) item);
                        }
                    } else {
                        fragment.showconfirmDialog("对方账户不存在或尚未实名认证", null);
                    }
                }
                break;
            // 转账回应
            case ACTION_Transfer:
                // Of the four cases, only this one hides progress; the other three leave it as it
                // is.
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (result.isException) {
                        fragment.showServerError();
                    } else if (result.getResult()) {
                        fragment.onTransferSuccess();
                    } else {
                        // Same fallback rule as the limit query: an empty message gives the fixed
                        // transfer-failure text.
                        fragment.showToast(!result.getMsg().equals("") ? result.getMsg() : "转账失败");
                    }
                }
                // Progress is hidden for every transfer outcome, including when isSuccess() is
                // false.
                fragment.hideProgress();
                break;
        }
    }

}
