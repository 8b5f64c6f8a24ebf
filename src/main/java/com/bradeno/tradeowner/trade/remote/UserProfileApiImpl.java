/*
 * Reads profile and credit data for the signed-in party through one shared instance: a name from
 * the real-name endpoint, an image URL, the credit type, score and level, and the remaining free
 * call time. The first three calls strip the reply with StringTools.jsonSubstring, parse it with
 * JsonUtil and read data only when code is the string "200". Otherwise they fall back to an empty
 * string or an empty CreaditInfo instead of throwing. getCreditTip instead checks for result
 * "success" and also stores the count under REMAIN_CALL_TIME in SaveDataGlobal.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.trade.entity.CreaditInfo;
import com.bradeno.tradeowner.trade.interf.CreditService;

import java.util.HashMap;

import org.json.JSONObject;

public class UserProfileApiImpl implements CreditService {
    private UserProfileApiImpl() {

    }

    public static UserProfileApiImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public String getCreditStatus() throws BusinessException {
        HashMap<String, String> map = new HashMap<String, String>();
        // 添加公用参数
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("datasource", AppConstants.adAppSource);
        map.put("sourcecode", "0103010101");
        String url = ApiUrls.partyRealNameUrl;
        String result = OKHttpClientUtil.getHttpClientRequest(url, map);
        String jsonResult = StringTools.jsonSubstring(result);
        String creditStatus = "";
        JSONObject jsonObject = JsonUtil.convertJsonObj(jsonResult);
        if ("200".equals(JsonUtil.getStr(jsonObject, "code"))) {
            JSONObject jsonObject2 = JsonUtil.getJsonObj(jsonObject, "data");
            creditStatus = JsonUtil.getStr(jsonObject2, "name");
        }

        return creditStatus;
    }

    @Override
    public String getCreditReason() throws BusinessException {
        String avatarUrl = "";
        HashMap<String, String> map = new HashMap<>();
        // 添加公用参数
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("datasource", AppConstants.adAppSource);
        map.put("sourcecode", "0103010101");
        map.put("partyid", BradenoCommUtil.getPartyId());
        map.put("keyname", "真实头像");
        String url = ApiUrls.imageByPartyIdUrl;
        String result = OKHttpClientUtil.getHttpClientRequest(url, map);
        String jsonResult = StringTools.jsonSubstring(result);
        JSONObject jsonObject = JsonUtil.convertJsonObj(jsonResult);
        String status = JsonUtil.getStr(jsonObject, "code");
        if ("200".equals(status)) {
            JSONObject jsonObject2 = JsonUtil.getJsonObj(jsonObject, "data");
            avatarUrl = JsonUtil.getStr(jsonObject2, "url");
        }
        return avatarUrl;
    }

    @Override
    public CreaditInfo getCreditInfo() throws BusinessException {
        CreaditInfo creaditInfo = null;
        HashMap<String, String> map = new HashMap<String, String>();
        // 添加公用参数
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("datasource", AppConstants.adAppSource);
        map.put("sourcecode", "0103010101");
        String url = ApiUrls.creditScoreUrl;
        String creditResult = OKHttpClientUtil.getHttpClientRequest(url, map);
        String jsonResult = StringTools.jsonSubstring(creditResult);
        LogUtil.e("doo", "---------" + jsonResult + "---------------");
        JSONObject jsonObject = JsonUtil.convertJsonObj(jsonResult);
        String code = JsonUtil.getStr(jsonObject, "code");
        if ("200".equals(code)) {
            JSONObject dataObj = JsonUtil.getJsonObj(jsonObject, "data");
            if (dataObj != null && !dataObj.isNull("credittype") && !dataObj.isNull("creditscore") && !dataObj.isNull("creditlevel")) {
                // 信用类型
                String creditType = JsonUtil.getStr(dataObj, "credittype");
                // 信用分数
                String creditScore = JsonUtil.getStr(dataObj, "creditscore");
                // 信用等级
                String creditLevel = JsonUtil.getStr(dataObj, "creditlevel");
                creaditInfo = new CreaditInfo();
                creaditInfo.setCreditlevel(creditLevel);
                creaditInfo.setCreditscore(creditScore);
                creaditInfo.setCredittype(creditType);
            } else {
                creaditInfo = new CreaditInfo();
            }
        } else {
            creaditInfo = new CreaditInfo();
        }
        return creaditInfo;
    }

    @Override
    public String getCreditTip() throws BusinessException {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("datasource", AppConstants.adAppSource);
        map.put("skipCount", "0");
        map.put("pageSize", "20");
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.freeCallListUrl, map);
        JSONObject jsonObject = JsonUtil.convertJsonObj(result);

        return parseRemainCallTime(jsonObject);
    }

    /**
     * Returns null when given null. Otherwise it returns a count string and writes that count as
     * an int to REMAIN_CALL_TIME through SaveDataGlobal.
     */
    private String parseRemainCallTime(JSONObject jsonObject) {
        String value = null;
        if (jsonObject != null) {
            String status = "";
            if (!jsonObject.isNull("result")) {
                status = JsonUtil.getStr(jsonObject, "result");
            }
            if ("success".equals(status)) {
                String data = "";
                if (!jsonObject.isNull("data")) {
                    data = JsonUtil.getStr(jsonObject, "data");
                }

                // data is a JSON string nested inside the reply, so it is parsed a second time,
                // and freecall is likewise parsed again from inside it.
                JSONObject dataObj = JsonUtil.convertJsonObj(data);
                String ownerCall = "";
                if (dataObj != null && !dataObj.isNull("freecall")) {
                    ownerCall = JsonUtil.getStr(dataObj, "freecall");
                }

                if (!TextUtils.isEmpty(ownerCall)) {
                    JSONObject cellObj = JsonUtil.convertJsonObj(ownerCall);

                    String remainCount = "";
                    if (!cellObj.isNull("remaintime")) {
                        remainCount = JsonUtil.getStr(cellObj, "remaintime");
                    }
                    // A present freecall object yields remaintime as text, or "" when that field
                    // is null, and the same text is stored after AppUtil.strToInt.
                    value = remainCount;
                    SaveDataGlobal.putInt("REMAIN_CALL_TIME", AppUtil.strToInt(remainCount));
                } else {
                    // A missing freecall resets both the return value and the stored count to 0.
                    value = "0";
                    SaveDataGlobal.putInt("REMAIN_CALL_TIME", 0);
                }

            } else {
                // A result other than "success" gives the same reset to 0 as a missing freecall.
                value = "0";
                SaveDataGlobal.putInt("REMAIN_CALL_TIME", 0);
            }
        }

        return value;
    }

    /**
     * One instance, made on the first getInstance call by JVM class initialization.
     */
    private static class InstanceHolder {
        private static UserProfileApiImpl INSTANCE = new UserProfileApiImpl();
    }
}
