/*
 * Personal certification form: it shows an avatar, name, ID number and ID, driving-licence and
 * business-card photos, fills them from the PartyCertInfoEntity passed as the "entity" argument,
 * and keeps newly picked images as local paths. onViewCreated runs onSetup, initViews and initData
 * in that order, and data and listeners are bound only when an entity is present. The status
 * fields of certInfo decide which inputs are locked, which photo views show and whether submit
 * works. Submitting either validates and sends the ID number, or queues the picked paths with
 * UploadManager and reports back to CertInfoAddActivity through finishWithResult.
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
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.bean.PartyImageEntity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.api.ServerConfig;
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

/**
 * 认证信息填写
 */
public class CertInfoAddFragment2 extends BaseFragment implements CertInfoAddActivity.ActivityResultListener {
    // ========== UI 组件 ==========
    private LJTitleBar titleBar;                    // 标题栏
    private SimpleDraweeView avatarView;           // 头像视图
    private TextView avatarHint;                   // 头像提示文字
    ClearEditorText nameInput;             // 真实姓名输入框
    ClearEditorText idNumberInput;         // 身份证号输入框
    private CertPhotoView frontPhotoView;       // 身份证正面照片视图
    private CertPhotoView backPhotoView;        // 身份证反面照片视图
    private CertPhotoView licensePhotoView;     // 驾驶证照片视图
    private CertPhotoView businessCardPhotoView;// 名片照片视图
    private Button submitButton;                // 提交按钮

    // ========== 标志位 ==========
    private boolean ownerMode;       // 物主模式标志
    private boolean driverMode;      // 司机模式标志
    /**
     * Set by uploadPendingImages and CertVerifyCallback; finishWithResult reads it to choose
     * between reporting true at once and the upload-aware path.
     */
    boolean uploaded;         // 是否已提交图片上传

    // ========== 数据 ==========
    private String realName;            // 真实姓名
    /**
     * Package-private so CertVerifyCallback can read it; validateForm copies the trimmed input
     * here only when the form passes, so it holds the last value that passed.
     */
    String idNumber;            // 身份证号
    private String avatarPath;       // 头像本地路径
    private String idFrontPath;      // 身份证正面本地路径
    private String idBackPath;       // 身份证反面本地路径
    private String drivingLicensePath; // 驾驶证本地路径
    private String businessCardPath;  // 名片本地路径
    private PartyCropParam cropParam;  // 裁剪参数对象

    // ========== 网络图片URL ==========
    private String frontUrl = null;        // 身份证正面网络URL
    private String backUrl = null;         // 身份证反面网络URL
    private String licenseUrl = null;      // 驾驶证网络URL
    private String businessCardUrl = null; // 名片网络URL

    // ========== Key标识 ==========
    private String idFrontKey = "GRSFZ";      // 身份证正面Key
    private String idFrontLabel = "个人身份证"; // 身份证正面标签
    private String idBackKey = "GRSFZFM";     // 身份证反面Key
    private String idBackLabel = "个人身份证反面"; // 身份证反面标签

    // ========== 认证数据 ==========
    PartyCertInfoEntity certInfo;        // 认证信息实体
    /**
     * Read by loadImages, so it must be filled before that method runs.
     */
    List<PartyImageEntity> imageEntities; // 已上传的图片列表
    /**
     * Chooses in uploadPendingImages between uploadAvatar and the UploadManager queue; showAvatar
     * resets it to false each time it runs.
     */
    boolean avatarPending;        // 为true时头像直接上传，不经过上传队列

    // ========== 其他字段 ==========
    protected LoadingDialog loadingDialog = new LoadingDialog(); // 加载提示框
    /**
     * Grows by 100 for each image sent in uploadPendingImages and is not reset there;
     * finishWithResult uses it as a delay in milliseconds.
     */
    int uploadCount = 0;       // 上传任务计数器

    /**
     * Recolours the submit button on every name edit; added in bindListeners and removed in
     * onDestroyView.
     */
    private TextWatcher nameWatcher = new CertInputWatcher(this);

    private TextWatcher idWatcher = new RefreshButtonWatcher(this);

    /**
     * One shared instance that bindListeners installs and initData either reinstalls or clears
     * depending on the certification status.
     */
    View.OnClickListener submitListener = new SubmitClickListener2(this);

