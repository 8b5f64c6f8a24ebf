// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package com.zenlavia.trust.common.listeners;

import com.zenlavia.trust.data.PlugInfo;

import org.osgi.framework.Bundle;

public interface OnInstallListener {

    void onDownloadProgress(String url, String path, long now, long total, PlugInfo plugInfo);

    void onDownloadFailure(String message);

    void onInstallSuccess(Bundle bundle, PlugInfo plugInfo);

    void onInstallFailuer(int code, PlugInfo plugInfo, String message);
}
