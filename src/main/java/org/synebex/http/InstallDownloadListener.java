package org.synebex.http;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnInstallSLPlugListener;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.osgi.framework.BundleContext;

/**
 * Download stage of an install: it passes on download events and, on success, installs the
 * downloaded file.
 */
class InstallDownloadListener extends OnDownloadPlugListener {
    final PlugInstallManager owner;
    final InstallProperties params;
    final OnInstallSLPlugListener slLis;

    InstallDownloadListener(PlugInstallManager owner, InstallProperties installProperties, OnInstallSLPlugListener onInstallSLPlugListener) {
        this.owner = owner;
        this.params = installProperties;
        this.slLis = onInstallSLPlugListener;
    }

    /**
     * Failure and progress are queued on owner.mainHandler instead of being called from this
     * callback.
     */
    @Override
    public void onFailure(String str) {
        this.owner.mainHandler.post(new DownloadFailureTask(this, str));
    }

    @Override
    public void onProgress(String str, String str2, long j, long j2) {
        this.owner.mainHandler.post(new DownloadProgressTask(this, str, str2, j, j2));
    }

    /**
     * str is the plug id handed to the result callback. str2 is the local file path, set as the
     * APK path before installing.
     */
    @Override
    public void onSuccess(String str, String str2) {
        try {
            BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
            InstallBundler installBundler = new InstallBundler(bundleContext);
            InstallInfo installInfo = this.params.toInstallInfo();
            installInfo.setApkFilePath(str2);
            installBundler.installBundleFile(installInfo, new InstallResultCallback2(this, str));
        } catch (Throwable th) {
            this.owner.reportFailure(th, this.slLis);
        }
    }
}
