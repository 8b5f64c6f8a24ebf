package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Fetches text for one key through DriverDataApi and posts the string to handler18.
 */
class FetchTextByIdTask extends BackgroundTask {
    final DriverDataManager manager;
    final String key;
    final LifecycleHandler handler18;

    FetchTextByIdTask(DriverDataManager manager1, LifecycleHandler lifecycleHandler, String key1, LifecycleHandler handler18) {
        super(lifecycleHandler);
        this.handler18 = handler18;
        this.key = key1;
        this.manager = manager1;

    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = manager.driverDataApi.fetchTextById(key);

        // Sent with what MSG_DATA. A call that throws skips this message.
        handler18.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
