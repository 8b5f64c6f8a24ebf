/*
 * Shows the front and back ID card photos for the current user; enterprise users get the
 * legal-representative card type and labels instead of the personal ones. Setup reads the cert
 * entity from the arguments and shows a failure reason or an expiry notice. It then sets both
 * photo statuses and fetches the server images unless the status is "未申请". Picked photos come back
 * through onActivityResult as local paths. uploadSelectedImages then uploads the front before the
 * back, and once no path is left and finishOnDone is set, it finishes the activity with RESULT_OK.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.bean.PartyImageEntity;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.ui.CertInfoAddActivity;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.pratylibrary.view.CertPhotoView;
import com.bradeno.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人认证信息页面
 */
public class CertInfoFragment extends BaseFragment implements CertInfoAddActivity.ActivityResultListener {

    private final static byte FRONT_TYPE_CODE = 4;
    private final static byte BACK_TYPE_CODE = 2;

    private TextView errorText;
    private Button submitButton;
    CertPhotoView frontPhotoView, backPhotoView;//身份证正面、反面

    /**
     * Local files picked for each side. A null or empty value means nothing is waiting to be
     * uploaded, which is exactly what uploadSelectedImages tests.
     */
    String frontImagePath, backImagePath;
    /**
     * 是否提交所有图片上传完成任务后结束页面
     */
    boolean finishOnDone;

    private PartyCertInfoEntity certInfo;
    protected LoadingDialog loadingDialog = new LoadingDialog();

    int state = 0;

