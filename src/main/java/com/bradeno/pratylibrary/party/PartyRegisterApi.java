/*
 * Sends the user registration request and an invitation-code existence check. Both registration
 * methods build the same POST to partycs/validateAndRegisterUser. It carries the caller's
 * credentials and verification code, app and source settings from AppConfig, the device IMEI, MAC
 * and system from AppUtil, and a 14-digit timestamp with the signing key pair. Both then dispatch
 * it with 21, the flag true and a RegisterResponse. They differ only in where the trade type and
 * the debug-only business role come from: AppConfig in registerUser, the caller's arguments in
 * registerUserWithRole.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.RegisterResponse;
import com.bradeno.pratylibrary.utils.ValidationUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册模块网络请求
 *
 */
public class PartyRegisterApi extends BaseApi{

    /**
     * 注册用户
     */
    public void registerUser(Context context, String partyType, String password,
                             String invitationCode, int level, String mobileNumber,
                             String organization, String identifyCode, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        // Formatted as yyyyMMddHHmmss at call time, so each request carries the second at which it
        // was built.
        String curTime = ValidationUtils.formatDate(new Date(), "yyyyMMddHHmmss");

        paramValues.put("password", password);
        // type is taken from AppConfig.registerCodeType, not from any argument.
        paramValues.put("type", AppConfig.registerCodeType);
        paramValues.put("identifycode", identifyCode);
        paramValues.put("invitationcode", invitationCode);
        paramValues.put("partytype", partyType);
        paramValues.put("mobilenumber", mobileNumber);
        // The int level is turned into its decimal text, for example 2 becomes "2".
        paramValues.put("level", "" + level);
        paramValues.put("organization", organization);
        paramValues.put("app", AppConfig.appName);
        paramValues.put("tradetype", AppConfig.roleLabel);
        paramValues.put("datasource", AppConfig.dataSource);
        paramValues.put("product", AppConfig.appName);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        // Device details are read through AppUtil on every call, using the given context.
        paramValues.put("imei", AppUtil.getPhoneIMEI(context));
        paramValues.put("mac", AppUtil.getMacAddress(context));
        paramValues.put("system", AppUtil.getPhoneSystem());
        paramValues.put("tf_timestamp", curTime);
        paramValues.put("dog_sk", AppConfig.signSecretKey);
        paramValues.put("dog_ak", AppConfig.signAccessKey);
        // The business role, product id and isselected are sent only in debug mode; in other
        // builds the map lacks these three keys.
        if(AppConfig.debugMode){
            paramValues.put("businessroleid", AppConfig.roleId);
            paramValues.put("productid", AppConfig.productId);
            paramValues.put("isselected", "1");
        }
        request.setParams(paramValues);
        request.setPath("partycs/validateAndRegisterUser");
        request.setMethod("POST");
        apiDispatcher.requestWithFlag(context, request, resultCallback,
                21, true, new RegisterResponse());
    }

    /**
     * 注册用户
     * @param context
     * @param partyType
     * @param password
     * @param invitationCode
     * @param level
     * @param mobileNumber
     * @param organization
     * @param identifyCode
     * @param roleName
     * @param roleLabel
     * @param resultCallback
     */
    public void registerUserWithRole(Context context, String partyType, String password,
                             String invitationCode, int level, String mobileNumber,
                             String organization, String identifyCode, String roleName, String roleLabel,
                             HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        String curTime = ValidationUtils.formatDate(new Date(), "yyyyMMddHHmmss");

        paramValues.put("password", password);
        paramValues.put("type", AppConfig.registerCodeType);
        paramValues.put("identifycode", identifyCode);
        paramValues.put("invitationcode", invitationCode);
        paramValues.put("partytype", partyType);
        paramValues.put("mobilenumber", mobileNumber);
        paramValues.put("level", "" + level);
        paramValues.put("organization", organization);
        paramValues.put("app", AppConfig.appName);
        // Here the trade type comes from the roleLabel argument, where registerUser uses
        // AppConfig.roleLabel.
        paramValues.put("tradetype", roleLabel);
        paramValues.put("datasource", AppConfig.dataSource);
        paramValues.put("product", AppConfig.appName);
        paramValues.put("sourcecode", AppConfig.sourceCode);
        paramValues.put("imei", AppUtil.getPhoneIMEI(context));
        paramValues.put("mac", AppUtil.getMacAddress(context));
        paramValues.put("system", AppUtil.getPhoneSystem());
        paramValues.put("tf_timestamp", curTime);
        paramValues.put("dog_sk", AppConfig.signSecretKey);
        paramValues.put("dog_ak", AppConfig.signAccessKey);
        if(AppConfig.debugMode){
            // In debug mode the roleName argument is sent as businessroleid, in place of
            // AppConfig.roleId.
            paramValues.put("businessroleid", roleName);
            paramValues.put("productid", AppConfig.productId);
            paramValues.put("isselected", "1");
        }
        request.setParams(paramValues);
        request.setPath("partycs/validateAndRegisterUser");
        request.setMethod("POST");
        apiDispatcher.requestWithFlag(context, request, resultCallback,
                21, true, new RegisterResponse());
    }

    /**
     * 检查邀请人是否存在接口
     */
    public void checkInvitationCodeExists(Context context, String mobileNumber,
                                          HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec request = new MutableRequestSpec();
        Map<String, String> paramValues = new HashMap<>();
        // The mobileNumber argument is sent under the invitationcode key, with no token, source
        // code or datasource.
        paramValues.put("invitationcode", mobileNumber);
        request.setParams(paramValues);
        request.setPath("invitationcodecs/existsInvitationCode");
        request.setMethod("GET");
        // Dispatched with 56 and a plain BaseResponse.
        apiDispatcher.request(context, request, resultCallback,
                56, new BaseResponse());
    }
}
