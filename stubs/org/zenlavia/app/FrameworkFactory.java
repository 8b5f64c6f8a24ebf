// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// Starts one framework per process; its system bundle context holds the service registry and the bundles.
package org.zenlavia.app;

import android.content.Context;

import java.util.Properties;

public class FrameworkFactory {

    private static final FrameworkFactory INSTANCE = new FrameworkFactory();

    private FrameworkInstance frame;
    private Context context;

    public static FrameworkFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the framework once; later calls return the running one.
     */
    public synchronized FrameworkInstance start(Properties config, Context context) {
        if (frame == null) {
            this.context = context;
            frame = new FrameworkInstance(new SystemBundleContext());
        }
        return frame;
    }

    /**
     * Null until start.
     */
    public FrameworkInstance getFrame() {
        return frame;
    }

    /** The app context the framework was started with; bundles are read from its assets. */
    public Context getContext() {
        return context;
    }
}
