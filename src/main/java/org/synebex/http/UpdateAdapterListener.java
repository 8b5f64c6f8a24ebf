/*
 * Adapts install-listener events to an OnUpdateSLListener. Download failure and progress pass
 * through unchanged. onInstallFailuer becomes onUpdataFailuer with the same code and message, and
 * onInstallSuccess becomes onUpdataSuccess with the bundle.
 */
package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnInstallSLPlugListener;
import com.zenlavia.trust.common.listeners.OnUpdateSLListener;

import org.osgi.framework.Bundle;

class UpdateAdapterListener implements OnInstallSLPlugListener {
    final PlugInstallManager owner;
    final OnUpdateSLListener lis;

    UpdateAdapterListener(PlugInstallManager owner, OnUpdateSLListener onUpdateSLListener) {
        this.owner = owner;
        this.lis = onUpdateSLListener;
    }

    @Override
    public void onDownloadFailure(String message) {
        this.lis.onDownloadFailure(message);
    }

    @Override
    public void onDownloadProgress(String plugId, String url, long now, long total) {
        this.lis.onDownloadProgress(plugId, url, now, total);
    }

    @Override
    public void onInstallFailuer(int code, String message) {
        this.lis.onUpdataFailuer(code, message);
    }

    @Override
    public void onInstallSuccess(Bundle bundle) {
        this.lis.onUpdataSuccess(bundle);
    }
}
