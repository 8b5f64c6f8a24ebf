/*
 * A LifecycleHandler whose data and error callbacks have empty bodies, so any result or error
 * delivered to it is dropped.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ObjectHandler extends LifecycleHandler
{
    final TradeLoaderFacade loaderFacade;

    ObjectHandler(TradeLoaderFacade facade, Object format)
    {
        super(format);
        loaderFacade = facade;
    }

    @Override
    public void onData(Object data)
    {
    }

    @Override
    public void onError(int code, String msg)
    {
    }
}
