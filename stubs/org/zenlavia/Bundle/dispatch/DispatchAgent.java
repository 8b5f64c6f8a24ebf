// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// No plug-in code is loaded or run, so no plug-in dispatcher answers: every call times out.
package org.zenlavia.Bundle.dispatch;

import org.osgi.framework.BundleContext;

import java.net.URI;
import java.util.HashMap;

public class DispatchAgent {

    public DispatchAgent(BundleContext context) {
    }

    /** Calls the dispatcher address (a plug id or a URI in a plug-in) with data. */
    public void call(String address, HashMap data, WorkerCallback callback) {
        URI uri = URI.create(address);
        try {
            callback.timeout(uri);
        } catch (Exception e) {
            callback.Exception(uri, e);
        }
    }
}
