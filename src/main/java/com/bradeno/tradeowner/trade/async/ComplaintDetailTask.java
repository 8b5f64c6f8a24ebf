/*
 * Loads the detail of one complaint by complaint number through the owning DriverDataManager's
 * driverDataApi and posts the ComplaintDetailEntity to callback under MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.ComplaintDetailEntity;

class ComplaintDetailTask extends BackgroundTask {
    final DriverDataManager owner;
    final String complaintNo;
    final LifecycleHandler callback;

    ComplaintDetailTask(DriverDataManager owner, LifecycleHandler handler, String complaintNo, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.complaintNo = complaintNo;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        ComplaintDetailEntity entity = owner.driverDataApi.getComplaintDetail(complaintNo);
        // The entity is sent as returned, with no check, so a null from getComplaintDetail reaches
        // the receiver as a null message object; an exception posts nothing.
        callback.obtainMessage(LifecycleHandler.MSG_DATA, entity).sendToTarget();
    }
}
