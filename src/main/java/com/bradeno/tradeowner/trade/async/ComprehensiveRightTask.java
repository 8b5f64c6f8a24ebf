/*
 * Runs one getComprehensiveRight query on OrderManager's orderService inside doInBackground and
 * posts the ComrehensiveRight result with what MSG_DATA. OrderManager.fetchComprehensiveRight
 * builds it and passes its handler as both lifecycleHandler and resultHandler. The nine strings
 * are stored as given and forwarded in the same order, so the constructor's parameter order must
 * stay in step with both that caller and getComprehensiveRight.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.ComrehensiveRight;

/**
 * Queries the comprehensive right for a trade, party, driver, vehicle, cargo, route and goods, and
 * posts the result to resultHandler.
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
    final LifecycleHandler resultHandler;

    ComprehensiveRightTask(OrderManager manager,LifecycleHandler lifecycleHandler,String tradeId,String partyId,String partyRole,String driverId,
                           String vehicleNo,String cargoType,String fromCity,String toCity,String goodsId,LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.manager=manager;
        this.tradeId=tradeId;
        this.partyId=partyId;
        this.partyRole=partyRole;
        this.driverId=driverId;
        this.vehicleNo=vehicleNo;
        this.cargoType=cargoType;
        this.fromCity=fromCity;
        this.toCity=toCity;
        this.goodsId=goodsId;
        this.resultHandler=resultHandler;

    }

    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException here leaves doInBackground before the post, so resultHandler gets
        // nothing.
        ComrehensiveRight result = manager.orderService.getComprehensiveRight(tradeId,partyId,partyRole,driverId,vehicleNo,cargoType,fromCity,toCity,goodsId);
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
