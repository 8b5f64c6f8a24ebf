/*
 * Registers an ErrorReceiver under a string key through the owning DriverDataManager's
 * driverDataApi as a BackgroundTask, and it posts no result message back.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.ErrorReceiver;

class AdapterRegisterTask extends BackgroundTask {
    final DriverDataManager owner;
    final String key;
    final ErrorReceiver adapter;

    AdapterRegisterTask(DriverDataManager owner, LifecycleHandler handler, String key, ErrorReceiver adapter) {
        super(handler);
        this.owner = owner;
        this.key = key;
        this.adapter = adapter;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // No result message follows, and a BusinessException from registerListener ends the method
        // at once.
        owner.driverDataApi.registerListener(key, adapter);
    }
}
