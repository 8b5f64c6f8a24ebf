package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Calls queryWayBillInfo with vehicleNo, goodsType and goodsTypeCode and posts the returned
 * string.
 */
class ThreeStringQueryTask extends BackgroundTask {
    final WayBillService owner;
    final String vehicleNo;
    final String goodsType;
    final String goodsTypeCode;
    final LifecycleHandler callback;

    ThreeStringQueryTask(WayBillService owner, LifecycleHandler handler, String vehicleNo, String goodsType,
            String goodsTypeCode, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.vehicleNo = vehicleNo;
        this.goodsType = goodsType;
        this.goodsTypeCode = goodsTypeCode;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The result is posted as it is, and a BusinessException skips the post.
        String planFlag = owner.remoteService.queryWayBillInfo(vehicleNo, goodsType, goodsTypeCode);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, planFlag).sendToTarget();
    }
}
