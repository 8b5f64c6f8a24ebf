/*
 * Forwards plugin update events to a PluginInstallCallback by posting a small Runnable to
 * PlugApiImpl.mainHandler, so the callback runs on that handler's thread. Progress maps to
 * onDownloadProgress, download failure and update failure to onFailed, and update success to
 * onSuccess. Every event but progress is logged. With a null callback nothing is posted, which
 * lets the tasks use host.callback without a check.
 */
package com.bradeno.tradeowner.common.api;

import com.zenlavia.trust.common.listeners.OnUpdataListener;
import com.zenlavia.trust.data.PlugInfo;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.interf.PlugInterface;

import org.osgi.framework.Bundle;

class PluginUpdateAdapter implements OnUpdataListener {

    final PlugApi.PlugApiImpl owner;

    final PlugInterface.PluginInstallCallback callback;

    PluginUpdateAdapter(PlugApi.PlugApiImpl owner, PlugInterface.PluginInstallCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDownloadProgress(String url, String path, long now, long total, PlugInfo plugInfo) {
        if (callback != null) {
            PlugApi.PlugApiImpl.mainHandler.post(new DownloadProgressTask(this,now,total));
        }
    }

    @Override
    public void onDownloadFailure(String message) {
        LogUtil.e("install f", "download failure" + message);
        if (callback != null) {
            PlugApi.PlugApiImpl.mainHandler.post(new DownloadFailureTask(this,message));
        }
    }

    @Override
    public void onUpdataSuccess(Bundle bundle, PlugInfo plugInfo) {
        if (bundle != null) {
            LogUtil.e("install", " bundle" + bundle.getSymbolicName());
        }
        if (callback != null) {
            PlugApi.PlugApiImpl.mainHandler.post(new UpdateSuccessTask(this));
        }
    }

    @Override
    public void onUpdataFailuer(int code, PlugInfo plugInfo, String message) {
        LogUtil.e("install failuer", code + "\t" + message);
        if (callback != null) {
            PlugApi.PlugApiImpl.mainHandler.post(new UpdateFailureTask(this, message));
        }
    }


}
