/*
 * Runs on the HTTP executor to fetch the server's plug list for one cloud install. plugId holds
 * the url that installPlug received, and the listener created in run installs the entry with that
 * id. api and callback are kept so that listener can reach them.
 */
package com.bradeno.tradeowner.common.api;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.net.requests.GetPlugInfoRequest;
import com.bradeno.interf.PlugInterface;

class PluginInstallQueryTask implements Runnable {
    final PlugApi.PlugApiImpl api;
    final GetPlugInfoRequest request;
    final String plugId;
    final PlugInterface.PluginInstallCallback callback;

    PluginInstallQueryTask(PlugApi.PlugApiImpl api, GetPlugInfoRequest request, String plugId, PlugInterface.PluginInstallCallback callback) {
        this.api = api;
        this.request = request;
        this.plugId = plugId;
        this.callback = callback;
    }

    @Override
    public void run() {
        PlugManager.getInstance().getPlugInfo(request, new PluginInstallQueryListener(this));
    }
}
