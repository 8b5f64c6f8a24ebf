/*
 * Fetches the public goods detail for a goods number and a goods type from the owning
 * DriverDataManager's driverDataApi and posts the PublicGoodsDetailInfo to callback under
 * MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.PublicGoodsDetailInfo;

class PublicGoodsDetailTask extends BackgroundTask {
    final DriverDataManager owner;
    final String goodsNo;
    final String goodsType;
    final LifecycleHandler callback;

    PublicGoodsDetailTask(DriverDataManager owner, LifecycleHandler handler, String goodsNo, String goodsType, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.goodsNo = goodsNo;
        this.goodsType = goodsType;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // goodsNo and goodsType are both Strings passed by position, so swapping them would
        // compile but change the request.
        PublicGoodsDetailInfo info = owner.driverDataApi.getPublicGoodsDetail(goodsNo, goodsType);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, info).sendToTarget();
    }
}
