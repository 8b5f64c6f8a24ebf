/*
 * Single shared entry point for batch trade queries. Each public method creates one task and
 * passes it this facade, so the task can reach the BatchTradeService. The caller's handler is
 * passed both as the task's called object and as the target for its results. The service is a
 * TradePaymentApiImpl created once, when the singleton is built.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.BatchTradeService;
import com.bradeno.tradeowner.trade.remote.TradePaymentApiImpl;

public class TradeCallFacade
{    
    BatchTradeService service;

    private TradeCallFacade()
    {   
        // The field has no initializer, so this test is true during construction and a new
        // TradePaymentApiImpl is always assigned.
        if (service == null)
            service = new TradePaymentApiImpl();
    }

    public static TradeCallFacade getInstance()
    {
        // The JVM initializes InstanceHolder once, on the first call here, so every caller shares
        // one facade and one service.
        return InstanceHolder.instance;
    }

    public void queryTradeAsync(String roleCode, String vipCode, LifecycleHandler handler)
    {   
        new BatchDriverTask(this, handler, roleCode, vipCode, handler);
    }

    public void queryTradeByRangeAsync(String vipCode, String orderCode, String keyword, LifecycleHandler handler)
    {   
        new BatchBillListTask(this, handler, vipCode, orderCode, keyword, handler);
    }

    public void queryTradeStatusAsync(String vipCode, String orderCode, LifecycleHandler handler)
    {   
        new StringLookupTask(this, handler, vipCode, orderCode, handler);
    }

    public void queryTradeByRegionAsync(String vipCode, String orderCode, String phone, String timeCode, LifecycleHandler handler)
    {   
        new FourStringLookupTask(this, handler, vipCode, orderCode, phone, timeCode, handler);
    }

    public void queryTradeByIdAsync(String vipCode, LifecycleHandler handler)
    {   
        new SingleStringLookupTask(this, handler, vipCode, handler);
    }

    private static class InstanceHolder
    {
        static TradeCallFacade instance = new TradeCallFacade();
    }
}
