/*
 * Fills the static ShareConfig fields from the banner activity and opens ShareActivity with
 * request code 1000. Because the fields are static, they are set before ShareActivity starts and
 * remain set afterwards.
 */
package com.bradeno.tradeowner.common.ui;

import android.content.Intent;
import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ClickThrottle;

class BannerShareListener implements View.OnClickListener {
    final BannerInfoActivity activity;
    final String url;

    BannerShareListener(BannerInfoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any event is logged or any config is changed.
        if (ClickThrottle.isRapidClick())
            return;
        activity.onEvent("titleRightBtnByOthers", "titleRightBtnByOthers");
        //设置分享的类型
        ShareConfig.platforms = new int[]{1, 4, 2, 3, 6, 7};
        ShareConfig.title = url;
        ShareConfig.content = url;
        // Without a share URL the tap ends here, but the platforms, title and content set above
        // stay in ShareConfig.
        if (activity.shareUrl == null)
            return;
        if (activity.shareUrl.startsWith("https"))
            activity.shareUrl = activity.shareUrl.replaceFirst("https", "http");
        ShareConfig.url = activity.shareUrl;
        ShareConfig.thumbResId = R.drawable.logo_adapp;
        ShareConfig.source = "fromActivity";
        ShareConfig.token = BradenoCommUtil.getToken();
        ShareConfig.appType = AppConstants.adAppSource;
        ShareConfig.eventUrl = ApiUrls.tradeDetailUrl;
        Intent intent = new Intent(activity, ShareActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
