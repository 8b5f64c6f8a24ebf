/*
 * Tears down and rebuilds the signed-in messaging session through static calls on shared
 * singletons. releaseSession clears the message cache, wipes locally stored data, disconnects the
 * BusinessClient and then releases TFPartyApi, in that order. connectAndSubscribe points the
 * BusinessClient at the configured server, registers three topic subscriptions and connects with
 * the stored credentials. It does nothing unless both getOperId() and getToken() return non-empty
 * values.
 */
package com.bradeno.tradeowner.session;

import android.content.Context;
import android.text.TextUtils;

import com.business.api.BusinessClient;
import com.business.model.ClientType;
import com.business.model.Subscription;
import com.business.model.SubscriberType;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.LocalDataUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;

public class SessionHelper {


    public static void releaseSession(Context context) {
        MessageServiceFacade.getInstance().clearCache();

        clearLocalData(context);

        BusinessClient.getInstance().disconnect(null);

        TFPartyApi.releaseParty();
    }

    /**
     * 清除本地各类数据
     */
    private static void clearLocalData(Context context) {

        LocalDataUtil.clear(context);
        SaveDataGlobal.putString("REMAIN_CALL_TIME", "");
        SaveDataGlobal.clearData();
        // The logout statistics are sent only after the local store and SaveDataGlobal have been
        // cleared.
        StatisticsApi.sendJsonObjDelayOnExit(context); //登出的时候发送统计
    }

    public static void connectAndSubscribe(){
        // TextUtils.isEmpty treats null and "" alike, so a missing credential of either kind makes
        // the method return silently without connecting.
        if (!TextUtils.isEmpty(BradenoCommUtil.getOperId())&& !TextUtils.isEmpty(BradenoCommUtil.getToken())) {
            BusinessClient.getInstance().setQos(ServerConfig.host, ServerConfig.port);
            Subscription broadsubcription = new Subscription(SubscriberType.BROADCAST);
            Subscription singlesubscription = new Subscription(SubscriberType.SINGLE, ClientType.LJ);
            Subscription personalsubscription = new Subscription(SubscriberType.PERSONAL, ClientType.LJ);
            // All three subscriptions are handed over in one call before connectWithToken runs, so
            // they are registered before the connection is opened.
            BusinessClient.getInstance().subscribeTopics(broadsubcription, singlesubscription, personalsubscription);
            BusinessClient.getInstance().connectWithToken(BradenoCommUtil.getOperId(), BradenoCommUtil.getToken(), BradenoCommUtil.getNickName(), ClientType.LJ_OWNER);
        }
    }
}
