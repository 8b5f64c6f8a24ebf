/*
 * Asks the AuthManager's NetworkStatusService whether the user is confirmed and posts the boolean
 * answer to handler. The constructor gives lifecycleHandler to BackgroundTask and keeps handler
 * for the result; AuthManager.checkAuth passes the same handler as both.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class AuthCheckTask extends BackgroundTask {
    final AuthManager manager;
    final LifecycleHandler handler;

    AuthCheckTask(AuthManager manager, LifecycleHandler lifecycleHandler, LifecycleHandler  handler){
        super(lifecycleHandler);
        this.manager=manager;
        this.handler=handler;

    }

    @Override
    public void doInBackground() throws BusinessException {
        // If isConfirmed throws a BusinessException, doInBackground exits here and no message is
        // posted.
        boolean result = manager.service.isConfirmed();
        // The primitive is autoboxed, so obj is a Boolean and what is MSG_DATA.
        handler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
