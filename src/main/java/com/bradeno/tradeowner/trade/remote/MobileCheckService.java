/*
 * Singleton predicate that accepts a mobile number only when the server answers with a success
 * result. The number and session token are sent by POST to queryLocationOfferUrl. Errors from the
 * request or from parsing are printed and treated as rejection rather than propagated.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.interf.FilterPredicate;

import java.util.HashMap;

public class MobileCheckService implements FilterPredicate {

    private MobileCheckService(){

    }

    //单例模式 内部类方式
    private static class SingletonHolder {

        private static MobileCheckService INSTANCE = new MobileCheckService();

    }

    public static MobileCheckService getInstance() {
        return MobileCheckService.SingletonHolder.INSTANCE;
    }

    @Override
    public boolean accept(String value) {
        HashMap<String, String> map = new HashMap();
        map.put("mobile", value);
        map.put("app_stoken", BradenoCommUtil.getToken());
        String stsResult = "";
        try {
            stsResult = OKHttpClientUtil.postHttpClientRequest(
                    ApiUrls.queryLocationOfferUrl, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty reply, including the empty string left after a failed request, skips parsing
        // and yields false.
        if (!TextUtils.isEmpty(stsResult))
            try {
                BaseResponse2 baseResponse = new BaseResponse2();
                ResponseParser.parseResponse(baseResponse, stsResult);
                if (baseResponse.isSuccess()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return false;
    }


}
