/*
 * Submits seven string fields (transNo, accountNo, transDate, recname, phone, bankCode and
 * bankName) through the owning OfflineTransactionService's OfflineTradeService, then signals
 * completion to callback.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class OfflineTransactionSaveTask extends BackgroundTask {
    final OfflineTransactionService owner;
    final String transNo;
    final String accountNo;
    final String transDate;
    final String recname;
    final String phone;
    final String bankCode;
    final String bankName;
    final LifecycleHandler callback;

    OfflineTransactionSaveTask(OfflineTransactionService owner, LifecycleHandler handler, String transNo, String accountNo,
            String transDate, String recname, String phone, String bankCode, String bankName,
            LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.transNo = transNo;
        this.accountNo = accountNo;
        this.transDate = transDate;
        this.recname = recname;
        this.phone = phone;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // All seven values are Strings passed by position, so the order here must match the
        // parameters of submitOfflineTransaction.
        owner.remoteService.submitOfflineTransaction(transNo, accountNo, transDate, recname, phone, bankCode, bankName);
        // The empty MSG_DATA carries no object; it only marks that the submission returned without
        // a BusinessException.
        callback.sendEmptyMessage(LifecycleHandler.MSG_DATA);
    }
}
