/*
 * Calls the waybill-related server endpoints and turns their replies into results or
 * BusinessExceptions. Each method builds a HashMap of request parameters, usually the data source,
 * the session token and a source code, then sends it with OKHttpClientUtil to an address from
 * ApiUrls. The reply is either parsed with ResponseParser or returned as text. The list request
 * fails with code 2 and the others with code 1002, using the server's message when a parsed reply
 * has one.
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
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;
import com.bradeno.tradeowner.trade.interf.WayBillService;

import java.util.HashMap;

/**
 * 获取服务器数据实现类
 *
 */
public class WayBillRemoteService implements WayBillService
{
    /** 单例对象 */
    private static class InstanceHolder
    {
        /**
         * Created on the first getInstance call through class initialization, so every caller
         * shares one instance.
         */
        private static WayBillRemoteService instance = new WayBillRemoteService();
    }

    private WayBillRemoteService()
    {
        // 构造函数
    }

    /**
     * 获取单例对象
     *
     * @return 运单服务实例对象
     */
    public static WayBillRemoteService getInstance()
    {
        return InstanceHolder.instance;
    }

    /**
     * Builds a page request, parses the reply into a WayBillInfoList, and returns it only when the
     * parsed response reports success.
     */
    @Override
    public WayBillInfoList getWayBillList(int nowPage, String status) throws BusinessException {
        // 准备参数
        HashMap<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("datasource", AppConstants.adAppSource);
        httpParams.put("callback", "jsonp");
        httpParams.put("app_stoken", BradenoCommUtil.getToken());
        httpParams.put("sourcecode", "0103010101");
        // nowPage goes out unchanged as text. For nowPage 3, the request carries skipcount "3"
        // with pagesize "10".
        httpParams.put("skipcount", nowPage + "");
        httpParams.put("pagesize", 10 + "");
        // status is sent as the flag parameter exactly as given.
        httpParams.put("flag", status);

        // 请求服务器
        String resultJson = StringTools.jsonSubstring(OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeListUrl, httpParams));
        WayBillInfoList response = new WayBillInfoList();

        // Parsing fills the response object in place, and its success flag and message come from
        // the reply.
        ResponseParser.parseResponse(response, resultJson);

        if (response.isSuccess()) {
            return response;
        } else {
            // A non-empty server message is preferred. An empty or null one falls back to the
            // fixed server-error text. Both cases use code 2.
            if (!TextUtils.isEmpty(response.getMsg())) {
                throw new BusinessException(2, response.getMsg());
            } else {
                throw new BusinessException(2, "服务器错误");
            }
        }
    }

    /**
     * Sends orderId as the topartyid parameter to addContactCarTeamUrl and returns normally only
     * when the parsed reply reports success.
     */
    @Override
    public void cancelWayBill(String orderId) throws BusinessException {
        // 准备参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", AppConstants.adAppSource);
        params.put("topartyid", orderId);
        params.put("calllbck", "jsonp");


        String url = ApiUrls.addContactCarTeamUrl;

        // Unlike the list request, the raw reply goes to the parser without jsonSubstring.
        String jsonStr = OKHttpClientUtil.getHttpClientRequest(url, params);

        BaseResponse2 mBaseResponse2 = new BaseResponse2();

        ResponseParser.parseResponse(mBaseResponse2, jsonStr);

        // On success there is nothing to return, so the method simply ends.
        if (mBaseResponse2.isSuccess()) {
        } else {
            // Failure uses code 1002, with the server message when present and otherwise the fixed
            // network-error text.
            if (!TextUtils.isEmpty(mBaseResponse2.getMsg())) {
                throw new BusinessException(1002, mBaseResponse2.getMsg());
            } else {
                throw new BusinessException(1002, "网络异常");
            }
        }
    }

    /**
     * Sends the party id, the date range, and the province, city and region to the cross-area
     * track endpoint. It returns the reply text unparsed, so callers must parse it themselves.
     */
    @Override
    public String submitWayBill(String partyId, String startDate, String endDate, String province, String city, String region) throws BusinessException {
        // 准备参数
        HashMap<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("datasource", AppConstants.adAppSource);
        httpParams.put("callback", "jsonp");
        httpParams.put("app_stoken", BradenoCommUtil.getToken());
        httpParams.put("sourcecode", "0103010101");
        httpParams.put("partyid", partyId);
        httpParams.put("datestart", startDate);
        httpParams.put("dateend", endDate);
        httpParams.put("province", province);
        httpParams.put("city", city);
        httpParams.put("region", region);

        // 请求服务器
        String resultJson = StringTools.jsonSubstring(OKHttpClientUtil.getHttpClientRequest(ApiUrls.lbsTrackAcrossAreaUrl, httpParams));
        // Only a null reply counts as a failure here. A reply that reports an error from the
        // server is still returned as text.
        if (resultJson == null) {
            // 网络异常
            throw new BusinessException(1002, "网络异常");
        } else {
            return resultJson;
        }
    }

    /**
     * Same contract as submitWayBill: the text is returned unparsed, and a null result throws
     * code 1002.
     */
    @Override
    public String queryWayBillInfo(String partyId, String startDate, String endDate) throws BusinessException {

        // 准备参数
        HashMap<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("datasource", AppConstants.adAppSource);
        httpParams.put("callback", "jsonp");
        httpParams.put("app_stoken", BradenoCommUtil.getToken());
        httpParams.put("sourcecode", "0103010101");
        httpParams.put("partyid", partyId);
        httpParams.put("datestart", startDate);
        httpParams.put("dateend", endDate);

        // 请求服务器
        String resultJson = StringTools.jsonSubstring(OKHttpClientUtil.getHttpClientRequest(ApiUrls.lbsTrackListByPartyIdUrl, httpParams));
        if (resultJson == null) {
            // 网络异常
            throw new BusinessException(1002, "网络异常");
        } else {
            return resultJson;
        }
    }

    /**
     * Sends the dispatch order id and the order code to the dispatch order endpoint and returns
     * the reply without jsonSubstring, so callers get the text exactly as the request call
     * returned it.
     */
    @Override
    public String queryWayBillNo(String dispatchOrderId, String orderCode) throws BusinessException {
        // 准备参数
        HashMap<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("datasource", AppConstants.adAppSource);
        httpParams.put("callback", "jsonp");
        httpParams.put("app_stoken", BradenoCommUtil.getToken());
        httpParams.put("sourcecode", "0103010101");
        httpParams.put("dispatchorderid", dispatchOrderId);
        httpParams.put("ordercode", orderCode);

        // 请求服务器
        String resultJson = OKHttpClientUtil.getHttpClientRequest(ApiUrls.dispatchOrderUrl, httpParams);
        // As in the other unparsed queries, only a null reply throws, with code 1002.
        if (resultJson == null) {
            // 网络异常
            throw new BusinessException(1002, "网络异常");
        } else {
            return resultJson;
        }
    }
}
