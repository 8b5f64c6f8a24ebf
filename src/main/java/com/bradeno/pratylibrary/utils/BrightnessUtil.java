/*
 * Reads and writes the system screen-brightness settings through a ContentResolver, and sets
 * brightness for a single Activity window. The system setters change device-wide values.
 * setWindowBrightness only overrides the attributes of the given window.
 */
package com.bradeno.pratylibrary.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 亮度工具类
 */
public class BrightnessUtil {
    /**
     * 是否是自动亮度
     */
    public static boolean isAutoBrightnessEnabled(ContentResolver contentResolver) {
        boolean autoBrightness = false;
        // A missing brightness-mode setting is caught and reported as not automatic.
        try {
            autoBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings
                    .System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoBrightness;
    }

    /**
     * 获得屏幕亮度
     */
    public static int getScreenBrightness(Activity activity) {
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            // Any failure leaves the result at 0, so a return of 0 can mean either an unreadable
            // setting or a real zero.
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }


    /**
     * 设置窗口亮度
     *
     * @param brightness 亮度值(0-255)
     */
    public static void setWindowBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps the 0–255 range onto 0.0–1.0; for example 128 gives about 0.502 and 255 gives 1.0.
        float f = Float.valueOf(brightness) * (1.0f / 255.0f);
        lp.screenBrightness = f;
        // The new value takes effect only once the modified params are set back on the window.
        window.setAttributes(lp);
    }


    /**
     * 关闭自动亮度
     */
    public static void disableAutoBrightness(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 开启自动亮度
     */
    public static void enableAutoBrightness(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

    }

    /**
     * 设置系统亮度
     */
    public static void setSystemBrightness(ContentResolver contentResolver, int brightness) {
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // After writing, notifyChange on the setting's URI lets registered content observers see
        // the new value.
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        contentResolver.notifyChange(uri, null);
    }
}
