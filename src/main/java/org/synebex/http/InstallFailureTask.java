/*
 * Runnable that reports an installer result code as a failure to slLis. The owner's toInstallCode
 * maps the raw code for the code argument, while describeError uses the raw code for the message.
 */
package org.synebex.http;

class InstallFailureTask implements Runnable {
    final InstallResultCallback2 parent;
    final int code;

    InstallFailureTask(InstallResultCallback2 parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public void run() {
        InstallDownloadListener installDownloadListener = this.parent.download;
        installDownloadListener.slLis.onInstallFailuer(installDownloadListener.owner.toInstallCode(this.code), this.parent.download.owner.describeError(this.code));
    }
}
