/*
 * Loads the owner-side banner list and the invitation-code check message from the server through
 * one shared instance. Each method builds a parameter map with the session token, data source,
 * source code and a jsonp callback, sends a GET and parses the reply with ResponseParser. On
 * failure it throws BusinessException code 2 with the server message, or a fixed default text when
 * that message is empty.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.FirstPagePrizeActivityInfo;
import com.bradeno.tradeowner.trade.interf.PrizeService;

import java.util.HashMap;
import java.util.Map;

public class PrizeActivityApiImpl implements PrizeService {

    private PrizeActivityApiImpl() {
    }

    public static PrizeActivityApiImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public FirstPagePrizeActivityInfo getFirstPagePrize() throws BusinessException {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", BradenoCommUtil.getToken());
        parameters.put("datasource", AppConstants.adAppSource);
        parameters.put("callback", "jsonp");
        parameters.put("sourcecode", "0103010101");
        parameters.put("type", "owner");
        parameters.put("cmd", "banner.getBannersByType");
        parameters.put("count", "100");
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeViewUrl, parameters);
        FirstPagePrizeActivityInfo response = new FirstPagePrizeActivityInfo();
        ResponseParser.parseResponse(response, result);
        if ("200".equals(response.getStatus())) {
            return response;
        } else {
            if (!TextUtils.isEmpty(response.getMsg())) {
                throw new BusinessException(2, response.getMsg());
            } else {
                throw new BusinessException(2, "服务器错误");
            }
        }
    }

    @Override
    public String getPrizeMessage() throws BusinessException {
        HashMap<String, String> map = new HashMap<String, String>();
        // 添加公用参数
        map.put("datasource", AppConstants.adAppSource);
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("sourcecode", "0103010101");
        map.put("callback", "jsonp");

        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.checkUsedInvitationCodeUrl, map);
        String strJson = StringTools.jsonSubstring(result);
        BaseResponse2 response2 = new BaseResponse2();
        ResponseParser.parseResponse(response2, strJson);
        if (response2.isSuccess()) {
            return response2.getMsg();
        } else {
            if (!TextUtils.isEmpty(response2.getMsg())) {
                throw new BusinessException(2, response2.getMsg());
            } else {
                throw new BusinessException(2, "服务器错误");
            }
        }
    }

    /**
     * Created once, on the first getInstance call, by JVM class initialization.
     */
    private static class InstanceHolder {
        private static PrizeActivityApiImpl INSTANCE = new PrizeActivityApiImpl();
    }

}
