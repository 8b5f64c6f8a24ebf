/*
 * Reads a trade's evaluation message and submits a new evaluation, each as one GET request whose
 * parameters carry the shared data source, source code and session token. ResponseParser fills a
 * response object from the reply, and its success flag decides between returning and throwing
 * BusinessException code 2. One instance is shared through the holder class.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.EvaluateMessageInfo;
import com.bradeno.tradeowner.trade.entity.EvaluateMessageObj;
import com.bradeno.tradeowner.trade.interf.EvaluateApi;

import java.util.HashMap;

public class EvaluateMessageApiImpl implements EvaluateApi {
   private EvaluateMessageApiImpl() {
    }

    public static EvaluateMessageApiImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public EvaluateMessageInfo getEvaluateMessage(String tradeId, String tradeNumber) throws BusinessException {
        HashMap<String, String> map = new HashMap<String, String>();
        // 添加公用参数
        map.put("datasource", AppConstants.adAppSource);
        map.put("sourcecode", "0103010101");
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("tradeid", tradeId);
        map.put("tradenumber", tradeNumber);

        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeDetailByIdUrl, map);
        EvaluateMessageObj evaluateMessageObj = new EvaluateMessageObj();
        ResponseParser.parseResponse(evaluateMessageObj, result);
        if (evaluateMessageObj.isSuccess()) {
            return evaluateMessageObj.getData();
        } else {
            if (!TextUtils.isEmpty(evaluateMessageObj.getMsg())) {
                throw new BusinessException(2, evaluateMessageObj.getMsg());
            } else {
                throw new BusinessException(2, "服务器错误");
            }

        }
    }

    @Override
    public void submitEvaluation(String score, String comment, String tradeId, String topartyid, String partyid,
                                 String fromAddress, String toAddress, String topartyname, String fromaddress, String toaddress) throws BusinessException {
        HashMap<String, String> map = new HashMap<String, String>();
        // 添加公用参数
        map.put("datasource", AppConstants.adAppSource);
        map.put("sourcecode", "0103010101");
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("score", score);// 评价分数
        map.put("comment", comment);// 评价内容
        map.put("tradeid", tradeId);
        map.put("topartyid", topartyid);
        map.put("fromaddress", fromAddress);
        map.put("toaddress", toAddress);
        map.put("callback", "jsonp");
        // topartyname must be non-null, since length() is called on it directly. A long name is
        // shortened before it is sent.
        int length = topartyname.length();
        if (length > 20) {
            topartyname = topartyname.substring(0, 19);
        }
        map.put("topartyname", topartyname);

        String evaluationResult = OKHttpClientUtil.getHttpClientRequest(ApiUrls.saveTradeEvaluateUrl, map);
        BaseResponse2 response2 = new BaseResponse2();
        ResponseParser.parseResponse(response2, evaluationResult);
        if (!response2.isSuccess()) {
            throw new BusinessException(2, response2.getMsg());
        }
    }

    /**
     * Created on the first getInstance call; JVM class initialization makes that creation happen
     * once.
     */
    private static class InstanceHolder {
        private static EvaluateMessageApiImpl INSTANCE = new EvaluateMessageApiImpl();
    }
}
