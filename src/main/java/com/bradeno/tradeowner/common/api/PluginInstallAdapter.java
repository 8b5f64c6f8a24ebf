/*
 * Forwards plugin install results to a PluginInstallCallback, on the thread that reports them. A
 * failure is logged and its message passed to onFailed, while success calls onSuccess. Download
 * progress and download failure events are ignored, and a null callback leaves only the failure
 * log.
 */
package com.bradeno.tradeowner.common.api;

import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.interf.PlugInterface;

import org.osgi.framework.Bundle;

class PluginInstallAdapter implements OnInstallListener {

    final PlugApi.PlugApiImpl owner;
    final PlugInterface.PluginInstallCallback callback;

    PluginInstallAdapter(PlugApi.PlugApiImpl owner, PlugInterface.PluginInstallCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDownloadProgress(String url, String path, long now, long total, PlugInfo plugInfo) {


    }

    @Override
    public void onDownloadFailure(String message) {
    }

    @Override
    public void onInstallSuccess(Bundle bundle, PlugInfo plugInfo) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onInstallFailuer(int code, PlugInfo plugInfo, String message) {
        LogUtil.e("install failuer", message);
        if (callback != null) {
            callback.onFailed(message);
        }
    }
}
