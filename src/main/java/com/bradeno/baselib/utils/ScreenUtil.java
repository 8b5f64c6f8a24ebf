package com.bradeno.baselib.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Same job as DensityUtils under the name some callers use; delegates to it.
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }

    public static int getScreenHeight(Activity activity) {
        return DensityUtils.getScreenH(activity);
    }
}
