// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// Installs plug-ins from the app's assets and from the cloud (PlugCloud). Cloud calls block: callers
// run them off the main thread, except updatePlug and checkPlugVersion, which run on a worker thread here.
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
import org.zenlavia.Bundle.InstallBundler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlugManager {

    private static final PlugManager INSTANCE = new PlugManager();

    private Context context;
    private BundleContext bundleContext;

    public static PlugManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, BundleContext bundleContext, String appKey, boolean debug) {
        this.context = context;
        this.bundleContext = bundleContext;
        PlugCloud.appKey = appKey;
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
     * Downloads the cloud plug-in and installs it (an installed bundle of the same name is updated).
     */
    public void installPlug(PlugInfo plug, InstallProperties properties, OnInstallListener listener) {
        File file;
        try {
            file = PlugCloud.download(plug, new File(context.getFilesDir(), "plugs"));
        } catch (IOException e) {
            listener.onDownloadFailure(plug.getPlug_id());
            return;
        }
        listener.onDownloadProgress(plug.getPlug_id(), file.getPath(), file.length(), file.length(), plug);
        try {
            listener.onInstallSuccess(installFile(file), plug);
        } catch (Exception e) {
            listener.onInstallFailuer(InstallBundler.INSTALL_FAILED, plug, e.getMessage());
        }
    }

    /**
     * Replaces the bundle with the cloud plug-in of the same name.
     */
    public void updatePlug(Context context, final Bundle old, final OnUpdataListener listener) {
        PlugCloud.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                PlugInfo plug = null;
                File file;
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("plug_name", old.getSymbolicName());
                    List<PlugInfo> plugs = PlugCloud.plugs("plug/list", params);
                    if (plugs.isEmpty()) {
                        listener.onUpdataFailuer(InstallBundler.INSTALL_FAILED, null, "no cloud plug-in named " + old.getSymbolicName());
                        return;
                    }
                    plug = plugs.get(0);
                    file = PlugCloud.download(plug, new File(context.getFilesDir(), "plugs"));
                } catch (IOException e) {
                    listener.onDownloadFailure(e.getMessage());
                    return;
                }
                listener.onDownloadProgress(plug.getPlug_id(), file.getPath(), file.length(), file.length(), plug);
                try {
                    listener.onUpdataSuccess(installFile(file), plug);
                } catch (Exception e) {
                    listener.onUpdataFailuer(InstallBundler.INSTALL_FAILED, plug, e.getMessage());
                }
            }
        });
    }

    private Bundle installFile(File file) throws Exception {
        return new InstallBundler(bundleContext).install(file.getPath(), PlugCloud.readAll(new FileInputStream(file)));
    }
}
