/*
 * Receives the plug manager's events for one cloud install and forwards each outcome to the
 * caller's callback on the main thread. Each outcome gets its own Runnable type: progress,
 * success, install failure and download failure. Every task reads the callback back through
 * parent.parent. An event is dropped, apart from its log line, when the task has no callback.
 */
package com.bradeno.tradeowner.common.api;

import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;
import com.bradeno.baselib.utils.LogUtil;

import org.osgi.framework.Bundle;

/**
 * Relays library events to the main thread through mainHandler, which init must have set. The
 * null checks here let the posted tasks call the callback directly.
 */
class CloudInstallListener implements OnInstallListener {

    final CloudInstallTask parent;

    CloudInstallListener(CloudInstallTask parent) {
        this.parent = parent;
    }

    @SuppressWarnings("null")
    @Override
    public void onDownloadProgress(final String plugid, final String vername, final long current, final long total, final PlugInfo plug) {
        if (parent.callback != null) {
            // Progress updates are posted one task per event, so the callback sees them in the
            // order the library reported them.
            PlugApi.PlugApiImpl.mainHandler.post(new CloudDownloadProgressTask(this, current, total));
        }
    }

    @Override
    public void onInstallSuccess(Bundle bundle, PlugInfo plugInfo) {

        if (bundle != null) {
            LogUtil.e("install", " bundle" + bundle.getSymbolicName());
        }

        if (parent.callback != null) {
            PlugApi.PlugApiImpl.mainHandler.post(new InstallSuccessTask(this));
        }
    }

    @Override
    public void onInstallFailuer(int code, PlugInfo plug, String errmsg) {
        // The numeric code only goes to the log; the callback receives just the library's error
        // message.
        LogUtil.e("install failuer", code + "\t" + errmsg);
        if (parent.callback != null) {
            PlugApi.PlugApiImpl.mainHandler.post(new InstallFailedTask(this, errmsg));
        }
    }

    @Override
    public void onDownloadFailure(String plugId) {
        LogUtil.e("install f", "download failure");
        if (parent.callback != null) {
            // The message handed on for a download failure is the plug id, not an error text.
            PlugApi.PlugApiImpl.mainHandler.post(new DownloadFailedTask(this, plugId));
        }
    }

}
