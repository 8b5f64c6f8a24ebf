/*
 * Reads the ready flag from the owning BooleanQueryService's ReadyChecker and posts it, boxed, to
 * callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class BooleanQueryTask extends BackgroundTask {
    final BooleanQueryService owner;
    final LifecycleHandler callback;

    BooleanQueryTask(BooleanQueryService owner, LifecycleHandler handler, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // remoteService is read from the owner when this method runs, so it uses whatever checker
        // the service holds at that moment.
        boolean ret = owner.remoteService.isReady();
        callback.obtainMessage(LifecycleHandler.MSG_DATA, ret).sendToTarget();
    }
}
