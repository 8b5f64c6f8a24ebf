/*
 * Handles download events for a plug update. Failure and progress are wrapped in
 * UpdateDownloadFailureTask and UpdateDownloadProgressTask and posted to owner.mainHandler,
 * instead of going to slLis directly. A finished download is installed as a bundle through
 * InstallBundler, and UpdateResultCallback receives the result code and the url. If starting that
 * install throws, a posted UpdateErrorTask reports the error as an update failure.
 */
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
    public void onFailure(String message) {
        this.owner.mainHandler.post(new UpdateDownloadFailureTask(this, message));
    }

    @Override
    public void onProgress(String plugId, String url, long downloaded, long total) {
        this.owner.mainHandler.post(new UpdateDownloadProgressTask(this, plugId, url, downloaded, total));
    }

    /**
     * url is the download url handed to the result callback. filePath is the local path of the downloaded
     * file.
     */
    @Override
    public void onSuccess(String url, String filePath) {
        try {
            BundleContext bundleContext = PlugManager.getInstance().getBundleContext();
            InstallBundler installBundler = new InstallBundler(bundleContext);
            // Install settings come from params, and only the path of the downloaded file is set
            // on top of them.
            InstallInfo installInfo = this.params.toInstallInfo();
            installInfo.setApkFilePath(filePath);
            // The url travels with the callback so that the installer's result can be tied to the
            // matching download state in the report.
            installBundler.installBundleFile(installInfo, new UpdateResultCallback(this, url));
        } catch (Throwable th) {
            // The trace goes to the standard error stream and is also captured in a StringWriter.
            // That text becomes the failure message with code 10.
            th.printStackTrace();
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            this.owner.mainHandler.post(new UpdateErrorTask(this, stringWriter));
        }
    }
}
