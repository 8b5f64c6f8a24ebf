/*
 * Prepares and opens the share screen for the page shown in WebViewPureActivitu. It logs an event,
 * normalizes the page URL, and fills the static ShareConfig fields: platforms, title, content,
 * link, thumbnail, token and event URL. It then starts ShareActivity. Because ShareConfig is
 * static, these values stay set after this call until something overwrites them.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.util.ClickThrottle;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

class ShareClickListener implements View.OnClickListener {

    ShareClickListener(WebViewPureActivitu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEvent("titleRightBtnByQD_FH", "titleRightBtnByQD_FH");
        String url = activity.url;
        // Only URLs from the two listed static hosts that do not already use https get their first
        // "http" replaced with "https".
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://") && (url.startsWith("http://statictest.freight.example") || url.startsWith("http://static.freight.example"))) {
            url = url.replaceFirst("http", "https");
        }
        // The throttle check comes after the event log, so rapid repeated taps are still logged
        // but return before ShareConfig is touched.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        ShareConfig.platforms = (new int[] {
            1, 4, 2, 3, 6, 7
        });
        ShareConfig.title = activity.title;
        ShareConfig.content = activity.title;
        // shared links are always handed out over http
        if (url.startsWith("https")) {
            url = url.replaceFirst("https", "http");
        }
        // The title picks the link. Two fixed title substrings wrap the page URL in a mobile.html
        // redirect whose value is the encoded substring, a dash, the URL and "?". A title
        // containing ETC shares a fixed page. Any other title shares the page URL itself.
        if (activity.title.contains("\u7B7E\u5230\u6709\u5956")) {
            ShareConfig.url = (ServerConfig.staticHtmlUrl + "epeihuo/mobile.html?source=lujingopen&goto=qiandaoyoujiang&key=title-url&value=" + TradeUtils.urlEncode("\u7B7E\u5230\u6709\u5956") + "-" + url + "?");
            // Unlike replaceFirst above, replace changes every "https" in the built link,
            // including inside the embedded page URL.
            if (ShareConfig.url.startsWith("https")) {
                ShareConfig.url = ShareConfig.url.replace("https", "http");
            }
        } else
        if (activity.title.contains("\u53D1\u8D27\u6709\u5956")) {
            ShareConfig.url = (ServerConfig.staticHtmlUrl + "epeihuo/mobile.html?source=lujingopen&goto=fahuoyoujiang&key=title-url&value=" + TradeUtils.urlEncode("\u53D1\u8D27\u6709\u5956") + "-" + url + "?");
            if (ShareConfig.url.startsWith("https")) {
                ShareConfig.url = ShareConfig.url.replace("https", "http");
            }
        } else
        if (activity.title.contains("ETC"))
        {
            ShareConfig.url = ServerConfig.staticHtmlUrl+"activities/aprilActivitie/signIn/etcShare.html";
            if (ShareConfig.url.startsWith("https")) {
                ShareConfig.url = ShareConfig.url.replace("https", "http");
            }
        } else {
            ShareConfig.url = url;
        }
        // These fields are the same on every click. They tag the share as an activity share with a
        // fixed source and app type, and carry the current token.
        ShareConfig.thumbResId = R.drawable.logo_adapp;
        ShareConfig.source = "fromActivity";
        ShareConfig.token = BradenoCommUtil.getToken();
        ShareConfig.appType = "adApp";
        ShareConfig.eventUrl = ApiUrls.tradeDetailUrl;
        ShareConfig.isActivityShare = true;
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }

    final WebViewPureActivitu activity;
}
