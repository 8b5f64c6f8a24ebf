/*
 * Handles the result of a show-agent query: a true Boolean adds a bidding goods entry to the
 * fragment's menu, refreshes the grid adapter and starts the plugin if it is ready. Any non-null
 * result is stored as a string under showAgent, and errors are ignored.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.util.PluginLauncher;
import com.bradeno.tradeowner.trade.entity.IndexedRecord;

class ShowAgentCallback extends LifecycleHandler {

    final DeliveryFragment fragment;

    ShowAgentCallback(DeliveryFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onData(Object data) {
        if (data != null) {
            // The cast requires the result to be a Boolean.
            if ((Boolean) data) {
                IndexedRecord item = new IndexedRecord(R.drawable.trade_metro5, "竞价货源", "竞选优质货源");
                fragment.menuItems.add(item);
                // The adapter gets the whole list again so the new entry appears in the grid.
                fragment.gridAdapter.setItems(fragment.menuItems);
                PluginLauncher.startWangzaiPluginIfReady(fragment.getActivity());
            }
            SaveDataGlobal.putString("showAgent", String.valueOf(data));
        }
    }

    @Override
    public void onError(int code, String errMsg) {

    }
}
