/*
 * Drives the app self-update flow. checkUpdate sends the installed build version to the upgrade
 * endpoint, and VersionCheckCallback caches a reply that has a "data" object under
 * "update_json_obj". checkLocalUpdate then reads that cache, compares version codes and shows
 * TipDialog. Choosing download calls downloadApk, which writes to a ".tmp" file, shows progress in
 * UpdateProgressDialog and hands the finished file to installApk. The package-private fields are
 * state shared with the listener classes, which read and write them directly.
 */
package com.bradeno.tradeowner.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.AppStorage;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.FileAction;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.baselib.utils.Utils;
import com.bradeno.networklib.http.OkRequestHelper;
import com.bradeno.networklib.http.RequestBuilder;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.view.LoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    /**
     * Passed to FileProvider.getUriForFile. It has to equal an authority of a provider registered
     * for the app, or that call throws IllegalArgumentException.
     */
    static final String FILE_PROVIDER_AUTHORITY = "com.galdezo.chlogistics.phone.fileprovider";
    /**
     * Set just before a download starts and cleared on cancel; DownloadProgressListener ignores
     * progress while it is false.
     */
    boolean downloading = false;
    UpdateProgressDialog progressDialog;
    /**
     * Last percent posted to the progress dialog; DownloadProgressListener compares against it to
     * drop repeated values.
     */
    int lastPercent;
    /**
     * The running download request, kept so that cancel and retry can stop it.
     */
    OkRequestHelper requestHelper;
    UpdateCallback callback;


    /**
     * Every result this method itself reports passes true to the callback, even for a missing,
     * malformed or unusable cached reply. The false results come later from the download and
     * cancel listeners.
     */
    public void checkLocalUpdate(Activity activity) {
        JSONObject json;
        JSONObject dataObj;
        String jsonStr = SaveDataGlobal.getString("update_json_obj", null);
        if (jsonStr == null) {
            if (callback != null) {
                callback.onResult(true, "取消更新");
            }
            return;
        }
        try {
            json = new JSONObject(jsonStr);
            dataObj = JsonUtil.getJsonObj(json, "data");
            if (dataObj == null) {
                if (callback != null) {
                    callback.onResult(true, "无更新");
                }
                return;
            }
            String description = JsonUtil.getStr(dataObj, "description");
            String apkUrl = JsonUtil.getStr(dataObj, "downloadurl");
            String force = JsonUtil.getStr(dataObj, "isforceupdate");
            String newVersion = JsonUtil.getStr(dataObj, "code");
            boolean isUpdate = false;
            // Both codes are parsed as integers: build "105" against server "106" means an update.
            // A non-numeric or missing value lands in the empty catch and leaves isUpdate false,
            // so it is treated as no update.
            try {
                isUpdate = Integer.parseInt(ServerConfig.buildVersion) < Integer.parseInt(newVersion);
            } catch (Exception e) {
            }
            if (isUpdate) {
                if (!TextUtils.isEmpty(apkUrl)) {
                    // An empty description falls back to the new_app_update string resource.
                    String title = TextUtils.isEmpty(description) ? activity.getString(R.string.new_app_update) : description;
                    // Only the exact string "1" makes the update forced; any other or missing
                    // value makes it optional.
                    boolean forceExit = "1".equals(force);
                    showUpdateTip(activity, title, apkUrl, forceExit, newVersion);
                } else {
                    if (callback != null) {
                        callback.onResult(true, "下载地址异常-apkUrl:" + apkUrl);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onResult(true, "无更新");
                }
            }
        } catch (JSONException e) {
            SaveDataGlobal.putString("update_json_obj", null);
            if (callback != null) {
                callback.onResult(true, "更新信息获取异常");
            }
        }
    }

    /**
     * 检查版本更新
     *
     * @param activity
     */
    public void checkUpdate(Activity activity, boolean showFeedback) {
        // The handler and loading dialog exist only with showFeedback; without it the request
        // still runs and caches a reply, but nothing is shown. new Handler() binds to the calling
        // thread's Looper, so this needs a thread that has one, such as the main thread.
        Handler thisHandler = null;
        LoadingDialog tipDialog = null;
        if (showFeedback) {
            tipDialog = new LoadingDialog();
            thisHandler = new Handler();
            tipDialog.show(activity, activity.getString(R.string.check_update),
                    new UpdateDismissListener(this, tipDialog));
        }
        // The request carries the session token, the installed build version as "code", and fixed
        // values for product, device, role and os.
        Map<String, String> map = new HashMap<String, String>();
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("product", "01");
        map.put("device", "01");
        map.put("role", "03");
        map.put("code", ServerConfig.buildVersion);
        map.put("os", "01");
        OKHttpClientUtil.getEnQueue(ApiUrls.upgradeVersionUrl, 0,
                new VersionCheckCallback(this, showFeedback, thisHandler, activity, tipDialog), map);
    }

    private void showUpdateTip(Activity activity, String description, String url, boolean forceExit, String newVersion) {
        // For a null or finishing activity the prompt is skipped, and no callback fires either.
        if (activity != null && !activity.isFinishing()) {
            TipDialog.showTip(activity, description, forceExit,
                    new RetryDownloadListener(this, activity, url, forceExit, newVersion),
                    new CancelUpdateListener(this, forceExit));
        }
    }

    public interface UpdateCallback {
        void onResult(boolean bSuccess, String info);
    }

    public void setCallback(UpdateChecker.UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * The progress dialog is built before any early return, so progressDialog always refers to the
     * latest attempt, even when the network check fails and nothing is shown.
     */
    final void downloadApk(Activity activity, String url, boolean forceExit, String newVersion) {
        progressDialog = new UpdateProgressDialog(activity, forceExit,
                new ProgressDialogActionListener(this, forceExit, activity, url, newVersion));
        // Progress and error runnables are posted to this handler, which needs a Looper on the
        // calling thread.
        Handler handler = new Handler();
        if (false == Utils.checkNet(activity)) {
            if (callback != null) {
                callback.onResult(false, "网络异常");
            }
            return;
        }
        // The path is the temp download dir, then the new version code, then the apk_name string.
        // For version "106" the file name begins with "106", so each version downloads to its own
        // file.
        final String savePath = AppStorage.getTempDownloadDir() + newVersion + activity.getString(R.string.apk_name);
        // A complete APK from an earlier run is installed straight away. When neither it nor a
        // partial ".tmp" exists, the temp directory is emptied first, dropping files left from
        // other versions. An existing ".tmp" is kept for downloadFileRange.
        if (FileAction.exists(savePath)) {
            installApk(activity, savePath);
            return;
        } else if (!FileAction.exists(savePath + ".tmp")) {
            FileAction.deleteDir(AppStorage.getTempDownloadDir(), false);
        }
        requestHelper = RequestBuilder
                .newBuilder()
                .url(url)
                .tag(0)
                .desc("下载apk")
                .fileDestPath(false,
                        savePath + ".tmp").downloadProgressCallback(
                        new DownloadProgressListener(this, handler, savePath, activity)).build();
        // The flag must be true before the request starts, or the first progress callbacks would
        // be dropped.
        downloading = true;
        progressDialog.show();
        requestHelper.downloadFileRange();
    }

    /**
     * Opens the APK with ACTION_VIEW and then finishes all activities. If the file is missing, no
     * data or read grant is added and the intent carries only the APK MIME type.
     */
    void installApk(Activity activity, String path) {
        Intent intent = new Intent();
        File file = new File(path);

        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("application/vnd.android.package-archive");
        if (file != null && file.exists() && file.isFile()) {
            // 7.0起文件须经manifest声明的FileProvider共享
            Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
            intent.setData(uri);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // This runs right after startActivity, so the app's activities close while the viewing
        // activity takes over.
        AppManager.getAppManager().finishAllActivity();
    }
}
