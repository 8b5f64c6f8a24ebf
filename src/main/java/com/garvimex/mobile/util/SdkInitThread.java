/*
 * On a background thread, configures the card SDK's singleton: it sets the server URL, then the
 * user ID and the stored username (an empty string if none is saved), then calls init with the
 * activity.
 */
package com.garvimex.mobile.util;

import android.app.Activity;
import android.content.Context;

import com.garvimex.mobile.net.ServerConfig;
import com.soldavan.cardsdk.CardManager;

class SdkInitThread extends Thread {
    
    private final Activity activity;

    SdkInitThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        CardManager.getInstance().setServerUrl(ServerConfig.WEB_APP_URL);
        CardManager.getInstance().setUserInfo(String.valueOf(CommonUtil.instance.getUserId(activity)), Preferences.getInstance(activity).getString("username", ""), null);
                
        // init runs last, after the URL and user info are in place.
        CardManager.getInstance().init((Context)activity);

    }

}
