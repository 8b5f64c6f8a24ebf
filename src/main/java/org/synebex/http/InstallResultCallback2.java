/*
 * Receives the bundle installer's result code for a downloaded plug. Codes 5 and 7 count as
 * success and post an InstallSuccessTask with the bundle to the owner's mainHandler. Any other
 * code posts an InstallFailureTask with the raw code. In both cases a download report for the url,
 * marked SUCCESS or FAIL, is sent afterwards.
 */
package org.synebex.http;

import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.net.SendDownloadInfoCmd;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

class InstallResultCallback2 implements installCallback {
    final InstallDownloadListener download;
    final String url;

    InstallResultCallback2(InstallDownloadListener download, String url) {
        this.download = download;
        this.url = url;
    }

    @Override
    public void callback(int code, Bundle bundle) {
        PlugDownloadState state = DownloadStateRegistry.getInstance().findByUrl(this.url);
        SendDownloadInfoCmd sendDownloadInfoCmd = new SendDownloadInfoCmd();
        SendDownloadInfoRequest sendDownloadInfoRequest = 5 == code || 7 == code ? new SendDownloadInfoRequest(state, "SUCCESS", this.url) : new SendDownloadInfoRequest(state, "FAIL", this.url);
        if (5 == code || 7 == code) {
            this.download.owner.mainHandler.post(new InstallSuccessTask(this, bundle));
        } else {
            this.download.owner.mainHandler.post(new InstallFailureTask(this, code));
            // Only failures get the "install_failed" error code, and it is set before the report
            // is sent below.
            sendDownloadInfoRequest.setError_code("install_failed");
        }
        sendDownloadInfoCmd.sendDownladInfo(sendDownloadInfoRequest);
    }
}