    // ========== Fragment 生命周期 ==========

    /**
     * 创建Fragment视图
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and looks up views; nothing is configured until onViewCreated.
        View rootView = inflater.inflate(ResourceIds.Layout.fragment_cert_info, container, false);
        titleBar = (LJTitleBar)rootView.findViewById(ResourceIds.Id.title_bar);
        avatarView = (SimpleDraweeView)rootView.findViewById(ResourceIds.Id.avatar_image);
        avatarHint = (TextView)rootView.findViewById(ResourceIds.Id.avatar_hint);
        nameInput = (ClearEditorText)rootView.findViewById(ResourceIds.Id.name_input);
        idNumberInput = (ClearEditorText)rootView.findViewById(ResourceIds.Id.id_number_input);
        frontPhotoView = (CertPhotoView)rootView.findViewById(ResourceIds.Id.id_front_photo);
        backPhotoView = (CertPhotoView)rootView.findViewById(ResourceIds.Id.id_back_photo);
        licensePhotoView = (CertPhotoView)rootView.findViewById(ResourceIds.Id.license_photo);
        businessCardPhotoView = (CertPhotoView)rootView.findViewById(ResourceIds.Id.business_card_photo);
        submitButton = (Button)rootView.findViewById(ResourceIds.Id.submit_button);
        return rootView;
    }

    /**
     * 视图创建完成
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews sets driverMode and ownerMode, which bindCertInfo inside
        // initData reads to show or hide the licence and business-card views.
        onSetup();
        initViews();
        initData();
    }

    /**
     * 初始化视图和产品类型
     */
    protected void initViews() {

        // 设置头像为圆形
        avatarView.getHierarchy().setRoundingParams(new RoundingParams().setRoundAsCircle(true));

        // 设置身份证照片视图
        frontPhotoView.setUploadHint(ResourceIds.Drawable2.id_front_default, "身份证正面照", new PhotoPickClickListener(this));
        backPhotoView.setUploadHint(ResourceIds.Drawable2.id_back_default, "身份证背面照", new LicensePhotoClickListener(this));
        // 设置驾驶证照片视图
        licensePhotoView.setUploadHint(ResourceIds.Drawable2.license_default, "驾驶证照片", new ActivityLaunchClickListener(this));
        // 设置名片照片视图
        businessCardPhotoView.setUploadHint(ResourceIds.Drawable2.business_card_default, "名片照片", new HelpLaunchClickListener(this));

        // 判断产品类型：司机或物主
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            // The two flags are exclusive; if currentProduct matches neither branch both keep
            // their default false, so the licence and card views are hidden and get no
            // placeholder.
            driverMode = true;
            ownerMode = false;
        } else if (TFPartyClient.Product.TRADEOWNER == AppConfig.currentProduct) {
            driverMode = false;
            ownerMode = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes bindListeners; removing a watcher that was never added, as when no entity was
        // bound, has no effect.
        idNumberInput.removeTextChangedListener(idWatcher);
        nameInput.removeTextChangedListener(nameWatcher);
    }

    // ========== 初始化 ==========

    /**
     * 初始化标题栏
     */
    @Override
    protected void onSetup() {
        titleBar.getLeftImageView().setImageResource(ResourceIds.Drawable2.title_back_icon);
        titleBar.setOnLeftClickListener(new OnSubmitClickListener(this));
    }

