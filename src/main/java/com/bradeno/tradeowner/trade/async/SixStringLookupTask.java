package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Calls submitWayBill with six strings and posts the returned string to callback.
 */
class SixStringLookupTask extends BackgroundTask {
    final WayBillService owner;
    final String vehicleId;
    final String recName;
    final String arrDistrict;
    final String recPhone;
    final String depDistrict;
    final String recCity;
    final LifecycleHandler callback;

    SixStringLookupTask(WayBillService owner, LifecycleHandler handler, String vehicleId, String recName, String arrDistrict,
            String recPhone, String depDistrict, String recCity, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.vehicleId = vehicleId;
        this.recName = recName;
        this.arrDistrict = arrDistrict;
        this.recPhone = recPhone;
        this.depDistrict = depDistrict;
        this.recCity = recCity;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // All six are String and the order is positional, so a swap would still compile. Keep this
        // order matching submitWayBill.
        String driverState = owner.remoteService.submitWayBill(vehicleId, recName, arrDistrict, recPhone, depDistrict,
                recCity);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, driverState).sendToTarget();
    }
}
