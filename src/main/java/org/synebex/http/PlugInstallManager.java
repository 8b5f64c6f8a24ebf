package org.synebex.http;

import android.os.Handler;
import android.os.Looper;

import com.zenlavia.trust.common.listeners.OnCallDPBySLListener;
import com.zenlavia.trust.common.listeners.OnInstallSLPlugListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import org.osgi.framework.BundleContext;
import org.zenlavia.Bundle.dispatch.DispatchAgent;

/**
 * Owner of the install/update listeners that report without PlugInfo (the "SL" listeners) and
 * of the dispatcher call that follows them.
 */
public class PlugInstallManager {
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The install codes 0-9 (as PlugInstaller); null marks the codes that become 10. */
    private static final String[] ERRORS = {"no symbolic name", "already installed last version", "version format wrong",
            "can not install same version", null, null, null, null, "plugs in one app should no more then 20",
            "already install from assets"};

    /** Same mapping as PlugInstaller.toInstallCode: the codes the listeners know, 10 for the rest. */
    int toInstallCode(int code) {
        return code >= 0 && code < ERRORS.length && ERRORS[code] != null ? code : 10;
    }

    /** Same messages as PlugInstaller.describeError. */
    final String describeError(int code) {
        return code >= 0 && code < ERRORS.length && ERRORS[code] != null ? ERRORS[code] : "unknow error";
    }

    /** Prints the failure and queues it to lis as install failure code 10 with the trace. */
    void reportFailure(Throwable throwable, OnInstallSLPlugListener lis) {
        throwable.printStackTrace();
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        this.mainHandler.post(new InstallErrorReporter(this, lis, writer));
    }

    /** Calls the dispatcher of the plug-in plugId with data; the answer reaches lis. */
    void callDispatcher(BundleContext context, String plugId, HashMap data, OnCallDPBySLListener lis) {
        new DispatchAgent(context).call(plugId, data, new DispatchCallback(this, lis));
    }
}
