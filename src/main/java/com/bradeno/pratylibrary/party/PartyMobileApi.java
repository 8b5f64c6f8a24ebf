/*
 * Sends the mobile-number requests: checking whether a number exists, sending an SMS or voice
 * verification code, and reading the current party's mobile number. One shared instance is reached
 * through getInstance. The two code-sending methods add a timestamp and the configured signing key
 * pair, and they pass true as a flag. None of those two, nor checkMobileNumber, reads the stored
 * token. queryPartyMobile is the only method here that sends the token and picks its endpoint by
 * user role.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.pratylibrary.utils.ValidationUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 车主手机号模块网络请求接口
 *
 */
public class PartyMobileApi extends BaseApi{

    //单例模式实现
    private static class SingletonHolder {
        /**
         * The holder class is initialised only on the first getInstance call, and JVM class
         * initialisation runs once, so the instance is created lazily and without explicit
         * locking.
         */
        private static PartyMobileApi INSTANCE = new PartyMobileApi();
    }

    public static PartyMobileApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 校验手机号是否存在
     * @param context
     * @param mobileNumber
     * @param resultCallback
     */
    public void checkMobileNumber(Context context, String mobileNumber,
                                  HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("datasource", AppConfig.dataSource);
        paramValues.put("mobilenumber", mobileNumber);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setParams(paramValues);
        request.setPath("partycs/validateMobileNumber");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                2, new BaseResponse());
    }

    /**
     *
     * 发送语音验证码
     */
    public void sendVoiceCode(Context context, String mobileNumber, String type,
                                  HttpClient2.ResultCallback resultCallback) {
        // The pattern yields 14 digits: four for the year, then two each for month, day, hour,
        // minute and second, taken at the moment of the call.
        String curTime = ValidationUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("mobilenumber", mobileNumber);
        paramValues.put("type", type);
        // minute is always the string 15, here and in sendShortMessage.
        paramValues.put("minute", "15");
        paramValues.put("product", AppConfig.appName);
        paramValues.put("tf_timestamp", curTime);
        paramValues.put("dog_sk", AppConfig.signSecretKey);
        paramValues.put("dog_ak", AppConfig.signAccessKey);
        request.setParams(paramValues);
        request.setPath("smscs/smsSendVoiceShortMessageInControl");
        request.setMethod("GET");
        // Unlike sendShortMessage, the voice code goes through a newly created HttpClient2 instead
        // of the shared apiDispatcher, still with 3 and the flag true.
        HttpClient2 httpClient2 = new HttpClient2();
        httpClient2.requestWithFlag(context,request,resultCallback,
                3, true, new BaseResponse());
    }

    /**
     * 发送短信验证码
     * @param context
     * @param mobileNumber
     * @param type
     * @param resultCallback
     */
    public void sendShortMessage(Context context, String mobileNumber, String type,
                                 HttpClient2.ResultCallback resultCallback) {
        String curTime = ValidationUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("mobilenumber", mobileNumber);
        paramValues.put("type", type);
        paramValues.put("minute", "15");
        paramValues.put("product", AppConfig.appName);
        paramValues.put("tf_timestamp", curTime);
        paramValues.put("dog_sk", AppConfig.signSecretKey);
        paramValues.put("dog_ak", AppConfig.signAccessKey);
        request.setParams(paramValues);
        request.setPath("smscs/sendShortMessageInControl");
        request.setMethod("GET");
        // Dispatched through apiDispatcher with 4 and the flag true; the parameters match
        // sendVoiceCode and only the path differs.
        apiDispatcher.requestWithFlag(context, request, resultCallback,
                4, true, new BaseResponse());
    }

    /**
     * 车主手机号查询
     */
    public void queryPartyMobile(Context context, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        BaseResponse response;
        // Admin users look up their party by stored id and name, read as a PartyInfoResponse;
        // other users look up the number by party id and stored operator, read as a
        // DataStringResponse. Both branches send the integer 5.
        if(PartyUtils.isAdminUser()){
            paramValues.put("datasource", AppConfig.dataSource);
            paramValues.put("partyname", PartyPrefs.getPartyName());
            paramValues.put("partyid", PartyPrefs.getPartyId());
            paramValues.put("app_stoken", PartyPrefs.getToken());
            paramValues.put("sourcecode", AppConfig.sourceCode);
            request.setPath("partycs/selectPartyByPartyIdAndPartyName");
            response = new PartyInfoResponse();
        } else {
            paramValues.put("datasource", AppConfig.dataSource);
            paramValues.put("operator", PartyPrefs.getOperator());
            paramValues.put("partyid", PartyPrefs.getPartyId());
            paramValues.put("app_stoken", PartyPrefs.getToken());
            paramValues.put("sourcecode", AppConfig.sourceCode);
            request.setPath("operatorcs/selectMobileNumberByPartyIdAndOperator");
            response = new DataStringResponse();
        }

        request.setParams(paramValues);
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback, 5,
                response);
    }

}
