/*
 * Receives the result of a plugin version check; on failure, the message is written to the debug
 * log under the tag onFailure.
 */
package com.bradeno.tradeowner.common.api;

import android.util.Log;

import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnCheckVersionListener;

import java.util.List;

class CheckVersionListener implements OnCheckVersionListener {
    final PlugApi.PlugApiImpl owner;

    CheckVersionListener(PlugApi.PlugApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<PlugInfo> depots) {
        depots.addAll(depots);
    }

    @Override
    public void onFailure(String message) {
        Log.d("onFailure", message);
    }
}
