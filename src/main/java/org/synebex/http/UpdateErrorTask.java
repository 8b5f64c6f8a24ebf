/*
 * Runnable that reports an update failure with code 10. The message is the StringWriter's contents
 * at the time run executes.
 */
package org.synebex.http;

import java.io.StringWriter;

class UpdateErrorTask implements Runnable {
    final UpdateDownloadListener parent;
    final StringWriter bw;

    UpdateErrorTask(UpdateDownloadListener parent, StringWriter stringWriter) {
        this.parent = parent;
        this.bw = stringWriter;
    }

    @Override
    public void run() {
        this.parent.slLis.onUpdataFailuer(10, this.bw.toString());
    }
}
