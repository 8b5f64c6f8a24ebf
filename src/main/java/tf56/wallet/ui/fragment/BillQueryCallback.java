/*
 * Handles replies to both bill requests of the history fragment, switching on the request's action
 * type. A list reply is parsed into BillHistoryEntity items and handed, with its skipCount, to
 * HistoryPageUpdateRunnable on the UI thread. A detail reply opens BillDetailFragment with the
 * first parsed BillEntity. In both branches progress is hidden first, and a failed result shows
 * the server message or a default text. An exception flag in the body shows the server error
 * instead.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.BillHistoryEntity;
import tf56.wallet.ui.WalletMainActivity;

class BillQueryCallback implements TFWalletAction.ResultCallback {
    final BillHistoryFragment fragment;

    BillQueryCallback(BillHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.ActionType actionType = response.getRequest().getType();
        switch (actionType) {
            case ACTION_BillListHistory: {
                // Hidden before any check, so progress also disappears when the transport reports
                // failure, a case that otherwise does nothing here.
                fragment.hideProgress();
                if (response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            // Defaults to 0 when skipCount can't be parsed. The update runnable
                            // then treats the reply as a first page and clears the list.
                            Integer pageStart = 0;
                            try {
                                // Taken from the request rather than the fragment's current state,
                                // so the offset belongs to the page this reply answers.
                                pageStart = Integer.parseInt(response.getRequest().getParams().get("skipCount"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            List<BillHistoryEntity> pageItems = (List<BillHistoryEntity>)
                                    (new BillHistoryEntity().parseJsonArray(baseResult.getData()));
                            fragment.runOnUIThread(new HistoryPageUpdateRunnable(this, pageStart, pageItems));
                        } else {
                            // On a failed result the list is kept, and the empty view is only
                            // re-evaluated against the adapter's current count.
                            fragment.runOnUIThread(new EmptyStateRunnable(this));
                            // The server message is used when present. A null or empty message
                            // falls back to the fixed error text.
                            String message = (baseResult.getMsg() != null && !baseResult.getMsg().equals(""))
                                    ? baseResult.getMsg() : "查询账单出错";
                            fragment.showToast(message);
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            }

            case ACTION_BillDetailQuery: {
                fragment.hideProgress();
                if (response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            List<BillEntity> pageItems = (List<BillEntity>)
                                    (new BillEntity().parseJsonArray(baseResult.getData()));
                            // A null or empty detail list opens nothing. Only the first entry is
                            // passed on.
                            if (pageItems != null && pageItems.size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("TAG_BillEntity", (Serializable) pageItems.get(0));
                                WalletMainActivity.startForResultFromFragment(fragment, BillDetailFragment.class, bundle, fragment.requestCode);
                            }
                        } else {
                            String message = (baseResult.getMsg() != null && !baseResult.getMsg().equals(""))
                                    ? baseResult.getMsg() : "查询账单详情出错";
                            fragment.showToast(message);
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            }
        }
    }
}
