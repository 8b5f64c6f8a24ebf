/*
 * Drives batch payment of waiting trades: list drivers with unpaid trades, list one driver's
 * bills, pre-check the batch, submit it with a password, then read the pay result. Every request
 * merges buildCommonParams last, so token, callback and data source come from there. The list
 * calls return null on an empty reply. The two POST calls turn any send failure into
 * BusinessException 1002 and map failed replies to 2, 4001 or 1002.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.BatchBillItemBean;
import com.bradeno.tradeowner.trade.entity.BatchBillItemItemList;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;
import com.bradeno.tradeowner.trade.entity.BatchDriverListBean;
import com.bradeno.tradeowner.trade.interf.BatchTradeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TradePaymentApiImpl implements BatchTradeService {

    @Override
    public List<BatchDriverBean> getBatchDrivers(String skipCount, String keywords) throws BusinessException {

        Map<String, String> parameters = new HashMap<>();
        parameters.put("skipcount", skipCount);
        parameters.put("flag", "ownertradelistwaitpay");
        if(!TextUtils.isEmpty(keywords)) {
            parameters.put("keywords", keywords);
        }
        parameters.put("pagesize", "10");
        parameters.putAll(buildCommonParams());

        String response = OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeCountByToPartyUrl, parameters);
        List<BatchDriverBean> data = null;
        if(!TextUtils.isEmpty(response)) {
            BatchDriverListBean bean = new BatchDriverListBean();
            ResponseParser.parseResponse(bean, response);
            if(bean.isSuccess()) {
                data = bean.getData();
            } else {
                if(!TextUtils.isEmpty(bean.getMsg())) {
                    throw new BusinessException(2, bean.getMsg());
                } else {
                    throw new BusinessException(2, "服务器错误");
                }
            }
        }
        return data;
    }

    @Override
    public List<BatchBillItemBean> getBatchBillItems(String skipCount, String toPartyId, String takeDate) throws BusinessException {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("skipcount", skipCount);
        parameters.put("topartyid", toPartyId);
        parameters.put("flag", "ownertradelistwaitpay");
        if (!TextUtils.isEmpty(takeDate)) {
            parameters.put("ltakedate", takeDate);
        }
        parameters.putAll(buildCommonParams());

        String response = OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeListV2Url, parameters);
        List<BatchBillItemBean> data = null;
        if (!TextUtils.isEmpty(response)) {
            BatchBillItemItemList list = new BatchBillItemItemList();
            ResponseParser.parseResponse(list, response);
            if (list.isSuccess()) {
                data = list.getData();
            } else {
                if (!TextUtils.isEmpty(list.getMsg())) {
                    throw new BusinessException(2, list.getMsg());
                } else {
                    throw new BusinessException(2, "服务器错误");
                }
            }
        }
        return data;
    }

    @Override
    public String getBatchSummary(String tradeIds, String toPartyId) throws BusinessException {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("amounts", tradeIds);
        parameters.put("topartyid", toPartyId);
        parameters.put("sourcecode", "0103010101");
        parameters.putAll(buildCommonParams());
        String response = null;
        BaseResponse2 base = new BaseResponse2();
        // A network exception is printed and raised as code 1002.
        try {
            response = OKHttpClientUtil.postHttpClientRequest(ApiUrls.prePayTransportationAmountBatchUrl, parameters);
        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessException(1002, "网络异常，请稍后重试");
        }
        ResponseParser.parseResponse(base, response);
        if (base.isSuccess()) {
            return "true";
        } else if ("801".equals(base.getCode())) {
            throw new BusinessException(2, base.getMsg());
        } else {
            throw new BusinessException(1002, base.getMsg());
        }
    }

    @Override
    public String submitBatch(String tradeIds, String amount, String toPardId, String passwd) throws BusinessException {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("tradeids", tradeIds);
        parameters.put("amount", amount);
        parameters.put("topartyid", toPardId);
        parameters.put("passwd", passwd);
        parameters.put("sourcecode", "0103010101");
        parameters.putAll(buildCommonParams());
        String response = null;
        BaseResponse2 base = new BaseResponse2();
        // Any exception from the POST, not only I/O errors, is printed and rethrown as code 1002
        // with a fixed network text, so the caller never sees the original cause.
        try {
            response = OKHttpClientUtil.postHttpClientRequest(ApiUrls.payTransportationAmountBatchUrl, parameters);
        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessException(1002, "网络异常，请稍后重试");
        }
        ResponseParser.parseResponse(base, response);
        if (base.isSuccess()) {
            //基本支付成功
            return "支付成功";
        } else if(base.getMsg() != null && base.getMsg().contains("您的余额不足")){
            throw new BusinessException(4001, base.getMsg());
        } else if ("801".equals(base.getCode())) {
            throw new BusinessException(2, base.getMsg());
        } else {
            throw new BusinessException(1002, base.getMsg());
        }
    }

    @Override
    public String getBatchStatus(String tradeIds) throws BusinessException {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("tradeid", tradeIds);
        parameters.putAll(buildCommonParams());
        String response = OKHttpClientUtil.getHttpClientRequest(ApiUrls.transportationAmountPayResultUrl, parameters);
        if(!TextUtils.isEmpty(response)){
            try {
                JSONObject object = new JSONObject(response);
                String result = object.optString("result");
                String msg = object.optString("msg");
                if("success".equals(result)){
                    String data = object.optString("data");
                    JSONObject objectData = new JSONObject(data);
                    return objectData.optString("status");
                }else{
                    // This BusinessException is not a JSONException, so it passes the catch below
                    // and reaches the caller with the server msg.
                    throw new BusinessException(1002, msg);
                }
            } catch (JSONException e) {
                // A malformed reply or data string is reported as code 1002 with the fixed network
                // text.
                e.printStackTrace();
                throw new BusinessException(1002, "网络异常，请稍后重试");
            }
        }
        return null;
    }

    /**
     * Builds the shared keys merged into every request here; the token comes from PartyPrefs,
     * while the other remote classes read it from BradenoCommUtil. A fresh map on each call keeps
     * requests from sharing state.
     */
    private HashMap<String, String> buildCommonParams() {
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("app_stoken", PartyPrefs.getToken());
        commonParams.put("callback", "jsonp");
        commonParams.put("datasource", AppConstants.adAppSource);
        return commonParams;
    }
}
