/*
 * Static helpers for the party certification screens. The class holds the request-code,
 * certificate-type and status constants, and builds the intents that start the camera, the
 * single-image selector and the system crop activity. getAuthCode maps a certificate type and
 * status to a drawable id, and isAllCertified checks each configured certificate field of an
 * entity, choosing the key list by party type. Uploads go two ways: postPartyCertificate and
 * postAfreshAuthPicture build a query URL from PartyPrefs and enqueue it directly, while
 * uploadImageFile hands the file to an UploadTask thread that may compress it first.
 */
package com.bradeno.pratylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BeanJsonUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.view.DialogBuilder;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 功能描述：工具类
 */
public class PartyUtils {
    /**
     * Request code that startCrop always uses; cropImageForResult and startCropForResult let the
     * caller pass its own instead.
     */
    public static final int CROP_REQUEST_CODE = 0x0012;
    /**
     * Request code that UploadTask passes to OKHttpClientUtil for every upload it enqueues.
     */
    public static final int UPLOAD_REQUEST_CODE = 0x752;
    public static final int REQUEST_CODE_1875 = 0x753;
    public static final int REQUEST_CODE_1876 = 0x754;
    public static final int REQUEST_CODE_1877 = 0x755;
    public static final int REQUEST_CODE_1878 = 0x756;
    public static final String CITY_NOT_EXIST_MESSAGE = "经营城市不存在";// 经营城市不存在

    public static final int REQUEST_CODE_24 = 0x0018;
    public static final int REQUEST_CODE_25 = 0x0019;
    public static final int REQUEST_CODE_32 = 0x0020;
    public static final int REQUEST_CODE_33 = 0x0021;
    public static final int REQUEST_CODE_34 = 0x0022;
    public static final int REQUEST_CODE_35 = 0x0023;
    public static final int REQUEST_CODE_36 = 0x0024;
    public static final int REQUEST_CODE_37 = 0x0025;


    public static final int REQUEST_CODE_240 = 0x00f0;
    public static final int REQUEST_CODE_513 = 0x0201;
    public static final int REQUEST_CODE_514 = 0x0202;
    public static final int REQUEST_CODE_515 = 0x0203;
    public static final int REQUEST_CODE_516 = 0x0204;

    /**
     * Certificate type keys that getAuthCode recognises; any other string leaves its result at 0.
     */
    public static final String ID_CARD_AUTH_TYPE = "sfzrz";
    public static final String VEHICLE_LICENSE_AUTH_TYPE = "xszrz";
    public static final String LEGAL_PERSON_ID_CARD_AUTH_TYPE = "frsfzrz";
    public static final String DRIVER_AUTH_TYPE = "jszrz";
    public static final String BUSINESS_LICENSE_AUTH_TYPE = "yyzzrz";
    public static final String PERSONAL_PHOTO_AUTH_TYPE = "grtprz";
    public static final String ZSTX_AUTH_TYPE = "zstxrz";
    public static final String DL_YS_AUTH_TYPE = "dlysjyxkzrz";

    /**
     * Return-reason type keys, listed in the same order as the auth type keys above.
     */
    public static final String ID_CARD_RETURN_REASON_TYPE = "sfzthyy";
    public static final String VEHICLE_LICENSE_RETURN_REASON_TYPE = "xszthyy";
    public static final String LEGAL_PERSON_ID_CARD_RETURN_REASON_TYPE = "frsfzthyy";
    public static final String DRIVER_RETURN_REASON_TYPE = "jszthyy";
    public static final String BUSINESS_LICENSE_RETURN_REASON_TYPE = "yyzzthyy";
    public static final String PERSONAL_PHOTO_RETURN_REASON_TYPE = "grtpthyy";
    public static final String ZSTX_RETURN_REASON_TYPE = "zstxthyy";
    public static final String DL_YS_RETURN_REASON_TYPE = "dlysjyxkzthyy";

    /**
     * Status strings compared against server values; within this class only CERTIFIED_STATUS is
     * read, by getAuthCode and isAllCertified.
     */
    public static final String CERTIFIED_STATUS = "已认证";
    public static final String UNAPPLIED_STATUS = "未申请";
    public static final String RETURNED_STATUS = "已退回";
    public static final String REVIEWING_STATUS = "审核中";
    public static final String EXPIRED_STATUS = "已过期";
    public static final String UPLOADING_STATUS = "上传中";

