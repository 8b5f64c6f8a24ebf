/*
 * Loads the detail of one waybill number and goods type from the owning DriverDataManager's
 * driverDataApi and posts the WaybillDetailEntity to callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.WaybillDetailEntity;

class WaybillDetailTask extends BackgroundTask {
    final DriverDataManager owner;
    final String waybillNo;
    final String goodsType;
    final LifecycleHandler callback;

    WaybillDetailTask(DriverDataManager owner, LifecycleHandler handler, String waybillNo, String goodsType,
            LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.waybillNo = waybillNo;
        this.goodsType = goodsType;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The arguments go to getWaybillDetail in field order, and if it throws a
        // BusinessException, no message is posted.
        WaybillDetailEntity entity = owner.driverDataApi.getWaybillDetail(waybillNo, goodsType);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, entity).sendToTarget();
    }
}
