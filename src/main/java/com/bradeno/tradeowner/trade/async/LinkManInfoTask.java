/*
 * Loads contact information from the facade's service and sends the LinkManActivityInfo to the
 * handler as the obj of a MSG_DATA message.
 */
package com.bradeno.tradeowner.trade.async;

import android.os.Message;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.LinkManActivityInfo;

class LinkManInfoTask extends BackgroundTask
{
   
    final LinkManFacade facade;
    final LifecycleHandler handler;

    LinkManInfoTask(LinkManFacade facade, LifecycleHandler calledObject, LifecycleHandler handler)
    {
   
        super(calledObject);
        this.facade = facade;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException
    {
   
        LinkManActivityInfo result = facade.service.getLinkMan();
        // The receiver has to cast obj back to LinkManActivityInfo. If getLinkMan throws, this
        // message is never built.
        Message msg = handler.obtainMessage(LifecycleHandler.MSG_DATA, result);
        msg.sendToTarget();
    }
}
