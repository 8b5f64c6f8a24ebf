/*
 * Handles the server's plug list for a cloud install of a plug that is not installed yet. Each
 * entry whose plug id equals the requested id is installed with the original callback.
 */
package com.bradeno.tradeowner.common.api;

import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnGetPlugInfoListener;

import java.util.List;

class PluginInstallQueryListener implements OnGetPlugInfoListener {

    final PluginInstallQueryTask parent;

    PluginInstallQueryListener(PluginInstallQueryTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<PlugInfo> plugInfos) {
        for (PlugInfo plugInfo : plugInfos) {
            if (plugInfo.getPlug_id().equals(parent.plugId)) {
                parent.api.installCloudPlug(parent.api.application, plugInfo, parent.callback);
            }
        }
    }

    /**
     * A failed query is dropped, so the caller's callback is never told; the same holds when no
     * entry matches.
     */
    @Override
    public void onFailure(String message) {
    }
}
