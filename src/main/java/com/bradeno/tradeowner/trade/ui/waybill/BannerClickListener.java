/*
 * Handles a tap on the strong-push banner image. It reports the click through the fragment's
 * showNotice, then, unless the tap is filtered or the banner's type is "1", opens the banner's
 * link and closes the dialog.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.FirstPageStrongPushSportsInfo;

class BannerClickListener implements View.OnClickListener {

    final DeliveryFragment fragment;
    final FirstPageStrongPushSportsInfo pushInfo;

    BannerClickListener(DeliveryFragment owner, FirstPageStrongPushSportsInfo adConfigItem) {
        super();
        this.fragment = owner;
        this.pushInfo = adConfigItem;
    }

    @Override
    public void onClick(final View v) {
        fragment.showNotice("homeAdsClick", "首页浮层广告点击");
        if (AppUtil.clickFilter()) {
            return;
        }
        // type "1" banners are not opened
        if ("1".equals(pushInfo.getType())) {
            return;
        }
        fragment.handleBannerLink(pushInfo.getFunctionUrl(), pushInfo.getTitle());
        // This is reached only after the link was handed off, so filtered taps and type "1"
        // banners leave the dialog open.
        fragment.strongPushDialog.dismiss();
    }

}
