// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.common;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceInfo {

    private final String packageName;
    private String imei;
    private String imsi;

    public DeviceInfo(Context context) {
        packageName = context.getPackageName();
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                imei = telephony.getDeviceId();
                imsi = telephony.getSubscriberId();
            }
        } catch (SecurityException e) {
            // no phone-state permission: left unknown
        }
    }

    public static String getPlatform() {
        return "android";
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }
}
