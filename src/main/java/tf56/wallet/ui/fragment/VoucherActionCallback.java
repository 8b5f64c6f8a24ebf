/*
 * Handles wallet action responses for the voucher fragment, covering two request types. For the
 * packet-list request it parses a page of entities into the fragment's shared entries list, then
 * posts a VoucherListRefreshTask so paging state and the list view are updated on the UI thread.
 * For the detail request it parses one entity and passes it to the fragment. Both handled types
 * hide the progress indicator whether or not the response succeeded.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.ConsumePacketEntity;
import tf56.wallet.entity.CoupleDetailEntity;

class VoucherActionCallback implements TFWalletAction.ResultCallback {

    final VoucherFragment fragment;

    VoucherActionCallback(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.ActionType actionType = response.getRequest().getType();

        List<ConsumePacketEntity> results = null;

        switch (actionType) {
            case ACTION_ConsumeRedpacketList:

                // A failed response skips both parsing and the refresh task, so entries stay as
                // they were.
                if(response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if(result.isException) {
                        fragment.showServerError();
                    } else {
                        if(result.getResult()) {
                            results = (List<ConsumePacketEntity>) new ConsumePacketEntity().parseJsonArray(result.getData());
                            // Page 0 replaces the list and later pages append: pageIndex 2 adds
                            // its results after the items loaded for pages 0 and 1.
                            if (fragment.pageIndex == 0)
                                fragment.entries.clear();
                            if (results != null && results.size() > 0) {
                                fragment.entries.addAll(results);
                            }
                        } else {
                            // A false result empties the list so the refresh task can show the
                            // empty view.
                            fragment.entries.clear();
                        }

                        // Posted for both result outcomes, so paging state and the empty view
                        // always match the new entries.
                        fragment.runOnUIThread(new VoucherListRefreshTask(this));
                    }
                }

                fragment.hideProgress();
                break;

            case ACTION_CoupleDetailSelect:
                if(response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if(result.isException) {
                        fragment.showServerError();
                    } else {
                        if(result.getResult()) {
                            // A false result here does nothing apart from hiding the progress
                            // indicator.
                            CoupleDetailEntity entity = (CoupleDetailEntity) new CoupleDetailEntity().parseJsonObject(result.getCount(), result.getData());
                            fragment.handleCoupleDetail(entity);
                        }
                    }
                }

                fragment.hideProgress();
                break;
        }
    }
}
