/*
 * Looks up the PayEntity for one pay order number through the owning DriverDataManager's
 * driverDataApi and posts it to callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.PayEntity;

class PayEntityTask extends BackgroundTask {
    final DriverDataManager owner;
    final String payOrderNo;
    final LifecycleHandler callback;

    PayEntityTask(DriverDataManager owner, LifecycleHandler handler, String payOrderNo, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.payOrderNo = payOrderNo;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        PayEntity entity = owner.driverDataApi.getPayEntity(payOrderNo);
        // Nothing here inspects the entity, so a null result is still posted, while a thrown
        // BusinessException posts nothing.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, entity).sendToTarget();
    }
}
