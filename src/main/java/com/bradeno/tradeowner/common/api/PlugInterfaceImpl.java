/*
 * Adapts PlugInterface onto the PlugApi.PlugApiImpl singleton. Each method forwards its arguments
 * unchanged and keeps no state or checks of its own.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.interf.PlugInterface;

public class PlugInterfaceImpl implements PlugInterface {

    @Override
    public boolean makeSurePluginStarted(String bundleName) {
        // Returns exactly what startBundleByName reports for bundleName.
        return PlugApi.PlugApiImpl.getInstance().startBundleByName(bundleName);
    }

    @Override
    public void refleshPlugin() {
        // Triggers a full query without a listener, so no result comes back through this method.
        PlugApi.PlugApiImpl.getInstance().queryAllPlugins();
    }

    @Override
    public void installBundleNoCondition(PlugInterface.InstallType installType, String userId, String mobileNumber, PluginInstallCallback callback) {
        PlugApi.PlugApiImpl.getInstance().installPlug(installType,userId,mobileNumber,callback);
    }

    @Override
    public void queryPlugList(PlugQueryCallback listener) {
        PlugApi.PlugApiImpl.getInstance().queryPlugins(listener);
    }
}
