/*
 * Sends the signed-in party's profile requests: an image lookup by key name, business-permission
 * and personal-info queries, an operator real-name update, and a check on whether the real-face
 * picture may be re-authenticated. Each method fills a new parameter map, mostly with datasource,
 * the token from PartyPrefs and the source code. It then sets the path and HTTP method and passes
 * the request to the inherited apiDispatcher with an integer and a response object.
 * queryPartyCertInfo and validateAfreshAuthPicture take the party id from PartyPrefs rather than
 * from the caller, so they depend on a party id already being stored.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.OperaInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户基本参证信息-网络接口
 */
public class PartyInfoApi extends BaseApi {

    /**
     * 根据KeyName查询图片
     * @param context
     * @param partyId
     * @param keyName
     * @param resultCallback
     */
    public void queryImageByKeyName(Context context, String partyId, String keyName,
                                    HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        // datasource is sent here and in every other method of this class, except the non-admin
        // branch of queryPartyCertInfo.
        paramValues.put("datasource", AppConfig.dataSource);
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("partyid", partyId);
        paramValues.put("keyname", keyName);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setParams(paramValues);
        request.setPath("partyimagecs/selectImageByPartyIdAndKeyName");
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                22, new PartyImageResponse());
    }

    /**
     * 查询用户权限
     *
     * @param context
     * @param partyId
     * @param resultCallback
     */
    public void queryBusinessPermission(Context context, String partyId, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("datasource", AppConfig.dataSource);
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("partyid", partyId);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setParams(paramValues);
        request.setPath("businesspermissioncs/selectBusinessPermissionByPartyId");
        request.setMethod("GET");
        // The permission reply is read as a DataStringResponse, the same type that updateOperator
        // uses.
        apiDispatcher.request(context, request, resultCallback,
                23, new DataStringResponse());
    }

    /**
     * 修改用户名
     *
     * @param context
     * @param operator
     * @param userName
     * @param resultCallback
     */
    public void updateOperator(Context context, String operator, String userName,
                               HttpClient2.ResultCallback resultCallback) {

        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("datasource", AppConfig.dataSource);
        paramValues.put("app_stoken", PartyPrefs.getToken());
        // The operator value names whose real name changes; this update sends no party id, only
        // the token.
        paramValues.put("operator", operator);
        paramValues.put("realname", userName);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setParams(paramValues);
        request.setPath("operatorcs/updateOperatorByPartyIdAndOperator");
        // The update is sent as a GET with its values in the parameters, just like the queries.
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                35, new DataStringResponse());
    }

    /**
     * 查询用户个人信息
     *
     * @param context
     * @param resultCallback
     */
    public void queryPartyCertInfo(Context context, HttpClient2.ResultCallback resultCallback) {

        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        // Declared as BaseResponse because the concrete type depends on the branch below; the same
        // integer 34 goes with either type.
        BaseResponse response;
        // Admin users go to partycs/getPartyInfo with datasource and a PartyCertInfoResponse;
        // every other user goes to the operator endpoint without datasource and gets an
        // OperaInfoResponse.
        if(PartyUtils.isAdminUser()){
            response = new PartyCertInfoResponse();
            paramValues.put("partyid", PartyPrefs.getPartyId());
            paramValues.put("datasource", AppConfig.dataSource);
            paramValues.put("app_stoken", PartyPrefs.getToken());
            paramValues.put("sourcecode", AppConfig.sourceCode);
            request.setPath("partycs/getPartyInfo");
        } else {
            paramValues.put("partyid", PartyPrefs.getPartyId());
            paramValues.put("app_stoken", PartyPrefs.getToken());
            paramValues.put("sourcecode", AppConfig.sourceCode);
            request.setPath("operatorcs/selectOperatorByPartyIdAndOperator");
            response = new OperaInfoResponse();
        }

        request.setParams(paramValues);
        request.setMethod("GET");
        apiDispatcher.request(context, request, resultCallback,
                34, response);
    }

    /**
     * 可否重新认证真实头像
     *
     * @param context
     * @param resultCallback
     */
    public void validateAfreshAuthPicture(Context context, HttpClient2.ResultCallback resultCallback) {
        // Uses a plain BaseResponse, unlike the specialised response types of the other methods.
        BaseResponse response = new BaseResponse();
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        paramValues.put("datasource", AppConfig.dataSource);
        paramValues.put("app_stoken", PartyPrefs.getToken());
        paramValues.put("productid", AppConfig.productId);
        // The picture type is fixed, so only the real-face picture is asked about, and productid
        // ties the check to the configured product.
        paramValues.put("picturetype", "真实头像");
        paramValues.put("partyid", PartyPrefs.getPartyId());
        paramValues.put("sourcecode", AppConfig.sourceCode);
        request.setParams(paramValues);
        // This is the only POST in the class.
        request.setMethod("POST");
        request.setPath("partyimagecs/validCanAfreshAuthPicture");
        apiDispatcher.request(context, request, resultCallback,
                54, response);
    }


}
