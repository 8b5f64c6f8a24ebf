/*
 * Processes replies to the withdraw history request. On a true result it parses the page, marks
 * the end of the list when the page is short and drops entries that carry an amountcount. It then
 * recomputes totalAmount over the records already held plus the new page, and posts the kept page
 * to WithdrawHistoryLoadTask on the UI thread. A false result posts WithdrawHistoryClearTask
 * instead. Progress is hidden after every history reply.
 */
package tf56.wallet.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.adapter.SummaryAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.WithdrawEntity;

class WithdrawHistoryResultCallback implements TFWalletAction.ResultCallback {

    final WithdrawHistoryFragment fragment;

    WithdrawHistoryResultCallback(WithdrawHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.ActionType actionType = response.getRequest().getType();
        List<WithdrawEntity> results = null;

        switch (actionType) {
            case ACTION_WithdrawHistory:

                if(response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if(result.isException) {
                        fragment.showServerError();
                    } else {
                        if(result.getResult()) {
                            results = (List<WithdrawEntity>)new WithdrawEntity().parseJsonArray(result.getData());
                            // Compared before filtering, so a full page that loses some
                            // amountcount rows is still not treated as the end.
                            if(results.size() < fragment.pageSize) {
                                fragment.toEnd = true;
                            }

                            List<WithdrawEntity> tempResults = new ArrayList<WithdrawEntity>();

                            //去除带 amountcount 的条目
                            for(WithdrawEntity item: results) {
                                if(item.getAmountcount() != null) {
                                    continue;
                                }

                                tempResults.add(item);
                            }

                            results = tempResults;

                            //筛选转出成功的
                            tempResults = new ArrayList<WithdrawEntity>();
                            Double total = 0.0;
                            // Only records that are WithdrawEntity instances are counted; other
                            // SummaryItem types in the list are skipped.
                            for(SummaryAdapter.SummaryItem item: fragment.records) {

                                if(item instanceof WithdrawEntity)
                                    tempResults.add((WithdrawEntity)item);
                            }

                            // The total covers both the records already held and the new page: 100
                            // held plus 50 new gives "150.0".
                            tempResults.addAll(results);
                            for (WithdrawEntity item: tempResults) {
                                // Only entries whose status contains 成功 (success) add to the
                                // total.
                                if(item.getStatus().contains("成功")) {
                                    Double temp = 0.0;
                                    try {
                                        temp = Double.parseDouble(item.getAmount());
                                    } catch(Exception e) {
                                        e.printStackTrace();
                                    }
                                    total += temp;
                                }
                            }
                            fragment.totalAmount = String.valueOf(total);

                            fragment.refreshView();
                            // Passes the filtered page; the fragment's pageIndex decides whether
                            // it replaces records or extends them.
                            fragment.runOnUIThread(new WithdrawHistoryLoadTask(this, results));
                        } else {
                            fragment.runOnUIThread(new WithdrawHistoryClearTask(this));
                        }
                    }
                }

                fragment.hideProgress();
                break;
        }
    }
}
