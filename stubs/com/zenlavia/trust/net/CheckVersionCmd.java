// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package com.zenlavia.trust.net;

import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnCheckVersionListener;
import com.zenlavia.trust.net.requests.CheckVersionRequest;

import java.io.IOException;
import java.util.List;

public class CheckVersionCmd {

    /** Asks the cloud on the worker thread; the listener is called there. */
    public void checkPlugVersion(final CheckVersionRequest request, final OnCheckVersionListener listener) {
        PlugCloud.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                List<PlugInfo> plugs;
                try {
                    plugs = PlugCloud.plugs("plug/checkVersion", request.toParams());
                } catch (IOException e) {
                    listener.onFailure(e.getMessage());
                    return;
                }
                listener.onSuccess(plugs);
            }
        });
    }
}
