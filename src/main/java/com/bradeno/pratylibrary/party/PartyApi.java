/*
 * Wraps the party profile, certification and image endpoints, each as one call on the HttpClient2
 * inherited from BaseApi. Every method reads the current party id and token from PartyPrefs at
 * call time and adds the configured data source and source code, so PartyPrefs and AppConfig must
 * be filled before any call, or whatever they hold then is sent. Only updatePartyAndApply starts
 * from a caller-built map, CertificationInfo.toMap, and only validCanAfreshAuthPicture uses POST;
 * the rest build a fresh map and use GET. Results arrive through the caller's callback, paired
 * with a response object chosen per endpoint.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.bean.CertificationInfo;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyImageListResponse;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Party Api
 */
public class PartyApi extends BaseApi {

    /**
     * Holder idiom: the private constructor keeps callers on this method, and the nested class
     * creates the single instance on first access.
     */
    public static PartyApi getInstance() {
        return PartyApiHolder.INSTANCE;
    }

    private PartyApi() {
    }

    private static class PartyApiHolder {
        private static PartyApi INSTANCE = new PartyApi();
    }

    /**
     * get party info
     *
     * @param context           Context
     * @param resultCallback    回调
     */
    public void getPartyInfo(Context context, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        // Unlike CityApi, the party id is not an argument; it is always the one stored in
        // PartyPrefs.
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setPath("partycs/getPartyInfo");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 57, new PartyCertInfoResponse());
    }


    /**
     * 修改用户认证信息并提交认证资料
     *
     * @param context           上下文
     * @param certificationInfo Real Info
     * @param resultCallback    回调
     */
    public void updatePartyAndApply(Context context, CertificationInfo certificationInfo, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        // toMap returns a new map with only the non-null certification fields, so the session keys
        // added here leave the CertificationInfo untouched; these puts would replace entries with
        // the same key, but toMap produces none of these four keys.
        Map<String, String> params = certificationInfo.toMap();
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setPath("partycs/updatePartyAndApply");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 64, new BaseResponse());
    }


    /**
     * 校验是否可以重新认证真实头像
     *
     * @param context        上下文
     * @param resultCallback 回调
     */
    public void validCanAfreshAuthPicture(Context context, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("productid", AppConfig.productId);
        // The picture type is the fixed string 真实头像, and the product id comes from
        // AppConfig.productId, which defaults to "1".
        params.put("picturetype", "真实头像");
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        // The only POST in this class; its parameters are set the same way as for the GET calls.
        requestSpec.setMethod("POST");
        requestSpec.setPath("partyimagecs/validCanAfreshAuthPicture");
        httpClient.request(context, requestSpec, resultCallback, 54, new BaseResponse());
    }


    /**
     * 校验证件号码
     *
     * @param context           上下文
     * @param certificateNumber 证件号码(如身份证号)
     * @param resultCallback    回调
     */
    public void validateCertificateNumber(Context context, String certificateNumber, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", PartyPrefs.getPartyId());
        // The number is sent exactly as given; nothing here checks its format or whether it is
        // null.
        params.put("certificatenumber", certificateNumber);
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setMethod("GET");
        requestSpec.setPath("personcs/validateCertificateNumber");
        httpClient.request(context, requestSpec, resultCallback, 54, new BaseResponse());
    }


    /**
     * 查询当前用户的各类图片
     *
     * @param context        上下文
     * @param resultCallback 回调
     */
    public void selectEachImagesByPartyId(Context context, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setMethod("GET");
        requestSpec.setPath("partyimagecs/selectEachImagesByPartyId");
        // Fetches every image kind of the current party in one call and pairs it with
        // PartyImageListResponse, whereas selectImageByPartyIdAndKeyName narrows the query to one
        // keyname and uses PartyImageResponse.
        httpClient.request(context, requestSpec, resultCallback, 65, new PartyImageListResponse());
    }


    /**
     * 按图片标识查询用户图片
     *
     * @param context        上下文
     * @param keyName        图片标识
     * @param resultCallback 回调
     */
    public void selectImageByPartyIdAndKeyName(Context context, String keyName, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", PartyPrefs.getPartyId());
        // keyName picks a single image and is put unchanged, so a null keyName becomes a null map
        // value.
        params.put("keyname", keyName);
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setPath("partyimagecs/selectImageByPartyIdAndKeyName");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 22, new PartyImageResponse());
    }


    /**
     * 添加用户实名认证
     *
     * @param context           上下文
     * @param realname          姓名
     * @param certificatenumber 证件号码
     * @param resultCallback    回调
     */
    public void addRealNameAuth(Context context, String realname, String certificatenumber, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("partyid", PartyPrefs.getPartyId());
        // The parameter names follow the request keys, certificatenumber and realname, and both
        // values are put as given.
        params.put("certificatenumber", certificatenumber);
        params.put("realname", realname);
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setPath("businesspermissioncs/addRealNameAuth");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 22, new BaseResponse());
    }
}
