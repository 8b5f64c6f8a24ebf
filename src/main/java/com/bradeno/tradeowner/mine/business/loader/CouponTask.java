/*
 * A background task that loads an LJCoupon through CouponService and posts it to a handler. The
 * constructor hands createHandler to BackgroundTask and keeps handler for the result.
 */
package com.bradeno.tradeowner.mine.business.loader;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.entity.LJCoupon;

class CouponTask extends BackgroundTask {
    final CouponLoader loader;
    final LifecycleHandler handler;

    CouponTask(CouponLoader loader, LifecycleHandler createHandler, LifecycleHandler handler) {
        super(createHandler);
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // If getCoupon throws BusinessException, no message is sent.
        LJCoupon response = loader.service.getCoupon();
        // Uses code 1000, the same as CouponCodeTask, so one handler serving both must check
        // whether the object is an LJCoupon or a String.
        handler.obtainMessage(1000, response).sendToTarget();
    }
}
