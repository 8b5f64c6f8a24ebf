// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
// The agent's native local proxy can't be had; with no proxy running, every hijack check fails.
package com.albetor.sdk.proxy;

import com.albetor.sdk.common.ProxyException;

public final class LibProxy {

    public void detectHijack(String[] domains) throws ProxyException {
        throw new ProxyException("no local proxy is running");
    }
}
