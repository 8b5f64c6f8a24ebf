/*
 * Relays install events from the plug installer to the OnUpdataListener held by the
 * VersionCheckListener that created it. Download failure and progress pass through unchanged.
 * Install outcomes are renamed as update outcomes: onInstallFailuer becomes onUpdataFailuer and
 * onInstallSuccess becomes onUpdataSuccess, each with its PlugInfo.
 */
package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;

import org.osgi.framework.Bundle;

class InstallForwardListener implements OnInstallListener {
    final VersionCheckListener parent;

    InstallForwardListener(VersionCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDownloadFailure(String message) {
        this.parent.lis.onDownloadFailure(message);
    }

    @Override
    public void onDownloadProgress(String url, String path, long now, long total, PlugInfo plugInfo) {
        this.parent.lis.onDownloadProgress(url, path, now, total, plugInfo);
    }

    @Override
    public void onInstallFailuer(int code, PlugInfo plugInfo, String message) {
        this.parent.lis.onUpdataFailuer(code, plugInfo, message);
    }

    @Override
    public void onInstallSuccess(Bundle bundle, PlugInfo plugInfo) {
        this.parent.lis.onUpdataSuccess(bundle, plugInfo);
    }
}
