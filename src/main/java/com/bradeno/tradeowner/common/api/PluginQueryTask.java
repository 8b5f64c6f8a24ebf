/*
 * Fetches the full plug list for queryPlugins on the HTTP executor and hands the results to a
 * PluginQueryListener, which reports to callback. Unlike the install query it also asks for icons,
 * and it sets the limit as high as an int goes.
 */
package com.bradeno.tradeowner.common.api;

import com.zenlavia.trust.PlugManager;
import com.zenlavia.trust.net.requests.GetPlugInfoRequest;
import com.bradeno.interf.PlugInterface;

class PluginQueryTask implements Runnable {

    final PlugApi.PlugApiImpl api;
    final PlugInterface.PlugQueryCallback callback;

    PluginQueryTask(PlugApi.PlugApiImpl api, PlugInterface.PlugQueryCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        GetPlugInfoRequest request = new GetPlugInfoRequest();
        request.setNeed_para(true);
        request.setNeed_info(true);
        request.setNeed_diff(true);
        request.setNeed_icon(true);
        request.setLimit(Integer.MAX_VALUE);
        PlugManager.getInstance().getPlugInfo(request, new PluginQueryListener(this));
    }
}
