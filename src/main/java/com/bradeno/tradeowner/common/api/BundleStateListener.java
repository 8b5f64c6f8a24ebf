/*
 * Reacts to bundle events of types 1 and 16 for the bundle whose symbolic name is 管理插件. Only type
 * 1 starts that bundle, so a type 16 event passes the name check and does nothing. A
 * BundleException from start is printed, not rethrown, and every other event type is ignored.
 */
package com.bradeno.tradeowner.common.api;

import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.BundleListener;

class BundleStateListener implements BundleListener {
    final PlugApi.PlugApiImpl owner;

    BundleStateListener(PlugApi.PlugApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void bundleChanged(BundleEvent event) {
        switch (event.getType()) {
            case 1:
            case 16:
                // 管理插件安装后立即启动
                if (event.getBundle().getSymbolicName().equals("管理插件")) {
                    try {
                        if (event.getType() == 1) {
                            event.getBundle().start();
                        }
                    } catch (BundleException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
