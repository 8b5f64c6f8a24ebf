/*
 * Wraps a StartCallback for an asynchronous bundle start. Success goes straight to the wrapped
 * callback. A failure is first recorded with the crash reporter under the key lifeCircle, using
 * the stored activity, and is then passed on with the same bundle and throwable.
 */
package com.bradeno.tradeowner.common.util;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

import org.osgi.framework.Bundle;
import org.osgi.framework.StartCallback;

final class LifeCircleStartCallback implements StartCallback {
    final StartCallback callback;
    final Activity activity;

    LifeCircleStartCallback(StartCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        callback.onSuccess(bundle);
    }

    @Override
    public void onFail(Bundle bundle, Throwable throwable) {
        // 记录bugly日志
        CrashReport.putUserData(activity, "lifeCircle", "APKPlug插件启动成功但是对应插件Bundle异步启动失败");
        CrashReport.postCatchedException(throwable);
        callback.onFail(bundle, throwable);
    }
}
