/*
 * Singleton client for counterpart endpoints: location, address, contact-team entries, details,
 * remarks, free-call time and car info. Each method builds a map with the session token and
 * datasource and sends it through OKHttpClientUtil. Most replies are unwrapped with
 * StringTools.jsonSubstring, then parsed into an entity by ResponseParser or read field by field
 * with JsonUtil. Failures become BusinessException with code 1002, except in updatePartyInfo,
 * which uses code 2. clearPartyCache raises nothing itself and instead writes the result into
 * SaveDataGlobal.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.LocateInfoBean;
import com.bradeno.tradeowner.trade.entity.LocationBean;
import com.bradeno.tradeowner.trade.entity.PartDetailInfoObj;
import com.bradeno.tradeowner.trade.entity.PartyDetailsInfo;
import com.bradeno.tradeowner.trade.entity.SelfCarInfo;
import com.bradeno.tradeowner.trade.interf.PartyInfoService;
import com.bradeno.tradeowner.trade.interf.SelfCarInfoObj;

import java.util.HashMap;

import org.json.JSONObject;

public class PartyService implements PartyInfoService {

    private  PartyService(){

    };

    //单例模式 内部类方式
    private static class SingletonHolder{

        private static PartyService INSTANCE = new PartyService();

    }

    public static PartyService getInstance(){
        return SingletonHolder.INSTANCE;
    }


    /**
     * Sends two party ids: the logged-in user's own id from BradenoCommUtil as partyid, and the
     * partyId argument as frompartyid, along with the mobile number. An empty unwrapped reply
     * counts as a network error before any parsing; a failed result throws with the server
     * message, which may be null.
     */
    @Override
    public LocationBean getPartyLocation(String mobile,String partyId) throws BusinessException {
        HashMap<String, String> map = new HashMap<>();
        map.put("partyid", BradenoCommUtil.getPartyId());
        map.put("datasource",AppConstants.adAppSource);
        map.put("callback", "jsonp");
        map.put("app_stoken",BradenoCommUtil.getToken());
        map.put("mobile",mobile);
        map.put("frompartyid",partyId);
        map.put("appid","dHJhZGVPd25lcg==");
        map.put("sourcecode","0103010101");
        String responseStr = OKHttpClientUtil.getHttpClientRequest(ApiUrls.locationNowJsonpUrl, map);
        responseStr=StringTools.jsonSubstring(responseStr);
        if (TextUtils.isEmpty(responseStr)) {
            throw new BusinessException(1002, "网络异常");
        }
        LocateInfoBean mTransRespBean = new LocateInfoBean();
        ResponseParser.parseResponse(mTransRespBean,responseStr);
        if (!mTransRespBean.isSuccess()) {
            throw new BusinessException(1002, mTransRespBean.getMsg());
        }
        return mTransRespBean.getData();
    }

    @Override
    public String getPartyAddress(String mobile) throws BusinessException {
        HashMap<String, String> map = new HashMap<>();
        map.put("datasource",AppConstants.adAppSource);
        map.put("callback", "jsonp");
        map.put("app_stoken",BradenoCommUtil.getToken());
        map.put("sourcecode","0103010101");
        map.put("mobile",mobile);
        String responseStr = OKHttpClientUtil.getHttpClientRequest(ApiUrls.sendLocationOfferUrl, map);
        responseStr=StringTools.jsonSubstring(responseStr);
        if (TextUtils.isEmpty(responseStr)) {
            throw new BusinessException(1002, "网络异常");
        }
        BaseResponse2 baseResponse = new BaseResponse2();
        ResponseParser.parseResponse(baseResponse,responseStr);
        if (!baseResponse.isSuccess()) {
            throw new BusinessException(1002, baseResponse.getMsg());
        }
        // On success the address text comes back in msg rather than in a data field, so the same
        // getter serves as both the error text and the result.
        return baseResponse.getMsg();
    }

    /**
     * Posts topartyid to insertContactCarTeamUrl and returns the contactcarteamid found inside the
     * reply's data object, which is the same key updatePartyStatus and updatePartyInfo send.
     */
    @Override
    public String getPartyPhone(String partyId) throws BusinessException {
        HashMap<String, String> map = new HashMap();
        map.put("datasource", AppConstants.adAppSource);
        map.put("callback", "jsonp");
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("sourcecode", "0103010101");
        map.put("topartyid", partyId);
        String stsResult = OKHttpClientUtil.getHttpClientRequest(
                ApiUrls.insertContactCarTeamUrl, map);
        stsResult=StringTools.jsonSubstring(stsResult);
        JSONObject jsonObject1 = JsonUtil.convertJsonObj(stsResult);
        // The reply is read with JsonUtil instead of ResponseParser; if it does not parse into an
        // object, it is reported as a network error.
        if (jsonObject1 == null) {
            throw new BusinessException(1002, "网络异常");
        }
        String result = JsonUtil.getStr(jsonObject1, "result");
        String msg = JsonUtil.getStr(jsonObject1, "msg");
        if (!"success".equals(result)) {
            throw new BusinessException(1002, msg);
        }
        JSONObject jsonObject = JsonUtil.convertJsonObj(JsonUtil.getStr(jsonObject1, "data"));
        String contactCarTeamId = "";
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // leaves the empty-string default.
        if (!jsonObject.isNull("contactcarteamid")) {
            contactCarTeamId = JsonUtil.getStr(jsonObject, "contactcarteamid");
        }
        return contactCarTeamId;
    }


    /**
     * Sends a contactcarteamid to deleteContactCarTeamUrl; success returns nothing, and an empty
     * reply or a failed result throws 1002.
     */
    @Override
    public void updatePartyStatus(String contactCarTeamId) throws BusinessException {
        HashMap<String, String> paramPairs = new HashMap<>();
        paramPairs.put("datasource", AppConstants.adAppSource);
        paramPairs.put("callback", "jsonp");
        paramPairs.put("app_stoken", BradenoCommUtil.getToken());
        paramPairs.put("contactcarteamid", contactCarTeamId);
        String resultJson = OKHttpClientUtil.getHttpClientRequest(
                ApiUrls.deleteContactCarTeamUrl, paramPairs);
        resultJson=StringTools.jsonSubstring(resultJson);
        if (TextUtils.isEmpty(resultJson)) {
            throw new BusinessException(1002, "网络异常");
        }
        BaseResponse2 response = new BaseResponse2();
        ResponseParser.parseResponse(response,resultJson);
        if (!response.isSuccess()) {
            throw new BusinessException(1002, response.getMsg());
        }
    }

    @Override
    public PartyDetailsInfo getPartyDetails(String partyId,String operatorId) throws BusinessException {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("datasource", AppConstants.adAppSource);
        paramsMap.put("callback", "jsonp");
        paramsMap.put("app_stoken", BradenoCommUtil.getToken());
        paramsMap.put("sourcecode", "0103010101");
        // partyId takes precedence, and operatorid is sent only when partyId is empty. With
        // neither present, the method returns null without sending any request.
        if(!TextUtils.isEmpty(partyId)){
            paramsMap.put("partyid",partyId);
        }
        else {
            if(TextUtils.isEmpty(operatorId))
                return null;
            paramsMap.put("operatorid",operatorId);
        }
        String resultJson = OKHttpClientUtil.getHttpClientRequest(
                ApiUrls.partyDetailUrl, paramsMap);
        resultJson=StringTools.jsonSubstring(resultJson);
        if (TextUtils.isEmpty(resultJson)) {
            throw new BusinessException(1002, "网络异常");
        }
        PartDetailInfoObj partDetailInfoObj = new PartDetailInfoObj();
        ResponseParser.parseResponse(partDetailInfoObj, resultJson);
        if (!partDetailInfoObj.isSuccess()) {
            throw new BusinessException(1002, partDetailInfoObj.getMsg());
        }
        return partDetailInfoObj.getData();
    }

    /**
     * Requests the first page of freeCallListUrl (skipCount 0, pageSize 20) and stores the
     * remaining free-call time under REMAIN_CALL_TIME. No callback is sent here, so the reply is
     * parsed as plain JSON without jsonSubstring.
     */
    @Override
    public void clearPartyCache() throws BusinessException {
        HashMap<String,String> paramMap=new HashMap<>();
        paramMap.put("app_stoken", BradenoCommUtil.getToken());
        paramMap.put("datasource", AppConstants.adAppSource);
        paramMap.put("skipCount","0");
        paramMap.put("pageSize", "20");
        String resultJson= OKHttpClientUtil.getHttpClientRequest(
                ApiUrls.freeCallListUrl, paramMap);
        JSONObject jsonObject=JsonUtil.convertJsonObj(resultJson);
        String result=JsonUtil.getStr(jsonObject, "result");
        if(result!=null&&result.equals("success"))
        {
            JSONObject datajsonobject=JsonUtil.getJsonObj(jsonObject, "data");
            JSONObject freecalldatanew = JsonUtil.getJsonObj(datajsonobject, "freecall");
            // A missing freecall object stores 0; otherwise remaintime is converted by
            // AppUtil.strToInt. Any non-success result leaves the stored value unchanged.
            if(freecalldatanew==null){
                SaveDataGlobal.putInt("REMAIN_CALL_TIME", 0);
            }else{
                SaveDataGlobal.putInt("REMAIN_CALL_TIME", AppUtil.strToInt(JsonUtil.getStr(freecalldatanew, "remaintime")));
            }

        }

    }

    @Override
    public SelfCarInfo getSelfCarInfo(String carInfoId) throws BusinessException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("datasource", AppConstants.adAppSource);
        // The id is appended to the URL string instead of being sent as a parameter, and with no
        // callback the reply is parsed without unwrapping.
        String resultStr = OKHttpClientUtil.getHttpClientRequest(ApiUrls.contactCarTeamV2IdUrl+carInfoId, map);
        if (TextUtils.isEmpty(resultStr)) {
            throw new BusinessException(1002, "网络异常");
        }
        SelfCarInfoObj selfCarInfoObj = new SelfCarInfoObj();
        ResponseParser.parseResponse(selfCarInfoObj, resultStr);
        if (!selfCarInfoObj.isSuccess()) {
            throw new BusinessException(1002, selfCarInfoObj.getMsg());
        }
        return selfCarInfoObj.getData();
    }

    @Override
    public void updatePartyInfo(String partyId, String remark) throws BusinessException {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // The token comes from PartyPrefs here, not from BradenoCommUtil like the other calls.
        paramMap.put("app_stoken", PartyPrefs.getToken());
        paramMap.put("datasource", AppConstants.adAppSource);
        paramMap.put("sourcecode", "0103010101");
        paramMap.put("contactcarteamid", partyId);
        paramMap.put("remark", remark);
        // partyId is sent as contactcarteamid and the request is a POST. If the request throws,
        // the exception is printed and stsResult stays as the empty string, which is still passed
        // to ResponseParser.
        String stsResult = "";
        try {
            stsResult = OKHttpClientUtil.postHttpClientRequest(
                    ApiUrls.addContactRemarkUrl, paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseResponse2 baseResponse1 = new BaseResponse2();
        ResponseParser.parseResponse(baseResponse1, stsResult);
        if (baseResponse1.isSuccess()) {
            return;
        } else {
            // Errors here use code 2, unlike the code 1002 used everywhere else in this class.
            if (!TextUtils.isEmpty(baseResponse1.getMsg())){
                throw new BusinessException(2, baseResponse1.getMsg());
            }else{
                throw new BusinessException(2, "网络异常");
            }
        }
    }


}
