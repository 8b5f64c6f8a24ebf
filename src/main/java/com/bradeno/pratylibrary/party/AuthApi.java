/*
 * Builds and sends the two paged authorization-record queries over the HttpClient2 inherited from
 * BaseApi. Each method assembles a fresh parameter map with the token from PartyPrefs, the
 * caller's skip count, a fixed page size of 10 and the configured source code. It then points a
 * MutableRequestSpec at ServerConfig's base URL and a fixed path, and hands it to the client
 * together with the caller's callback and a response object chosen for that endpoint.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.AuthCountResponse;
import com.bradeno.pratylibrary.http.response.AuthRecordResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.constants.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Party Auth Api
 */
public class AuthApi extends BaseApi {

    /**
     * Holder idiom: the nested class is initialized on the first call, so one AuthApi is created
     * lazily, and JVM class initialization ensures that creation happens once.
     */
    public static AuthApi getInstance() {
        return AuthApiHolder.INSTANCE;
    }

    private AuthApi() {
    }

    private static class AuthApiHolder {
        private static AuthApi INSTANCE = new AuthApi();
    }


    /**
     * 认证记录
     *
     * @param context        Context
     * @param skipCount      跳过条数
     * @param type           记录类型
     * @param resultCallback 回调
     */
    public void getAuthLogs(Context context, String skipCount, String type, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        // "" + skipCount leaves a String unchanged but turns null into the text "null"; with the
        // page size fixed at 10, a skip of "20" asks for the third page.
        params.put("skipcount", "" + skipCount);
        params.put("pagesize", "10");
        params.put("type", type);
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        // Sets the base URL explicitly from ServerConfig, whereas the CityApi, PartyApi and
        // RoleApi requests set only a path.
        requestSpec.setBaseUrl(ServerConfig.getBaseUrl());
        requestSpec.setPath("ownerTradeApi/certificatecs/selectAuthLogList");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 67, new AuthRecordResponse());
    }


    /**
     * 权益来源明细
     *
     * @param context        Context
     * @param skipCount      跳过条数
     * @param resultCallback 回调
     */
    public void getAuthRightSourceDetails(Context context, String skipCount, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        // Uses the same paging as getAuthLogs but sends no record type, and a fresh
        // AuthCountResponse goes to the client instead of AuthRecordResponse.
        params.put("skipcount", "" + skipCount);
        params.put("pagesize", "10");
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setBaseUrl(ServerConfig.getBaseUrl());
        requestSpec.setPath("ownerTradeApi/certificatecs/selectAuthRightSourceDetailList");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 68, new AuthCountResponse());
    }
}
