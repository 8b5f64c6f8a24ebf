/*
 * Sends city and office-address queries and updates for a party as GET requests through the
 * HttpClient2 inherited from BaseApi. Each method builds a new parameter map from the given party
 * id and values, plus the configured data source and source code and the token read from
 * PartyPrefs at call time. It then sets only a path on a MutableRequestSpec and passes it to the
 * client with the callback. Three of the four methods send to the same update path and differ only
 * in which address fields they include.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * City API
 */
public class CityApi extends BaseApi {

    /**
     * Returns the instance created when the holder class is first initialized.
     */
    public static CityApi getInstance() {
        return CityApiHolder.INSTANCE;
    }

    private static class CityApiHolder {
        private static CityApi INSTANCE = new CityApi();
    }

    /**
     * @param context           Context
     * @param partyId           partyId
     * @param resultCallback    回调
     */
    public void getCityByPartyId(Context context, String partyId, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        // The party id comes from the caller here rather than from PartyPrefs, so any party id the
        // caller holds can be queried.
        params.put("partyid", partyId);
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        // No base URL is set on the spec here, unlike AuthApi's requests.
        requestSpec.setPath("partycs/selectCityIfNullByPartyId");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 36, new DataStringResponse());
    }

    /**
     * @param context           Context
     * @param partyId           partyId
     * @param province          province
     * @param city              city
     * @param region            region
     * @param resultCallback    回调
     */
    public void updateCityByPartyId(Context context, String partyId, String province, String city, String region, HttpClient2.ResultCallback resultCallback) {

        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyId);
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        // Province, city and region are put as given; a null argument becomes an entry with a null
        // value, because HashMap accepts null values.
        params.put("province", province);
        params.put("city", city);
        params.put("region", region);
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setPath("partycs/updateCityByPartyId");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 37, new BaseResponse());
    }


    /**
     * 更新经营地址信息
     *
     * @param context           Context
     * @param partyId           partyId
     * @param officeAddress     经营地址
     * @param resultCallback    回调
     */
    public void updateOfficeAddress(Context context, String partyId, String officeAddress, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyId);
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("officeaddress", officeAddress);
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        // Reuses the updateCityByPartyId path but sends officeaddress in place of province, city
        // and region.
        requestSpec.setPath("partycs/updateCityByPartyId");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 53, new BaseResponse());
    }

    /**
     * 更新经营城市信息
     *
     * @param context           Context
     * @param partyId           partyId
     * @param province          省份
     * @param city              城市
     * @param officeAddress     经营地址
     * @param resultCallback    回调
     */
    public void updateCityAndOfficeAddress(Context context, String partyId, String province, String city,
                                           String officeAddress, HttpClient2.ResultCallback resultCallback) {
        MutableRequestSpec requestSpec = new MutableRequestSpec();

        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyId);
        params.put("datasource", AppConfig.dataSource);
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("province", province);
        params.put("city", city);
        // Sends province and city with officeaddress on that same path, without region, and passes
        // the same integer 53 to the client as updateOfficeAddress.
        params.put("officeaddress", officeAddress);
        params.put("sourcecode", AppConfig.sourceCode);
        requestSpec.setParams(params);
        requestSpec.setPath("partycs/updateCityByPartyId");
        requestSpec.setMethod("GET");
        httpClient.request(context, requestSpec, resultCallback, 53, new BaseResponse());
    }
}
