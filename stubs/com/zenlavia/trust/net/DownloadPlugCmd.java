// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// Downloads a cloud plug-in on the worker thread into files/plugs and records its download state.
// When the plug-in is installed from a file (bundle header plug_id), the cloud is asked for a patch
// from the installed version, and the patch is merged with that file (org.synebex.http.PatchTask).
package com.zenlavia.trust.net;

import android.content.Context;

import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;

import org.osgi.framework.Bundle;
import org.synebex.http.DownloadStateRegistry;
import org.synebex.http.PatchCallback;
import org.synebex.http.PatchInfo;
import org.synebex.http.PatchTask;
import org.zenlavia.app.FrameworkFactory;

import java.io.File;
import java.io.IOException;

public class DownloadPlugCmd {

    public void downloadPlug(final PlugInfo plug, final OnDownloadPlugListener listener) {
        final String url = PlugCloud.downloadUrl(plug);
        final PlugDownloadState state = new PlugDownloadState(url, plug.getPlug_id(), plug.getVersion());
        DownloadStateRegistry.getInstance().addState(state);
        final Context context = FrameworkFactory.getInstance().getContext();
        final Bundle old = installed(plug.getPlug_id());
        PlugCloud.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                final File file;
                try {
                    file = PlugCloud.download(plug, old == null ? null : old.getVersion().toString(), new File(context.getFilesDir(), "plugs"));
                } catch (IOException e) {
                    listener.onFailure(e.getMessage());
                    return;
                }
                state.setDownloaded(file.length());
                listener.onProgress(plug.getPlug_id(), url, file.length(), file.length());
                if (!file.getName().endsWith(".patch")) {
                    listener.onSuccess(url, file.getPath());
                    return;
                }
                PatchInfo info = new PatchInfo(old.getLocation(), new File(file.getParentFile(), plug.getPlug_id() + ".apk").getPath(), file.getPath());
                new PatchTask(context, info, new PatchCallback() {
                    @Override
                    public void onSuccess(String newFilePath) {
                        listener.onSuccess(url, newFilePath);
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        listener.onFailure(errorMessage);
                    }
                }).start();
            }
        });
    }

    /** The installed bundle of the cloud plug-in plugId whose location is a file, or null. */
    private static Bundle installed(String plugId) {
        for (Bundle bundle : FrameworkFactory.getInstance().getFrame().getSystemBundleContext().getBundles()) {
            if (plugId.equals(bundle.getHeaders().get("plug_id")) && new File(bundle.getLocation()).isFile()) {
                return bundle;
            }
        }
        return null;
    }
}
