/*
 * Looks up and creates a party's product roles. Each method builds a fresh GET parameter map with
 * the configured product id, data source and source code, and hands it to the inherited
 * HttpClient2 with the caller's callback. The two list lookups, by user name or by party id, pair
 * with JueseListResponse; the single-role query and the insert pair with BaseResponse and send the
 * same parameters, so only the path decides whether a role is read or created. None of these
 * methods reads PartyPrefs, so each works only from the values the caller passes.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.JueseListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Party Role Api
 */
public class RoleApi extends BaseApi {

    /**
     * Returns the instance created once, when RoleApiHolder is first loaded.
     */
    public static RoleApi getInstance() {
        return RoleApiHolder.INSTANCE;
    }


    private static class RoleApiHolder {
        private static RoleApi INSTANCE = new RoleApi();
    }


    /**
     * 根据用户名获取角色列表
     *
     * @param context        Context
     * @param userName       用户名/手机号
     * @param resultCallback 回调
     */
    public void getRolesByUserName(Context context, String userName, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        // No token is sent, so this lookup needs only a user name or phone number; the only method
        // here that sends a token is getRolesByPartyId, and it uses the one its caller supplies.
        params.put("username", userName);
        params.put("productid", AppConfig.productId);
        params.put("datasource", AppConfig.dataSource);
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setPath("partyproductrolecs/selectPartyProductRoleByUserNameAndProductId");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 18, new JueseListResponse());
    }

    /**
     * 根据partyId获取角色列表
     *
     * @param context        上下文
     * @param partyId        partyId
     * @param token          app_stoken
     * @param resultCallback 回调
     */
    public void getRolesByPartyId(Context context, String partyId, String token, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyId);
        params.put("productid", AppConfig.productId);
        params.put("datasource", AppConfig.dataSource);
        params.put("sourcecode", AppConfig.sourceCode);
        // The token comes from the argument rather than from PartyPrefs, so the caller decides
        // which token is sent.
        params.put("app_stoken", token);
        requestSpec.setParams(params);
        requestSpec.setPath("partyproductrolecs/selectPartyProductRoleByPartyIdAndProductId");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 18, new JueseListResponse());
    }


    /**
     * @param context          上下文
     * @param partyId          partyId
     * @param businessRoleId   1,司机
     * @param resultCallback   回调
     */
    public void getPartyRole(Context context, String partyId, String businessRoleId, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.dataSource);
        params.put("partyid", partyId);
        params.put("productid", AppConfig.productId);
        params.put("sourcecode", AppConfig.sourceCode);
        // businessRoleId is sent as given; per the parameter doc "1" means driver, which matches
        // the default AppConfig.roleId of "1" and getRoleName("1") returning 司机.
        params.put("businessroleid", businessRoleId);
        requestSpec.setParams(params);
        requestSpec.setPath("partyproductrolecs/selectPartyProductRole");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 19, new BaseResponse());
    }

    /**
     * 创建角色
     *
     * @param context          上下文
     * @param partyId          partyId
     * @param businessRoleId   1,司机
     * @param resultCallback   回调
     */
    public void insertPartyRole(Context context, String partyId, String businessRoleId, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.dataSource);
        params.put("partyid", partyId);
        params.put("productid", AppConfig.productId);
        params.put("sourcecode", AppConfig.sourceCode);
        params.put("businessroleid", businessRoleId);
        requestSpec.setParams(params);
        // The parameters are the same as in getPartyRole; only this path differs, so swapping the
        // two paths would turn the query into an insert.
        requestSpec.setPath("partyproductrolecs/insertPartyProductRole");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 19, new BaseResponse());
    }

}
