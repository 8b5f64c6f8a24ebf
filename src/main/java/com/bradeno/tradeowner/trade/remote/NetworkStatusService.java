/*
 * Asks checkDispatchPactUrl whether the current user has confirmed, and unwraps the reply by hand
 * instead of with StringTools.jsonSubstring. Surrounding quotes are stripped and backslashes
 * removed before JsonUtil parses the object. Unlike the other services in this package, it is not
 * a singleton.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.trade.interf.ConfirmChecker;

import java.util.HashMap;

import org.json.JSONObject;

public class NetworkStatusService implements ConfirmChecker{

    private Gson gson = new Gson();

    /**
     * 判断是否确认
     */
    @Override
    public boolean isConfirmed() throws BusinessException {

        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("datasource", AppConstants.adAppSource);
        paramMap.put("callback", "jsonp");
        paramMap.put("app_stoken", BradenoCommUtil.getToken());
        String stsResult = OKHttpClientUtil.getHttpClientRequest(ApiUrls.checkDispatchPactUrl, paramMap);
        boolean ifConfirm=false;
        if (!TextUtils.isEmpty(stsResult)) {
            // A reply delivered as a JSON string literal, such as "{\"result\":\"success\"}", is
            // unquoted first. Removing every backslash then turns the escaped quotes back into
            // plain ones so the text parses as an object.
            if(stsResult.startsWith("\"") && stsResult.endsWith("\"")){
                stsResult = stsResult.substring(1, stsResult.length() - 1);
            }

            // 去除转义符
            if(stsResult.contains("\\")){
                stsResult = stsResult.replace("\\", "");
            }
            JSONObject jsonObject = JsonUtil.convertJsonObj(stsResult);
            String result = JsonUtil.getStr(jsonObject, "result");
            String msg = JsonUtil.getStr(jsonObject, "msg");
            // A non-success result throws no matter what msg holds. Only result "success" together
            // with msg exactly "true" gives true, and an empty reply returns false without
            // throwing.
            if (!"success".equals(result)) {
                throw new BusinessException(1002, "网络错误");
            }
            if ("true".equals(msg)) {
                ifConfirm = true;

            }

        }
        return ifConfirm;
    }
}
