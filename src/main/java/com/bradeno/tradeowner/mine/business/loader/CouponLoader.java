/*
 * Provides a single shared loader for the two coupon requests, created lazily by the holder class.
 * Each fetch method creates a task that reads this loader's service field and posts its result to
 * the given handler.
 */
package com.bradeno.tradeowner.mine.business.loader;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.repository.CouponRepository;
import com.bradeno.tradeowner.mine.business.service.CouponService;

public class CouponLoader {
    /**
     * Package-private so that CouponTask and CouponCodeTask can reach it through loader.service.
     * It is resolved once, from CouponRepository.
     */
    CouponService service = CouponRepository.getInstance();

    private CouponLoader() {}

    public static CouponLoader getInstance() {
        return CouponLoaderHolder.instance;
    }

    /**
     * 获取我的债权
     */
    public void fetchCoupon(LifecycleHandler handler) {
        // Passes the handler both to BackgroundTask and as the result target. The task is not
        // kept.
        new CouponTask(this, handler, handler);
    }

    /**
     * 获取债权icon的url
     */
    public void fetchCouponCode(LifecycleHandler handler) {
        // The same pattern as fetchCoupon, but the result is a String, not an LJCoupon.
        new CouponCodeTask(this, handler, handler);
    }

    private static class CouponLoaderHolder {
        private static CouponLoader instance = new CouponLoader();
    }
}
