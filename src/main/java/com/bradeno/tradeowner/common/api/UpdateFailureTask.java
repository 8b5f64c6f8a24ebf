/*
 * Delivers an update failure message to PluginUpdateAdapter's callback on the main handler's
 * thread.
 */
package com.bradeno.tradeowner.common.api;

class UpdateFailureTask implements Runnable {
    final PluginUpdateAdapter host;
    final String message;

    UpdateFailureTask(PluginUpdateAdapter host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        host.callback.onFailed(message);
    }
}
