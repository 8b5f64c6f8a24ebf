/*
 * Single shared entry point for party loading work, backed by the PartyService singleton. Most
 * methods create one task that holds this facade, the arguments and the caller's handler, and
 * results go back through that handler. loadAll instead builds its own ObjectHandler, whose
 * callbacks do nothing, so that task's outcome reaches no caller.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.PartyInfoService;
import com.bradeno.tradeowner.trade.remote.PartyService;

public class TradeLoaderFacade
{ 
    PartyInfoService api = PartyService.getInstance();

    private TradeLoaderFacade()
    { 
    }

    public static TradeLoaderFacade getInstance()
    {
        return InstanceHolder.instance;
    }

    public void loadAll()
    { 
        // The facade is passed both as the handler's owner and as its format argument.
        ObjectHandler objectHandler = new ObjectHandler(this, this);
        // No caller handler exists on this path, so the ObjectHandler is both the called object
        // and the result target.
        new ClearStateTask(this, objectHandler);
    }

    public void loadPartyDetails(String paymentId, String status, LifecycleHandler handler)
    { 
        new PartyDetailsTask(this, handler, paymentId, status, handler);
    }

    public String loadStatus(String noNum, LifecycleHandler handler)
    { 
        // Results reach the caller only through the handler, and this method returns null on every
        // call.
        new LoadStatusTask(this, handler, noNum, handler);
        return null;
    }

    public void removeRecord(String orderId, LifecycleHandler handler)
    { 
        new RemoveRecordTask(this, handler, orderId, handler);
    }

    public void fetchText(String payId, LifecycleHandler handler)
    { 
        new FetchTextTask(this, handler, payId, handler);
    }

    public void loadLocation(String orderId, String orderCode, LifecycleHandler handler)
    { 
        new LocationTask(this, handler, orderId, orderCode, handler);
    }

    public void loadSelfCar(String rolecodeNum, LifecycleHandler handler)
    { 
        new SelfCarTask(this, handler, rolecodeNum, handler);
    }

    public void updateStatus(String vipCodeStatus, String vipCode, LifecycleHandler handler)
    { 
        new UpdateStatusTask(this, handler, vipCodeStatus, vipCode, handler);
    }

    private static class InstanceHolder
    { 
        private static TradeLoaderFacade instance = new TradeLoaderFacade();
    }
}
