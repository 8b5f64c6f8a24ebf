/*
 * Singleton client for offline trades. getOfflineTransaction looks up a driver's trade permission
 * by mobile number, and submitOfflineTransaction records an offline deal for a goods source along
 * with the driver's details. Both add the session token, datasource, jsonp callback and source
 * code, then send a GET. The reply is unwrapped with StringTools.jsonSubstring and parsed by
 * ResponseParser into a response entity, and failures become BusinessException code 1002.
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
import com.bradeno.tradeowner.trade.entity.TradeOffLineTransactionInfo;
import com.bradeno.tradeowner.trade.entity.TradeTransactionInfo;
import com.bradeno.tradeowner.trade.interf.OfflineTradeService;

import java.util.HashMap;

public class TransactionService implements OfflineTradeService {

    private TransactionService() {
    }


    //单例模式 内部类方式
    private static class SingletonHolder {

        private static TransactionService INSTANCE = new TransactionService();

    }

    public static TransactionService getInstance() {
        return SingletonHolder.INSTANCE;
    }


    @Override
    public TradeOffLineTransactionInfo getOfflineTransaction(String mobileNum) throws BusinessException {
        HashMap<String, String> map = new HashMap();
        map.put("mobilenumber", mobileNum);
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("datasource", AppConstants.adAppSource);
        map.put("callback", "jsonp");
        map.put("sourcecode", "0103010101");
        // callback=jsonp is sent, so the reply is unwrapped with jsonSubstring before parsing.
        String stsResult = OKHttpClientUtil.getHttpClientRequest(
                ApiUrls.partyPermissionByMobileUrl, map);
        stsResult = StringTools.jsonSubstring(stsResult);
        // The entity is created before the empty check so the final throw can read its msg. For an
        // empty reply nothing is parsed, and that msg is whatever a fresh entity holds.
        TradeTransactionInfo tradeTransactionInfo = new TradeTransactionInfo();
        if (!TextUtils.isEmpty(stsResult)) {
            ResponseParser.parseResponse(tradeTransactionInfo, stsResult);
            if (tradeTransactionInfo.isSuccess()) {
                // The reply is parsed as TradeTransactionInfo, but only its data, typed
                // TradeOffLineTransactionInfo, is returned.
                return tradeTransactionInfo.getData();
            }
        }
        throw new BusinessException(1002, tradeTransactionInfo.getMsg());
    }

    @Override
    public void submitOfflineTransaction(String goodsId, String onlyCode, String mobileNumber, String partyId, String realName, String plateNumber, String memo) throws BusinessException {
        HashMap<String, String> paramPairs = new HashMap();
        // Arguments are renamed to the server's keys: goodsId becomes goodssourceid, plateNumber
        // becomes carplatenumber, and the mobile number, party id, real name and memo go under
        // driver-prefixed keys.
        paramPairs.put("goodssourceid", goodsId);
        paramPairs.put("onlycode", onlyCode);
        paramPairs.put("drivermobilenumber", mobileNumber);
        paramPairs.put("driverpartyid", partyId);
        paramPairs.put("driverrealname", realName);
        paramPairs.put("carplatenumber", plateNumber);
        paramPairs.put("drivermemo", memo);
        paramPairs.put("app_stoken", BradenoCommUtil.getToken());
        paramPairs.put("datasource", AppConstants.adAppSource);
        paramPairs.put("callback", "jsonp");
        paramPairs.put("sourcecode", "0103010101");
        String result = OKHttpClientUtil.getHttpClientRequest(
                ApiUrls.saveOfflineTradeUrl, paramPairs);
        result=StringTools.jsonSubstring(result);
        BaseResponse2 mBaseResponse = new BaseResponse2();
        // An empty unwrapped reply is reported as a network error; otherwise a non-success result
        // throws 1002 with the server message, and success simply returns.
        if (TextUtils.isEmpty(result)) {
            throw new BusinessException(1002, "网络异常");
        }
        ResponseParser.parseResponse(mBaseResponse, result);
        if (!mBaseResponse.isSuccess()) {
            throw new BusinessException(1002, mBaseResponse.getMsg());
        }
    }

}
