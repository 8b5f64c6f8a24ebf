/*
 * Each outcome builds a new BundleRPCAgent on the system bundle context and makes a synchronous
 * call for the RPC instance. On download or install failure, a non-null instance is still
 * delivered through onGetRPCSuccess, any error from the call is only printed, and onFail follows.
 * On success, the bundle is reported first, and a null instance or a thrown error is itself
 * reported as a "getrpc_exception" failure. Progress is forwarded without any RPC call.
 */
package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnGetRPCInstanceListener;
import com.zenlavia.trust.common.listeners.OnInstallSLPlugListener;

import org.zenlavia.Bundle.bundlerpc.BundleRPCAgent;
import org.zenlavia.app.FrameworkFactory;
import org.osgi.framework.Bundle;

/**
 * Bridges install events to an RPC listener: after each outcome it asks the framework for an
 * instance of type rpcType and class rpcClass and hands it to lis.
 */
class InstallRpcListener implements OnInstallSLPlugListener {
    final PlugInstallManager owner;
    final OnGetRPCInstanceListener lis;
    final Class rpcClass;
    final String rpcType;

    InstallRpcListener(PlugInstallManager owner, OnGetRPCInstanceListener onGetRPCInstanceListener, String rpcType, Class rpcClass) {
        this.owner = owner;
        this.lis = onGetRPCInstanceListener;
        this.rpcType = rpcType;
        this.rpcClass = rpcClass;
    }

    @Override
    public void onDownloadFailure(String message) {
        BundleRPCAgent bundleRPCAgent = new BundleRPCAgent(FrameworkFactory.getInstance().getFrame().getSystemBundleContext());
        try {
            Object syncCall = bundleRPCAgent.syncCall(this.rpcType, this.rpcClass);
            if (syncCall != null) {
                this.lis.onGetRPCSuccess(syncCall);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // onFail runs whether or not the RPC call succeeded, so one download failure can produce
        // both onGetRPCSuccess and onFail.
        this.lis.onFail("download_fail", message);
    }

    @Override
    public void onDownloadProgress(String plugId, String url, long now, long total) {
        this.lis.onDownloadProgress(plugId, url, now, total);
    }

    @Override
    public void onInstallFailuer(int code, String message) {
        BundleRPCAgent bundleRPCAgent = new BundleRPCAgent(FrameworkFactory.getInstance().getFrame().getSystemBundleContext());
        try {
            Object syncCall = bundleRPCAgent.syncCall(this.rpcType, this.rpcClass);
            if (syncCall != null) {
                this.lis.onGetRPCSuccess(syncCall);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The listener receives only the message with the "install_fail" tag; the numeric failure
        // code is not passed on.
        this.lis.onFail("install_fail", message);
    }

    @Override
    public void onInstallSuccess(Bundle bundle) {
        this.lis.onInstallSuccess(bundle);
        BundleRPCAgent bundleRPCAgent = new BundleRPCAgent(FrameworkFactory.getInstance().getFrame().getSystemBundleContext());
        try {
            Object syncCall = bundleRPCAgent.syncCall(this.rpcType, this.rpcClass);
            // On the success path a missing instance counts as an error, whereas the failure paths
            // skip a null instance without a report.
            if (syncCall == null) {
                this.lis.onFail("getrpc_exception", "RPC Instance is null");
            } else {
                this.lis.onGetRPCSuccess(syncCall);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // Throwable.getMessage can return null, and that value is passed to onFail as is.
            this.lis.onFail("getrpc_exception", th.getMessage());
        }
    }
}
