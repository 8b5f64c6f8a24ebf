/*
 * Shared entry point for order right operations, backed by the ComprehensiveRightService from
 * RightControlService.getInstance() taken when the single instance is built. Each public method
 * constructs one task that reaches orderService through this manager; every method but
 * releaseOrder passes the caller's handler as both lifecycle and result handler, and releaseOrder
 * passes no handler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.interf.ComprehensiveRightService;
import com.bradeno.tradeowner.trade.remote.RightControlService;

public class OrderManager {
    private static class Holder {
      private static OrderManager instance = new OrderManager();
    }
    private OrderManager(){}
    /**
     * Field initializers run before the empty constructor body, so orderService is set once Holder
     * builds the instance; tasks read it as manager.orderService.
     */
    ComprehensiveRightService orderService = RightControlService.getInstance();


    public static OrderManager getInstance() {
        return OrderManager.Holder.instance;
    }
    /**
     * Returns null on every call; the BaseResponse2 reaches the caller only as a message on
     * handler.
     */
    public BaseResponse2 fetchCurrentOrder(LifecycleHandler handler){
        FetchCurrentOrderTask task = new FetchCurrentOrderTask(this,handler,handler);

        return null;
    }

    public void deleteOrder(String orderId,LifecycleHandler handler){
        DeleteOrderTask task=new DeleteOrderTask(this,handler,orderId,handler);
    }
    public void releaseOrder(String orderId){
        ReleaseOrderTask task = new ReleaseOrderTask(this,orderId);
    }

    public void fetchOrderText(String orderKey,LifecycleHandler handler){
        FetchOrderTextTask task =new FetchOrderTextTask(this,handler,orderKey,handler);
    }

    public void fetchComprehensiveRight(String tradeId,String partyId,String partyRole,
                                        String driverId,String vehicleNo,String cargoType,String fromCity,String toCity,
                                        String goodsId,LifecycleHandler handler){
          ComprehensiveRightTask task =new ComprehensiveRightTask(this,handler,tradeId,partyId,partyRole,driverId,vehicleNo,cargoType,fromCity,toCity,goodsId,handler);
    }
}
