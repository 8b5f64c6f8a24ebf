/*
 * Validates an order id asynchronously. checkTrade creates a TradeCheckTask that uses this
 * facade's InputValidator, which is the PartyTradeChecker singleton, and the answer returns
 * through the handler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.InputValidator;
import com.bradeno.tradeowner.trade.remote.PartyTradeChecker;

public class TradeCheckFacade
{   
    InputValidator validator = PartyTradeChecker.getInstance();

    private TradeCheckFacade()
    {   
    }

    public static TradeCheckFacade getInstance()
    {
        return InstanceHolder.instance;
    }

    public void checkTrade(String orderId, LifecycleHandler handler)
    {   
        // The handler is passed twice, as the task's called object and as its result target.
        new TradeCheckTask(this, handler, orderId, handler);
    }

    private static class InstanceHolder
    {
        private static TradeCheckFacade instance = new TradeCheckFacade();
    }
}