    /**
     * These four are the defaults for a personal user, and onPauseView rewrites all of them each
     * time it runs. The type is sent as the upload kind, and the label is matched against each
     * server image's keyname in showImages.
     */
    private String personalCardType = "GRSFZ";
    private String personalCardLabel = "个人身份证";
    private String personalBackType = "GRSFZFM";
    private String personalBackLabel = "个人身份证反面";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.idCardFragment, container, false);
        errorText = (TextView) view.findViewById(ResourceIds.Id.errorText);
        submitButton = (Button) view.findViewById(ResourceIds.Id.submitButton);
        frontPhotoView = (CertPhotoView) view.findViewById(ResourceIds.Id.idCardFrontPhoto);
        backPhotoView = (CertPhotoView) view.findViewById(ResourceIds.Id.idCardBackPhoto);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frontPhotoView.setUploadHint(ResourceIds.Drawable2.idCardFrontSample, "身份证正面照", new VehiclePhotoCameraClickListener(this));
        backPhotoView.setUploadHint(ResourceIds.Drawable2.idCardBackSample, "身份证背面照", new VehiclePhotoGalleryClickListener(this));

        // Both calls are needed here: onPauseView fills in data, errors and statuses, while
        // onStopView hooks up the activity result listener and the submit button.
        onPauseView();
        onStopView();
    }

    @Override
    protected void onPauseView() {
        // The type and labels are chosen before the image lookup and any upload, since showImages
        // and the upload methods read these fields.
        if (PartyUtils.isEnterpriseUser()) {
            personalCardType =  "FRSFZ";
            personalCardLabel = "法人身份证";
            personalBackType =  "FRSFZFM";
            personalBackLabel =  "法人身份证反面";
        } else {
            personalCardType =  "GRSFZ";
            personalCardLabel = "个人身份证";
            personalBackType =  "GRSFZFM";
            personalBackLabel =  "个人身份证反面";
        }
        if (getArguments() != null) {
            certInfo = (PartyCertInfoEntity) getArguments().getSerializable("entity");
        }
        if (certInfo != null && PartyUtils.isEnterpriseUser()) {
            // A stored rejection reason takes priority over the expiry notice; 已过期 is checked only
            // when the reason is empty.
            if (!TextUtils.isEmpty(certInfo.getFrsfzthyy())) {
                showError(errorText, certInfo.getFrsfzthyy());
            } else if ("已过期".equals(certInfo.getFrsfzrz())) {
                showError(errorText, "证件已过期");
            }
            showCardPhotos(certInfo.getFrsfzrz());
        } else if (certInfo != null) {
            if (!TextUtils.isEmpty(certInfo.getSfzthyy())) {
                showError(errorText, certInfo.getSfzthyy());
            } else if ("已过期".equals(certInfo.getSfzrz())) {
                showError(errorText, "证件已过期");
            }
            showCardPhotos(certInfo.getSfzrz());
        }
        // A missing entity or the status 未申请 triggers no image request, so only the statuses and
        // the error text are set in that case.
        if (PartyUtils.isEnterpriseUser()) {
            if (certInfo != null && !"未申请".equals(certInfo.getFrsfzrz())) {
                loadAllImages();
            }
        } else {
            if (certInfo != null && !"未申请".equals(certInfo.getSfzrz())) {
                loadAllImages();
            }
        }

    }

    /**
     * 获取所有照片
     */
    private void loadAllImages() {
        CertApi.getInstance().loadEachImages(getActivity(), new VehiclePhotoListCallback(this));
    }

    /**
     * 解析所有照片并显示
     */
    void showImages(List<PartyImageEntity> images) {

        String front = "";
        String back = "";
        // If several images share a label, the last one with a non-empty URL is kept; images with
        // any other keyname are ignored.
        for (PartyImageEntity entity : images) {
            if (personalCardLabel.equals(entity.getKeyname())) {
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    front = entity.getUrl();
                }
            } else if (personalBackLabel.equals(entity.getKeyname())) {
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    back = entity.getUrl();
                }
            }
        }
        if (!TextUtils.isEmpty(front)) {
            // The stored URL is appended to the image base URL; a side with no URL keeps whatever
            // image it already shows.
            FrescoLoader.getInstance().loadImageFromWeb(frontPhotoView.getPhotoView(), ServerConfig.getImageBaseUrl() + front, null);
        }
        if (!TextUtils.isEmpty(back)) {
            FrescoLoader.getInstance().loadImageFromWeb(backPhotoView.getPhotoView(), ServerConfig.getImageBaseUrl() + back, null);
        }

    }

    /**
     * 显示证件状态
     *
     * @param levelName
     */
    public void showCardPhotos(String levelName) {
        frontPhotoView.setStatus(levelName);
        backPhotoView.setStatus(levelName);
    }

    @Override
    protected void onStopView() {
        // The cast assumes the host is a CertInfoAddActivity; that activity gets this fragment
        // registered as its ActivityResultListener.
        if (getActivity() != null) {
            ((CertInfoAddActivity) getActivity()).setResultListener(this);
        }

        submitButton.setOnClickListener(new VehicleSubmitClickListener(this));
    }

    /**
     * 依次上传已选择的图片，全部完成后按需结束页面
     */
    final void uploadSelectedImages() {
        // Each call starts at most one upload, front before back. For example, with both paths
        // set, the first call uploads the front, and the back is only uploaded by a later call
        // made after the front path is empty.
        if (!TextUtils.isEmpty(frontImagePath)) {
            uploadFrontCard();
        } else if (!TextUtils.isEmpty(backImagePath)) {
            uploadBackCard();
        } else if (finishOnDone) {
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadFrontCard() {
        loadingDialog.show(getActivity(), "上传身份证正面....", null);
        PartyUtils.uploadImageFile(getActivity(), personalCardType, frontImagePath, new VehicleFrontUploadCallback(this));
    }

    /**
     * 上传图片反面
     */
    private void uploadBackCard() {
        loadingDialog.show(getActivity(), "上传身份证背面....", null);
        PartyUtils.uploadImageFile(getActivity(), personalBackType, backImagePath, new VehicleBackUploadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code tells which side the picker was opened for; a cancelled result or any
        // other code leaves both paths alone. If the result carries no usable path, the earlier
        // choice for that side stays and is shown again.
        if (requestCode == 1877 && resultCode == Activity.RESULT_OK) { // 正面
            if (getPathFromIntent(data) != null) {
                frontImagePath = getPathFromIntent(data);
            }
            if (frontImagePath != null) {
                frontPhotoView.showLocalPhoto(frontImagePath);
            }

        } else if (requestCode == 1878 && resultCode == Activity.RESULT_OK) { // 反面
            if (getPathFromIntent(data) != null) {
                backImagePath = getPathFromIntent(data);
            }
            if (backImagePath != null) {
                backPhotoView.showLocalPhoto(backImagePath);
            }

        }
    }


    private String getPathFromIntent(Intent data) {
        String path = "";
        // Only the first entry of the "list" extra is used, and only if that file exists on disk;
        // every other case returns null.
        if (data.hasExtra("list")) {
            ArrayList<String> galleryList = data.getStringArrayListExtra("list");
            if (galleryList.size() > 0) {
                path = galleryList.get(0);
                if (new File(path).exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    private void showError(TextView errorText, String error) {
        // The text is cleared first so that a repeated call replaces the message instead of adding
        // a second one.
        errorText.setText("");
        errorText.append(buildColoredText(getResources().getColor(ResourceIds.Color2.failLabelColor), "认证失败原因："));
        errorText.append(buildColoredText(getResources().getColor(ResourceIds.Color2.failReasonColor), error));
    }


    /**
     * The int is a resolved color value rather than a resource id, as showError passes getColor
     * results; empty text yields an empty, unstyled string.
     */
    public SpannableString buildColoredText(int resId, String text) {
        SpannableString result = null;
        if (TextUtils.isEmpty(text)) {
            result = new SpannableString("");
        } else {
            result = new SpannableString(text);
            result.setSpan(new ForegroundColorSpan(resId), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
