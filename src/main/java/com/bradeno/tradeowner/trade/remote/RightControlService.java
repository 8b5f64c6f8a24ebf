/*
 * Singleton client for trade-right checks: it lists restricted rights, finds the reason for one
 * right code, revokes or checks a right, and runs a combined permission-and-right check between
 * two parties. Each call sends datasource, the session token and a jsonp callback. Replies that
 * are read are unwrapped with StringTools.jsonSubstring and parsed into an entity by
 * ResponseParser. getRightResult and getRightStatus send the same queryTradeLimitRightsUrl
 * request: the first returns the whole list or null, and the second searches that list for one
 * code.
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
import com.bradeno.tradeowner.trade.entity.ComrehensiveRight;
import com.bradeno.tradeowner.trade.entity.ComrehensiveRightObj;
import com.bradeno.tradeowner.trade.entity.RightControl;
import com.bradeno.tradeowner.trade.entity.RightControlList;
import com.bradeno.tradeowner.trade.interf.ComprehensiveRightService;

import java.util.HashMap;
import java.util.Map;

public class RightControlService implements  ComprehensiveRightService{

    private RightControlService(){

    }

    //单例模式 内部类方式
    private static class SingletonHolder {

        private static RightControlService INSTANCE = new RightControlService();

    }

    public static RightControlService getInstance() {
        return RightControlService.SingletonHolder.INSTANCE;
    }

    @Override
    public BaseResponse2 getRightResult() throws BusinessException {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("datasource", AppConstants.adAppSource);
        paramMap.put("app_stoken",  BradenoCommUtil.getToken());
        paramMap.put("callback", "jsonp");
        String rightResultJson = OKHttpClientUtil.getHttpClientRequest(ApiUrls.queryTradeLimitRightsUrl, paramMap);
        rightResultJson=StringTools.jsonSubstring(rightResultJson);
        RightControlList rightControlList = new RightControlList();
        ResponseParser.parseResponse(rightControlList,rightResultJson);
        // The parsed RightControlList is returned as its supertype BaseResponse2, so callers that
        // need the entries must cast it back. A failed result returns null rather than throwing.
        BaseResponse2 rightResult = rightControlList;
        if (rightControlList.isSuccess()) {
            return rightResult;
        } else {
            return null;
        }
    }

    @Override
    public void revokeRight(String rightCode) throws BusinessException {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("datasource", AppConstants.adAppSource);
        paramMap.put("app_stoken", BradenoCommUtil.getToken());
        paramMap.put("rightcode", rightCode);
        paramMap.put("callback", "jsonp");
        String stsResult = OKHttpClientUtil.getHttpClientRequest(ApiUrls.partyTradeRightUrl,paramMap);
        stsResult=StringTools.jsonSubstring(stsResult);
        BaseResponse2 baseResponse1 = new BaseResponse2();
        ResponseParser.parseResponse(baseResponse1,stsResult);
        if (baseResponse1.isSuccess()) {
            return;
        } else {
            // The exception code depends on the message text. A message starting with "Unable" or
            // "unable" gets 1002, and any other non-empty message gets 2; for example, "unable to
            // revoke" maps to 1002. An empty message gets 2 with fixed network-error text.
            if (!TextUtils.isEmpty(baseResponse1.getMsg())) {
                String tips=baseResponse1.getMsg();
                if(!tips.startsWith("Unable")&&!tips.startsWith("unable")){
                    throw new BusinessException(2, tips);
                }
                else {
                    throw new BusinessException(1002, tips);
                }
            }
            else {
                throw new BusinessException(2, "网络异常");
            }
        }
    }

    @Override
    public void checkRight(String rightCode) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("datasource", AppConstants.adAppSource);
        paramMap.put("app_stoken", BradenoCommUtil.getToken());
        paramMap.put("rightcode", rightCode);
        paramMap.put("callback", "jsonp");
        // The reply is discarded, so this call only triggers the server-side check and cannot
        // report its outcome; the method declares no BusinessException.
        OKHttpClientUtil.getHttpClientRequest(ApiUrls.checkRightByCodeUrl,paramMap);

    }

    @Override
    public String getRightStatus(String rightCode) throws BusinessException {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("datasource", AppConstants.adAppSource);
        paramMap.put("app_stoken",  BradenoCommUtil.getToken());
        paramMap.put("callback", "jsonp");
        String rightResultJson = OKHttpClientUtil.getHttpClientRequest(ApiUrls.queryTradeLimitRightsUrl, paramMap);
        rightResultJson=StringTools.jsonSubstring(rightResultJson);
        RightControlList rightControlList = new RightControlList();
        ResponseParser.parseResponse(rightControlList,rightResultJson);
        if (rightControlList.isSuccess()) {
            // Returns the reason of the first entry whose rightcode equals rightCode, or null when
            // none matches. A failed result throws 1002 with an empty message.
            for (RightControl rightRestrict : rightControlList.getData()) {
                if (rightRestrict.getRightcode().equals(rightCode)) {
                    String str=rightRestrict.getReason();
                    return  str;
                }
            }
        } else {
            throw new BusinessException(1002, "");
        }
        return null;
    }

    @Override
    public ComrehensiveRight getComprehensiveRight(String permissionType, String rightType, String fromPartyId, String ownerPermissionType, String ownerRightType, String checkType, String toPartyId, String driverPermissionType, String driverRightType) throws BusinessException {
        HashMap<String, String> paramPairs = new HashMap<String, String>();
        paramPairs.put("permissiontype", permissionType);
        paramPairs.put("righttype", rightType);
        paramPairs.put("frompartyid", fromPartyId);
        paramPairs.put("ownerpermissiontype", ownerPermissionType);
        paramPairs.put("ownerrighttype", ownerRightType);
        paramPairs.put("checktype", checkType);
        paramPairs.put("topartyid", toPartyId);
        paramPairs.put("driverpermissiontype", driverPermissionType);
        paramPairs.put("driverrighttype", driverRightType);
        paramPairs.put("datasource", AppConstants.adAppSource);
        paramPairs.put("callback", "jsonp");
        paramPairs.put("app_stoken", BradenoCommUtil.getToken());
        // All nine arguments are sent unchanged under lowercase keys. Here the empty check runs on
        // the raw reply before jsonSubstring, while the other methods check after unwrapping. The
        // result is the data of the parsed ComrehensiveRightObj.
        String resultStr = OKHttpClientUtil.getHttpClientRequest(ApiUrls.checkPermissionAndRightUrl, paramPairs);
        if (TextUtils.isEmpty(resultStr)) {
            throw new BusinessException(1002, "网络异常");
        }
        resultStr=StringTools.jsonSubstring(resultStr);
        ComrehensiveRightObj comrehensiveRightObj=new ComrehensiveRightObj();
        ResponseParser.parseResponse(comrehensiveRightObj,resultStr);
        if (!comrehensiveRightObj.isSuccess()) {
            throw new BusinessException(1002, comrehensiveRightObj.getMsg());
        }
        return comrehensiveRightObj.getData();
    }
}
