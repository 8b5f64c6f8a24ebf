package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Fetches text for one key through DriverDataApi and posts the string to resultHandler.
 */
class FetchTextByIdTask extends BackgroundTask {
    final DriverDataManager manager;
    final String key;
    final LifecycleHandler resultHandler;

    FetchTextByIdTask(DriverDataManager manager, LifecycleHandler lifecycleHandler, String key, LifecycleHandler resultHandler) {
        super(lifecycleHandler);
        this.resultHandler = resultHandler;
        this.key = key;
        this.manager = manager;

    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = manager.driverDataApi.fetchTextById(key);

        // Sent with what MSG_DATA. A call that throws skips this message.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
