/*
 * Adapts dispatcher worker events to an OnCallDPBySLListener. A thrown error becomes an onFail
 * report tagged "dispatch_exception" that carries the call URI and the full stack trace. A reply
 * is passed to onDispatcherReply together with its URI.
 */
package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnCallDPBySLListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;

import org.zenlavia.Bundle.dispatch.WorkerCallback;

class DispatchCallback implements WorkerCallback {
    final PlugInstallManager owner;
    final OnCallDPBySLListener lis;

    DispatchCallback(PlugInstallManager owner, OnCallDPBySLListener onCallDPBySLListener) {
        this.owner = owner;
        this.lis = onCallDPBySLListener;
    }

    @Override
    public void Exception(URI uri, Throwable th) {
        // The stack trace is printed into a StringWriter so that the whole trace, not just the
        // message, reaches the listener as text.
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        this.lis.onFail("dispatch_exception", "call url:" + uri + "\nexception:" + stringWriter.toString());
    }

    @Override
    public void reply(URI uri, Object... reply) throws Exception {
        this.lis.onDispatcherReply(uri, reply);
    }

    @Override
    public void timeout(URI uri) throws Exception {
    }
}
