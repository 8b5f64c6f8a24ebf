/*
 * Initializes the Baidu map SDK with the application context when the process starts.
 */
package com.bradeno.map.application;

import android.app.Application;

import com.bradeno.map.navigation.BaiduMapController;

public class MapApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        BaiduMapController.initSdk(this);
    }
}