    /**
     * 初始化数据，处理认证状态和提交按钮
     */
    protected void initData() {
        // 从参数中获取认证信息实体
        if (getArguments() != null) {
            // Without an "entity" argument certInfo stays null and nothing is bound, so the form
            // keeps its bare layout with no watchers or submit listener.
            certInfo = (PartyCertInfoEntity) getArguments().getSerializable("entity");
        }

        if (certInfo != null) {
            // 绑定认证信息到UI
            bindCertInfo(certInfo);
            // Runs after bindCertInfo so the inputs already hold their final text; the status
            // checks below run later and may override both this colour and the listener set by
            // bindListeners.
            refreshSubmitButton();

            // 判断产品类型并处理提交按钮
            if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
                // 司机产品：检查实名认证、身份证认证、驾驶证认证、头像认证状态
                if ("已认证".equals(certInfo.getSfzsmrz())
                        && ("已认证".equals(certInfo.getSfzrz()) || "审核中".equals(certInfo.getSfzrz()))
                        && ("已认证".equals(certInfo.getJszrz()) || "审核中".equals(certInfo.getJszrz()))
                        && "审核中".equals(certInfo.getZstxrz())) {
                    // 全部认证或审核中，禁用提交按钮
                    submitButton.setTextColor(0xFFDFDFDF);
                    // Disabled only when real name is verified, ID and licence are verified or
                    // under review, and the avatar is exactly under review; a verified avatar
                    // therefore leaves submit active.
                    submitButton.setOnClickListener(null);
                } else {
                    // 部分未通过，允许提交
                    submitButton.setOnClickListener(submitListener);
                }
            } else if (TFPartyClient.Product.TRADEOWNER == AppConfig.currentProduct) {
                // 物主产品：检查实名认证、身份证认证、个人名片认证、头像认证状态
                if ("已认证".equals(certInfo.getSfzsmrz())
                        && ("已认证".equals(certInfo.getSfzrz()) || "审核中".equals(certInfo.getSfzrz()))
                        && ("已认证".equals(certInfo.getGrtprz()) || "审核中".equals(certInfo.getGrtprz()))
                        && "审核中".equals(certInfo.getZstxrz())) {
                    // 全部认证或审核中，禁用提交按钮
                    submitButton.setTextColor(0xFFDFDFDF);
                    // Same rule for the owner product, with the personal-picture status grtprz in
                    // place of the licence status.
                    submitButton.setOnClickListener(null);
                } else {
                    // 部分未通过，允许提交
                    submitButton.setOnClickListener(submitListener);
                }
            }
        }
    }

    /**
     * 绑定认证信息到UI控件
     * @param entity 认证信息实体
     */
    private void bindCertInfo(PartyCertInfoEntity entity) {
        // 绑定真实姓名
        if (!TextUtils.isEmpty(entity.getRealname())) {
            // A verified name is locked against editing; otherwise the input stays editable.
            nameInput.setText(entity.getRealname());
            // 如果已认证，禁用输入框
            if ("已认证".equals(entity.getSfzsmrz())) {
                nameInput.setEnabled(false);
                nameInput.setClearIconVisible(false);
                nameInput.setFocusable(false);
            } else {
                nameInput.setEnabled(true);
                nameInput.setFocusable(true);
            }
        } else {
            // 如果实体中没有，从本地配置读取
            if (!TextUtils.isEmpty(PartyPrefs.getCertRealname())) {
                // Falls back to the value finishWithResult saved on the previous submit; the ID
                // number below uses the same fallback.
                nameInput.setText(PartyPrefs.getCertRealname());
            }
        }

        // 绑定身份证号
        if (!TextUtils.isEmpty(entity.getCertificatenumber())) {
            // 如果已认证，显示脱敏的身份证号并禁用输入框
            if ("已认证".equals(entity.getSfzsmrz())) {
                // A verified number is shown masked, so later validation sees the masked text; it
                // still passes because the verified status alone satisfies the ID check.
                idNumberInput.setText(IdCardUtil.maskIdCardNumber(entity.getCertificatenumber()));
                idNumberInput.setEnabled(false);
                idNumberInput.setClearIconVisible(false);
                idNumberInput.setFocusable(false);
            } else {
                idNumberInput.setText(entity.getCertificatenumber());
                idNumberInput.setEnabled(true);
                idNumberInput.setFocusable(true);
            }
        } else {
            // 如果实体中没有，从本地配置读取
            if (!TextUtils.isEmpty(PartyPrefs.getCertIdcardno())) {
                idNumberInput.setText(PartyPrefs.getCertIdcardno());
            }
        }

        // 绑定监听器
        bindListeners();

        // 显示头像
        showAvatar(entity);
        // 显示身份证照片
        showIdPhotos(entity.getSfzrz());

        // 显示驾驶证视图
        licensePhotoView.setVisibility(driverMode ? View.VISIBLE : View.GONE);
        if (driverMode) {
            showDrivingLicense(entity);
        }

        // 显示名片视图
        businessCardPhotoView.setVisibility(ownerMode ? View.VISIBLE : View.GONE);
        if (ownerMode) {
            showBusinessCard(entity);
        }

        // 获取已上传的认证图片
        fetchCertStatus();
    }

    /**
     * 显示头像及状态提示
     * @param entity 认证信息实体
     */
    public void showAvatar(PartyCertInfoEntity entity) {
        avatarPending = false;
        // Runs after bindListeners installed AvatarPickListener: the 未申请 branch keeps that picker,
        // while each of the other three branches replaces it with its own click handler.
        if ("未申请".equals(entity.getZstxrz())) {
            // 未申请：显示上传提示
            avatarHint.setVisibility(View.VISIBLE);
            avatarHint.setText("上传\n真实头像");
            FrescoLoader.getInstance().loadImageFromResource(avatarView, ResourceIds.Drawable2.default_avatar, null);
        } else if ("已认证".equals(entity.getZstxrz())) {
            // 已认证：显示从服务器加载的头像
            FrescoLoader.getInstance().loadImageFromWeb(avatarView, entity.getUrl(), null);
            avatarView.setOnClickListener(new OnNextClickListener(this));
            avatarHint.setVisibility(View.GONE);
        } else if ("审核中".equals(entity.getZstxrz())) {
            // 审核中：显示审核中提示
            FrescoLoader.getInstance().loadImageFromResource(avatarView, ResourceIds.Drawable2.default_avatar, null);
            avatarHint.setVisibility(View.VISIBLE);
            avatarHint.setText("审核中");
            avatarView.setOnClickListener(new AuditingToastClickListener(this));
        } else {
            // 其他状态：显示状态文字，点击可重新上传
            FrescoLoader.getInstance().loadImageFromResource(avatarView, ResourceIds.Drawable2.default_avatar, null);
            avatarHint.setVisibility(View.VISIBLE);
            avatarHint.setText(entity.getZstxrz());
            // Any status string other than the three named ones is shown verbatim as the hint, and
            // tapping opens a re-upload dialog.
            avatarView.setOnClickListener(new ReuploadDialogListener(this, entity));
        }
    }

    /**
     * 显示身份证照片状态
     * @param status 认证状态
     */
    public void showIdPhotos(String status) {
        // Both ID sides share the single ID status sfzrz.
        frontPhotoView.setStatus(status);
        backPhotoView.setStatus(status);
    }

    /**
     * 显示驾驶证照片状态
     */
    public void showDrivingLicense(PartyCertInfoEntity certInfo) {
        licensePhotoView.setStatus(certInfo.getJszrz());
    }

    /**
     * 显示名片照片状态
     */
    public void showBusinessCard(PartyCertInfoEntity certInfo) {
        businessCardPhotoView.setStatus(certInfo.getGrtprz());
    }

    /**
     * Called from bindCertInfo, so it runs only when certInfo exists; each call adds the watchers
     * once more.
     */
    protected void bindListeners() {
        // 监听姓名和身份证号输入变化触发重新校验
        idNumberInput.addTextChangedListener(idWatcher);
        nameInput.addTextChangedListener(nameWatcher);

        // The host must be a CertInfoAddActivity for this cast; registering lets that activity
        // pass results back to this fragment.
        if (getActivity() != null) {
            ((CertInfoAddActivity) getActivity()).setResultListener(this);
        }
        avatarView.setOnClickListener(new AvatarPickListener(this));
        submitButton.setOnClickListener(submitListener);
    }

    // ========== 认证和证据刷新 ==========

    /**
     * 用姓名和身份证号进行实名认证
     */
    public void verifyRealName() {
            // Uses realName and idNumber from the last passing validateForm; CertVerifyCallback
            // handles the reply and dismisses the dialog.
            loadingDialog.show(getActivity(), getString(ResourceIds.StringRes.loading), null);
            CertApi.getInstance().addRealNameAuth(getActivity(), realName, idNumber, new CertVerifyCallback(this));
    }

    /**
     * 根据表单是否有效更新提交按钮颜色
     */
    public void refreshSubmitButton() {
        // Silent validation; besides setting the colour it also updates idNumber and realName
        // whenever the form passes.
        if (!validateForm(false)) {
            submitButton.setTextColor(0xFFDFDFDF);
        } else {
            submitButton.setTextColor(0xFF0093FF);
        }
    }

    /**
     * 表单验证方法
     * @param showError 是否显示错误提示
     * @return 表单验证是否通过
     */
    boolean validateForm(boolean showError) {
        // Requires certInfo to be non-null; the watchers and submit listener that call this are
        // only attached after initData found an entity.
        boolean isValid = false;
        // The ID check below groups as (ID non-empty and valid) or (real name already verified),
        // so a verified user passes with any ID text, even empty, but a name is always required.
        String idNum = idNumberInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();

        // 验证姓名
        if (TextUtils.isEmpty(name)) {
            if (showError) {
                showToast(getString(ResourceIds.StringRes.name_empty));
                nameInput.requestFocus();
            }
        }
        // 验证身份证号
        else if (!TextUtils.isEmpty(idNum) && IdCardUtil.isValidIdCard(idNum)
                || "已认证".equals(certInfo.getSfzsmrz())) {
            // 验证通过
            idNumber = idNum;
            realName = name;
            isValid = true;
        } else {
            // 身份证号格式错误
            if (showError) {
                showToast(getString(ResourceIds.StringRes.id_number_invalid));
                idNumberInput.requestFocus();
            }
        }
        return isValid;
    }

    /**
     * 获取已上传的认证图片
     */
    private void fetchCertStatus() {
        CertApi.getInstance().loadEachImages(getActivity(), new PartyImageListCallback(this));
    }

    /**
     * 加载已上传的图片URL
     * <p>从PartyImageEntity列表中提取各图片的URL</p>
     */
    final void loadImages() {
        // 遍历图片列表，提取各图片URL
        for (PartyImageEntity imageEntity : imageEntities) {
            // Entries are matched by label; a later entry with a non-empty URL overwrites an
            // earlier one, and an empty URL leaves the stored value, which also carries over
            // between calls.
            if (idFrontLabel.equals(imageEntity.getKeyname())) {
                // 身份证正面
                if (!TextUtils.isEmpty(imageEntity.getUrl())) {
                    frontUrl = imageEntity.getUrl();
                }
            } else if (idBackLabel.equals(imageEntity.getKeyname())) {
                // 身份证反面
                if (!TextUtils.isEmpty(imageEntity.getUrl())) {
                    backUrl = imageEntity.getUrl();
                }
            } else if ("驾驶证".equals(imageEntity.getKeyname())) {
                // 驾驶证
                if (!TextUtils.isEmpty(imageEntity.getUrl())) {
                    licenseUrl = imageEntity.getUrl();
                }
            } else if ("个人图片".equals(imageEntity.getKeyname())) {
                // 名片
                if (!TextUtils.isEmpty(imageEntity.getUrl())) {
                    businessCardUrl = imageEntity.getUrl();
                }
            }
        }

        // 加载身份证正面图片
        if (!TextUtils.isEmpty(frontUrl)) {
            // Server paths are prefixed with ServerConfig.getImageBaseUrl(); with no URL a
            // placeholder appears unless the status is 未申请, in which case the view keeps whatever
            // it already showed.
            FrescoLoader.getInstance().loadImageFromWeb(frontPhotoView.getPhotoView(), ServerConfig.getImageBaseUrl() + frontUrl, null);
        } else if (!"未申请".equals(certInfo.getSfzrz())) {
            FrescoLoader.getInstance().loadImageFromResource(frontPhotoView.getPhotoView(), ResourceIds.Drawable2.photo_placeholder, null);
        }

        // 加载身份证反面图片
        if (!TextUtils.isEmpty(backUrl)) {
            FrescoLoader.getInstance().loadImageFromWeb(backPhotoView.getPhotoView(), ServerConfig.getImageBaseUrl() + backUrl, null);
        } else if (!"未申请".equals(certInfo.getSfzrz())) {
            FrescoLoader.getInstance().loadImageFromResource(backPhotoView.getPhotoView(), ResourceIds.Drawable2.photo_placeholder, null);
        }

        // 加载驾驶证图片
        if (!TextUtils.isEmpty(licenseUrl)) {
            FrescoLoader.getInstance().loadImageFromWeb(licensePhotoView.getPhotoView(), ServerConfig.getImageBaseUrl() + licenseUrl, null);
        } else if (!"未申请".equals(certInfo.getJszrz()) && driverMode) {
            // Unlike the URL branch, the placeholder for licence and card also requires the
            // matching product mode.
            FrescoLoader.getInstance().loadImageFromResource(licensePhotoView.getPhotoView(), ResourceIds.Drawable2.photo_placeholder, null);
        }

        // 加载名片图片
        if (!TextUtils.isEmpty(businessCardUrl)) {
            FrescoLoader.getInstance().loadImageFromWeb(businessCardPhotoView.getPhotoView(), ServerConfig.getImageBaseUrl() + businessCardUrl, null);
        } else if (!"未申请".equals(certInfo.getGrtprz()) && ownerMode) {
            FrescoLoader.getInstance().loadImageFromResource(businessCardPhotoView.getPhotoView(), ResourceIds.Drawable2.photo_placeholder, null);
        }
    }

    // ========== 图片上传 ==========

    /**
     * 上传待上传的所有图片
     * <p>将用户选择的图片添加到上传队列</p>
     * <p>支持头像、身份证、驾驶证、名片的批量上传</p>
     */
    final void uploadPendingImages() {
        // The crash-report scene tag and device IMEI are attached before any upload starts.
        CrashReport.setUserSceneTag(getActivity(), 31127);
        CrashReport.putUserData(getActivity(), "imei", AppUtil.getPhoneIMEI(getActivity()));

        // Set even when no path is filled, which makes finishWithResult report false rather than
        // true.
        uploaded = true;

        // 上传头像
        if (!TextUtils.isEmpty(avatarPath)) {
            if (avatarPending) {
                // 直接上传头像
                uploadAvatar(avatarPath);
            } else {
                // 添加到任务队列
                UploadTask task = new UploadTask("ZSTX", avatarPath);
                UploadManager.getInstance().submitTask(task);
            }
            // Each image adds 100; for example avatar plus both ID sides gives 300, later a 300 ms
            // delay.
            uploadCount+=100;
        }

        // 上传身份证正面
        if (!TextUtils.isEmpty(idFrontPath)) {
            // Paths come from onActivityResult; slots never picked stay null and are skipped.
            UploadTask task = new UploadTask(idFrontKey, idFrontPath);
            UploadManager.getInstance().submitTask(task);
            uploadCount+=100;
        }

        // 上传身份证反面
        if (!TextUtils.isEmpty(idBackPath)) {
            UploadTask task = new UploadTask(idBackKey, idBackPath);
            UploadManager.getInstance().submitTask(task);
            uploadCount+=100;
        }

        // 上传驾驶证
        if (!TextUtils.isEmpty(drivingLicensePath)) {
            UploadTask task = new UploadTask("JSZ", drivingLicensePath);
            UploadManager.getInstance().submitTask(task);
            uploadCount+=100;
        }

        // 上传名片
        if (!TextUtils.isEmpty(businessCardPath)) {
            UploadTask task = new UploadTask("GRTP", businessCardPath);
            UploadManager.getInstance().submitTask(task);
            uploadCount+=100;
        }
    }

    // ========== 业务流程 ==========

    /**
     * 提交身份证号
     */
    final void submitCert() {
            // 显示加载对话框
            loadingDialog.show(getActivity(), getString(ResourceIds.StringRes.loading), null);
            // 提交证件信息
            CertApi.getInstance().verifyCertificateNumber(getActivity(), idNumber, new ReloadCallback(this));
    }

    /**
     * 完成认证流程，返回结果给宿主Activity
     * <p>保存输入内容，有上传任务时延迟后通知宿主Activity</p>
     */
    final void finishWithResult() {

            // Saves the trimmed inputs so bindCertInfo can refill them when the entity lacks those
            // values; nothing happens once the fragment is detached.
            if (getActivity() != null) {
                // 保存姓名和身份证号
                PartyPrefs.setCertRealname(nameInput.getText().toString().trim());
                PartyPrefs.setCertIdcardno(idNumberInput.getText().toString().trim());

                // Three outcomes: nothing submitted reports true at once; submitted with images
                // waits uploadCount milliseconds before running ActivityStateRunnable; submitted
                // with no images reports false at once.
                if (uploaded) {
                    // 如果有上传任务，按任务数延迟
                    if (uploadCount > 0) {
                            handler.postDelayed(new ActivityStateRunnable(this), uploadCount);
                    } else {
                        ((CertInfoAddActivity) getActivity()).onPrimaryDone(false);
                    }
                } else {
                    ((CertInfoAddActivity) getActivity()).onPrimaryDone(true); // 直接返回
                }
        }
    }

    // ========== 图片选择处理 ==========

    /**
     * Activity结果回调
     * <p>处理图片选择和裁剪的结果</p>
     * <p>支持的请求码：1877正面、1878反面、17669驾驶证、17670名片、18头像</p>
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 17665 && resultCode == Activity.RESULT_OK) {
            // 处理图片选择结果，跳转到图片裁剪
            String selectedImagePath = getPickedPath(data);
            if (!TextUtils.isEmpty(selectedImagePath)) {
                File sourceFile = new File(selectedImagePath);
                File cropDir = new File(PartyUtils.CAMERA_DIR);
                // mkdirs creates the camera folder if it is missing so the crop target can be
                // written.
                cropDir.mkdirs();

                // The crop size is 300 dp converted to pixels, e.g. 600 at density 2.0; cropParam
                // is kept because request 18 later reads its output path.
                Uri sourceUri = Uri.fromFile(sourceFile);
                // 生成裁剪目标文件
                Uri targetUri = Uri.fromFile(new File(PartyUtils.CAMERA_DIR, PartyUtils.createImageFileName()));

                // 创建裁剪参数并启动裁剪页面
                cropParam = PartyCropParam.getDefaultCorpParam((int)(300.0F * getResources().getDisplayMetrics().density), sourceUri, targetUri);
                PartyUtils.cropImage(getActivity(), cropParam);
            }
        } else if (requestCode == 1877 && resultCode == Activity.RESULT_OK) {
            // 身份证正面
            if (getPickedPath(data) != null) {
                // A result with no existing file keeps the previous path, which is then shown
                // again.
                idFrontPath = getPickedPath(data);
            }
            if (idFrontPath != null) {
                frontPhotoView.showLocalPhoto(idFrontPath);
            }
        } else if (requestCode == 1878 && resultCode == Activity.RESULT_OK) {
            // 身份证反面
            if (getPickedPath(data) != null) {
                idBackPath = getPickedPath(data);
            }
            if (idBackPath != null) {
                backPhotoView.showLocalPhoto(idBackPath);
            }
        } else if (requestCode == 17669 && resultCode == Activity.RESULT_OK) {
            // 驾驶证
            if (getPickedPath(data) != null) {
                this.drivingLicensePath = getPickedPath(data);
            }
            if (this.drivingLicensePath != null) {
                licensePhotoView.showLocalPhoto(this.drivingLicensePath);
            }
        } else if (requestCode == 17670 && resultCode == Activity.RESULT_OK) {
            // 名片
            if (getPickedPath(data) != null) {
                businessCardPath = getPickedPath(data);
            }
            if (businessCardPath != null) {
                businessCardPhotoView.showLocalPhoto(businessCardPath);
            }
        } else if (requestCode == 18 && getActivity() != null && resultCode == Activity.RESULT_OK && cropParam != null && cropParam.output != null) {
            // 头像裁剪成功
            avatarPath = cropParam.output.getPath();
            // avatarPath now points at the crop output and is sent under "ZSTX" on submit; the
            // hint is hidden since a real image is shown.
            FrescoLoader.getInstance().loadImageFromLocalFile(avatarView, avatarPath, null);
            avatarHint.setVisibility(View.GONE);
        }

    }

    /**
     * 从Intent中提取图片路径
     */
    private String getPickedPath(Intent data) {
        // Takes only the first entry of the "list" extra and returns it only if that file exists;
        // an empty list or a missing file yields null, and data must not be null.
        if (data.hasExtra("list")) {
            List<String> pathList = data.getStringArrayListExtra("list");
            if (pathList.size() > 0) {
                String path = pathList.get(0);
                if (new File(path).exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    // ========== 网络请求方法 ==========

    /**
     * 刷新认证信息
     */
    public void refreshCertInfo() {
        CertApi.getInstance().loadPartyInfo(getActivity(), new SuccessFlagCallback(this));
    }

    /**
     * 上传头像
     * <p>直接上传头像，不经过上传队列</p>
     */
    public void uploadAvatar(String avatarPath) {
         // Posts outside UploadManager; uploadPendingImages still adds 100 to uploadCount for the
         // avatar on this path.
         PartyUtils.postPartyCertificate(1874, "ZSTX", avatarPath, null);
    }

}
