/*
 * Shows a party's certification status and lets the user start or redo each certification:
 * identity card, driving licence, vehicle licence and head photo. On creation it paints any info
 * cached in PartyPrefs, then shows a loading view and asks CertApi for fresh data through a
 * callback bound to this activity. showCertState picks the apply or certified layout, then
 * showPartyInfo and showVehicleState fill each row. Each row's text, colour, background style and
 * click listener are chosen from a status string, and a pending upload reported by UploadManager
 * can override them with "上传中...". Pickers, the crop step and CertInfoAddActivity screens return
 * through onActivityResult, which uploads the chosen image or refreshes the screen. While resumed,
 * an EventCenter observer reloads the data when certain upload keys are reported.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.service.UploadManager;
import com.bradeno.pratylibrary.utils.EventCenter;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.pratylibrary.utils.StringPairObserver;
import com.bradeno.pratylibrary.view.PartyEmptyView;
import com.bradeno.pratylibrary.view.PartyHeadTableView;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTableView;

import java.io.File;
import java.util.List;

public class CertInfoMainActivity extends BaseActivity {
    private LJTableView headPhotoTable;
    private ImageView headImageView;
    private LinearLayout applyLayout;
    private LinearLayout certifiedLayout;
    private Button uploadButton;
    private Button primaryActionButton;
    private Button retryButton;
    private RelativeLayout expiredLayout;
    private LinearLayout vehicleInfoLayout;
    private RelativeLayout partyEmptyLayout;
    private LinearLayout partyInfoLayout;
    /**
     * Created in initData, added to EventCenter in onResume and removed in onPause. initData runs
     * in onCreate before the first onResume, so the observer exists by the time it is registered.
     * When onActivityResult reruns initData, onPause has already removed the old instance, so
     * replacing it leaves no stale registration.
     */
    private CertInfoMainActivity.CertChangeObserver certObserver;
    /**
     * The entity shown on screen and sent as the "entity" extra to CertInfoAddActivity.
     * showCertState and showPartyInfo read their layout decision from this field, so it must be
     * set before they run.
     */
    PartyCertInfoEntity certInfo;
    ScrollView contentScroll;
    PartyEmptyView emptyView;
    private LJTableView nameTable;
    private LJTableView idNumberTable;
    private LJTableView idCardTable;
    private LJTableView drivingLicenseTable;
    private LJTableView plateTable;
    private LJTableView lengthTable;
    private LJTableView structureTable;
    private LJTableView vehicleLicenseTable;
    private PartyHeadTableView partyHeadTable;
    private LJTableView partyNameTable;
    private TextView statusText;
    /**
     * Kept from launching the crop step until its result arrives under request code 18, where its
     * output Uri gives the cropped file path.
     */
    private PartyCropParam cropParam;
    /**
     * Path of the cropped head photo, set when the crop result arrives and then read by
     * uploadHeadPhoto.
     */
    private String headPhotoPath;
    /**
     * Path picked under request code 17669, set just before uploadDrivingLicense reads it.
     */
    private String drivingLicensePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, or every findViewById would return null.
        // initData must run after initView because it paints the views.
        this.setContentView(ResourceIds.layout.activity_cert_info_main);
        this.initView();
        this.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        this.applyLayout = (LinearLayout)this.findViewById(ResourceIds.id.apply_layout);
        this.certifiedLayout = (LinearLayout)this.findViewById(ResourceIds.id.certified_layout);
        this.expiredLayout = (RelativeLayout)this.findViewById(ResourceIds.id.expired_layout);
        this.vehicleInfoLayout = (LinearLayout)this.findViewById(ResourceIds.id.vehicle_info_layout);
        this.partyEmptyLayout = (RelativeLayout)this.findViewById(ResourceIds.id.party_empty_layout);
        this.partyInfoLayout = (LinearLayout)this.findViewById(ResourceIds.id.party_info_layout);
        this.uploadButton = (Button)this.findViewById(ResourceIds.id.upload_button);
        this.primaryActionButton = (Button)this.findViewById(ResourceIds.id.primary_action_button);
        this.retryButton = (Button)this.findViewById(ResourceIds.id.retry_button);
        this.partyHeadTable = (PartyHeadTableView)this.findViewById(ResourceIds.id.party_head_table);
        this.nameTable = (LJTableView)this.findViewById(ResourceIds.id.name_table);
        this.idNumberTable = (LJTableView)this.findViewById(ResourceIds.id.id_number_table);
        this.idCardTable = (LJTableView)this.findViewById(ResourceIds.id.id_card_table);
        this.drivingLicenseTable = (LJTableView)this.findViewById(ResourceIds.id.driving_license_table);
        this.plateTable = (LJTableView)this.findViewById(ResourceIds.id.plate_table);
        this.lengthTable = (LJTableView)this.findViewById(ResourceIds.id.length_table);
        this.structureTable = (LJTableView)this.findViewById(ResourceIds.id.structure_table);
        this.vehicleLicenseTable = (LJTableView)this.findViewById(ResourceIds.id.vehicle_license_table);
        this.contentScroll = (ScrollView)this.findViewById(ResourceIds.id.content_scroll);
        this.emptyView = (PartyEmptyView)this.findViewById(ResourceIds.id.empty_view);
        this.partyNameTable = (LJTableView)this.findViewById(ResourceIds.id.party_name_table);
        this.statusText = (TextView)this.findViewById(ResourceIds.id.status_text);
        this.headPhotoTable = (LJTableView)this.findViewById(ResourceIds.id.head_photo_table);
    }

    @Override
    protected void initData() {
        // A fresh observer is made on every initData call, including the reruns from
        // onActivityResult.
        this.certObserver = this.new CertChangeObserver();
        // The cached info is painted at once so the screen has content while the network load
        // runs. The null check matters because showCertState dereferences certInfo.
        if(PartyPrefs.getPartyCertInfo() != null) {
            this.certInfo = PartyPrefs.getPartyCertInfo();
            this.showCertState(this.certInfo);
        }

        // The loading view is shown before the request starts. Whatever ends it is left to the
        // callback given to CertApi.
        viewHelper.show(this, this.getString(ResourceIds.string.loading_text), null);
        this.loadCertInfo();
    }

    public void loadCertInfo() {
        // The callback holds this activity, so the result is delivered back here to update the
        // screen.
        CertApi.getInstance().loadPartyInfo(this, new CertInfoMainLoadCallback(this));
    }

    @Override
    protected void initListener() {
        this.uploadButton.setOnClickListener(new CertInfoMainFirstClickListener(this));
        this.retryButton.setOnClickListener(new CertInfoMainSecondClickListener(this));
    }

    /**
     * Each of these launchers uses one number as both the "fragment" extra and the request code.
     * onActivityResult groups 33, 35, 36 and 1874 together to refresh the screen when the screen
     * returns.
     */
    public void startIdCardCert() {
        Intent intent = new Intent();
        intent.setClass(this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 35);
        intent.putExtra("entity", this.certInfo);
        this.startActivityForResult(intent, 35);
    }

    public void startDrivingCert() {
        Intent intent = new Intent();
        intent.setClass(this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 1874);
        intent.putExtra("entity", this.certInfo);
        this.startActivityForResult(intent, 1874);
    }

    public void startVehicleCert() {
        Intent intent = new Intent();
        intent.setClass(this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 33);
        intent.putExtra("entity", this.certInfo);
        this.startActivityForResult(intent, 33);
    }

    /**
     * Unlike the three launchers above, this sends the entity it is given rather than the certInfo
     * field.
     */
    final void startCertEdit(PartyCertInfoEntity entity) {
        Intent intent = new Intent();
        intent.setClass(this, CertInfoAddActivity.class);
        intent.putExtra("fragment", 36);
        intent.putExtra("entity", entity);
        this.startActivityForResult(intent, 36);
    }

    /**
     * The layout choice reads the certInfo field, while the rows are filled from entity. For
     * example, if certInfo has getSfzsmrz "已认证" and getXszrz "未申请", the certified layout is shown
     * and both detail sections are painted from entity.
     */
    public void showCertState(PartyCertInfoEntity entity) {
        // The apply screen appears only when getSfzsmrz is not "已认证" and getXszrz is exactly
        // "未申请". Any other mix shows the certified layout.
        if(!"已认证".equals(this.certInfo.getSfzsmrz()) && "未申请".equals(this.certInfo.getXszrz())) {
            this.applyLayout.setVisibility(View.VISIBLE);
            this.certifiedLayout.setVisibility(View.GONE);
        } else {
            this.applyLayout.setVisibility(View.GONE);
            this.certifiedLayout.setVisibility(View.VISIBLE);
            this.showPartyInfo(entity);
            this.showVehicleState(entity);
        }
    }

    /**
     * Whether the party block or the empty block is shown depends on certInfo.getSfzsmrz being
     * exactly "已认证". Any other value, null included, shows the empty layout and skips the identity
     * and licence rows.
     */
    private void showPartyInfo(final PartyCertInfoEntity entity) {
        if(!"已认证".equals(this.certInfo.getSfzsmrz())) {
            this.partyInfoLayout.setVisibility(View.GONE);
            this.partyEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            this.partyInfoLayout.setVisibility(View.VISIBLE);
            this.partyEmptyLayout.setVisibility(View.GONE);
            this.partyHeadTable.showStatus(entity);
            this.nameTable.setContent(entity.getRealname());
            this.partyNameTable.setContent(entity.getPartyname());
            // The full certificate number is passed through IdCardUtil.maskIdCardNumber before
            // display.
            this.idNumberTable.setContent(IdCardUtil.maskIdCardNumber(entity.getCertificatenumber()));
            this.showIdCardState(entity);
            this.showDrivingLicenseState(entity);
        }

        // This runs whatever the branch above chose. Each call builds a new ImageView and replaces
        // the head photo row's right view and click listener, so repeated refreshes do not stack
        // views.
        this.headImageView = new ImageView(this);
        this.headImageView.setImageResource(ResourceIds.drawable.ic_head_photo);
        // -2 is LayoutParams.WRAP_CONTENT for both width and height, and gravity 17 is
        // Gravity.CENTER.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        this.headImageView.setLayoutParams(layoutParams);
        this.headImageView.setPadding(1, 1, 1, 1);
        this.headPhotoTable.setRightView(this.headImageView);
        this.headPhotoTable.setOnClickListener(new CertInfoPartyClickListener(this));
    }

    /**
     * Five cases follow: "未申请", "已认证", "审核中", "已过期", and a last branch for any other value, null
     * included. Rows the user can act on get background style 2, the warning colour and a
     * listener. Rows with nothing to do get style 1, the normal colour and no listener.
     */
    public void showDrivingLicenseState(PartyCertInfoEntity entity) {
        if("未申请".equals(entity.getJszrz())) {
            this.drivingLicenseTable.setExtraIconVisible(true);
            this.drivingLicenseTable.setContent("未认证，请上传");
            this.drivingLicenseTable.setBackgroundStyle(2);
            this.drivingLicenseTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_warning));
            this.drivingLicenseTable.setOnClickListener(new CertInfoUploadClickListener(this));
            // This check runs after the listener is set, so when isUploaded("JSZ") is true the row
            // reads "上传中...", switches to style 1 and loses its listener. Only this branch and the
            // final else branch make this check; the "已过期" branch does not.
            if(UploadManager.getInstance().isUploaded("JSZ")) {
                this.drivingLicenseTable.setContent("上传中...");
                this.drivingLicenseTable.setBackgroundStyle(1);
                this.drivingLicenseTable.setOnClickListener(null);
            }
        } else if("已认证".equals(entity.getJszrz())) {
            this.drivingLicenseTable.setExtraIconVisible(false);
            this.drivingLicenseTable.setBackgroundStyle(1);
            this.drivingLicenseTable.setContent("已认证");
            this.drivingLicenseTable.setOnClickListener(null);
            this.drivingLicenseTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_normal));
        } else if("审核中".equals(entity.getJszrz())) {
            this.drivingLicenseTable.setExtraIconVisible(false);
            this.drivingLicenseTable.setOnClickListener(null);
            this.drivingLicenseTable.setBackgroundStyle(1);
            this.drivingLicenseTable.setContent("认证审核中，请耐心等待...");
            this.drivingLicenseTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_normal));
        } else if("已过期".equals(entity.getJszrz())) {
            this.drivingLicenseTable.setExtraIconVisible(true);
            this.drivingLicenseTable.setBackgroundStyle(2);
            this.drivingLicenseTable.setContent("已过期，请重新上传");
            this.drivingLicenseTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_warning));
            this.drivingLicenseTable.setOnClickListener(new CertInfoUploadAltClickListener(this));
        } else {
            this.drivingLicenseTable.setExtraIconVisible(true);
            this.drivingLicenseTable.setBackgroundStyle(2);
            this.drivingLicenseTable.setContent("认证已退回，点击查看原因");
            this.drivingLicenseTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_warning));
            this.drivingLicenseTable.setOnClickListener(new CertInfoLicenseClickListener(this, entity));
            if(UploadManager.getInstance().isUploaded("JSZ")) {
                this.drivingLicenseTable.setContent("上传中...");
                this.drivingLicenseTable.setBackgroundStyle(1);
                this.drivingLicenseTable.setOnClickListener(null);
            }
        }

    }

    /**
     * The positive button goes to CertInfoImageClickListener. The negative button only closes the
     * dialog, since its listener is null.
     */
    public void showReuploadDialog(String content) {
        new DialogBuilder(this).builder().setMessage(content).setPositiveButton("重新上传", new CertInfoImageClickListener(this)).setNegativeButton("取消", null)
                .show();
    }

    /**
     * Same pattern as the driving licence row, but two keys are watched: a pending "GRSFZ" or
     * "GRSFZFM" upload alone is enough to show "上传中..." and disable the row.
     */
    public void showIdCardState(PartyCertInfoEntity entity) {
        if("未申请".equals(entity.getSfzrz())) {
            this.idCardTable.setExtraIconVisible(true);
            this.idCardTable.setContent("未认证，请上传");
            this.idCardTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_warning));
            this.idCardTable.setBackgroundStyle(2);
            this.idCardTable.setOnClickListener(new CertInfoEditClickListener(this, entity));
            if(UploadManager.getInstance().isUploaded("GRSFZ") || UploadManager.getInstance().isUploaded("GRSFZFM")) {
                this.idCardTable.setContent("上传中...");
                this.idCardTable.setBackgroundStyle(1);
                this.idCardTable.setOnClickListener(null);
            }
        } else if("已认证".equals(entity.getSfzrz())) {
            this.idCardTable.setExtraIconVisible(false);
            this.idCardTable.setContent("已认证");
            this.idCardTable.setBackgroundStyle(1);
            this.idCardTable.setOnClickListener(null);
            this.idCardTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_normal));
        } else if("审核中".equals(entity.getSfzrz())) {
            this.idCardTable.setExtraIconVisible(false);
            this.idCardTable.setBackgroundStyle(1);
            this.idCardTable.setContent("认证审核中，请耐心等待...");
            this.idCardTable.setOnClickListener(null);
            this.idCardTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_normal));
        } else {
            this.idCardTable.setExtraIconVisible(true);
            this.idCardTable.setBackgroundStyle(2);
            if("已过期".equals(entity.getSfzrz())) {
                this.idCardTable.setContent("已过期，请重新上传");
            } else {
                this.idCardTable.setContent("认证已退回，点击查看原因");
            }

            this.idCardTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_warning));
            this.idCardTable.setOnClickListener(new EditEntityClickListener(this, entity));
            if(UploadManager.getInstance().isUploaded("GRSFZ") || UploadManager.getInstance().isUploaded("GRSFZFM")) {
                this.idCardTable.setContent("上传中...");
                this.idCardTable.setBackgroundStyle(1);
                this.idCardTable.setOnClickListener(null);
            }
        }

    }

    /**
     * Only "已认证" and "审核中" show the vehicle details. Every other value shows expiredLayout with a
     * status line and one action button, and any value besides "未申请" and "已过期", null included,
     * falls to the returned branch.
     */
    public void showVehicleState(PartyCertInfoEntity entity) {
        if(!"已认证".equals(entity.getXszrz()) && !"审核中".equals(entity.getXszrz())) {
            if("未申请".equals(entity.getXszrz())) {
                this.statusText.setText("还未进行车辆信息认证");
                this.statusText.setTextColor(this.getResources().getColor(ResourceIds.color.text_hint));
                // The one primaryActionButton is reused for all three states, so each branch sets
                // both its text and its listener to replace whatever an earlier refresh left.
                this.primaryActionButton.setOnClickListener(new CertInfoMainSaveClickListener(this));
                this.primaryActionButton.setText("立即认证");
            } else if("已过期".equals(entity.getXszrz())) {
                this.statusText.setText("已过期");
                this.statusText.setTextColor(this.getResources().getColor(ResourceIds.color.text_warning));
                this.primaryActionButton.setOnClickListener(new CertInfoMainSubmitClickListener(this));
                this.primaryActionButton.setText("重新认证");
            } else {
                this.statusText.setTextColor(this.getResources().getColor(ResourceIds.color.text_warning));
                this.statusText.setText("已退回，请重新上传");
                this.primaryActionButton.setText("查看原因");
                this.primaryActionButton.setOnClickListener(new DrivingLicenseClickListener(this, entity));
            }

            this.vehicleInfoLayout.setVisibility(View.GONE);
            this.expiredLayout.setVisibility(View.VISIBLE);
        } else {
            this.vehicleInfoLayout.setVisibility(View.VISIBLE);
            this.expiredLayout.setVisibility(View.GONE);
            this.plateTable.setContent(entity.getCarplatenumber());
            String length = "";
            // A null or empty length leaves the cell blank, and a value that will not parse as a
            // float is also shown blank. For example, "12500" becomes 12500 / 1000 = 12.5 and is
            // displayed as "12.5".
            if(!TextUtils.isEmpty(entity.getCareffectivelength())) {
                try {
                    // the stored length is divided by 1000 for display
                    length = "" + Float.parseFloat(entity.getCareffectivelength()) / 1000.0F;
                } catch (Exception ignored) {
                }
            }

            this.lengthTable.setContent(length);
            this.structureTable.setContent(entity.getCarstruct());
            // Only "已认证" and "审核中" can reach this branch, so these two cases cover every path
            // here.
            if("已认证".equals(entity.getXszrz())) {
                this.vehicleLicenseTable.setExtraIconVisible(false);
                this.vehicleLicenseTable.setBackgroundStyle(1);
                this.vehicleLicenseTable.setContent("已认证");
                this.vehicleLicenseTable.setOnClickListener(null);
                this.vehicleLicenseTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_normal));
            } else if("审核中".equals(entity.getXszrz())) {
                this.vehicleLicenseTable.setExtraIconVisible(false);
                this.vehicleLicenseTable.setContent("认证审核中，请耐心等待...");
                this.vehicleLicenseTable.setBackgroundStyle(1);
                this.vehicleLicenseTable.setOnClickListener(null);
                this.vehicleLicenseTable.getContentView().setTextColor(this.getResources().getColor(ResourceIds.color.text_normal));
            }
        }

    }

    /**
     * The positive button goes to CertInfoMainNextClickListener. Cancelling closes the dialog with
     * no listener.
     */
    public void showRetryDialog(String content) {
        new DialogBuilder(this).builder().setMessage(content).setPositiveButton("重新认证", new CertInfoMainNextClickListener(this)).setNegativeButton("取消", null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked file is copied into a crop step, and the crop
        // result comes back under request code 18.
        if(requestCode == 17665 && resultCode == RESULT_OK) {
            // getFirstPath returns null when the "list" extra is missing, the list is empty, or
            // the first file does not exist. In those cases no crop is started.
            String path = this.getFirstPath(data);
            if(!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // mkdirs creates the camera directory if needed, so the crop step can write its
                // output file there under a newly generated name.
                File dir = new File(PartyUtils.CAMERA_DIR);
                dir.mkdirs();
                Uri uri = Uri.fromFile(file);
                Uri output = Uri.fromFile(new File(PartyUtils.CAMERA_DIR, PartyUtils.createImageFileName()));
                // The crop size is 300 density-independent pixels turned into pixels. For example,
                // a density of 2.0 gives (int)(2.0 × 300) = 600.
                this.cropParam = PartyCropParam.getDefaultCorpParam((int)(this.getResources().getDisplayMetrics().density * 300.0F), uri, output);
                PartyUtils.cropImage(this, this.cropParam);
            }
        } else if(requestCode == 17669 && resultCode == RESULT_OK) {
            this.drivingLicensePath = this.getFirstPath(data);
            if(this.drivingLicensePath != null) {
                this.uploadDrivingLicense();
            }
        } else if(requestCode == 18) {
            // The crop result is checked whatever the picker returned, but it is used only on
            // RESULT_OK with an output Uri set. partyHeadTable.isUploading decides the route:
            // postAfreshAuthPicture with 1874, or a plain "ZSTX" upload.
            if(resultCode == RESULT_OK && this.cropParam != null && this.cropParam.output != null) {
                this.headPhotoPath = this.cropParam.output.getPath();
                if(this.partyHeadTable.isUploading()) {
                    this.uploadCroppedPhoto(this.headPhotoPath);
                } else {
                    this.uploadHeadPhoto();
                }
            }
        } else if(requestCode == 17664 && resultCode == RESULT_OK) {
            String file = this.getFirstPath(data);
            if(file != null) {
                this.uploadVehicleLicense(file);
            }
        } else if(requestCode == 33 || requestCode == 35 || requestCode == 36 || requestCode == 1874) {
            if(RESULT_OK == resultCode) {
                this.initData();
            } else {
                PartyCertInfoEntity certInfo = PartyPrefs.getPartyCertInfo();
                if(certInfo != null) {
                    this.certInfo = certInfo;
                    this.showCertState(certInfo);
                }
            }
        }

    }

    private void uploadHeadPhoto() {
        viewHelper.show(this, "上传头像....", null);
        // Uploads under key "ZSTX", one of the keys the observer listens for.
        PartyUtils.uploadImageFile(this, "ZSTX", this.headPhotoPath, new HeadUploadCallback(this));
    }

    public void uploadCroppedPhoto(String path) {
        viewHelper.show(this, this.getString(ResourceIds.string.loading_text), null);
        // This path sends 1874 with the cropped file to postAfreshAuthPicture instead of going
        // through uploadImageFile.
        PartyUtils.postAfreshAuthPicture(1874, path, new HeadUploadAsyncCallback(this));
    }

    private void uploadDrivingLicense() {
        viewHelper.show(this, "上传驾驶证....", null);
        PartyUtils.uploadImageFile(this, "JSZ", this.drivingLicensePath, new DrivingLicenseSaveCallback(this));
    }

    /**
     * Reads the first entry of the "list" string-array extra. It returns that path only if the
     * file exists on disk, otherwise null.
     */
    private String getFirstPath(Intent data) {
        if(data.hasExtra("list")) {
            List list = data.getStringArrayListExtra("list");
            if(list.size() > 0) {
                String path = (String)list.get(0);
                File file = new File(path);
                if(file.exists()) {
                    return path;
                }
            }
        }

        return null;
    }

    private void uploadVehicleLicense(String path) {
        viewHelper.show(this, "上传行驶证....", null);
        // Uploads under "XSZ", which is not among the observer's watched keys.
        PartyUtils.uploadImageFile(this, "XSZ", path, new DrivingLicenseUploadCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is registered only while the activity is in the foreground. Events sent
        // while paused are not received here.
        EventCenter.getInstance().addObserver(this.certObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventCenter.getInstance().deleteObserver(this.certObserver);
    }

    public class CertChangeObserver extends StringPairObserver {
        // Reload the certificate info when one of the watched upload keys is reported
        @Override
        public void onPairReceived(String key, String value) {
            // Only "ZSTX", "GRSFZFM", "GRSFZ" and "JSZ" trigger a reload; any other key, "XSZ"
            // included, is ignored. The value is not read.
            if(key.equals("ZSTX") || key.equals("GRSFZFM") || key.equals("GRSFZ") || key.equals("JSZ")) {
                CertInfoMainActivity.this.loadCertInfo();
            }

        }
    }
}
