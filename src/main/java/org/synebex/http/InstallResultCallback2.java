package org.synebex.http;

import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.net.SendDownloadInfoCmd;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

/**
 * Receives the install result code, notifies the install listener and sends a download report.
 */
class InstallResultCallback2 implements installCallback {
    final InstallDownloadListener download;
    final String plugId;

    InstallResultCallback2(InstallDownloadListener download, String str) {
        this.download = download;
        this.plugId = str;
    }

    @Override
    public void callback(int i, Bundle bundle) {
        PlugDownloadState findByUrl = DownloadStateRegistry.getInstance().findByUrl(this.plugId);
        SendDownloadInfoCmd sendDownloadInfoCmd = new SendDownloadInfoCmd();
        // Only codes 5 and 7 count as success. Every other code is a failure.
        SendDownloadInfoRequest sendDownloadInfoRequest = 5 == i || 7 == i ? new SendDownloadInfoRequest(findByUrl, "SUCCESS", this.plugId) : new SendDownloadInfoRequest(findByUrl, "FAIL", this.plugId);
        if (5 == i || 7 == i) {
            this.download.owner.mainHandler.post(new InstallSuccessTask(this, bundle));
        } else {
            this.download.owner.mainHandler.post(new InstallFailureTask(this, i));
            // Only failure reports carry the extra error code "install_failed".
            sendDownloadInfoRequest.setError_code("install_failed");
        }
        // The report is sent for both outcomes, right after queuing the listener task, without
        // waiting for that task to run.
        sendDownloadInfoCmd.sendDownladInfo(sendDownloadInfoRequest);
    }
}
