/*
 * Starts and stops GPSService with explicit intents on the caller's context.
 */
package com.bradeno.tradeowner.common.api;

import android.content.Context;
import android.content.Intent;

import com.bradeno.tradeowner.common.service.GPSService;

/***
 * 此接口只对外暴露开启关闭服务
 */

public class GpsServiceController {

    /**
     * 开始GPS服务
     */
    public static void startGpsService(Context context) {
        // A SecurityException thrown by startService is caught and printed, so the caller keeps
        // running. stopGpsService has no such guard.
        try {
            Intent intent = new Intent(context, GPSService.class);
            context.startService(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止GPS服务
     */
    public static void stopGpsService(Context context) {
        Intent intent = new Intent(context, GPSService.class);
        context.stopService(intent);
    }

}
