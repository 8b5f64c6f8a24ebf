/*
 * Saves one phone number through the contact service, then signals completion with an empty
 * MSG_DATA message that carries no object.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class LinkManSaveTask extends BackgroundTask
{
   
    final LinkManFacade facade;
    final String phone;
    final LifecycleHandler handler;

    LinkManSaveTask(LinkManFacade facade, LifecycleHandler calledObject, String phone, LifecycleHandler handler)
    {
   
        super(calledObject);
        this.facade = facade;
        this.phone = phone;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException
    {
   
        facade.service.saveLinkMan(phone);
        // This runs only after saveLinkMan returns, so a BusinessException from the save means no
        // MSG_DATA is sent from here.
        handler.sendEmptyMessage(LifecycleHandler.MSG_DATA);
    }
}
