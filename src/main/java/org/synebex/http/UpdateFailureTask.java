/*
 * Runnable that reports an installer result code as an update failure. toInstallCode maps the raw
 * code for the code argument, and describeError describes the raw code.
 */
package org.synebex.http;

class UpdateFailureTask implements Runnable {
    final UpdateResultCallback parent;
    final int code;

    UpdateFailureTask(UpdateResultCallback parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public void run() {
        UpdateDownloadListener updateDownloadListener = this.parent.parent;
        updateDownloadListener.slLis.onUpdataFailuer(updateDownloadListener.owner.toInstallCode(this.code), this.parent.parent.owner.describeError(this.code));
    }
}
