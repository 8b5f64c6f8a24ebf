/*
 * Builds authenticated GET requests that ask the server about a party's identity card, vehicle
 * licence, driving permit, keyword-matched driver permissions, authorization images and
 * authorized-right count. Each method hands its request to the inherited apiDispatcher together
 * with an integer and a fresh response object of the type chosen for that endpoint. Every method
 * reads the session token from PartyPrefs at call time, so a request carries whatever getToken
 * returns at that moment. The methods share no state beyond the dispatcher, and all of them return
 * void, so results reach the caller only through the supplied callback.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;
import com.bradeno.pratylibrary.http.response.QueryCountResponse;
import com.bradeno.pratylibrary.http.response.QueryDriverInfoResponse;
import com.bradeno.pratylibrary.http.response.QueryDrivingPermitResponse;
import com.bradeno.pratylibrary.http.response.QueryIDCardResponse;
import com.bradeno.pratylibrary.http.response.QueryVechlieCardResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份参证相关
 *
 */
public class PartyAuthApi extends BaseApi{

    /**
     * 查询是否填写了身份证信息
     */
    public void queryIdCardAuth(Context context, String realName,
                                String idNumber, HttpClient2.ResultCallback resultCallback) {
        // The request spec and parameter map are local and created on each call, so two calls
        // never share parameters.
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("realname", realName);
        paramValues.put("certificatenumber", idNumber);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        // The certificate checks set their base URL explicitly from ServerConfig, while the
        // keyword and image queries further down leave it unset.
        request.setBaseUrl(ServerConfig.getApiBaseUrl());
        request.setParams(paramValues);
        request.setPath("ownerTradeApi/certificatecs/checkIdCardAuth");
        request.setMethod("GET");
        // Passes 38 and a new QueryIDCardResponse, the response object chosen for this endpoint.
        apiDispatcher.request(context, request, resultCallback,
                38, new QueryIDCardResponse());
    }

    /**
     * 查询是否填写了行驶证号
     */
    public void queryVehicleCardAuth(Context context, String carNumber,
                                     String carCode, String carEnginNumber, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("carplatenumber", carNumber);
        paramValues.put("caridentcode", carCode);
        paramValues.put("carenginenumber", carEnginNumber);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setBaseUrl(ServerConfig.getApiBaseUrl());
        request.setParams(paramValues);
        request.setPath("ownerTradeApi/certificatecs/checkVechileCardAuth");
        request.setMethod("GET");
        // Same pattern as the identity check, dispatched with 40 and a QueryVechlieCardResponse.
        apiDispatcher.request(context, request, resultCallback,
                40, new QueryVechlieCardResponse());

    }

    /**
     * 查询驾驶证信息号码
     */
    public void queryDrivingPermitAuth(Context context, String drivingLicenseNumber,
                                       String fileNumber, String allowDriveCarType, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("drivinglicensenumber", drivingLicenseNumber);
        paramValues.put("drivinglicensefilenumber", fileNumber);
        // The permitted vehicle type is forwarded as given; none of the three values is checked
        // here before sending.
        paramValues.put("alloweddrivecartype", allowDriveCarType);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setBaseUrl(ServerConfig.getApiBaseUrl());
        request.setParams(paramValues);
        request.setPath("ownerTradeApi/certificatecs/checkDriverCardAuth");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                39, new QueryDrivingPermitResponse());

    }


    /**
     * 司机其它授权关键词查询
     */
    public void queryDriverInfoByKeywords(Context context, String queryKey,HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("keywords", queryKey);
        // The trade type is a fixed literal, so this query always searches driver permissions,
        // whatever text the caller passes in queryKey.
        paramValues.put("tradetype", "司机");
        paramValues.put("sourcecode", AppConfig.sourceCode);
        // No base URL is set here or in the four image queries, unlike the certificate checks.
        request.setParams(paramValues);
        request.setPath("partycs/selectPartyPermissionByKeywords");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                41, new QueryDriverInfoResponse());
    }




    /**
     * 查询图片-以keyName查询
     */
    public void queryAuthImage(Context context, String partyId, String keyName, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("partyid", partyId);
        paramValues.put("keyname", keyName);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setParams(paramValues);
        request.setPath("partyimagecs/selectAuthImageByPartyIdAndKeyName");
        request.setMethod("GET");
        // The four image queries send the same path and parameters; they differ only in the
        // integer passed here (49, 50, 51, 48) and in queryAuthImageNoSource leaving out
        // sourcecode.
        apiDispatcher.request(context, request, resultCallback,
                49, new PartyImageResponse());
    }

    /**
     * Same request as queryAuthImage, but dispatched with 50 instead of 49.
     */
    public void queryAuthImageAlt(Context context, String partyId, String keyName, HttpClient2.ResultCallback resultCallback){
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("partyid", partyId);
        paramValues.put("keyname", keyName);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setParams(paramValues);
        request.setPath("partyimagecs/selectAuthImageByPartyIdAndKeyName");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                50, new PartyImageResponse());
    }

    /**
     * Same request once more, dispatched with 51.
     */
    public void queryAuthImageBackup(Context context, String partyId, String keyName, HttpClient2.ResultCallback resultCallback){
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("partyid", partyId);
        paramValues.put("keyname", keyName);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setParams(paramValues);
        request.setPath("partyimagecs/selectAuthImageByPartyIdAndKeyName");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                51, new PartyImageResponse());
    }

    /**
     * Differs from the other image queries by sending no sourcecode parameter and by dispatching
     * with 48.
     */
    public void queryAuthImageNoSource(Context context, String partyId, String keyName, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("partyid", partyId);
        paramValues.put("keyname", keyName);
        request.setParams(paramValues);
        request.setPath("partyimagecs/selectAuthImageByPartyIdAndKeyName");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                48, new PartyImageResponse());
    }

    /**
     * 统计认证权限数量
     */
    public void countAuthRights(Context context, String partyId, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("partyid", partyId);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        // Counting goes through the same explicitly set API base URL as the certificate checks,
        // and the reply is expected as a QueryCountResponse.
        request.setBaseUrl(ServerConfig.getApiBaseUrl());
        request.setParams(paramValues);
        request.setPath("ownerTradeApi/certificatecs/countAuthRightByPartyId");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                66, new QueryCountResponse());
    }





}
