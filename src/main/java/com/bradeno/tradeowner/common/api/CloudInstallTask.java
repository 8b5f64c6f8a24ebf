/*
 * Runs one cloud plug install off the caller's thread: installCloudPlug hands it to the HTTP
 * executor, and run asks the plug manager to install info with the given properties. The callback
 * is kept here so that the CloudInstallListener created in run can reach it.
 */
package com.bradeno.tradeowner.common.api;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.data.PlugInfo;
import com.bradeno.interf.PlugInterface;

class CloudInstallTask implements Runnable {
    final PlugApi.PlugApiImpl api;
    final PlugInfo info;
    final InstallProperties properties;
    final PlugInterface.PluginInstallCallback callback;

    CloudInstallTask(PlugApi.PlugApiImpl api, PlugInfo info, InstallProperties properties, PlugInterface.PluginInstallCallback callback) {
        this.api = api;
        this.info = info;
        this.properties = properties;
        this.callback = callback;
    }

    @Override
    public void run() {
        PlugManager.getInstance().installPlug(info, properties, new CloudInstallListener(this));
    }
}
