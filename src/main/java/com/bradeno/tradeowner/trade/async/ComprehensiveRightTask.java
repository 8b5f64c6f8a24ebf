package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.ComrehensiveRight;

/**
 * Queries the comprehensive right for a trade, party, driver, vehicle, cargo, route and goods, and
 * posts the result to handler15.
 */
class ComprehensiveRightTask extends BackgroundTask{
    final OrderManager manager;
    final String tradeId;
    final String partyId;
    final String partyRole;
    final String driverId;
    final String vehicleNo;
    final String cargoType;
    final String fromCity    ;
    final String toCity    ;
    final String goodsId ;
    final LifecycleHandler handler15;

    /**
     * The nine strings are stored strictly by position: tradeId, partyId, partyRole, driverId,
     * vehicleNo, cargoType, fromCity, toCity, goodsId.
     */
    ComprehensiveRightTask(OrderManager manager1,LifecycleHandler lifecycleHandler,String taskType,String taskType1,String taskType2,String taskType3,
                           String taskType4,String taskType5,String taskType6,String taskType7,String taskType8,LifecycleHandler handler){
        super(lifecycleHandler);
        this.manager=manager1;
        this.tradeId=taskType;
        this.partyId=taskType1;
        this.partyRole=taskType2;
        this.driverId=taskType3;
        this.vehicleNo=taskType4;
        this.cargoType=taskType5;
        this.fromCity=taskType6;
        this.toCity=taskType7;
        this.goodsId=taskType8;
        this.handler15=handler;

    }

    @Override
    public void doInBackground() throws BusinessException {
        ComrehensiveRight result = manager.orderService.getComprehensiveRight(tradeId,partyId,partyRole,driverId,vehicleNo,cargoType,fromCity,toCity,goodsId);
        handler15.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
