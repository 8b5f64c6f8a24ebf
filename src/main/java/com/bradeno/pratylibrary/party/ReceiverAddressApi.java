/*
 * Sends receiver-address requests: insert, update, list, delete, and a list for the stored party.
 * Each method passes its parameter map through addCommonParams, which adds the token and source
 * code to that same map. Each also sets the base URL from getPartyApiBaseUrl and dispatches
 * through the inherited apiDispatcher with an integer and a response object. The class is reached
 * through getInstance, and its two static helpers can be used without an instance.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.ShippingAddressResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址模块接口
 *
 */
public class ReceiverAddressApi extends BaseApi{

    /**
     * Private, so code outside this class gets the object through getInstance.
     */
    private ReceiverAddressApi() {
    }

    //单例模式实现
    private static class SingletonHolder {
        /**
         * Created once, when getInstance first touches the holder class.
         */
        private static ReceiverAddressApi INSTANCE = new ReceiverAddressApi();
    }

    public static ReceiverAddressApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 插入收货人地址
     * @param context
     * @param dataMap
     * @param resultCallback
     */
    public void insertReceiverAddress(Context context, Map<String, String> dataMap,
                                      HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        // addCommonParams changes the caller's map in place, so after this call that map also
        // holds app_stoken and sourcecode.
        request.setParams(addCommonParams(dataMap));
        request.setBaseUrl(ReceiverAddressApi.getPartyApiBaseUrl());
        request.setPath("partylinkmancs/insertPartyLinkManForReceive");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                69, new BaseResponse());

    }

    /**
     * 修改收货人地址
     * @param context
     * @param dataMap
     * @param resultCallback
     */
    public void updateReceiverAddress(Context context, Map<String, String> dataMap,
                                      HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        request.setParams(addCommonParams(dataMap));
        request.setPath("partylinkmancs/updatePartyLinkManByPartyLinkManId");
        request.setMethod("GET");
        request.setBaseUrl(ReceiverAddressApi.getPartyApiBaseUrl());
        apiDispatcher.request(context, request, resultCallback,
                71, new BaseResponse());
    }

    /**
     * 查询收货人地址列表信息
     * @param context
     * @param dataMap
     * @param resultCallback
     */
    public void queryReceiverAddresses(Context context, Map<String, String> dataMap,
                                       HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        request.setParams(addCommonParams(dataMap));
        request.setPath("partylinkmancs/selectPartyLinkManForReceiver");
        request.setMethod("GET");
        request.setBaseUrl(ReceiverAddressApi.getPartyApiBaseUrl());
        apiDispatcher.request(context, request, resultCallback,
                73, new BaseResponse());
    }

    /**
     * 删除收货人地址
     * @param context
     * @param partyMap
     * @param resultCallback
     */
    public void deleteReceiverAddress(Context context, Map<String, String> partyMap,
                                      HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        request.setParams(addCommonParams(partyMap));
        request.setPath("partylinkmancs/deletePartyLinkManByForReceive");
        request.setMethod("GET");
        request.setBaseUrl(ReceiverAddressApi.getPartyApiBaseUrl());
        apiDispatcher.request(context, request, resultCallback,
                72, new BaseResponse());
    }

    /**
     * 查询收货人地址列表根据partyId
     * @param context
     * @param resultCallback
     */
    public void queryReceiverAddressesByParty(Context context, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("partyid", PartyPrefs.getPartyId());
        paramValues.put("isreceiverman", "1");
        // The party id comes from PartyPrefs and isreceiverman is fixed at 1; this is the only
        // method here whose reply type is ShippingAddressResponse.
        request.setParams(addCommonParams(paramValues));
        request.setBaseUrl(ReceiverAddressApi.getPartyApiBaseUrl());
        request.setPath("partylinkmancs/selectPartyLinkManByPartyIdForReceiver");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                70, new ShippingAddressResponse());
    }

    /**
     * 联系人地址类通用参数
     * @param params
     * @return
     */
    public static Map<String, String> addCommonParams(Map<String, String> params){
        // put overwrites any token or source code the caller already placed in the map. A null map
        // throws NullPointerException, and a map that rejects put, such as an unmodifiable one,
        // throws UnsupportedOperationException.
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("sourcecode", AppConfig.sourceCode);
        // Returns the same map object it was given, not a copy.
        return params;
    }

    /**
     * 地址类接口BaseUrl
     * @return
     */
    public static String getPartyApiBaseUrl(){
        String baseUrl = ServerConfig.getPartyBaseUrl();
        // Appends partyApi/ only when that text does not already occur anywhere in the base. For
        // example, host/ becomes host/partyApi/, while host/partyApi/ is returned as is. The base
        // is read from ServerConfig on every call.
        if(!baseUrl.contains("partyApi/")){
            baseUrl += "partyApi/";
        }
        return baseUrl;
    }
}
