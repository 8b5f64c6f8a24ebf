/*
 * Handles the result of an upload queued by UploadTask. It first deletes the file with the
 * original name from the app temp directory if it exists, then forwards the result to the caller's
 * callback on the task's activity UI thread through DataNotifier or FailureNotifier. Failures are
 * also sent to the crash reporter before cleanup.
 */
package com.bradeno.pratylibrary.utils;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.global.AppStorage;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.FileAction;
import com.bradeno.baselib.utils.LogUtil;

import java.io.File;

class UploadTaskCallback implements OkHttpAsyncCallback {
    final UploadTask task;
    final String fileName;

    UploadTaskCallback(UploadTask task, String fileName) {
        this.task = task;
        this.fileName = fileName;
    }

    @Override
    public void onData(int code, String body) {
        //请求的数据回调
        LogUtil.e("上传响应：", "响应数据：" + body);
        // Cleanup runs before the notification is posted, so the temp copy is gone by the time the
        // caller sees the result.
        if (new File(AppStorage.getTmpDir(), fileName).exists()) {
            FileAction.deleteFile(new File(AppStorage.getTmpDir(), fileName).getAbsolutePath());
        }
        // As in UploadTask, the result is dropped after cleanup when there is no callback or no
        // activity.
        if (task.callback != null && task.activity != null) {
            task.activity.runOnUiThread(new DataNotifier(this, code, body));
        }
    }

    @Override
    public void onFailed(int code, Exception exception) {
        CrashReport.postCatchedException(exception);
        if (new File(AppStorage.getTmpDir(), fileName).exists()) {
            FileAction.deleteFile(new File(AppStorage.getTmpDir(), fileName).getAbsolutePath());
        }
        if (task.callback != null && task.activity != null) {
            task.activity.runOnUiThread(new FailureNotifier(this, code, exception));
        }
    }
}
