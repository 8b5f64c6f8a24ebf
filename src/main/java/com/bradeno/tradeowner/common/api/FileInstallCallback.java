/*
 * Turns the status code of a file-system bundle install into the caller's success or failure
 * callback, and does nothing when no callback was given.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.interf.PlugInterface;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

class FileInstallCallback implements installCallback {

    final PlugApi.PlugApiImpl api;
    final PlugInterface.PluginInstallCallback callback;

    FileInstallCallback(PlugApi.PlugApiImpl api, PlugInterface.PluginInstallCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void callback(int statusCode, Bundle plug) {
        // Codes 7 and 5 count as success. Of the rest, 8 gets one failure message, 6 and 4 share
        // another, and any other code gets a general install-failure message.
        if (statusCode != 7 && statusCode != 5) {
            if (callback != null) {
                if (statusCode == 8) {
                    callback.onFailed("插件数量超出限制");
                } else if (statusCode == 6 || statusCode == 4) {
                    callback.onFailed("插件证书错误");
                } else {
                    callback.onFailed("插件安装失败");
                }
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
