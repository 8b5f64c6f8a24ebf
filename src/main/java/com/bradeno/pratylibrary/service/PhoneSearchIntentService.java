/*
 * Looks up an incoming phone number on the worker thread that IntentService provides; intents are
 * handled one at a time, in arrival order. It sends the number, the product id and the token to
 * the getBusinessRoleInfo endpoint. If the JSON reply has result equal to success, it broadcasts
 * ACTION_PARTY_INFO_SUCCESS so that PhoneReceiver can show its tip.
 */
package com.bradeno.pratylibrary.service;

import android.app.IntentService;
import android.content.Intent;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.receiver.PhoneReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneSearchIntentService extends IntentService {
    private static final String TAG = "com.bradeno.pratylibrary.service.PhoneSearchIntentService";

    public PhoneSearchIntentService() {
        super(TAG);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        queryPartyInfo(intent);
    }


    private void queryPartyInfo(Intent intent) {
        // Does nothing for a null intent or a missing phoneNumber extra, which happens when the
        // ringing broadcast carried no number.
        if (intent != null && intent.getStringExtra("phoneNumber") != null) {
            LogUtil.e("PhoneNumber", intent.getStringExtra("phoneNumber"));
            Map<String, String> map = new HashMap<>();
            map.put("mobilenumber", intent.getStringExtra("phoneNumber"));
            map.put("productid", AppConfig.productId);
            map.put("app_stoken", BradenoCommUtil.getToken());
            // The body is returned directly, so the worker thread waits for the reply; this is
            // allowed because onHandleIntent runs off the main thread.
            String response = OKHttpClientUtil.getHttpClientRequest(ServerConfig.getBaseUrl() + "getBusinessRoleInfo", map);
            try {
                // A reply that is not JSON throws JSONException, which is only printed, so no
                // broadcast is sent.
                JSONObject jsonObject = new JSONObject(response);
                // optString gives an empty string when result is missing, so anything other than
                // exactly success sends nothing.
                if ("success".equals(jsonObject.optString("result"))) {
                    // The broadcast has no extras; receivers learn only that a lookup succeeded.
                    sendBroadcast(new Intent(PhoneReceiver.ACTION_PARTY_INFO_SUCCESS));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
