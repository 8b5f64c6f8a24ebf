/*
 * Converts the server's plug list into TfPlugInfo records for a query callback, or passes a
 * failure message through. With a null callback, successful results are discarded and failures are
 * only logged.
 */
package com.bradeno.tradeowner.common.api;

import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnGetPlugInfoListener;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.interf.PlugInterface;

import java.util.ArrayList;
import java.util.List;

class PluginQueryListener implements OnGetPlugInfoListener {

    final PluginQueryTask parent;

    PluginQueryListener(PluginQueryTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<PlugInfo> plugInfos) {
        if (parent.callback!=null) {
            List<PlugInterface.TfPlugInfo> infos = new ArrayList<PlugInterface.TfPlugInfo>();
            PlugInterface.TfPlugInfo plg = null;
            for (PlugInfo p : plugInfos) {
                plg = new PlugInterface.TfPlugInfo();
                plg.plug_name = p.getPlug_name();
                plg.keywords = p.getKeywords();
                plg.app_id = p.getApp_id();
                plg.container_id = p.getContainer_id();
                // Weight is the one field not copied as is; String.valueOf turns it into text.
                plg.weight = String.valueOf(p.getWeight());
                plg.plug_id = p.getPlug_id();
                plg.version = p.getVersion();
                plg.info = p.getInfo();
                plg.icon = p.getIcon();
                plg.para = p.getPara();
                plg.identification = p.getIdentification();
                // Every entry is marked STATE_RESOLVED; no local bundle state is checked here.
                plg.plugState = PlugInterface.PlugState.STATE_RESOLVED;
                infos.add(plg);
            }
            // The whole list goes to the callback in one call, in the server's order; an empty
            // list still calls onSuccess.
            parent.callback.onSuccess(infos);
        }
    }

    @Override
    public void onFailure(String message) {
        // The failure is logged whether or not a callback is present.
        LogUtil.e(PlugApi.PlugApiImpl.TAG, "查询插件失败" + message);

        if (parent.callback!=null) {
            parent.callback.onFailed(message);
        }

    }
}
