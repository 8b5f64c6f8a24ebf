/*
 * Batches statistic events into one JSON array kept in SaveDataGlobal under DELAY_POINT_ARRAY and
 * posts the batch along with device details. uploadStatistic stamps each event and appends it,
 * then sends and clears the array once it holds 50 entries. sendJsonObjDelayOnExit sends whatever
 * is left. init must run first, since every send reads the URLs and source code from its static
 * fields.
 */
package com.bradeno.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.ApkVersionUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsApi {
    private static String currentUrl = "";
    private static String delayUrl = "";
    private static String sourceCode = "";

    public static void init(String cUrl, String dUrl,String mSourceCode) {
        currentUrl = cUrl;
        delayUrl = dUrl;
        sourceCode = mSourceCode;
    }

    //发送记录到服务端
    private static void sendCurrentPoint(Context mContext, String jsonPointArray,
                                         boolean isDelay, boolean isParty) {
        // Skips the request for a null, empty or "[]" batch, as when sendJsonObjDelayOnExit finds
        // nothing stored.
        if (jsonPointArray != null && !("").equals(jsonPointArray) && !"[]".equals(jsonPointArray)) {
            Map<String, String> params = new HashMap<>();
            // Each device field is added only when its lookup is non-empty, so the server sees the
            // key absent rather than blank.
            if (!TextUtils.isEmpty(AppUtil.getPhoneModel()))//手机型号
                params.put("phoneMode", AppUtil.getPhoneModel());
            if (!TextUtils.isEmpty(AppUtil.getPhoneSystem()))//手机系统
                params.put("os", AppUtil.getPhoneSystem());
            if (!TextUtils.isEmpty(AppUtil.getSerialNumber()))//手机串号
                params.put("serialnumber", AppUtil.getSerialNumber());
            if (!TextUtils.isEmpty(AppUtil.getPhoneIMEI(mContext)))//手机唯一标识号码
                params.put("uuid", AppUtil.getPhoneIMEI(mContext));
            if (!TextUtils.isEmpty(AppUtil.getMacAddress(mContext)))//手机mac地址
                params.put("mac", AppUtil.getMacAddress(mContext));
            if (!TextUtils.isEmpty(ApkVersionUtil.getApkVerion(mContext)))//软件版本号
                params.put("version", ApkVersionUtil.getApkVerion(mContext));

            // sourcecode is sent even when empty, unlike the fields around it.
            params.put("sourcecode", sourceCode);

            if (!TextUtils.isEmpty(AppUtil.getAppMetaData(mContext, "UMENG_CHANNEL")))//渠道名称
                params.put("onlinetrade", AppUtil.getAppMetaData(mContext, "UMENG_CHANNEL"));
            if (!TextUtils.isEmpty(AppUtil.getIpAddress(mContext)))//ip地址
                params.put("ip", AppUtil.getIpAddress(mContext));

            if (!TextUtils.isEmpty(jsonPointArray))//具体的记录json数组
                params.put("track", jsonPointArray);

            String partyId = BradenoCommUtil.getPartyId();
            // partyid goes in only when the caller's flag allows it and a party id exists.
            if (isParty && !TextUtils.isEmpty(partyId))//partyId
                params.put("partyid", partyId);
            if (isDelay) {   //延时发送
                OKHttpClientUtil.postEnQueueGzip(delayUrl, 100, new NoOpHttpCallback(), params);
            } else {
                OKHttpClientUtil.postEnQueueGzip(currentUrl, 100, new NoOpHttpCallback(), params);
            }
        }
    }

    //统计入口
    public static void uploadStatistic(Context mContext, int code, JSONObject jsonObject, boolean isCurrentPartyId) {
        // True only for codes outside 1-4, 6-22 and 501-517; for example code 5 gives true and 501
        // gives false. This flag later decides whether partyid is sent.
        boolean isServerCurrentDay = !(code == 1 || code == 2 || code == 3 || code == 4 || code == 6 ||
                code == 7 || code == 8 || code == 9 || code == 10 || code == 11 || code == 12 || code == 13 || code == 14 ||
                code == 15 || code == 16 || code == 17 || code == 18 || code == 19 || code == 20 || code == 21 || code == 22
                || code == 501 || code == 502 || code == 503 || code == 504 || code == 505 || code == 506 || code == 507 || code == 508 || code == 509 || code == 510 || code == 511
                || code == 512 || code == 513 || code == 514 || code == 515 || code == 516 || code == 517);


        // These keys are written into the caller's own object before it joins the batch; address
        // falls back to an empty string when no latLng is stored.
        JsonUtil.putJson(jsonObject, "code", code);
        JsonUtil.putJson(jsonObject, "time", DateAction.getDateTime());
        JsonUtil.putJson(jsonObject, "address", SaveDataGlobal.getString("latLng", ""));

        String oldArrayjson = SaveDataGlobal.getString("DELAY_POINT_ARRAY", "");

        try {
            JSONArray currentArray = new JSONArray();
            // An empty store starts a fresh array; a malformed one throws and lands in the catch
            // below.
            if (oldArrayjson != null && !("").equals(oldArrayjson)) {
                currentArray = new JSONArray(oldArrayjson);
            }
            JSONArray resultArray = JsonUtil.putJsonObj(currentArray, jsonObject);
            // With 49 stored events the new one makes 50 and triggers the send. The whole batch
            // then uses this event's code flag to decide on partyid.
            if (resultArray.length() >= 50) {
                //发送已有数组和保存数组置空
                sendCurrentPoint(mContext, resultArray.toString(), true, isServerCurrentDay);
                SaveDataGlobal.putString("DELAY_POINT_ARRAY", "");
            } else {
                SaveDataGlobal.putString("DELAY_POINT_ARRAY", resultArray.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendJsonObjDelayOnExit(Context mContext) {
        String needSendJson = SaveDataGlobal.getString("DELAY_POINT_ARRAY", "");
        // The exit flush always allows partyid, and the store is cleared right after queueing the
        // post.
        sendCurrentPoint(mContext, needSendJson, true, true);
        SaveDataGlobal.putString("DELAY_POINT_ARRAY", "");
    }
}
