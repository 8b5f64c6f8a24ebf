/*
 * Opens the channel function behind a tapped grid cell. Once the click filter lets the tap
 * through, it logs the item's English name as an event when that name is present and shows a
 * loading dialog. It then sends the item's right code and URL to checkRightAndOpen, appending a
 * title parameter first for items whose native flag is not "0".
 */
package com.bradeno.tradeowner.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionEntity;

class SightingItemClickListener implements AdapterView.OnItemClickListener {
    final SightingChannelActivity activity;

    SightingItemClickListener(SightingChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A true result from clickFilter drops the tap entirely.
        if (!AppUtil.clickFilter()) {
            // position indexes channelEntities directly, so this list must match the adapter's
            // data.
            ChannelFunctionEntity functionEntity = activity.channelEntities.get(position);
            if (!TextUtils.isEmpty(functionEntity.getEnglishName())) {
                activity.onEvent(functionEntity.getEnglishName(), null);
            }
            activity.showProgressDialog("正在加载");
            String url = functionEntity.getFunctionUrl();
            // Items flagged "0" pass their URL on unchanged.
            if ("0".equals(functionEntity.getIsNative())) {
                activity.checkRightAndOpen(functionEntity.getRightCode(), functionEntity.getFunctionUrl());
            } else {
                // 附加标题参数，URL 无查询串时用 "?"，否则用 "&"
                if (!"免费电话".equals(functionEntity.getFunctionName())) {
                    if (activity.isHttpUrl(url)) {
                        url += "?title=" + functionEntity.getFunctionName();
                    } else {
                        url += "&title=" + functionEntity.getFunctionName();
                    }
                }
                activity.checkRightAndOpen(functionEntity.getRightCode(), url);
            }
        }
    }
}
