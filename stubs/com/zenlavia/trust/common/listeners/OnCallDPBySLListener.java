// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package com.zenlavia.trust.common.listeners;

import org.osgi.framework.Bundle;

import java.net.URI;

public interface OnCallDPBySLListener {

    void onDownloadProgress(String plugId, String url, long now, long total);

    void onInstallSuccess(Bundle bundle);

    void onDispatcherReply(URI uri, Object... reply);

    void onFail(String type, String message);
}
