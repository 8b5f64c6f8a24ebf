/*
 * Holds one process-wide AuthManager with its NetworkStatusService, built through Holder, whose
 * static initializer runs on the first getInstance call. checkAuth builds an AuthCheckTask that
 * reads manager.service, and gives it the caller's handler as both lifecycle handler and result
 * handler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.remote.NetworkStatusService;

public class AuthManager {
    NetworkStatusService service;

    private static class Holder {
        static AuthManager instance;

        static {
            instance = new AuthManager();
        }
    }

    private AuthManager() {
        if (service == null) {
            service = new NetworkStatusService();
        }
    }

    public static AuthManager getInstance() {
        return AuthManager.Holder.instance;
    }

    public void checkAuth(LifecycleHandler handler) {
        AuthCheckTask task = new AuthCheckTask(AuthManager.this, handler, handler);

    }
}
