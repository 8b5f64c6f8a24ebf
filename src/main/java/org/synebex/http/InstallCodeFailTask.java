/*
 * Runnable that reports the fixed failure code 3 to an install listener. The message is the text
 * that the owner's describeError gives for that same code.
 */
package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnInstallSLPlugListener;

class InstallCodeFailTask implements Runnable {
    final PlugInstallManager owner;
    final OnInstallSLPlugListener lis;

    InstallCodeFailTask(PlugInstallManager owner, OnInstallSLPlugListener onInstallSLPlugListener) {
        this.owner = owner;
        this.lis = onInstallSLPlugListener;
    }

    @Override
    public void run() {
        this.lis.onInstallFailuer(3, this.owner.describeError(3));
    }
}
