/*
 * Receives the installer's result code for an update download. Codes 5 and 7 count as success and
 * post an UpdateSuccessTask with the bundle to the owner's mainHandler. Any other code posts an
 * UpdateFailureTask with the raw code. Either way, a download report for the url, marked SUCCESS
 * or FAIL, is sent afterwards.
 */
package org.synebex.http;

import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.net.SendDownloadInfoCmd;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

class UpdateResultCallback implements installCallback {
    final UpdateDownloadListener parent;
    final String url;

    UpdateResultCallback(UpdateDownloadListener parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void callback(int code, Bundle bundle) {
        PlugDownloadState state = DownloadStateRegistry.getInstance().findByUrl(this.url);
        SendDownloadInfoCmd sendDownloadInfoCmd = new SendDownloadInfoCmd();
        SendDownloadInfoRequest sendDownloadInfoRequest = 5 == code || 7 == code ? new SendDownloadInfoRequest(state, "SUCCESS", this.url) : new SendDownloadInfoRequest(state, "FAIL", this.url);
        if (5 == code || 7 == code) {
            this.parent.owner.mainHandler.post(new UpdateSuccessTask(this, bundle));
        } else {
            this.parent.owner.mainHandler.post(new UpdateFailureTask(this, code));
            // The "install_failed" error code is added only on failure, and before the report is
            // sent.
            sendDownloadInfoRequest.setError_code("install_failed");
        }
        sendDownloadInfoCmd.sendDownladInfo(sendDownloadInfoRequest);
    }
}
