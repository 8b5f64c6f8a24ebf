/*
 * Submits a call record for the current trade to ApiUrls.saveRecordUrl and keeps TfApplication's
 * trade session in step with the reply. In non-clear mode the record id and talk time are sent
 * empty and a successful reply supplies the record id; in clear mode both must already be set, and
 * success or failure then resets the session through clearSession.
 */
package com.bradeno.tradeowner.trade.async;

import android.text.TextUtils;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.trade.entity.TextRecord;

import java.util.HashMap;

public class TradeSessionManager {
    private static class Holder {
       private static TradeSessionManager instance = new TradeSessionManager();
    }
    private TradeSessionManager(){}
    public static TradeSessionManager getInstance() {
        return TradeSessionManager.Holder.instance;
    }

    /**
     * A null params returns silently, as does an empty callee id or mobile; the caller gets no
     * error.
     */
    public void submitTradeCall(TextRecord params, boolean clearSession) {
        if (params != null) {
            String toCallId = params.getToPartyId();
            String mobile = params.getToMobileNumber();
            String recordId = params.getCallRecordId();
            String callTime = params.getTalkTime();
            if (TextUtils.isEmpty(toCallId) || TextUtils.isEmpty(mobile)) {
                return;
            }
            // Clear mode needs both recordId and callTime, so for example an empty talk time
            // returns before any request is built.
            if (clearSession) {
                if (TextUtils.isEmpty(recordId) || TextUtils.isEmpty(callTime)) {
                    return;
                }
            } else {
                // Blanking them makes a non-clear submission send empty callrecordid and talktime
                // even when params carries values.
                recordId = "";
                callTime = "";
            }

            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("app_stoken", BradenoCommUtil.getToken());// 用户token
            mapParams.put("datasource", AppConstants.adAppSource);//数据来源
            mapParams.put("sourcecode", "0103010101");//来源标示代号
            mapParams.put("callback", "jsonp");
            mapParams.put("torole", TfApplication.getInstance().getTradeSession().getToRole());//被叫用户角色
            mapParams.put("topartyid", toCallId);//被叫用户id
            mapParams.put("frommobilenumber", TfApplication.getInstance().getTradeSession().getFromMobileNumber());//主叫号码
            mapParams.put("tomobilenumber", mobile);//被叫号码
            mapParams.put("goodssourceid", TfApplication.getInstance().getTradeSession().getGoodsSourceId());//货源id
            mapParams.put("torealname", TfApplication.getInstance().getTradeSession().getToRealName());//被叫人真实名称
            mapParams.put("talktime", callTime);//通话时长
            mapParams.put("callrecordid", recordId);//通话记录ID
            mapParams.put("functioncode", TfApplication.getInstance().getTradeSession().getFunctionCode());//功能代码
            mapParams.put("tradeid", TfApplication.getInstance().getTradeSession().getTradeId());//运单ID

            // latLng is kept as latitude and longitude joined by a hyphen: "30.5-120.1" splits
            // into "30.5" and "120.1". With no saved value or fewer than two parts, the latitude
            // and longitude keys are left out.
            String latLng = SaveDataGlobal.getString("latLng", null);
            if (!TextUtils.isEmpty(latLng)) {
                String[] arrayStringLatLng = latLng.split("-");
                if (arrayStringLatLng != null && arrayStringLatLng.length > 1) {
                    mapParams.put("latitude", arrayStringLatLng[0]);// 纬度
                    mapParams.put("longitude", arrayStringLatLng[1]);// 经度
                }
            }

            // The callback gets this manager so it can call clearSession, and clearSession tells
            // it which success path to take.
            OKHttpClientUtil.getEnQueue(ApiUrls.saveRecordUrl, 0,new SubmitCallback(TradeSessionManager.this,clearSession), mapParams);
        }

    }

    /**
     * Resets seven session fields to empty strings; toRole, fromMobileNumber and tradeId are not
     * touched here.
     */
    final void clearSession(){
        TfApplication.getInstance().getTradeSession().setToPartyId("");
        TfApplication.getInstance().getTradeSession().setToMobileNumber("");
        TfApplication.getInstance().getTradeSession().setCallRecordId("");
        TfApplication.getInstance().getTradeSession().setTalkTime("");
        TfApplication.getInstance().getTradeSession().setToRealName("");
        TfApplication.getInstance().getTradeSession().setGoodsSourceId("");
        TfApplication.getInstance().getTradeSession().setFunctionCode("");
    }
}
