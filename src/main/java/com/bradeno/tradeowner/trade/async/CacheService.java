/*
 * Keeps one lazily built instance that holds an EvaluateDetailsService from
 * EvaluateDetailsApiImpl; saveCache hands an order number to a new EvaluateDetailsTask along with
 * the caller's handler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.EvaluateDetailsService;
import com.bradeno.tradeowner.trade.remote.EvaluateDetailsApiImpl;

public class CacheService {

    EvaluateDetailsService remoteService;

    private CacheService() {
        remoteService = EvaluateDetailsApiImpl.getInstance();
    }

    public static CacheService getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static CacheService instance = new CacheService();
    }

    public void saveCache(String orderNo, LifecycleHandler callback) {
        // The caller's handler is passed twice, once as the base handler and once as the result
        // target.
        new EvaluateDetailsTask(this, callback, orderNo, callback);
    }
}
