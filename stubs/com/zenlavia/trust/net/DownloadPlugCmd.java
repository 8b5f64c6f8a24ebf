// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// Downloads a cloud plug-in on the worker thread into files/plugs and records its download state.
package com.zenlavia.trust.net;

import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;

import org.synebex.http.DownloadStateRegistry;
import org.zenlavia.app.FrameworkFactory;

import java.io.File;
import java.io.IOException;

public class DownloadPlugCmd {

    public void downloadPlug(final PlugInfo plug, final OnDownloadPlugListener listener) {
        final String url = PlugCloud.downloadUrl(plug);
        final PlugDownloadState state = new PlugDownloadState(url, plug.getPlug_id(), plug.getVersion());
        DownloadStateRegistry.getInstance().addState(state);
        PlugCloud.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                File file;
                try {
                    file = PlugCloud.download(plug, new File(FrameworkFactory.getInstance().getContext().getFilesDir(), "plugs"));
                } catch (IOException e) {
                    listener.onFailure(e.getMessage());
                    return;
                }
                state.setDownloaded(file.length());
                listener.onProgress(plug.getPlug_id(), url, file.length(), file.length());
                listener.onSuccess(url, file.getPath());
            }
        });
    }
}
