package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnInstallSLPlugListener;
import com.zenlavia.trust.common.listeners.OnUpdateSLListener;

import org.osgi.framework.Bundle;

/**
 * Lets an update listener stand in where an install listener is expected. Install failure and
 * success become updata failure and success, with codes and messages unchanged.
 */
class UpdateAdapterListener implements OnInstallSLPlugListener {
    final PlugInstallManager owner;
    final OnUpdateSLListener lis;

    UpdateAdapterListener(PlugInstallManager owner, OnUpdateSLListener onUpdateSLListener) {
        this.owner = owner;
        this.lis = onUpdateSLListener;
    }

    @Override
    public void onDownloadFailure(String str) {
        this.lis.onDownloadFailure(str);
    }

    @Override
    public void onDownloadProgress(String str, String str2, long j, long j2) {
        this.lis.onDownloadProgress(str, str2, j, j2);
    }

    @Override
    public void onInstallFailuer(int i, String str) {
        this.lis.onUpdataFailuer(i, str);
    }

    @Override
    public void onInstallSuccess(Bundle bundle) {
        this.lis.onUpdataSuccess(bundle);
    }
}
