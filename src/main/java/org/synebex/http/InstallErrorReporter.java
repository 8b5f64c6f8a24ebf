/*
 * Runnable that delivers an install failure with code 10 to an install listener. The message is
 * the text in the given StringWriter, read only when run executes, so anything written before then
 * is included.
 */
package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnInstallSLPlugListener;

import java.io.StringWriter;

class InstallErrorReporter implements Runnable {
    final PlugInstallManager owner;
    final StringWriter bw;
    final OnInstallSLPlugListener lis;

    InstallErrorReporter(PlugInstallManager owner, OnInstallSLPlugListener onInstallSLPlugListener, StringWriter stringWriter) {
        this.owner = owner;
        this.lis = onInstallSLPlugListener;
        this.bw = stringWriter;
    }

    @Override
    public void run() {
        this.lis.onInstallFailuer(10, this.bw.toString());
    }
}
