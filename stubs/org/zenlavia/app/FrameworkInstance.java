// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package org.zenlavia.app;

import org.osgi.framework.BundleContext;

public class FrameworkInstance {

    private final BundleContext systemContext;

    FrameworkInstance(BundleContext systemContext) {
        this.systemContext = systemContext;
    }

    public BundleContext getSystemBundleContext() {
        return systemContext;
    }
}
