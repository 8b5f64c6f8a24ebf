/*
 * Shows the signed-in user's profile and certification state, with a different layout for each
 * role. Admin users see cached party certification data from PartyPrefs, an install QR code
 * dialog, and person and enterprise status rows whose click handlers lead to CertInfoAddActivity.
 * Other users see only their account ID and a name they can change. initData fills the screen from
 * PartyPrefs, then UserInfoPresenter.loadCertInfo refreshes it through the ContactView callbacks.
 * For admins, an EventCenter observer registered between onResume and onPause reloads the data
 * whenever an ID-card or head-image upload reports in, and the crop parameters for head images are
 * kept in saved instance state.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.OperaInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ContactView;
import com.bradeno.pratylibrary.presenter.UserInfoPresenter;
import com.bradeno.pratylibrary.service.UploadManager;
import com.bradeno.pratylibrary.utils.BrightnessUtil;
import com.bradeno.pratylibrary.utils.EventCenter;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.pratylibrary.utils.StringPairObserver;
import com.bradeno.pratylibrary.view.AvatarDialog;
import com.bradeno.pratylibrary.view.PartyEmptyView;
import com.bradeno.pratylibrary.view.PartyHeadTableView;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;
import com.bradeno.zxing.encoding.QrCodeEncoder;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, ContactView {
    /**
     * Request code for ModifyOperatorNameActivity; onActivityResult reads the "newName" extra from
     * that result.
     */
    private static final int REQUEST_CODE_MODIFY_NAME = 19;
    private LJTableView partyNameView;
    private LJTableView accountView;
    private LJTableView nameView;
    private LJTableView qrCodeView;
    private PartyHeadTableView headTableView;

    private Button headButton;
    private Button secondaryButton;

    private LinearLayout certLayout;
    private LinearLayout certLayoutAlt;
    private RelativeLayout enterpriseUnverifiedLayout;
    private LinearLayout enterpriseCertLayout;
    private RelativeLayout personUnverifiedLayout;
    private LinearLayout personCertLayout;
    private Button certifyButton;
    private LJTableView legalIdView;
    private LJTableView personCertStatusView;
    private LJTableView organizationView;
    private LJTableView businessLicenseView;
    private LJTableView enterpriseStatusView;
    private TextView statusText;

    /**
     * Built once by showInstallQrCode, which only runs for admin users; onClick checks it for null
     * before showing it.
     */
    AvatarDialog qrDialog;

    private ScrollView contentScroll;
    private PartyEmptyView emptyView;

    private String userId;
    private String realName;
    private String partyId;
    private String partyName;
    private String displayId;

    /**
     * Only written to and read from saved instance state under the key "tempPath".
     */
    private File tempFile;
    /**
     * Input and output Uris plus width of the current crop: set when a picked image is sent to
     * cropping, read when the request 18 result arrives, and kept across recreation.
     */
    private PartyCropParam cropParam;
    /**
     * Output path of the last crop, set just before one of the two head upload methods runs.
     */
    private String croppedPath;

    UserInfoPresenter presenter;
    /**
     * Latest certification record, taken from the PartyPrefs cache, a presenter response or a cert
     * editor result; refreshCertStatus and showPersonCertInfo test this field's statuses, so it
     * must be set before either is called.
     */
    private PartyCertInfoEntity certInfo;
    String headImageUrl;

    /**
     * Created only in the admin branch of initData; onResume and onPause apply the same admin
     * check before they register or remove it.
     */
    protected UploadResultObserver observer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activityUserInfo);
        presenter = new UserInfoPresenter(this, this);

        // Read before initData because showInstallQrCode encrypts partyId into the QR payload.
        partyId = PartyPrefs.getPartyId();

        // initView must run before initData, which sets visibility and content on the views it
        // looks up; initListener then wires buttons that initView found.
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(ResourceIds.Id.titleBar);
        titleBar.setActionText("我的信息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is limited to the foreground period, so upload events trigger reloads only
        // while this screen is resumed.
        if (PartyUtils.isAdminUser())
            EventCenter.getInstance().addObserver(observer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PartyUtils.isAdminUser())
            EventCenter.getInstance().deleteObserver(observer);
    }

    @Override
    protected void initData() {
        userId = PartyPrefs.getOperator();
        realName = PartyPrefs.getRealname();
        // Starts as the operator ID; for non-admins onContactResponse replaces it with the
        // server's display ID.
        displayId = userId;
        partyName = PartyPrefs.getPartyName();
        if (PartyUtils.isAdminUser()) {
            findViewById(ResourceIds.Id.adminOnlyLayout).setVisibility(View.VISIBLE);
            String phoneNumber = PartyPrefs.getMobileNumber();

            observer = new UploadResultObserver();

            // A cached certification record overrides the prefs name, party name and phone, so the
            // QR dialog label and number come from that record when one exists.
            if (PartyPrefs.getPartyCertInfo() != null) {
                certInfo = PartyPrefs.getPartyCertInfo();
                refreshCertStatus(certInfo);
                realName = certInfo.getRealname();
                partyName = certInfo.getPartyname();
                phoneNumber = certInfo.getMobilenumber();
            }

            accountView.setVisibility(View.GONE);
            // Falls back to the party name when the real name is null or empty.
            String personInfo = TextUtils.isEmpty(realName) ? partyName : realName;
            showInstallQrCode(personInfo, phoneNumber);

            headImageUrl = PartyPrefs.getZstxPath();
        } else {
            // Non-admins get the plain view: the admin, enterprise and QR sections are hidden, the
            // account and name rows are shown, and the person cert block is shown without its
            // ID-number and status rows.
            findViewById(ResourceIds.Id.adminOnlyLayout).setVisibility(View.GONE);
            findViewById(ResourceIds.Id.enterpriseOnlyLayout).setVisibility(View.GONE);
            qrCodeView.setVisibility(View.GONE);

            accountView.setVisibility(View.VISIBLE);
            partyNameView.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
            headTableView.setVisibility(View.GONE);
            accountView.setContent(displayId);
            nameView.setSubtitle(realName);

            personCertLayout.setVisibility(View.VISIBLE);
            personUnverifiedLayout.setVisibility(View.GONE);
            enterpriseCertLayout.setVisibility(View.GONE);
            enterpriseUnverifiedLayout.setVisibility(View.GONE);
            legalIdView.setVisibility(View.GONE);
            personCertStatusView.setVisibility(View.GONE);
            // A tap on the name row reaches onClick, which opens ModifyOperatorNameActivity for
            // renaming.
            nameView.setOnClickListener(this);
        }

        // Runs for both roles, after the cached data has already been drawn, so the screen shows
        // stale values until the response arrives.
        presenter.loadCertInfo();
    }

    @Override
    protected void initListener() {
        // Wired for every user, but the row is hidden for non-admins, and onClick also needs
        // qrDialog, which only admins get.
        qrCodeView.setOnClickListener(this);
        headButton.setOnClickListener(new UserInfoBackListener(this));
        secondaryButton.setOnClickListener(new UserInfoSubmitListener(this));
    }

    /**
     * Opens CertInfoAddActivity with the current certInfo and uses 33 as both the "fragment" extra
     * and the request code; onActivityResult handles 33 together with 34, 36 and 1874.
     */
    public void startPersonCertEdit() {
        Intent entityIntent = new Intent();
        entityIntent.setClass(UserInfoActivity.this, CertInfoAddActivity.class);
        entityIntent.putExtra("fragment", 33);
        entityIntent.putExtra("entity", certInfo);
        startActivityForResult(entityIntent, 33);
    }

    /**
     * Same pattern as startPersonCertEdit, with 1874 as both the fragment extra and the request
     * code.
     */
    public void startLegalCertEdit() {
        Intent entityIntent = new Intent();
        entityIntent.setClass(UserInfoActivity.this, CertInfoAddActivity.class);
        entityIntent.putExtra("fragment", 1874);
        entityIntent.putExtra("entity", certInfo);
        startActivityForResult(entityIntent, 1874);
    }


    @Override
    public void initView() {
        partyNameView = (LJTableView) findViewById(ResourceIds.Id.partyNameView);
        accountView = (LJTableView) findViewById(ResourceIds.Id.accountView);
        nameView = (LJTableView) findViewById(ResourceIds.Id.nameView);
        certLayout = (LinearLayout) findViewById(ResourceIds.Id.certLayout);
        certLayoutAlt = (LinearLayout) findViewById(ResourceIds.Id.certLayoutAlt);
        headTableView = (PartyHeadTableView) findViewById(ResourceIds.Id.headTableView);
        qrCodeView = (LJTableView) findViewById(ResourceIds.Id.qrCodeView);
        enterpriseUnverifiedLayout = (RelativeLayout) findViewById(ResourceIds.Id.enterpriseUnverifiedLayout);
        statusText = (TextView) findViewById(ResourceIds.Id.statusText);
        enterpriseCertLayout = (LinearLayout) findViewById(ResourceIds.Id.enterpriseCertLayout);
        personUnverifiedLayout = (RelativeLayout) findViewById(ResourceIds.Id.personUnverifiedLayout);
        personCertLayout = (LinearLayout) findViewById(ResourceIds.Id.personCertLayout);
        certifyButton = (Button) findViewById(ResourceIds.Id.certifyButton);
        secondaryButton = (Button) findViewById(ResourceIds.Id.secondaryButton);
        headButton = (Button) findViewById(ResourceIds.Id.headButton);

        legalIdView = (LJTableView) findViewById(ResourceIds.Id.legalIdView);
        personCertStatusView = (LJTableView) findViewById(ResourceIds.Id.personCertStatusView);
        organizationView = (LJTableView) findViewById(ResourceIds.Id.organizationView);
        businessLicenseView = (LJTableView) findViewById(ResourceIds.Id.businessLicenseView);
        enterpriseStatusView = (LJTableView) findViewById(ResourceIds.Id.enterpriseStatusView);

        emptyView = (PartyEmptyView) findViewById(ResourceIds.Id.emptyView);
        contentScroll = (ScrollView) findViewById(ResourceIds.Id.contentScroll);
        // The QR icon is built in code and attached as the right-hand view of the QR row.
        ImageView qrImage = new ImageView(this);
        qrImage.setImageResource(ResourceIds.Drawable2.qrCodeIcon);
        qrImage.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        qrCodeView.setRightView(qrImage);
    }

    /**
     * Picks the certification layout by user type. The status tests read the certInfo field, while
     * the displayed values come from entity.
     */
    public void refreshCertStatus(PartyCertInfoEntity entity) {
        if (PartyUtils.isEnterpriseUser()) {
            findViewById(ResourceIds.Id.enterpriseOnlyLayout).setVisibility(View.VISIBLE);
            // Either a certified person ID, or any business-license status other than "未申请" (not
            // applied), shows the detailed layout. For example, a person status of "未申请" with a
            // license status of "审核中" still shows both detail sections.
            if ("已认证".equals(certInfo.getSfzsmrz()) || !"未申请".equals(certInfo.getYyzzrz())) {
                certLayout.setVisibility(View.GONE);
                certLayoutAlt.setVisibility(View.VISIBLE);
                showPersonCertInfo(entity);
                showEnterpriseCertInfo(entity);
            } else {
                certLayout.setVisibility(View.VISIBLE);
                certLayoutAlt.setVisibility(View.GONE);
            }
        } else {
            // Non-enterprise users always get the detailed layout, with the enterprise parts
            // hidden and only person info shown.
            findViewById(ResourceIds.Id.enterpriseOnlyLayout).setVisibility(View.GONE);
            certLayout.setVisibility(View.GONE);
            certLayoutAlt.setVisibility(View.VISIBLE);
            enterpriseCertLayout.setVisibility(View.GONE);
            enterpriseUnverifiedLayout.setVisibility(View.GONE);
            showPersonCertInfo(entity);
        }
    }

    private void showPersonCertInfo(PartyCertInfoEntity entity) {
        // Anything but "已认证" (certified), including null, shows the unverified person block
        // instead of the details.
        if (!"已认证".equals(certInfo.getSfzsmrz())) {
            personCertLayout.setVisibility(View.GONE);
            personUnverifiedLayout.setVisibility(View.VISIBLE);
        } else {
            personCertLayout.setVisibility(View.VISIBLE);
            personUnverifiedLayout.setVisibility(View.GONE);

            headTableView.showStatus(entity);
            partyNameView.setContent(entity.getPartyname());

            // Enterprise accounts show the legal person's name and ID in the same rows, and the
            // row titles are changed to match.
            if (PartyUtils.isEnterpriseUser()) {
                nameView.setTitle("法人真实姓名");
                legalIdView.setTitle("法人身份证号");
                nameView.setContent(entity.getLegalperson());
                // The ID number is masked through IdCardUtil before it is displayed.
                legalIdView.setContent(IdCardUtil.maskIdCardNumber(entity.getLegalidcard()));
            } else {
                nameView.setTitle("真实姓名");
                legalIdView.setTitle("身份证号");
                nameView.setContent(entity.getRealname());
                legalIdView.setContent(IdCardUtil.maskIdCardNumber(entity.getCertificatenumber()));
            }
            showPersonCertStatus(entity);
        }
    }

    /**
     * Same pattern as startPersonCertEdit, with 34 as both the fragment extra and the request
     * code.
     */
    public void startEnterpriseCertEdit() {
        Intent entityIntent = new Intent();
        entityIntent.setClass(UserInfoActivity.this, CertInfoAddActivity.class);
        entityIntent.putExtra("fragment", 34);
        entityIntent.putExtra("entity", certInfo);
        startActivityForResult(entityIntent, 34);
    }

    public void showEnterpriseCertInfo(final PartyCertInfoEntity entity) {
        // Only "已认证" (certified) and "审核中" (under review) count as submitted; any other value,
        // null included, falls into the unverified branch.
        if (!"已认证".equals(entity.getYyzzrz()) && !"审核中".equals(entity.getYyzzrz())) {
            enterpriseCertLayout.setVisibility(View.GONE);
            enterpriseUnverifiedLayout.setVisibility(View.VISIBLE);
            // Not yet applied: a neutral hint and a "certify now" button wired to
            // UserInfoDialogListener.
            if ("未申请".equals(entity.getYyzzrz())) {
                statusText.setText("还未进行企业信息认证");
                statusText.setTextColor(getResources().getColor(ResourceIds.Color2.statusHint));
                certifyButton.setOnClickListener(new UserInfoDialogListener(this));
                certifyButton.setText("立即认证");
            } else if ("已过期".equals(entity.getYyzzrz())) {
                statusText.setText("已过期");
                statusText.setTextColor(getResources().getColor(ResourceIds.Color2.statusWarning));
                certifyButton.setOnClickListener(new UserInfoPickListener(this));
                certifyButton.setText("重新认证");
            } else {
                statusText.setTextColor(getResources().getColor(ResourceIds.Color2.statusWarning));
                statusText.setText("已退回，请重新上传");
                certifyButton.setText("查看原因");
                certifyButton.setOnClickListener(new UserInfoYyzzListener(this, entity));
            }
        } else {
            enterpriseCertLayout.setVisibility(View.VISIBLE);
            enterpriseUnverifiedLayout.setVisibility(View.GONE);
            organizationView.setContent(entity.getOrganization());
            // The business licence number is shown with its tail masked.
            businessLicenseView.setContent(IdCardUtil.maskIdCardTail(entity.getBusinesslicense()));
            // Certified and under review both make the row non-clickable and use the normal
            // colour; only the text differs, and any other status leaves the row as it was.
            if ("已认证".equals(entity.getYyzzrz())) {
                enterpriseStatusView.setExtraIconVisible(false);
                enterpriseStatusView.setBackgroundStyle(1);
                enterpriseStatusView.setContent("已认证");
                enterpriseStatusView.setOnClickListener(null);
                enterpriseStatusView.getContentView().setTextColor(getResources().getColor(ResourceIds.Color2.statusNormal));
            } else if ("审核中".equals(entity.getYyzzrz())) {
                enterpriseStatusView.setExtraIconVisible(false);
                enterpriseStatusView.setContent("认证审核中，请耐心等待...");
                enterpriseStatusView.setBackgroundStyle(1);
                enterpriseStatusView.setOnClickListener(null);
                enterpriseStatusView.getContentView().setTextColor(getResources().getColor(ResourceIds.Color2.statusNormal));
            }
        }
    }

    /**
     * The confirm button is wired to UserInfoCancelListener; the cancel button has no listener.
     */
    public void showReuploadDialog(String text) {
        new DialogBuilder(this).build()
                .setMessage(text)
                .setConfirmButton("重新上传", new UserInfoCancelListener(this))
                .setCancelButton("取消", null).show();
    }

    /**
     * Sets the text, colour, background style and click handler of the ID status row from its
     * status string.
     */
    public void showPersonCertStatus(PartyCertInfoEntity entity) {
        String personCertStatus;
        personCertStatus = entity.getSfzrz();
        // Enterprise users are judged by the legal person's ID status instead of the personal one.
        if (PartyUtils.isEnterpriseUser())
            personCertStatus = entity.getFrsfzrz();
        if ("未申请".equals(personCertStatus)) {
            personCertStatusView.setExtraIconVisible(true);
            personCertStatusView.setContent("未认证，请上传");
            personCertStatusView.getContentView().setTextColor(getResources().getColor(ResourceIds.Color2.statusWarning));
            personCertStatusView.setBackgroundStyle(2);
            personCertStatusView.setOnClickListener(new UserInfoCertEditListener(this, entity));
            // A GRSFZ or GRSFZFM upload in progress overrides the prompt: the row reads uploading
            // and is not clickable until a reload redraws it, for example through
            // UploadResultObserver.
            if (UploadManager.getInstance().isUploaded("GRSFZ") || UploadManager.getInstance().isUploaded("GRSFZFM")) {
                personCertStatusView.setContent("上传中...");
                personCertStatusView.setBackgroundStyle(1);
                personCertStatusView.setOnClickListener(null);
            }
        } else if ("已认证".equals(personCertStatus)) {
            personCertStatusView.setExtraIconVisible(false);
            personCertStatusView.setContent("已认证");
            personCertStatusView.setBackgroundStyle(1);
            personCertStatusView.setOnClickListener(null);
            personCertStatusView.getContentView().setTextColor(getResources().getColor(ResourceIds.Color2.statusNormal));
        } else if ("审核中".equals(personCertStatus)) {
            personCertStatusView.setExtraIconVisible(false);
            personCertStatusView.setBackgroundStyle(1);
            personCertStatusView.setContent("认证审核中，请耐心等待...");
            personCertStatusView.setOnClickListener(null);
            personCertStatusView.getContentView().setTextColor(getResources().getColor(ResourceIds.Color2.statusNormal));
        } else {
            personCertStatusView.setExtraIconVisible(true);
            personCertStatusView.setBackgroundStyle(2);
            if ("已过期".equals(personCertStatus))
                personCertStatusView.setContent("已过期，请重新上传");
            else
                personCertStatusView.setContent("认证已退回，点击查看原因");
            personCertStatusView.getContentView().setTextColor(getResources().getColor(ResourceIds.Color2.statusWarning));
            personCertStatusView.setOnClickListener(new UserInfoCertModifyListener(this, entity));
            if (UploadManager.getInstance().isUploaded("GRSFZ") || UploadManager.getInstance().isUploaded("GRSFZFM")) {
                personCertStatusView.setContent("上传中...");
                personCertStatusView.setBackgroundStyle(1);
                personCertStatusView.setOnClickListener(null);
            }
        }
    }

    /**
     * Unlike the other editors, this one receives the entity it is given, not the field; 36 is
     * both the fragment extra and the request code.
     */
    final void startCertEdit(PartyCertInfoEntity entity) {
        Intent entityIntent = new Intent();
        entityIntent.setClass(UserInfoActivity.this, CertInfoAddActivity.class);
        entityIntent.putExtra("fragment", 36);
        entityIntent.putExtra("entity", entity);
        startActivityForResult(entityIntent, 36);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.Id.nameView) {
            Intent intent = new Intent(this, ModifyOperatorNameActivity.class);
            startActivityForResult(intent, REQUEST_CODE_MODIFY_NAME);
        } else if (id == ResourceIds.Id.qrCodeView) {
            if (qrDialog != null) {
                // The window brightness is raised to full before the QR dialog is shown, and
                // BrightnessUtil is then given 255 as well.
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.screenBrightness = 1.0f;
                getWindow().setAttributes(layoutParams);
                qrDialog.show();
                BrightnessUtil.setWindowBrightness(this, 255);
            }
        }
    }

    /**
     * The dialog is created on the first call only, so later calls keep the first name and phone
     * and only attach the QR listener and a new image.
     */
    private void showInstallQrCode(String realName, String tel) {
        if (qrDialog == null) {
            qrDialog = new AvatarDialog(this, realName, tel);
        }
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // For example, a density of 3.0 gives a QR code 720 px wide.
        final int qrDimension = (int) (240 * dm.density);

        // The payload is a JSON object holding the party ID encrypted to hex, the device IMEI, the
        // product code and the task "install".
        JSONObject token = new JSONObject();
        try {
            token.put("partyId", DesUtils.encryptToHex(partyId, "DES_KEY_PLACEHOLDER"));
            token.put("imei", AppUtil.getPhoneIMEI(this));
            token.put("appType", AppConfig.productCode);
            token.put("task", "install");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        qrDialog.setOnShowListener(new UserInfoPhotoShowListener(this));
        try {
            // If encoding throws or returns null, the dialog keeps whatever image it had before.
            Bitmap qrBitmap = QrCodeEncoder.encode(token.toString(), (int) qrDimension);
            if (qrBitmap != null) {
                qrDialog.setImage(qrBitmap);
            }
        } catch (WriterException e) {
            // do nothing
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rename is saved to SaveDataGlobal under "realname" and shown in the name row at once.
        if (RESULT_OK == resultCode && requestCode == REQUEST_CODE_MODIFY_NAME && data != null) {
            String newName = data.getStringExtra("newName");
            SaveDataGlobal.putString("realname", newName);
            nameView.setSubtitle(newName);
        } else if (requestCode == 17665) {
            if (resultCode == RESULT_OK) {
                // Only the first path in the returned list is used, and only if that file exists.
                if (data.hasExtra("list")) {
                    List<String> fileList = data.getStringArrayListExtra("list");
                    if (fileList != null && fileList.size() > 0) {
                        String single = (String) fileList.get(0);
                        File source = new File(single);
                        if (source.exists()) {
                            // Creates the camera directory so the crop output file can be written
                            // there.
                            new File(PartyUtils.CAMERA_DIR).mkdirs();
                            // 以所选图片为输入、相机目录下的新文件为输出进行裁剪
                            Uri input = Uri.fromFile(source);
                            Uri output = Uri.fromFile(new File(PartyUtils.CAMERA_DIR, PartyUtils.createImageFileName()));
                            Resources resources = getResources();
                            DisplayMetrics metrics = resources.getDisplayMetrics();
                            // The crop width is 300 dp in pixels, for example 600 px at a density
                            // of 2.0.
                            final int width = (int) (300 * metrics.density);
                            cropParam = PartyCropParam.getDefaultCorpParam(width, input, output);
                            PartyUtils.cropImage(this, cropParam);
                        }
                    }
                }
            }
        } else if (requestCode == 18) {
            if (resultCode == RESULT_OK) {
                // Works only when cropParam survived, either from the branch above or from
                // restored state.
                if (cropParam != null && cropParam.output != null) {
                    croppedPath = cropParam.output.getPath();
                    // An upload in progress on the head view sends the image through the
                    // re-authentication upload; otherwise it is uploaded as a plain ZSTX head
                    // image.
                    if (headTableView.isUploading()) {
                        uploadHeadImage(croppedPath);
                    } else {
                        uploadCroppedHead();
                    }
                }
            }
        } else if (requestCode == 33
                || requestCode == 34
                || requestCode == 36
                || requestCode == 1874) {
            // On success initData rebuilds the whole screen from prefs and reloads from the
            // presenter; otherwise only a cached record, if any, is redrawn.
            if (RESULT_OK == resultCode) {
                initData();
            } else {
                PartyCertInfoEntity updateEntity = PartyPrefs.getPartyCertInfo();
                if (updateEntity != null) {
                    certInfo = updateEntity;
                    refreshCertStatus(updateEntity);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Also writes the crop and temp-file state into the same bundle through the two-argument
        // overload.
        onSaveInstanceState(outState, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistableState) {
        // These keys must match the ones read back in onRestoreInstanceState.
        if (cropParam != null && cropParam.output != null & cropParam.input != null) {
            outState.putString("output", cropParam.output.getPath());
            outState.putString("input", cropParam.input.getPath());
            outState.putInt("cropWidth", cropParam.cropWidth);
        }
        if (tempFile != null)
            outState.putString("tempPath", tempFile.getAbsolutePath());
    }

    private void uploadCroppedHead() {
        viewHelper.show(this, "上传头像....", null);
        // The image is uploaded under the key "ZSTX", one of the keys UploadResultObserver reloads
        // on.
        PartyUtils.uploadImageFile(this, "ZSTX", croppedPath, new UserInfoUploadCallback(this));
    }

    public void uploadHeadImage(String headUri) {
        viewHelper.show(this, getString(ResourceIds.StringRes.uploadingHeadImage), null);
        // Passes 1874, the same number used as the legal-person editor's request code.
        PartyUtils.postAfreshAuthPicture(1874, headUri,
                new UserInfoHeadCallback(this));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String output = savedInstanceState.getString("output");
            String input = savedInstanceState.getString("input");
            // Falls back to 300 dp when no width was saved.
            int width = savedInstanceState.getInt("cropWidth", ScreenUtil.dp2px(this, 300));
            // cropParam is rebuilt only when both paths are present, so a half-saved state leaves
            // it null and the request 18 branch does nothing.
            if (!TextUtils.isEmpty(output) && !TextUtils.isEmpty(input))
                cropParam = PartyCropParam.getDefaultCorpParam(width, Uri.parse(input), Uri.parse(output));
            // A tempFile that is already set is kept rather than replaced.
            if (tempFile == null) {
                String tempPath = savedInstanceState.getString("tempPath");
                if (tempPath != null && !"".equals(tempPath))
                    tempFile = new File(tempPath);
            }
            // Makes sure the later upload calls have a loading dialog to show.
            if (viewHelper == null)
                viewHelper = new LoadingDialog();
        }
    }

    @Override
    public void showError(int type) {
        // Only error type 34 shows the loading dialog, with an empty message; every other type is
        // ignored.
        if (type == 34) {
            viewHelper.show(this, "", null);
        }
    }

    @Override
    public void hideLoading(int i) {
        // Dismisses the dialog whatever the argument is.
        viewHelper.dismiss();
    }

    @Override
    public void onContactResponse(BaseResponse res) {
        if (PartyUtils.isAdminUser()) {
            // The cast depends on the role, so an admin must receive a PartyCertInfoResponse and
            // anyone else an OperaInfoResponse, or a ClassCastException follows.
            PartyCertInfoResponse resp = (PartyCertInfoResponse) res;
            certInfo = resp.getData();
            refreshCertStatus(certInfo);
            // The head image URL is replaced by the one in the fresh record.
            headImageUrl = certInfo.getUrl();
            String personInfo = TextUtils.isEmpty(realName) ? partyName : realName;
        } else {
            OperaInfoResponse resp = (OperaInfoResponse) res;
            // Non-admins get their display ID and real name from the server and see them at once.
            displayId = resp.getData().getDisplayId();
            realName = resp.getData().getRealname();
            accountView.setContent(displayId);
            nameView.setSubtitle(realName);
        }
    }

    @Override
    public void onContactError(String msg) {
        showToast(msg);
        if (PartyUtils.isAdminUser()) {
            // The empty view with a network-state listener replaces the content only when no
            // certification record has been shown yet.
            if (certInfo == null) {
                contentScroll.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setNetworkState(false, new UserInfoAvatarClickListener(this));
            }
        }
    }

    /**
     * Reacts to upload keys posted through EventCenter by reloading the cert info; the value is
     * ignored, and keys outside these five do nothing.
     */
    public class UploadResultObserver extends StringPairObserver {
        @Override
        public void onPairReceived(String key, String value) {
            if (key.equals("ZSTX") || key.equals("GRSFZFM") || key.equals("GRSFZ")
                    || key.equals("FRSFZFM") || key.equals("FRSFZ")) {
                presenter.loadCertInfo();
            }
        }
    }

}
