// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// No plug-in code is loaded or run, so no plug-in offers an RPC instance.
package org.zenlavia.Bundle.bundlerpc;

import org.osgi.framework.BundleContext;

public class BundleRPCAgent {

    public BundleRPCAgent(BundleContext context) {
    }

    /** The instance of the given type that a plug-in exports: none here. */
    public Object syncCall(String rpcType, Class type) {
        return null;
    }
}
