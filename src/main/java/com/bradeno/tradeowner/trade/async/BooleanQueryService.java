/*
 * Holds one lazily created instance that takes PartyPermissionChecker as its ReadyChecker, and
 * turns each queryBoolean call into a new BooleanQueryTask that reads the ready flag.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.ReadyChecker;
import com.bradeno.tradeowner.trade.remote.PartyPermissionChecker;

public class BooleanQueryService {

    ReadyChecker remoteService;

    private BooleanQueryService() {
        remoteService = PartyPermissionChecker.getInstance();
    }

    public static BooleanQueryService getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static BooleanQueryService instance = new BooleanQueryService();
    }

    public void queryBoolean(LifecycleHandler callback) {
        // The same handler serves both as the task's base handler and as the receiver of the
        // result.
        new BooleanQueryTask(this, callback, callback);
    }
}
