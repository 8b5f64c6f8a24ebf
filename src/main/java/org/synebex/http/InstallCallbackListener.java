/*
 * Receives install events for one plug, reports them to an OnCallDPBySLListener, and then asks the
 * owner to call the dispatcher with the stored context, plugId and data map. Download failures and
 * progress are only forwarded. A successful install always leads to callDispatcher. A failed
 * install is reported as "install_fail" first, and calls the dispatcher only for codes 1, 3 or 9.
 */
package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnCallDPBySLListener;
import com.zenlavia.trust.common.listeners.OnInstallSLPlugListener;

import java.util.HashMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

class InstallCallbackListener implements OnInstallSLPlugListener {
    final PlugInstallManager owner;
    final OnCallDPBySLListener lis;
    final BundleContext context;
    final HashMap data;
    final String plugId;

    InstallCallbackListener(PlugInstallManager owner, OnCallDPBySLListener onCallDPBySLListener, BundleContext bundleContext, String plugId, HashMap hashMap) {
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
    public void onInstallFailuer(int code, String message) {
        this.lis.onFail("install_fail", message);
        // Any other failure code stops after the onFail report, and the dispatcher is not called.
        if (1 == code || 3 == code || 9 == code) {
            this.owner.callDispatcher(this.context, this.plugId, this.data, this.lis);
        }
    }

    @Override
    public void onInstallSuccess(Bundle bundle) {
        this.lis.onInstallSuccess(bundle);
        // onInstallSuccess runs before the dispatcher call, so the listener sees the bundle first.
        this.owner.callDispatcher(this.context, this.plugId, this.data, this.lis);
    }
}
