/*
 * Passes the latitude and longitude strings to getPartyLocation exactly as given, with no parsing
 * or range checks here, and posts the LocationBean with what MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.LocationBean;

/**
 * Resolves a location from latitude and longitude strings in the background and posts the bean to
 * resultHandler.
 */
class LocationTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String latitude;
    final String longitude;
    final LifecycleHandler resultHandler;

    LocationTask(TradeLoaderFacade repository,LifecycleHandler lifecycleHandler,String latitude,String longitude,LifecycleHandler resultHandler){
        super(lifecycleHandler);
        this.repository=repository;
        this.latitude =latitude;
        this.longitude=longitude;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // Latitude comes first in this call; if getPartyLocation throws a BusinessException, no
        // message is posted.
        LocationBean result = repository.api.getPartyLocation(latitude,longitude);
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
