/*
 * Sends an asynchronous request that checks one right code against the configured endpoint, with a
 * 10-second timeout. The reply goes to a callback bound to this requester.
 */
package com.bradeno.tradeowner.common.rights;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;

import java.util.HashMap;
import java.util.Map;

public class RightCodeRequester {
    /**
     * One callback instance is created for each requester and reused for every query that
     * requester sends.
     */
    private OkHttpAsyncCallback responseCallback = new RightCodeCallback(this);
    private static final int timeoutSeconds = 10;
    
    public void queryRightCode(String code){
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", AppConstants.adAppSource);
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("rightcode", code);
        params.put("callback", "jsonp");
 
        OKHttpClientUtil.getEnQueue(ApiUrls.checkRightByCodeUrl,timeoutSeconds, responseCallback,params);
        
    }
    
}
