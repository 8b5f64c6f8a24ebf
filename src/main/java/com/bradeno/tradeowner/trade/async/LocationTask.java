package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.LocationBean;

/**
 * Resolves a location from latitude and longitude strings in the background and posts the bean to
 * handler10.
 */
class LocationTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String latitude;
    final String longitude;
    final LifecycleHandler handler10;

    /**
     * The first string is stored as latitude and the second as longitude. Swapped arguments are
     * not detected.
     */
    LocationTask(TradeLoaderFacade repository1,LifecycleHandler lifecycleHandler,String taskType,String taskType1,LifecycleHandler handler10){
        super(lifecycleHandler);
        this.repository=repository1;
        this.latitude =taskType;
        this.longitude=taskType1;
        this.handler10=handler10;
    }

    @Override
    public void doInBackground() throws BusinessException {
        LocationBean result = repository.api.getPartyLocation(latitude,longitude);
        handler10.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
