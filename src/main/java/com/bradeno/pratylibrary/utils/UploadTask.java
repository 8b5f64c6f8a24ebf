/*
 * Background job started by PartyUtils.uploadImageFile. It checks that the image exists, builds
 * the certificate upload URL from PartyPrefs and AppConfig, compresses the image unless kind is
 * ZSTX, and enqueues the upload with an UploadTaskCallback that carries the original file name.
 * When the file is missing, nothing is sent and failure is reported on the activity's UI thread
 * through FailedNotifier.
 */
package com.bradeno.pratylibrary.utils;

import android.app.Activity;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.constants.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;

final class UploadTask implements Runnable {
    final String filePath;
    final OkHttpAsyncCallback callback;
    final Activity activity;
    final String kind;
    UploadTask(String filePath, OkHttpAsyncCallback callback, Activity activity, String kind) {
        this.filePath = filePath;
        this.callback = callback;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Starts as the original path, so the upload falls back to the uncompressed file if
        // compression throws.
        String compress = filePath;
        File imgFile = new File(filePath);
        if (!imgFile.exists()) {
            // Without a callback or an activity there is nothing to notify, so a missing file is
            // dropped silently.
            if (callback != null && activity != null) {
                activity.runOnUiThread(new FailedNotifier(this));
            }
            return;
        }
        // This is the original file's name, not the compressed one's; UploadTaskCallback deletes a
        // file of this name from the app temp directory afterwards.
        String fileName = imgFile.getName();
        String tradKind = kind;
        LogUtil.e("tradkind===" + tradKind);
        final String table = "";
        String urlStr = String.format(
                "%s?token=%s&tablename=%s&tableid=%s&keyname=%s&partyid=%s&sourcecode=%s&kind=%s&targetid=''",
                AppConfig.certImageUploadUrl, PartyPrefs.getToken(), table,
                PartyPrefs.getPartyId(), tradKind == null ? "" : tradKind,
                PartyPrefs.getPartyId(), AppConfig.sourceCode,
                tradKind == null ? "" : tradKind);
        try {
            // ZSTX files are sent as they are; any other kind, including null, goes through
            // compression.
            if (!"ZSTX".equals(tradKind)) {
                compress = ImageCompressUtil.compressImageFile(filePath);
            }
        } catch (OutOfMemoryError error) {
            LogUtil.e("内存溢出");
            BuglyLog.e("OutOfMemory", error.getMessage());
            error.printStackTrace();
        } catch (FileNotFoundException e) {
            BuglyLog.e("fileNotFound", e.getMessage());
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // 只记录地址部分，不记录令牌
            BuglyLog.e("uploadUrl", urlStr.substring(0, urlStr.indexOf('?')));
            // Runs in finally, so the upload is enqueued whether or not compression succeeded;
            // compression errors are only logged and never reach the callback.
            OKHttpClientUtil.postUserCertificateEnQueue(PartyUtils.UPLOAD_REQUEST_CODE,
                    urlStr, new String[] { compress }, new UploadTaskCallback(this, fileName));
        }
    }
}
