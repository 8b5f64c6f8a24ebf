/*
 * A background task that asks CouponService for the coupon code string and posts it to a handler.
 * CouponLoader.fetchCouponCode creates it.
 */
package com.bradeno.tradeowner.mine.business.loader;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class CouponCodeTask extends BackgroundTask {
    final CouponLoader loader;
    final LifecycleHandler handler;

    CouponCodeTask(CouponLoader loader, LifecycleHandler createHandler, LifecycleHandler handler) {
        super(createHandler);
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // A BusinessException from the service ends the method before any message is sent.
        String response = loader.service.getCouponCode();
        // The object is a plain String under code 1000, the same code CouponTask uses for an
        // LJCoupon, so the handler must check the object's type.
        handler.obtainMessage(1000, response).sendToTarget();
    }
}
