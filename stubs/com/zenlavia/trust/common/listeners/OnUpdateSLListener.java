// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package com.zenlavia.trust.common.listeners;

import org.osgi.framework.Bundle;

public interface OnUpdateSLListener {

    void onDownloadProgress(String plugId, String url, long now, long total);

    void onDownloadFailure(String message);

    void onUpdataSuccess(Bundle bundle);

    void onUpdataFailuer(int code, String message);
}
