/*
 * Runnable that passes an installed bundle to slLis.onInstallSuccess. InstallResultCallback2 posts
 * it for result codes 5 and 7.
 */
package org.synebex.http;

import org.osgi.framework.Bundle;

class InstallSuccessTask implements Runnable {
    final InstallResultCallback2 parent;
    final Bundle bundle;

    InstallSuccessTask(InstallResultCallback2 parent, Bundle bundle) {
        this.parent = parent;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        this.parent.download.slLis.onInstallSuccess(this.bundle);
    }
}
