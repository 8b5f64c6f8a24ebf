/*
 * Handles a tap on a prize banner in FirstPagePrizeActivity. After a click filter, it looks up the
 * tapped item in prizeAdapter and sends a statistics request for the banner through
 * OKHttpClientUtil, whose result is not read here. It then asks the activity to open the banner's
 * link unless the type is "1". A missing item yields a toast instead.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.trade.entity.FirstPagePrizeInfo;

import java.util.HashMap;

class PrizeItemClickListener implements AdapterView.OnItemClickListener {

    PrizeItemClickListener(FirstPagePrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // A true result from AppUtil.clickFilter drops the tap entirely, with no lookup, request
        // or toast.
        if (!AppUtil.clickFilter()) {
            FirstPagePrizeInfo firstPagePrizeInfo = (FirstPagePrizeInfo)activity.prizeAdapter.getItem(i);
            if (firstPagePrizeInfo != null) {
                String webUrl = firstPagePrizeInfo.getWeburl();
                String title = firstPagePrizeInfo.getTitle();
                String type = firstPagePrizeInfo.getType();
                String bannerId = firstPagePrizeInfo.getBannerid();
                // The request records the banner by bannerId with a fixed table, source code and
                // method, the user token and the current time in milliseconds. It is sent before
                // the type check, so banners of type "1" are recorded too.
                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("contenttable", "2");
                hashmap.put("datasource", AppConstants.adAppSource);
                hashmap.put("sourcecode", "0103010101");
                hashmap.put("token", BradenoCommUtil.getToken());
                hashmap.put("contentid", bannerId);
                hashmap.put("ispraise", "false");
                hashmap.put("method", "banner.getBanner");
                hashmap.put("cmd", "broadcastActivities.logoutdetail");
                hashmap.put("inputdate", String.valueOf(System.currentTimeMillis()));
                OKHttpClientUtil.getActivitiesRequestEqueue(ApiUrls.tradeDetailUrl, hashmap);
                String link = webUrl;
                if(!"1".equals(type)){
                    // Type "2" with an empty weburl falls back to a built page. For example,
                    // bannerId "15" gives staticHtmlUrl + "h5/view/tf_banner.html?bid=15". Other
                    // types pass weburl as is, even when it is empty.
                    if (TextUtils.isEmpty(webUrl) && "2".equals(type))
                        link = (new StringBuilder()).append(ServerConfig.staticHtmlUrl).append("h5/view/tf_banner.html?bid=").append(bannerId).toString();

                    activity.openPrizeLink(link, title, type);
                }
            } else {
                AppUtil.showToast(activity, "\u6D3B\u52A8\u5C1A\u672A\u5F00\u542F\uFF0C\u656C\u8BF7\u671F\u5F85\uFF01");
            }
        }
    }

    final FirstPagePrizeActivity activity;
}