    public static final int IMAGE_SELECT_CODE = 0x4400;
    /**
     * Request code that startImageSelector uses, so the caller's onActivityResult can recognise
     * the picked image.
     */
    public static final int IMAGE_SELECT_REQUEST_CODE = 0x4500;

    public static final int AFRESH_AUTH_CODE = 1872;
    public static final int AFRESH_AUTH_CODE_ALT = 1873;

    /**
     * Built once when the class loads, from the external storage root plus the camera folder path.
     */
    public static final String CAMERA_DIR = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

    /**
     * The camera app is asked to write the photo to photoFile through a file Uri, so the caller
     * reads the image from that file after the activity returns.
     */
    public static Intent createCameraIntent(File photoFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        intent.putExtra("camerasensortype", 1);
        intent.putExtra("autofocus", true);               //自动对焦
        return intent;
    }

    /**
     * Opens ImageSelector with an empty preselected list and a limit of one photo; the result
     * comes back under IMAGE_SELECT_REQUEST_CODE.
     */
    public static void startImageSelector(Activity context) {
        Intent intent = new Intent(context, ImageSelector.class);
        ArrayList<String> list = new ArrayList<>();
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("TAG_MaxPhotoCount", 1);
        context.startActivityForResult(intent, IMAGE_SELECT_REQUEST_CODE);
    }

