/*
 * A background task that fetches the channel function list through its loader's service and posts
 * the result to a handler. The constructor hands createHandler to BackgroundTask and keeps handler
 * for the result message.
 */
package com.bradeno.tradeowner.mine.business.loader;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionList;

class ChannelFunctionTask extends BackgroundTask {
    final ChannelFunctionLoader loader;
    final LifecycleHandler handler;

    ChannelFunctionTask(ChannelFunctionLoader loader, LifecycleHandler createHandler, LifecycleHandler handler) {
        super(createHandler);
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // If the service throws BusinessException, it leaves doInBackground before any message is
        // sent.
        ChannelFunctionList response = loader.service.getChannelFunctions();
        // Sends message code 1000 with the ChannelFunctionList as its object. The coupon and
        // user-level tasks use the same code, so a shared handler can only tell results apart by
        // the object's type.
        handler.obtainMessage(1000, response).sendToTarget();
    }
}
