package org.synebex.http;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnUpdateSLListener;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.osgi.framework.BundleContext;

/**
 * Download stage of an update. It follows the install path but reports to an OnUpdateSLListener.
 */
class UpdateDownloadListener extends OnDownloadPlugListener {
    final PlugInstallManager owner;
    final InstallProperties params;
    final OnUpdateSLListener slLis;

    UpdateDownloadListener(PlugInstallManager owner, InstallProperties installProperties, OnUpdateSLListener onUpdateSLListener) {
        this.owner = owner;
        this.params = installProperties;
        this.slLis = onUpdateSLListener;
    }

    @Override
    public void onFailure(String str) {
        // Failure and progress are queued on owner.mainHandler instead of being called from this
        // callback.
        this.owner.mainHandler.post(new UpdateDownloadFailureTask(this, str));
    }

    @Override
    public void onProgress(String str, String str2, long j, long j2) {
        this.owner.mainHandler.post(new UpdateDownloadProgressTask(this, str, str2, j, j2));
    }

    /**
     * str is the plug id handed to the result callback. str2 is the local path of the downloaded
     * file.
     */
    @Override
    public void onSuccess(String str, String str2) {
        try {
            BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
            InstallBundler installBundler = new InstallBundler(bundleContext);
            InstallInfo installInfo = this.params.toInstallInfo();
            installInfo.setApkFilePath(str2);
            installBundler.installBundleFile(installInfo, new UpdateResultCallback(this, str));
        } catch (Throwable th) {
            // The trace is printed and also captured as text, then queued as updata failure code
            // 10.
            th.printStackTrace();
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            this.owner.mainHandler.post(new UpdateErrorTask(this, stringWriter));
        }
    }
}
