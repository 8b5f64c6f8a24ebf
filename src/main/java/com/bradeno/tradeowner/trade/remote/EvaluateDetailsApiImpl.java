/*
 * Fetches the evaluation details of one trade by id through a single shared instance. It builds
 * the query map, sends a GET to the trade-evaluate URL and fills an EvaluateDetailsActivityInfo
 * from the reply. It then either returns that object or turns the failure into a
 * BusinessException.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.EvaluateDetailsActivityInfo;
import com.bradeno.tradeowner.trade.interf.EvaluateDetailsService;

import java.util.HashMap;

public class EvaluateDetailsApiImpl implements EvaluateDetailsService {
    private EvaluateDetailsApiImpl() {
    }

    public static EvaluateDetailsApiImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public EvaluateDetailsActivityInfo getEvaluateDetails(String tradeId) throws BusinessException {
        HashMap<String, String> map = new HashMap<String, String>();
        // 添加公用参数
        map.put("datasource", AppConstants.adAppSource);
        map.put("sourcecode", "0103010101");
        map.put("tradeid", tradeId);
        map.put("callback", "jsonp");
        map.put("app_stoken", BradenoCommUtil.getToken());

        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeEvaluateByIdUrl, map);
        EvaluateDetailsActivityInfo evaluateActivityObj = new EvaluateDetailsActivityInfo();
        ResponseParser.parseResponse(evaluateActivityObj, result);
        if (evaluateActivityObj.isSuccess()) {
            return evaluateActivityObj;
        } else {
            if (!TextUtils.isEmpty(evaluateActivityObj.getMsg())) {
                throw new BusinessException(2, evaluateActivityObj.getMsg());
            } else {
                throw new BusinessException(2, "服务器错误");
            }
        }
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization runs only once, so every caller shares one object.
     */
    private static class InstanceHolder {
        private static EvaluateDetailsApiImpl INSTANCE = new EvaluateDetailsApiImpl();
    }

}
