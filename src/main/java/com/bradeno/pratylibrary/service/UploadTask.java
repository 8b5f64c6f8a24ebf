/*
 * Uploads one image file for a key. It checks that the file exists, builds an upload URL from
 * AppConfig and PartyPrefs values, and compresses the image unless the key is ZSTX. It then queues
 * an asynchronous POST, whose UploadTaskCallback sets the final status, clears uploading and
 * notifies EventCenter. status and uploading are volatile because UploadManager reads them on
 * other threads while the executor thread and the callback write them.
 */
package com.bradeno.pratylibrary.service;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.utils.ImageCompressUtil;
import com.bradeno.pratylibrary.utils.EventCenter;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads one image for a key. Status is "上传中" while running; UploadTaskCallback then sets "审核中" or
 * "未申请".
 */
public class UploadTask implements Runnable {
    /**
     * Package-private so UploadTaskCallback can read it when notifying.
     */
    String  key;
    private String  filePath;
    /**
     * Stays true after run returns, until the callback clears it, because the POST completes
     * asynchronously.
     */
    volatile boolean uploading = false;
    /**
     * A queued task reports 上传中 even before run begins.
     */
    volatile String  status    = "上传中";

    public UploadTask(String key, String filePath) {
        this.key = key;
        this.filePath = filePath;
    }

    public String getKey() {
        return key;
    }

    public boolean isUploading() {
        return uploading;
    }

    public String getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void run() {
        uploading = true;
        String imagePath = filePath;
        File file = new File(filePath);
        // A missing file ends the task at once with status 未申请 and a notification; no request is
        // made.
        if (!file.exists()) {
            status = "未申请";
            uploading = false;
            EventCenter.getInstance().notifyStatusChanged(key, status);
            return;
        }

        // Name of the original file; the callback deletes a file with this name from AppStorage's
        // tmp dir once the request ends.
        String fileName = file.getName();
        String keyNameTemp = key;
        LogUtil.e("图片类型:", keyNameTemp);
        // tablename is an empty string, the party id fills both tableid and partyid, and a null
        // key becomes empty in keyname and kind.
        String uploadUrl = String.format("%s?token=%s&tablename=%s&tableid=%s&keyname=%s&partyid=%s&sourcecode=%s&kind=%s&targetid=''",
                AppConfig.certImageUploadUrl,
                PartyPrefs.getToken(),
                "",
                PartyPrefs.getPartyId(),
                keyNameTemp == null ? "" : keyNameTemp,
                PartyPrefs.getPartyId(),
                AppConfig.sourceCode,
                keyNameTemp == null ? "" : keyNameTemp);
        // 压缩失败时上传原图
        String uploadPath = imagePath;
        try {
            // ZSTX images are uploaded as they are; every other key goes through compression.
            if (!"ZSTX".equals(keyNameTemp)) {
                uploadPath = ImageCompressUtil.compressImageFile(filePath);
            } else {
                uploadPath = imagePath;
            }
        } catch (OutOfMemoryError e) {
            BuglyLog.e("OutOfMemory",e.getMessage());
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            BuglyLog.e("fileNotFound",e.getMessage());
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The token value is blanked before logging; for example, token=abc&tablename= becomes
            // token=&tablename=.
            LogUtil.e("上传Url:", uploadUrl.replaceFirst("token=[^&]*", "token="));
            BuglyLog.e("uploadUrl", uploadUrl.replaceFirst("token=[^&]*", "token="));
            status = "上传中";
            // Runs in finally, so the POST is queued even when compression fails. run then returns
            // at once, and the result arrives through the callback.
            OKHttpClientUtil.postUserCertificateEnQueue(PartyUtils.UPLOAD_REQUEST_CODE, uploadUrl, new String[]{uploadPath}, new UploadTaskCallback(this,fileName));
        }
    }
}
