package org.synebex.http;

import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.net.SendDownloadInfoCmd;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

/**
 * Receives the install result of an update, notifies the update listener and sends a download
 * report.
 */
class UpdateResultCallback implements installCallback {
    final UpdateDownloadListener parent;
    final String plugId;

    UpdateResultCallback(UpdateDownloadListener parent, String str) {
        this.parent = parent;
        this.plugId = str;
    }

    @Override
    public void callback(int i, Bundle bundle) {
        PlugDownloadState findByUrl = DownloadStateRegistry.getInstance().findByUrl(this.plugId);
        SendDownloadInfoCmd sendDownloadInfoCmd = new SendDownloadInfoCmd();
        // Only codes 5 and 7 count as success. Every other code is a failure.
        SendDownloadInfoRequest sendDownloadInfoRequest = 5 == i || 7 == i ? new SendDownloadInfoRequest(findByUrl, "SUCCESS", this.plugId) : new SendDownloadInfoRequest(findByUrl, "FAIL", this.plugId);
        if (5 == i || 7 == i) {
            this.parent.owner.mainHandler.post(new UpdateSuccessTask(this, bundle));
        } else {
            this.parent.owner.mainHandler.post(new UpdateFailureTask(this, i));
            // Only failure reports carry the extra error code "install_failed".
            sendDownloadInfoRequest.setError_code("install_failed");
        }
        // The report is sent for both outcomes, without waiting for the queued listener task.
        sendDownloadInfoCmd.sendDownladInfo(sendDownloadInfoRequest);
    }
}
