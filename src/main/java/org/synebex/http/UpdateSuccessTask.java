/*
 * Runnable that passes the updated bundle to slLis.onUpdataSuccess. UpdateResultCallback posts it
 * for result codes 5 and 7.
 */
package org.synebex.http;

import org.osgi.framework.Bundle;

class UpdateSuccessTask implements Runnable {
    final UpdateResultCallback parent;
    final Bundle bundle;

    UpdateSuccessTask(UpdateResultCallback parent, Bundle bundle) {
        this.parent = parent;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        this.parent.parent.slLis.onUpdataSuccess(this.bundle);
    }
}
