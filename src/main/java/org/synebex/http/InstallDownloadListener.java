/*
 * Handles download events for a plug install. Failure and progress are wrapped in
 * DownloadFailureTask and DownloadProgressTask and posted to owner.mainHandler, instead of going
 * to slLis directly. When the download finishes, the file is installed as a bundle through
 * InstallBundler. InstallResultCallback2 receives the result code along with the url.
 */
package org.synebex.http;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnInstallSLPlugListener;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.osgi.framework.BundleContext;

class InstallDownloadListener extends OnDownloadPlugListener {
    final PlugInstallManager owner;
    final InstallProperties params;
    final OnInstallSLPlugListener slLis;

    InstallDownloadListener(PlugInstallManager owner, InstallProperties installProperties, OnInstallSLPlugListener onInstallSLPlugListener) {
        this.owner = owner;
        this.params = installProperties;
        this.slLis = onInstallSLPlugListener;
    }

    @Override
    public void onFailure(String message) {
        this.owner.mainHandler.post(new DownloadFailureTask(this, message));
    }

    @Override
    public void onProgress(String plugId, String url, long downloaded, long total) {
        this.owner.mainHandler.post(new DownloadProgressTask(this, plugId, url, downloaded, total));
    }

    /**
     * url is the download url handed to the result callback. filePath is the local file path, set as the
     * APK path before installing.
     */
    @Override
    public void onSuccess(String url, String filePath) {
        try {
            BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
            InstallBundler installBundler = new InstallBundler(bundleContext);
            // The install info is built from the stored params, and only the file path is set
            // here, so every other install setting comes from params.
            InstallInfo installInfo = this.params.toInstallInfo();
            installInfo.setApkFilePath(filePath);
            // The result callback uses the url to look up the download state for the report it
            // sends.
            installBundler.installBundleFile(installInfo, new InstallResultCallback2(this, url));
        } catch (Throwable th) {
            // Any Throwable from getting the context, building the info or starting the install
            // goes to owner.reportFailure together with slLis, instead of propagating out of
            // onSuccess.
            this.owner.reportFailure(th, this.slLis);
        }
    }
}
