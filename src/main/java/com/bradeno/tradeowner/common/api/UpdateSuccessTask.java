/*
 * Calls PluginUpdateAdapter's callback onSuccess on the main handler's thread.
 */
package com.bradeno.tradeowner.common.api;

class UpdateSuccessTask implements Runnable {
    final PluginUpdateAdapter host;

    UpdateSuccessTask(PluginUpdateAdapter host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.callback.onSuccess();
    }
}
