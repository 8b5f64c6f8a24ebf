// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// Installs plug-ins from the app's assets, and from the cloud (PlugCloud) through the app's own
// org.synebex.http installer and update checker. getPlugInfo blocks: callers run it off the main thread.
package com.zenlavia.trust;

import android.content.Context;

import com.zenlavia.trust.common.data.InstallProperties;
import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.common.listeners.OnUpdataListener;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.CheckVersionCmd;
import com.zenlavia.trust.net.PlugCloud;
import com.zenlavia.trust.net.listeners.OnCheckVersionListener;
import com.zenlavia.trust.net.listeners.OnGetPlugInfoListener;
import com.zenlavia.trust.net.requests.CheckVersionRequest;
import com.zenlavia.trust.net.requests.GetPlugInfoRequest;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.Version;
import org.synebex.http.PlugInstaller;
import org.synebex.http.PlugUpdateChecker;
import org.zenlavia.Bundle.InstallBundler;

import java.io.IOException;
import java.util.List;

public class PlugManager {

    private static final PlugManager INSTANCE = new PlugManager();

    private Context context;
    private BundleContext bundleContext;
    private PlugInstaller installer;
    private PlugUpdateChecker checker;

    public static PlugManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, BundleContext bundleContext, String appKey, boolean debug) {
        this.context = context;
        this.bundleContext = bundleContext;
        PlugCloud.appKey = appKey;
        // The installers answer through a handler of the calling (main) thread.
        installer = new PlugInstaller();
        checker = new PlugUpdateChecker();
    }

    public BundleContext getBundleContext() {
        return bundleContext;
    }

    /**
     * Installs the asset file as a bundle; with isCheckVersion an installed bundle of the same
     * name and no lower version is kept. The listener is called on the calling thread.
     */
    public void installAssets(Context context, String assetName, String info, InstallProperties properties, OnInstallListener listener) {
        try {
            byte[] data = PlugCloud.readAll(context.getAssets().open(assetName));
            String name = InstallBundler.manifestOf(data).getValue(Constants.BUNDLE_SYMBOLICNAME);
            Bundle old = InstallBundler.findByName(bundleContext, name);
            Version version = Version.parseVersion(InstallBundler.manifestOf(data).getValue(Constants.BUNDLE_VERSION));
            if (properties.isCheckVersion() && old != null && old.getVersion().compareTo(version) >= 0) {
                listener.onInstallSuccess(old, null);
                return;
            }
            listener.onInstallSuccess(new InstallBundler(bundleContext).install("assets/" + assetName, data), null);
        } catch (Exception e) {
            listener.onInstallFailuer(InstallBundler.INSTALL_FAILED, null, e.getMessage());
        }
    }

    public void getPlugInfo(GetPlugInfoRequest request, OnGetPlugInfoListener listener) {
        List<PlugInfo> plugs;
        try {
            plugs = PlugCloud.plugs("plug/list", request.toParams());
        } catch (IOException e) {
            listener.onFailure(e.getMessage());
            return;
        }
        listener.onSuccess(plugs);
    }

    public void checkPlugVersion(CheckVersionRequest request, OnCheckVersionListener listener) {
        new CheckVersionCmd().checkPlugVersion(request, listener);
    }

    /**
     * Downloads the cloud plug-in and installs it (an installed bundle of the same name is
     * updated), through the app's own installer.
     */
    public void installPlug(PlugInfo plug, InstallProperties properties, OnInstallListener listener) {
        installer.installPlug(plug, properties, listener);
    }

    /**
     * Asks the cloud for a newer version of the bundle (header plug_id) and installs it, merging a
     * patch when the cloud sends one, through the app's own update checker.
     */
    public void updatePlug(Context context, Bundle old, OnUpdataListener listener) {
        checker.checkVersion(old, listener);
    }
}
