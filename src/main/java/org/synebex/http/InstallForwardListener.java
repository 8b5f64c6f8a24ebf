package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.data.PlugInfo;

import org.osgi.framework.Bundle;

/**
 * Passes installPlug events to the OnUpdataListener. Install failure and success become updata
 * failure and success, with the same code and PlugInfo.
 */
class InstallForwardListener implements OnInstallListener {
    final VersionCheckListener parent;

    InstallForwardListener(VersionCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDownloadFailure(String str) {
        this.parent.lis.onDownloadFailure(str);
    }

    @Override
    public void onDownloadProgress(String str, String str2, long j, long j2, PlugInfo pFlie) {
        this.parent.lis.onDownloadProgress(str, str2, j, j2, pFlie);
    }

    @Override
    public void onInstallFailuer(int i, PlugInfo pFlie, String str) {
        this.parent.lis.onUpdataFailuer(i, pFlie, str);
    }

    @Override
    public void onInstallSuccess(Bundle bundle, PlugInfo pFlie) {
        this.parent.lis.onUpdataSuccess(bundle, pFlie);
    }
}
