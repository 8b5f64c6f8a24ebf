package com.bradeno.tradeowner.common.util;

import android.content.Context;

import com.bradeno.baselib.utils.DensityUtils;

/**
 * dp 转 px（同 baselib 的 DensityUtils）
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }
}
