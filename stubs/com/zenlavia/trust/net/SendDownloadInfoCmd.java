// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package com.zenlavia.trust.net;

import com.bradeno.baselib.global.BaseUrlConfig;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import java.io.IOException;

public class SendDownloadInfoCmd {

    /** Reports on the worker thread; a failed report is only printed. */
    public void sendDownladInfo(final SendDownloadInfoRequest request) {
        PlugCloud.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PlugCloud.post(BaseUrlConfig.HTTP + "plug/downloadInfo", request.toParams());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
