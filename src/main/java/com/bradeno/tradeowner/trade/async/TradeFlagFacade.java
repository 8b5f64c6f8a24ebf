/*
 * Single shared entry point for trade flag checks. checkTradeFlag creates a TradeFlagCheckTask
 * bound to this facade's predicate, and the result comes back through the caller's handler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.FilterPredicate;
import com.bradeno.tradeowner.trade.remote.MobileCheckService;

public class TradeFlagFacade
{
    
    /**
     * This is assigned once, when the singleton is built, and every check task reads this same
     * predicate.
     */
    FilterPredicate predicate = MobileCheckService.getInstance();
    
    private TradeFlagFacade()
    {
        
    }
    
    public static TradeFlagFacade getInstance()
    {
        return InstanceHolder.instance;
    }
    
    public void checkTradeFlag(String tradeId, LifecycleHandler handler)
    {
        
        new TradeFlagCheckTask(this, handler, tradeId, handler);
    }
    
    private static class InstanceHolder
    {
        private static TradeFlagFacade instance = new TradeFlagFacade();
    }
}