    /**
     * Same as startImageSelector, but the result comes back under the caller's requestCode so that
     * several pickers can be told apart.
     */
    public static void startImageSelectorForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, ImageSelector.class);
        ArrayList<String> list = new ArrayList<>();
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("TAG_MaxPhotoCount", 1);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取证件认证标识
     *
     * @param certType 证件类型
     * @param certStat 认证状态
     * @return 标识
     */
    public static int getAuthCode(String certType, String certStat) {
        // Stays 0 when certType matches none of the known types. certType must not be null because
        // equals is called on it; a null certStat counts as not certified.
        int result = 0;
        if (certType.equals(ID_CARD_AUTH_TYPE)) {
            result = CERTIFIED_STATUS.equals(certStat) ? ResourceIds.Drawable2.id_card_certified
                    : ResourceIds.Drawable2.id_card_uncertified;
        } else if (certType.equals(VEHICLE_LICENSE_AUTH_TYPE)) {
            result = CERTIFIED_STATUS.equals(certStat) ? ResourceIds.Drawable2.student_certified
                    : ResourceIds.Drawable2.student_uncertified;
        } else if (certType.equals(LEGAL_PERSON_ID_CARD_AUTH_TYPE)) {
            // The legal person ID card reuses the ID card icons.
            result = CERTIFIED_STATUS.equals(certStat) ? ResourceIds.Drawable2.id_card_certified
                    : ResourceIds.Drawable2.id_card_uncertified;
        } else if (certType.equals(DRIVER_AUTH_TYPE)) {
            result = CERTIFIED_STATUS.equals(certStat) ? ResourceIds.Drawable2.driver_certified
                    : ResourceIds.Drawable2.driver_uncertified;
        } else if (certType.equals(BUSINESS_LICENSE_AUTH_TYPE)) {
            result = CERTIFIED_STATUS.equals(certStat) ? ResourceIds.Drawable2.business_license_certified
                    : ResourceIds.Drawable2.business_license_uncertified;
        } else if (certType.equals(PERSONAL_PHOTO_AUTH_TYPE)) {
            result = CERTIFIED_STATUS.equals(certStat) ? ResourceIds.Drawable2.personal_photo_certified
                    : ResourceIds.Drawable2.personal_photo_uncertified;
        } else if (certType.equals(ZSTX_AUTH_TYPE)) {
            result = CERTIFIED_STATUS.equals(certStat) ? ResourceIds.Drawable2.zstx_certified
                    : ResourceIds.Drawable2.zstx_uncertified;
        } else if (certType.equals(DL_YS_AUTH_TYPE)) {
            result = CERTIFIED_STATUS.equals(certStat) ? ResourceIds.Drawable2.dl_ys_certified
                    : ResourceIds.Drawable2.dl_ys_uncertified;
        }
        return result;
    }

    /**
     * 上传实名认证
     *
     * @param code     请求code
     * @param tradKind 实名认证类型
     * @param filePath 文件路径
     * @param callback 回调
     */
    public static void postPartyCertificate(int code, String tradKind, String filePath,
                                            OkHttpAsyncCallback callback) {
        // Both are empty, so tablename is always sent empty, and keyname falls back to an empty
        // string when tradKind is null.
        final String table = "";
        final String fileName = "";
        // The party id fills both tableid and partyid, and tradKind fills both keyname and kind;
        // for example, tradKind sfzrz gives keyname=sfzrz and kind=sfzrz. targetid is sent as two
        // literal quote characters.
        String urlStr = String.format(
                "%s?token=%s&tablename=%s&tableid=%s&keyname=%s&partyid=%s&kind=%s&targetid=''",
                AppConfig.certImageUploadUrl, PartyPrefs.getToken(), table, PartyPrefs.getPartyId(),
                tradKind == null ? fileName : tradKind, PartyPrefs.getPartyId(),
                tradKind == null ? "" : tradKind);
        // 只记录地址部分，不记录令牌
        LogUtil.e("partyManager", urlStr == null ? "partyManager" : urlStr.substring(0, urlStr.indexOf('?')));
        // The single file path is wrapped in a one-element array, and code is handed through to
        // OKHttpClientUtil together with the caller's callback.
        OKHttpClientUtil.postUserCertificateEnQueue(code, urlStr, new String[] { filePath },
                callback);
    }

    /**
     * 裁减图片
     *
     * @param context  上下文
     * @param cropParm 裁减参数
     */
    public static void cropImage(Context context, PartyCropParam cropParm) {
        // The result comes back under CROP_REQUEST_CODE.
        startCrop(context, cropParm);
    }

    /**
     * 裁减图片
     *
     * @param context   上下文
     * @param cropParm  裁减参数
     * @param Requscode Requscode
     */
    public static void cropImageForResult(Context context, PartyCropParam cropParm,
                                          int Requscode) {
        startCropForResult(context, cropParm, Requscode);
    }

    /**
     * 启动裁剪
     *
     * @param context  上下文
     * @param cropParm 裁减参数
     */
    public static void startCrop(Context context, PartyCropParam cropParm) {
        // Relies on some installed app handling the implicit crop action. context must be an
        // Activity, because the last line casts it and a plain Context would throw
        // ClassCastException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(cropParm.input, "image/*");
        intent.putExtra("crop", cropParm.crop);
        // X方向上的比例
        intent.putExtra("aspectX", cropParm.aspectX);
        // Y方向上的比例
        intent.putExtra("aspectY", cropParm.aspectY);
        // 裁剪区的宽
        intent.putExtra("outputX", cropParm.cropWidth);
        // 裁剪区的高
        intent.putExtra("outputY", cropParm.cropHeight);
        intent.putExtra("output", cropParm.output);
        intent.putExtra("outputFormat", cropParm.outputFormat);
        // scale and scaleUpIfNeeded are always true; every other crop extra is copied from
        // cropParm.
        intent.putExtra("scale", true);
        intent.putExtra("return-data", cropParm.returndata);
        intent.putExtra("noFaceDetection", cropParm.noFaceDetection);
        intent.putExtra("scaleUpIfNeeded", true); // 黑边
        ((Activity) context).startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * 创建凭证文件名称
     *
     * @return 文件名
     */
    public static String createImageFileName() {
        // The name is IMG_ plus the current epoch milliseconds plus .jpg, for example IMG_123.jpg
        // when the clock reads 123; two calls in the same millisecond produce the same name.
        StringBuilder sb = new StringBuilder();
        sb.append("IMG_").append(System.currentTimeMillis()).append(".jpg");
        return sb.toString();
    }

    /**
     * 启动裁剪
     *
     * @param context  上下文
     * @param cropParm 裁减参数
     */
    public static void startCropForResult(Context context, PartyCropParam cropParm, int resCode) {
        // Builds the same intent as startCrop, but the result returns under resCode so one
        // activity can run several crops and tell them apart.
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(cropParm.input, "image/*");
        intent.putExtra("crop", cropParm.crop);
        // X方向上的比例
        intent.putExtra("aspectX", cropParm.aspectX);
        // Y方向上的比例
        intent.putExtra("aspectY", cropParm.aspectY);
        // 裁剪区的宽
        intent.putExtra("outputX", cropParm.cropWidth);
        // 裁剪区的高
        intent.putExtra("outputY", cropParm.cropHeight);
        intent.putExtra("output", cropParm.output);
        intent.putExtra("outputFormat", cropParm.outputFormat);
        intent.putExtra("scale", true);
        // 是否将数据保留在Bitmap中返回
        intent.putExtra("return-data", cropParm.returndata);
        intent.putExtra("noFaceDetection", cropParm.noFaceDetection);
        intent.putExtra("scaleUpIfNeeded", true); // 黑边
        ((Activity) context).startActivityForResult(intent, resCode);
    }

    /**
     * 是否为企业用户
     *
     * @return true/false
     */
    public static boolean isEnterpriseUser() {
        // True only when the stored party type equals the string 企业 (enterprise) exactly; a null
        // type gives false.
        return "企业".equals(PartyPrefs.getPartyType());
    }

    /**
     * 是否为管理员用户
     *
     * @return true/false
     */
    public static boolean isAdminUser() {
        // An operator of admin counts, and so does a null or empty operator, so a party with no
        // operator set is treated as admin.
        return "admin".equals(PartyPrefs.getOperator())
                || TextUtils.isEmpty(PartyPrefs.getOperator());
    }

    /**
     * 判断证件是否全部认证
     *
     * @param entity 认证信息
     * @return true/false
     */
    public static boolean isAllCertified(PartyCertInfoEntity entity) {
        // A null entity is reported as not fully certified.
        boolean result = false;
        if (entity != null) {
            result = true;
            String[] ids;

            // Enterprise users are checked against enterpriseCertKeys and others against personalCertKeys. Each
            // entry is used as a field key in the JSON form of entity.
            if (isEnterpriseUser()) {
                ids = AppConfig.enterpriseCertKeys;
            } else {
                ids = AppConfig.personalCertKeys;
            }
            // The entity is converted to JSON so that each configured key can be looked up by
            // field name.
            JSONObject jsonObject = new JSONObject();
            BeanJsonUtil.beanToJson(entity, jsonObject);
            for (String id : ids) {
                String certValue = JsonUtil.getStr(jsonObject, id);
                // Any key whose value is missing or is not exactly CERTIFIED_STATUS makes the
                // result false, and nothing turns it true again. An empty key list leaves the
                // result true.
                if (!CERTIFIED_STATUS.equals(certValue)) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 提示设置经营地
     *
     * @param context 上下文
     */
    public static void showSetAddressDialog(Context context) {
        // The dialog is built non-cancelable, so its only exit is the confirm button, which
        // SettingsClickListener handles.
        DialogBuilder builder = new DialogBuilder(context);
        builder.build().setCancelable(false)
                .setMessage("为了方便司机联系您，请设置经营地址！")
                .setConfirmButton("去设置", new SettingsClickListener(context))
                .show();
    }

    /**
     * 上传图片
     *
     * @param context    上下文
     * @param filePath   文件路径
     * @param uploadcode 上传code
     * @param callback   回调
     */
    public static void uploadImageFile(final Activity context, final String uploadcode,
                                       final String filePath, final OkHttpAsyncCallback callback) {
        // The crash reporter gets a scene tag and the device IMEI before the upload thread starts,
        // so a crash during compression or upload carries them.
        CrashReport.setUserSceneTag(context, 31060);
        CrashReport.putUserData(context, "imei", AppUtil.getPhoneIMEI(context));

        // Reading and compressing the file happen off the calling thread. uploadcode becomes
        // UploadTask.kind, which is sent as both keyname and kind, and the result returns to
        // callback on the activity's UI thread.
        new Thread(new UploadTask(filePath, callback, context, uploadcode)).start();
    }

    /**
     * 上传重新认证图片
     *
     * @param code     请求code
     * @param filePath 文件路径
     * @param callback 回调
     */
    public static void postAfreshAuthPicture(int code, String filePath, OkHttpAsyncCallback callback) {
        // The picture type is fixed to 真实头像 (real portrait), so this path only uploads that kind
        // of picture.
        String table = "真实头像";
        // Unlike postPartyCertificate, this uses the base server URL, sends the token as
        // app_stoken, and adds the product id and source code from AppConfig.
        String urlStr = String.format(
                "%s?app_stoken=%s&picturetype=%s&productid=%s&partyid=%s&sourcecode=%s",
                ServerConfig.getBaseUrl() + "partyimagecs/afreshAuthPicture", PartyPrefs.getToken(),
                table, AppConfig.productId, PartyPrefs.getPartyId(), AppConfig.sourceCode);
        // 只记录地址部分，不记录令牌
        LogUtil.e("partyManager", urlStr == null ? "partyManager" : urlStr.substring(0, urlStr.indexOf('?')));
        OKHttpClientUtil.postUserCertificateEnQueue(code, urlStr, new String[] { filePath },
                callback);
    }
}
