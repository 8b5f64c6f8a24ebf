/*
 * Completion handler for one UploadTask's queued POST. Both outcomes clear uploading, delete the
 * tmp-dir file named after the upload, and report the key's new status through EventCenter.
 * Success sets status 审核中; failure first reports the exception to Bugly's CrashReport and then
 * sets 未申请.
 */
package com.bradeno.pratylibrary.service;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.global.AppStorage;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.FileAction;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.utils.EventCenter;

import java.io.File;

class UploadTaskCallback implements OkHttpAsyncCallback{
    final UploadTask uploadTask;
    final String fileName;

    UploadTaskCallback(UploadTask uploadTask, String fileName) {
        this.uploadTask = uploadTask;
        this.fileName = fileName;
    }

    @Override
    public void onData(int requestCode, String result) {
        LogUtil.e("上传响应：", "响应数据：" + result);
        // Any delivered response counts as success; the body is only logged, not checked.
        uploadTask.status = "审核中";
        // Writes the task's volatile fields directly, so UploadManager lookups on other threads
        // see the change.
        uploadTask.uploading = false;
        if (new File(AppStorage.getTmpDir(), fileName).exists()) {
            FileAction.deleteFile(new File(AppStorage.getTmpDir(), fileName).getAbsolutePath());
        }
        // Notifies only after both fields are updated, so a listener that queries UploadManager
        // gets the new values.
        EventCenter.getInstance().notifyStatusChanged(uploadTask.key, uploadTask.status);
    }

    @Override
    public void onFailed(int requestCode, Exception e) {
        CrashReport.postCatchedException(e);
        uploadTask.status = "未申请";
        uploadTask.uploading = false;
        if (new File(AppStorage.getTmpDir(), fileName).exists()) {
            FileAction.deleteFile(new File(AppStorage.getTmpDir(), fileName).getAbsolutePath());
        }
        // Same order as in onData: fields first, then the notification.
        EventCenter.getInstance().notifyStatusChanged(uploadTask.key, uploadTask.status);
    }
}
