/*
 * Single shared gateway for trade information requests. Each public method creates one task that
 * holds this facade, the method's arguments and the caller's handler. The task calls the shared
 * TradeInfoManager in doInBackground and returns the response through postResult, which wraps it
 * in a MSG_DATA message. The public methods return nothing, so callers learn the outcome only from
 * the handler.
 */
package com.bradeno.tradeowner.trade.async;

import android.os.Message;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.remote.TradeInfoManager;

public class TradeInfoFacade
{    
    /**
     * This field is package-visible so the task classes in this package can call it directly as
     * facade.service.
     */
    TradeInfoManager service = TradeInfoManager.getInstance();

    private TradeInfoFacade()
    {   
    }

    public static TradeInfoFacade getInstance()
    {
        return InstanceHolder.instance;
    }

    public void getGoodsTradeInfo(int status, LifecycleHandler handler)
    {   
        // The handler goes in twice: as the called object given to BackgroundTask, and as the
        // target for the result message.
        new GoodsTradeInfoTask(this, handler, status, handler);
    }

    public void getGoodsTradeInfoByStatus(int status, LifecycleHandler handler)
    {   
        new GoodsTradeInfoByStatusTask(this, handler, status, handler);
    }

    public void getTradeByParty(String vipCode, String planApp, LifecycleHandler handler)
    {   
        new TradeByPartyTask(this, handler, vipCode, planApp, handler);
    }

    public void getTradeByDate(String commonCode, String fCode, LifecycleHandler handler)
    {   
        new TradeByDateTask(this, handler, commonCode, fCode, handler);
    }

    public void getTradeByCode(String vipCode, String orderCode, LifecycleHandler handler)
    {   
        new TradeByCodeTask(this, handler, vipCode, orderCode, handler);
    }

    public void getTradeErrorByCode(String orderId, String vipCode, LifecycleHandler handler)
    {   
        new TradeErrorByCodeTask(this, handler, orderId, vipCode, handler);
    }

    public void getRecentContacts(String vipCode, int commonCode, LifecycleHandler handler)
    {   
        new RecentContactTradeTask(this, handler, vipCode, commonCode, handler);
    }

    public void getMotorcadeTrades(int cityPage, LifecycleHandler handler)
    {   
        new MotorcadeTradeTask(this, handler, cityPage, handler);
    }

    public void searchTrades(String keyword, LifecycleHandler handler)
    {   
        new SearchTradeTask(this, handler, keyword, handler);
    }

    public void getTradeErrorMsg(String orderId, String orderCode, String tradeId, String vipCode, String retCode, LifecycleHandler handler)
    {
        new TradeErrorTask(this, handler, orderId, orderCode, tradeId, vipCode, retCode, handler);
    }

    /**
     * Any result type is accepted. A null result still produces a MSG_DATA message whose obj is
     * null, so receivers should check obj before casting.
     */
    void postResult(Object result, LifecycleHandler handler)
    {   
        Message msg = handler.obtainMessage(LifecycleHandler.MSG_DATA, result);
        // sendToTarget queues the message on the handler's own Looper, so the handler processes it
        // on that thread, not on the thread that ran the task.
        msg.sendToTarget();
    }

    private static class InstanceHolder
    {
        /**
         * Built when the holder class is first initialized, which happens on the first getInstance
         * call.
         */
        private static TradeInfoFacade instance = new TradeInfoFacade();
    }
}
