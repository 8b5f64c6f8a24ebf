/*
 * Delivers the channel function list loaded for SightingChannelActivity. Both outcomes close the
 * loading dialog. The data is stored in the activity's functionList and, when not null, its
 * entries become channelEntities and are pushed to the grid adapter. An error only shows the
 * message as a toast.
 */
package com.bradeno.tradeowner.mine.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionList;

class SightingDataCallback extends LifecycleHandler {
    final SightingChannelActivity activity;

    SightingDataCallback(SightingChannelActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        activity.functionList = (ChannelFunctionList) data;
        // A null result leaves the grid and channelEntities as they were.
        if (activity.functionList != null) {
            activity.channelEntities = activity.functionList.getData();
            activity.adapter.setData(activity.channelEntities);
        }
    }

    @Override
    public void onError(int errorCode, String errorMesage) {
        activity.dismissProgressDialog();
        activity.showToast(errorMesage);
    }
}
