/*
 * Lazily creates one instance bound to TransactionService as its OfflineTradeService and offers
 * two entry points: a query by bill number and a seven-field submission. Each entry point
 * constructs the matching task, using the caller's handler both as the base handler and as the
 * result target.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.OfflineTradeService;
import com.bradeno.tradeowner.trade.remote.TransactionService;

public class OfflineTransactionService {

    /**
     * The field is package-private so that the tasks in this package can call it through their
     * owner reference.
     */
    OfflineTradeService remoteService;

    private OfflineTransactionService() {
        remoteService = TransactionService.getInstance();
    }

    public static OfflineTransactionService getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static OfflineTransactionService instance = new OfflineTransactionService();
    }

    public void queryOfflineTransaction(String billNo, LifecycleHandler callback) {
        new OfflineTransactionInfoTask(this, callback, billNo, callback);
    }

    public void submitOfflineTransaction(String transNo, String accountNo, String transDate, String recname, String phone,
            String bankCode, String bankName, LifecycleHandler callback) {
        new OfflineTransactionSaveTask(this, callback, transNo, accountNo, transDate, recname, phone, bankCode, bankName,
                callback);
    }
}
