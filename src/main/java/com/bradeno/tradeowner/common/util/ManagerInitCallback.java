/*
 * Result callback for a plugin service lookup. On success it sends the returned service the
 * manager/init action, with the activity wrapped in a ContextWrapper, the value 1001 and an empty
 * Bundle. A failed lookup is ignored.
 */
package com.bradeno.tradeowner.common.util;

import android.app.Activity;
import android.os.Bundle;

import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;
import com.bradeno.tradeowner.common.api.PlugApi;

final class ManagerInitCallback implements PlugApi.ResultCallback<Interface> {
    final Activity activity;

    ManagerInitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Interface inter) {
        // 获取到管理插件服务后初始化
        inter.doAction("manager", "init", new ContextWrapper(
                        activity), 1001,
                new Bundle());
    }

    @Override
    public void onFailed(String msg) {
        // 服务获取失败，不处理
    }
}
