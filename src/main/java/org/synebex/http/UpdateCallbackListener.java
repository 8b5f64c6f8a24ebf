/*
 * Turns update events for one plug into OnCallDPBySLListener reports, then runs the owner's
 * dispatcher call with the stored context, plugId and data map. Download failures become
 * "download_fail", and progress passes through. A failed update is reported as "install_fail" and
 * calls the dispatcher only for codes 1, 3 or 9. A successful update is reported through
 * onInstallSuccess and always calls it.
 */
package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnCallDPBySLListener;
import com.zenlavia.trust.common.listeners.OnUpdateSLListener;

import java.util.HashMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

class UpdateCallbackListener implements OnUpdateSLListener {
    final PlugInstallManager owner;
    final OnCallDPBySLListener lis;
    final BundleContext context;
    final HashMap data;
    final String plugId;

    UpdateCallbackListener(PlugInstallManager owner, OnCallDPBySLListener onCallDPBySLListener, BundleContext bundleContext, String plugId, HashMap hashMap) {
        this.owner = owner;
        this.lis = onCallDPBySLListener;
        this.context = bundleContext;
        this.plugId = plugId;
        this.data = hashMap;
    }

    @Override
    public void onDownloadFailure(String message) {
        this.lis.onFail("download_fail", message);
    }

    @Override
    public void onDownloadProgress(String plugId, String url, long now, long total) {
        this.lis.onDownloadProgress(plugId, url, now, total);
    }

    @Override
    public void onUpdataFailuer(int code, String message) {
        this.lis.onFail("install_fail", message);
        // Other codes stop after the onFail report, and the dispatcher is not called.
        if (1 == code || 3 == code || 9 == code) {
            this.owner.callDispatcher(this.context, this.plugId, this.data, this.lis);
        }
    }

    @Override
    public void onUpdataSuccess(Bundle bundle) {
        this.lis.onInstallSuccess(bundle);
        // The bundle is reported before the dispatcher call, so the listener sees success first.
        this.owner.callDispatcher(this.context, this.plugId, this.data, this.lis);
    }
}
