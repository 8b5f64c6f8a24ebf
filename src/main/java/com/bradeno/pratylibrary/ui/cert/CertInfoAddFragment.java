/*
 * Form for adding certification info: legal name, ID card number, a real avatar, and front and
 * back ID photos. It reads a PartyCertInfoEntity from the "entity" argument, fills and locks the
 * fields according to its status strings, and loads existing photos through fetchCertImages.
 * Picked images come back through onActivityResult, after onStopView registers this fragment with
 * CertInfoAddActivity. Submitting either queues the images at once or first runs the ID check and
 * real-name verification. Every exit goes through finishAndReturn, which saves the typed values
 * and notifies the activity, waiting uploadDelay ms when uploads were queued.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.bean.PartyImageEntity;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.service.UploadManager;
import com.bradeno.pratylibrary.service.UploadTask;
import com.bradeno.pratylibrary.ui.CertInfoAddActivity;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.pratylibrary.view.CertPhotoView;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;

import java.io.File;
import java.util.List;

public class CertInfoAddFragment extends BaseFragment implements CertInfoAddActivity.ActivityResultListener {

    private LJTitleBar titleBar;
    private SimpleDraweeView avatarView;
    private TextView uploadHint;
    /**
     * Package-private so VerifyCallback can lock it after verification. The same holds for
     * idCardInput.
     */
    ClearEditorText nameInput;
    ClearEditorText idCardInput;
    private CertPhotoView frontPhoto;
    private CertPhotoView backPhoto;
    private Button submitButton;

    private String frontPath;
    private String backPath;
    private String avatarPath;
    private String legalName;
    /**
     * Set only by validateForm. It is read by checkIdCard, verifyRealName and VerifyCallback.
     */
    String idNumber;
    private PartyCropParam cropParam;
    /**
     * True once the re-upload check has passed. uploadImages then sends the avatar through
     * uploadAvatar instead of an upload task. loadAvatar resets it to false.
     */
    boolean avatarUploaded;
    PartyCertInfoEntity certInfo;
    List<PartyImageEntity> images;
    /**
     * Records whether uploadImages has run. finishAndReturn uses it to choose between waiting and
     * returning at once.
     */
    boolean hasUploaded;
    protected LoadingDialog loadingDialog = new LoadingDialog();
    // 已有的照片
    private String frontUrl = null;
    private String backUrl = null;
    /**
     * Milliseconds finishAndReturn waits before returning. uploadImages adds 100 for each image it
     * queues.
     */
    int uploadDelay = 0;
    /**
     * PARRAM_FRONT and PARRAM_BACK are the keys passed to UploadTask. The _NAME values are the key
     * names that showCertImages matches against the server's image list.
     */
    private String PARRAM_FRONT = "FRSFZ";
    private String PARRAM_FRONT_NAME = "法人身份证";
    private String PARRAM_BACK = "FRSFZFM";
    private String PARRAM_BACK_NAME = "法人身份证反面";
    private TextWatcher nameWatcher = new NameTextWatcher(this);
    private TextWatcher idWatcher = new IdCardTextWatcher(this);
    View.OnClickListener submitListener = new SubmitClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.party_fragment_certinfo_add, container, false);
        titleBar = (LJTitleBar) view.findViewById(R.id.party_certinfo_title);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.party_certinfo_avatar_view);
        uploadHint = (TextView) view.findViewById(R.id.party_certinfo_upload_hint);
        nameInput = (ClearEditorText) view.findViewById(R.id.party_certinfo_name_edit);
        idCardInput = (ClearEditorText) view.findViewById(R.id.party_certinfo_cardno_edit);
        frontPhoto = (CertPhotoView) view.findViewById(R.id.party_certinfo_photo_front);
        backPhoto = (CertPhotoView) view.findViewById(R.id.party_certinfo_photo_back);
        submitButton = (Button) view.findViewById(R.id.party_certinfo_submit);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onPauseView runs last, after the photo views get their hints and click listeners, so the
        // status it sets on them comes after setUploadHint.
        onSetup();
        onResumeView();

        avatarView.getHierarchy().setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        frontPhoto.setUploadHint(R.drawable.party_icon_front_photo, "身份证正面照", new FrontPhotoClickListener(this));
        backPhoto.setUploadHint(R.drawable.party_icon_back_photo, "身份证背面照", new BackPhotoClickListener(this));

        onPauseView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the watcher registration that onStopView makes, which happens only when cert info
        // exists.
        idCardInput.removeTextChangedListener(idWatcher);
        nameInput.removeTextChangedListener(nameWatcher);
    }

    @Override
    protected void onSetup() {
        titleBar.getBackIcon().setImageResource(R.drawable.party_icon_titlebar_back);
        titleBar.setBackClickListener(new TitleBarClickListener(this));
    }

    @Override
    protected void onPauseView() {
        // Without an "entity" argument nothing is filled or wired. The submit button then has no
        // listener, and the watchers are never added.
        if (getArguments() != null) {
            certInfo = (PartyCertInfoEntity) getArguments().getSerializable("entity");
        }
        if (certInfo != null) {
            fillForm(certInfo);
            // fillForm has already set the submit listener through onStopView. The branch below
            // either keeps it or clears it.
            updateSubmitButton();
            // The button is greyed and disabled only when getSfzsmrz is "已认证", getFrsfzrz is "已认证"
            // or "审核中", and getZstxrz is "审核中". Any other mix leaves it clickable.
            if ("已认证".equals(certInfo.getSfzsmrz())
                    && ("已认证".equals(certInfo.getFrsfzrz()) || "审核中".equals(certInfo.getFrsfzrz()))
                    && "审核中".equals(certInfo.getZstxrz())) {
                submitButton.setTextColor(0xffdfdfdf);
                submitButton.setOnClickListener(null);
            } else {
                submitButton.setOnClickListener(submitListener);
            }
        }
    }

    private void fillForm(PartyCertInfoEntity info) {
        // Server values come first. Preferences saved by an earlier finishAndReturn are used only
        // when the server field is empty.
        if (!TextUtils.isEmpty(info.getLegalperson())) {
            nameInput.setText(info.getLegalperson());
            // Once getSfzsmrz is "已认证", the name is read-only.
            if ("已认证".equals(info.getSfzsmrz())) {
                nameInput.setEnabled(false);
                nameInput.setClearIconVisible(false);
                nameInput.setFocusable(false);
            } else {
                nameInput.setEnabled(true);
                nameInput.setFocusable(true);
            }
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertRealname())) {
            nameInput.setText(PartyPrefs.getCertRealname());
        }

        if (!TextUtils.isEmpty(info.getLegalidcard())) {
            if ("已认证".equals(info.getSfzsmrz())) {
                // A verified number is shown masked, so validateForm accepts an ID that fails the
                // format check in this state.
                idCardInput.setText(IdCardUtil.maskIdCardNumber(info.getLegalidcard()));
                idCardInput.setEnabled(false);
                idCardInput.setClearIconVisible(false);
                idCardInput.setFocusable(false);
            } else {
                idCardInput.setText(info.getLegalidcard());
                idCardInput.setEnabled(true);
                idCardInput.setFocusable(true);
            }
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertIdcardno())) {
            idCardInput.setText(PartyPrefs.getCertIdcardno());
        }

        // onStopView runs before loadAvatar, so any avatar listener that loadAvatar sets replaces
        // the CertPickClickListener. Only the "未申请" state keeps CertPickClickListener.
        onStopView();

        loadAvatar(info);
        showCertPhotos(info.getFrsfzrz());
        fetchCertImages();
    }

    public void loadAvatar(PartyCertInfoEntity info) {
        // Reset on every load. Only AvatarUploadCallback sets it to true again.
        avatarUploaded = false;

        if ("未申请".equals(info.getZstxrz())) {
            uploadHint.setVisibility(View.VISIBLE);
            uploadHint.setText("上传\n真实头像");
            FrescoLoader.getInstance().loadImageFromResource(avatarView, R.drawable.party_icon_avatar, null);
        } else if ("已认证".equals(info.getZstxrz())) {
            FrescoLoader.getInstance().loadImageFromWeb(avatarView, info.getUrl(), null);
            avatarView.setOnClickListener(new AvatarClickListener(this));
            uploadHint.setVisibility(View.GONE);
        } else if ("审核中".equals(info.getZstxrz())) {
            FrescoLoader.getInstance().loadImageFromResource(avatarView, R.drawable.party_icon_avatar, null);
            uploadHint.setVisibility(View.VISIBLE);
            uploadHint.setText("审核中");
            avatarView.setOnClickListener(new CertWaitClickListener(this));
        } else {
            FrescoLoader.getInstance().loadImageFromResource(avatarView, R.drawable.party_icon_avatar, null);
            uploadHint.setVisibility(View.VISIBLE);
            uploadHint.setText(info.getZstxrz());
            avatarView.setOnClickListener(new CertReuploadDialogListener(this, info));
        }
    }

    /**
     * Both ID photo views take the same status; fillForm passes getFrsfzrz.
     */
    public void showCertPhotos(String status) {
        frontPhoto.setStatus(status);
        backPhoto.setStatus(status);
    }

    /**
     * Called from fillForm. It sets submitListener unconditionally, so the later check in
     * onPauseView is what disables the button.
     */
    @Override
    protected void onStopView() {
        idCardInput.addTextChangedListener(idWatcher);
        nameInput.addTextChangedListener(nameWatcher);
        if (getActivity() != null) {
            ((CertInfoAddActivity) getActivity()).setResultListener(this);
        }
        avatarView.setOnClickListener(new CertPickClickListener(this));
        submitButton.setOnClickListener(submitListener);
    }

    public void verifyRealName() {
        // The dialog may already be showing from checkIdCard. VerifyCallback dismisses it on
        // either outcome.
        loadingDialog.show(getActivity(), getString(R.string.party_loading), null);
        CertApi.getInstance().addRealNameAuth(getActivity(), legalName, idNumber, new VerifyCallback(this));
    }

    private void fetchCertImages() {
        CertApi.getInstance().loadEachImages(getActivity(),
                new ImageListCallback(this));
    }

    /**
     * For each key name, the last entry with a non-empty URL wins. The URLs are relative and get
     * ServerConfig.getImageBaseUrl() prefixed.
     */
    final void showCertImages() {
        for (PartyImageEntity entity : images) {
            if (PARRAM_FRONT_NAME.equals(entity.getKeyname())) {
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    frontUrl = entity.getUrl();
                }
            } else if (PARRAM_BACK_NAME.equals(entity.getKeyname())) {
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    backUrl = entity.getUrl();
                }
            }
        }

        if (!TextUtils.isEmpty(frontUrl)) {
            FrescoLoader.getInstance().loadImageFromWeb(frontPhoto.getPhotoView(),
                    ServerConfig.getImageBaseUrl() + frontUrl, null);
        } else {
            // Without a stored photo, the default picture is shown unless getFrsfzrz is "未申请", in
            // which case the view is left untouched.
            if (!"未申请".equals(certInfo.getFrsfzrz())) {
                FrescoLoader.getInstance().loadImageFromResource(frontPhoto.getPhotoView(),
                        R.drawable.party_pic_front_default, null);
            }
        }
        if (!TextUtils.isEmpty(backUrl)) {
            FrescoLoader.getInstance().loadImageFromWeb(backPhoto.getPhotoView(),
                    ServerConfig.getImageBaseUrl() + backUrl, null);
        } else {
            if (!"未申请".equals(certInfo.getFrsfzrz())) {
                FrescoLoader.getInstance().loadImageFromResource(backPhoto.getPhotoView(),
                        R.drawable.party_pic_front_default, null);
            }
        }
    }

    final void uploadImages() {
        // Tags the crash report scene and device before any upload starts.
        CrashReport.setUserSceneTag(getActivity(), 31127);
        CrashReport.putUserData(getActivity(), "imei", AppUtil.getPhoneIMEI(getActivity()));

        // Each non-empty path adds 100 ms. With avatar, front and back all chosen, uploadDelay
        // goes from 0 to 300.
        hasUploaded = true;
        if (!TextUtils.isEmpty(avatarPath)) {
            // After a passed re-upload check the avatar goes through uploadAvatar. Otherwise it is
            // queued under key "ZSTX", like the ID photos.
            if (avatarUploaded) {
                uploadAvatar(avatarPath);
            } else {
                UploadTask task = new UploadTask("ZSTX", avatarPath);
                UploadManager.getInstance().submitTask(task);
            }
            uploadDelay += 100;
        }
        if (!TextUtils.isEmpty(frontPath)) {
            UploadTask task = new UploadTask(PARRAM_FRONT, frontPath);
            UploadManager.getInstance().submitTask(task);
            uploadDelay += 100;
        }
        if (!TextUtils.isEmpty(backPath)) {
            UploadTask task = new UploadTask(PARRAM_BACK, backPath);
            UploadManager.getInstance().submitTask(task);
            uploadDelay += 100;
        }
    }

    public void updateSubmitButton() {
        // Validates quietly, with no toasts or focus changes. Only the text colour changes: grey
        // when invalid, blue when valid.
        if (!validateForm(false)) {
            submitButton.setTextColor(0xffdfdfdf);
        } else {
            submitButton.setTextColor(0xff0093ff);
        }
    }

    /**
     * Returns true and copies the trimmed name and ID number into legalName and idNumber when the
     * form passes. With toastFailed it also toasts and focuses the first bad field. The name must
     * be non-empty. The ID must pass IdCardUtil.isValidIdCard unless getSfzsmrz is "已认证", in which
     * case the masked value is accepted as it is. Example: name "A" with an empty ID and no
     * verification gives false and copies nothing.
     */
    boolean validateForm(boolean toastFailed) {
        boolean result = false;
        String idCard = idCardInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            if (toastFailed) {
                showToast(getString(R.string.party_certinfo_hint_name));
                nameInput.requestFocus();
            }
        } else if (TextUtils.isEmpty(idCard) || (!IdCardUtil.isValidIdCard(idCard))) {
            if ("已认证".equals(certInfo.getSfzsmrz())) {
                idNumber = idCard;
                legalName = name;
                result = true;
            } else {
                if (toastFailed) {
                    showToast(getString(R.string.party_certinfo_hint_idcard));
                    idCardInput.requestFocus();
                }
            }
        } else {
            idNumber = idCard;
            legalName = name;
            result = true;
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar pick: the chosen file is cropped into a new file under PartyUtils.CAMERA_DIR. The
        // crop size is 300 dp in pixels, for example 600 at density 2.0.
        if (requestCode == 17665 && resultCode == Activity.RESULT_OK) {
            String imagePath = extractPath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                File sourceFile = new File(imagePath);
                File targetDir = new File(PartyUtils.CAMERA_DIR);
                targetDir.mkdirs();

                Uri sourceUri = Uri.fromFile(sourceFile);
                File targetFile = new File(PartyUtils.CAMERA_DIR, PartyUtils.createImageFileName());
                Uri outputUri = Uri.fromFile(targetFile);

                int maxSize = (int) (300 * getResources().getDisplayMetrics().density);
                cropParam = PartyCropParam.getDefaultCorpParam(maxSize, sourceUri, outputUri);
                PartyUtils.startCrop(getActivity(), cropParam);
            }
        } else if (requestCode == 1877 && resultCode == Activity.RESULT_OK) {
            // A pick without a usable file keeps the earlier frontPath, so the previous preview is
            // shown again. The back branch below works the same way.
            if (extractPath(data) != null) {
                frontPath = extractPath(data);
            }
            if (frontPath != null) {
                frontPhoto.showLocalPhoto(frontPath);
            }
        } else if (requestCode == 1878 && resultCode == Activity.RESULT_OK) {
            if (extractPath(data) != null) {
                backPath = extractPath(data);
            }
            if (backPath != null) {
                backPhoto.showLocalPhoto(backPath);
            }
        } else if (requestCode == 0x12 && getActivity() != null) {
            getActivity();

            // Takes the avatar from cropParam.output, which is set when the 17665 branch starts a
            // crop. Without that, or without RESULT_OK, the avatar stays unchanged.
            if (resultCode == Activity.RESULT_OK && cropParam != null && cropParam.output != null) {
                avatarPath = cropParam.output.getPath();
                FrescoLoader.getInstance().loadImageFromLocalFile(avatarView, avatarPath, null);
                uploadHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the first path in the "list" string array extra, but only if that file exists;
     * otherwise it returns null. An empty list also gives null.
     */
    private String extractPath(Intent intent) {
        if (intent.hasExtra("list")) {
            List paths = intent.getStringArrayListExtra("list");
            if (paths.size() > 0) {
                String result = (String) paths.get(0);
                if (new File(result).exists()) {
                    return result;
                }
            }
        }

        return null;
    }

    public void openAvatarUpload() {
        CertApi.getInstance().checkCanAfreshAuth(getActivity(), new AvatarUploadCallback(this));
    }

    public void uploadAvatar(String path) {
        PartyUtils.postAfreshAuthPicture(1874, path, null);
    }

    final void checkIdCard() {
        loadingDialog.show(getActivity(), getString(R.string.party_loading), null);
        CertApi.getInstance().verifyCertificateNumber(getActivity(), idNumber,
                new IdCardCheckCallback(this));
    }

    /**
     * Every exit path ends here. The trimmed name and ID are saved to PartyPrefs for the fillForm
     * fallback. The activity then gets one of three calls: onPrimaryRetry(true) if nothing was
     * uploaded, onPrimaryRetry(false) at once if uploads ran but none were queued, or
     * onPrimaryRetry(false) through FinishRunnable after uploadDelay ms. Nothing happens once the
     * fragment is detached.
     */
    final void finishAndReturn() {
        if (getActivity() != null) {
            PartyPrefs.setCertRealname(nameInput.getText().toString().trim());
            PartyPrefs.setCertIdcardno(idCardInput.getText().toString().trim());

            if (hasUploaded) {
                if (uploadDelay > 0) {
                    handler.postDelayed(new FinishRunnable(this), uploadDelay);
                } else {
                    ((CertInfoAddActivity) getActivity()).onPrimaryRetry(false);
                }
            } else {
                ((CertInfoAddActivity) getActivity()).onPrimaryRetry(true);
            }
        }
    }
}
