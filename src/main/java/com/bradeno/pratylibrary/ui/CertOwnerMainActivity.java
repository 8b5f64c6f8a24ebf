/*
 * Shows the party's certification state and lets the user start or redo each certification step.
 * initData draws any cached info from PartyPrefs at once, then shows a loading indicator and
 * reloads the info through CertApi. showCertInfo chooses which layouts are visible from the user
 * type and the status strings. It then fills the personal, business, ID-card, card and
 * office-address rows, and each row gets a click listener that fits its status, or none when the
 * row is read-only. Image picks, crops and editor screens come back through onActivityResult,
 * which uploads the chosen file or reloads the data. UploadObserver is registered only between
 * onResume and onPause, and it refetches the info when EventCenter reports one of its upload keys.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.addresslib.Address;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.presenter.LoginService;
import com.bradeno.pratylibrary.service.UploadManager;
import com.bradeno.pratylibrary.utils.EventCenter;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.pratylibrary.utils.StringPairObserver;
import com.bradeno.pratylibrary.view.CityPickDialog;
import com.bradeno.pratylibrary.view.PartyEmptyView;
import com.bradeno.pratylibrary.view.PartyHeadTableView;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTableView;

import java.io.File;
import java.util.List;

public class CertOwnerMainActivity extends BaseActivity {

	private LinearLayout unverifiedLayout;
	private LinearLayout verifiedLayout;
	private Button changeButton;

	PartyEmptyView emptyView;
	ScrollView contentScrollView;

	/**
	 * Set when a picked image is sent to cropping under request 17665, and read back under request
	 * 18 to find the cropped file. It stays null until the first pick.
	 */
	private PartyCropParam cropParam;
	/**
	 * Each of the three paths below is written in onActivityResult just before the matching upload
	 * method reads it.
	 */
	private String avatarPath;
	private String licensePath;
	private String cardPath;

	/**
	 * The current certification data, set in initData or onActivityResult. showCertInfo and
	 * showPersonalInfo read their real-name status from this field rather than from their
	 * argument, so it must be set before they run.
	 */
	PartyCertInfoEntity certInfo;

	private RelativeLayout businessStatusLayout;
	private TextView statusText;
	private LinearLayout businessInfoLayout;
	private RelativeLayout personalStatusLayout;
	private LinearLayout personalInfoLayout;
	private Button authButton;
	private Button editButton;

	private PartyHeadTableView headView;
	private LJTableView partyNameRow;
	private LJTableView legalNameRow;
	private LJTableView legalIdRow;
	private LJTableView idCardRow;
	private LJTableView personalCardRow;

	private LJTableView organizationRow;
	private LJTableView businessLicenseRow;
	private LJTableView licenseStatusRow;

	LJTableView infoRow;

	LJTableView officeAddressRow;
	private LJTableView locationRow;

	/**
	 * Copied from the entity each time showOfficeAddress runs, so it may be null or empty.
	 */
	protected String officeAddress;

	/**
	 * A new dialog and selection listener replace this one each time showOfficeAddress runs.
	 */
	CityPickDialog addressPicker;

	/**
	 * Created in initData and registered in onResume, so onCreate must run initData before the
	 * activity resumes.
	 */
	private UploadObserver observer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and initView must come before initData, because showCertInfo writes into
		// these views.
		setContentView(ResourceIds.Layout.activity_cert_owner_main);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();
		unverifiedLayout = (LinearLayout) findViewById(ResourceIds.Id.unverified_layout);
		verifiedLayout = (LinearLayout) findViewById(ResourceIds.Id.verified_layout);
		changeButton = (Button) findViewById(ResourceIds.Id.change_button);

		businessStatusLayout = (RelativeLayout) findViewById(ResourceIds.Id.business_status_layout);
		statusText = (TextView) findViewById(ResourceIds.Id.status_text);
		businessInfoLayout = (LinearLayout) findViewById(ResourceIds.Id.business_info_layout);
		personalStatusLayout = (RelativeLayout) findViewById(ResourceIds.Id.personal_status_layout);
		personalInfoLayout = (LinearLayout) findViewById(ResourceIds.Id.personal_info_layout);
		authButton = (Button) findViewById(ResourceIds.Id.auth_button);
		editButton = (Button) findViewById(ResourceIds.Id.edit_button);

		headView = (PartyHeadTableView) findViewById(ResourceIds.Id.head_view);
		legalNameRow = (LJTableView) findViewById(ResourceIds.Id.legal_name_row);
		legalIdRow = (LJTableView) findViewById(ResourceIds.Id.legal_id_row);
		idCardRow = (LJTableView) findViewById(ResourceIds.Id.id_card_row);

		personalCardRow = (LJTableView) findViewById(ResourceIds.Id.personal_card_row);

		organizationRow = (LJTableView) findViewById(ResourceIds.Id.organization_row);
		businessLicenseRow = (LJTableView) findViewById(ResourceIds.Id.business_license_row);
		licenseStatusRow = (LJTableView) findViewById(ResourceIds.Id.license_status_row);

		infoRow = (LJTableView) findViewById(ResourceIds.Id.info_row);

		officeAddressRow = (LJTableView) findViewById(ResourceIds.Id.office_address_row);
		locationRow = (LJTableView) findViewById(ResourceIds.Id.location_row);
		contentScrollView = (ScrollView) findViewById(ResourceIds.Id.content_scroll_view);
		emptyView = (PartyEmptyView) findViewById(ResourceIds.Id.empty_view);
		partyNameRow = (LJTableView) findViewById(ResourceIds.Id.party_name_row);

	}

	@Override
	protected void initData() {

		observer = new UploadObserver();

		// Drawing the cached copy first fills the screen while the network load below is running.
		// With no cache, the views keep their inflated state until the load callback responds.
		if (PartyPrefs.getPartyCertInfo() != null) {
			certInfo = PartyPrefs.getPartyCertInfo();
			showCertInfo(certInfo);
		}
		String word = getString(ResourceIds.StringRes.loading_message);
		viewHelper.show(this, word, null);
		fetchCertInfo();
	}

	/**
	 * The result goes to CertOwnerLoadCallback, which holds this activity. UploadObserver also
	 * calls this method after each matching upload event, so it can run many times.
	 */
	public void fetchCertInfo() {

		CertApi.getInstance().loadPartyInfo(this,
				new CertOwnerLoadCallback(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because the observer is registered only while resumed, upload events that arrive while
		// the screen is paused trigger no refetch. Resuming does not refetch by itself either.
		EventCenter.getInstance().addObserver(observer);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventCenter.getInstance().deleteObserver(observer);
	}

	@Override
	protected void initListener() {

		editButton.setOnClickListener(new CertOwnerDialogClickListener(this) );
		changeButton
				.setOnClickListener(new CertOwnerSubmitClickListener(this));
	}

	/**
	 * Each editor launch uses the same number both as the fragment extra and as the request code.
	 * onActivityResult handles all four codes together.
	 */
	public void openPersonalInfoEdit() {
		Intent intent = new Intent();
		intent.setClass(this, CertInfoAddActivity.class);
		intent.putExtra("fragment", 34);
		intent.putExtra("entity", certInfo);
		startActivityForResult(intent, 34);
	}

	public void openLegalInfoEdit() {
		Intent intent = new Intent();
		intent.setClass(this, CertInfoAddActivity.class);
		intent.putExtra("fragment", 33);
		intent.putExtra("entity", certInfo);
		startActivityForResult(intent, 33);
	}

	public void openAvatarEdit() {
		Intent intent = new Intent();
		intent.setClass(this, CertInfoAddActivity.class);
		intent.putExtra("fragment", 1874);
		intent.putExtra("entity", certInfo);
		startActivityForResult(intent, 1874);
	}

	/**
	 * Unlike the other three editor launches, this one sends the caller's entity rather than
	 * certInfo.
	 */
	final void openEditEntity(PartyCertInfoEntity entity) {

		Intent intent = new Intent();
		intent.setClass(this, CertInfoAddActivity.class);
		intent.putExtra("fragment", 36);
		intent.putExtra("entity", entity);
		startActivityForResult(intent, 36);
	}

	/**
	 * Enterprise users see the unverified layout only when getSfzsmrz is not 已认证 and getYyzzrz is
	 * 未申请. For example, 审核中 for getYyzzrz with an uncertified name still goes to the verified
	 * layout. Non-enterprise users always see the verified layout with both business blocks
	 * hidden. The office address is filled in every branch.
	 */
	public void showCertInfo(PartyCertInfoEntity entity) {
		if (PartyUtils.isEnterpriseUser()) {
			findViewById(ResourceIds.Id.enterprise_layout).setVisibility(View.VISIBLE);
			if (!"已认证".equals(certInfo.getSfzsmrz())
					&& "未申请".equals(certInfo.getYyzzrz())) {
				unverifiedLayout.setVisibility(View.VISIBLE);
				verifiedLayout.setVisibility(View.GONE);
			} else {
				unverifiedLayout.setVisibility(View.GONE);
				verifiedLayout.setVisibility(View.VISIBLE);
				showPersonalInfo(entity);
				showBusinessStatus(entity);
			}
		} else {
			findViewById(ResourceIds.Id.enterprise_layout).setVisibility(View.GONE);
			unverifiedLayout.setVisibility(View.GONE);
			verifiedLayout.setVisibility(View.VISIBLE);
			businessInfoLayout.setVisibility(View.GONE);
			businessStatusLayout.setVisibility(View.GONE);
			showPersonalInfo(entity);

		}

		showOfficeAddress(entity);
	}

	/**
	 * If the real-name status is not 已认证, only the status block is shown and no row is filled.
	 * Otherwise the rows are titled and filled by user type: enterprise users get the legal person
	 * and getLegalidcard, others get the real name and getCertificatenumber. Both numbers are
	 * masked by IdCardUtil.
	 */
	private void showPersonalInfo(PartyCertInfoEntity entity) {

		// 实名认证
		if (!"已认证".equals(certInfo.getSfzsmrz())) {
			personalInfoLayout.setVisibility(View.GONE);
			personalStatusLayout.setVisibility(View.VISIBLE);

		} else {
			personalInfoLayout.setVisibility(View.VISIBLE);
			personalStatusLayout.setVisibility(View.GONE);

			headView.showStatus(entity);
			partyNameRow.setContent(entity.getPartyname());
			if (PartyUtils.isEnterpriseUser()) {
				legalNameRow.setTitle("法人真实姓名");
				legalIdRow.setTitle("法人身份证号");

				legalNameRow.setContent(entity.getLegalperson());
				legalIdRow.setContent(
						IdCardUtil.maskIdCardNumber(entity.getLegalidcard()));
			} else {
				legalNameRow.setTitle("真实姓名");
				legalIdRow.setTitle("身份证号");
				legalNameRow.setContent(entity.getRealname());
				legalIdRow.setContent(IdCardUtil
						.maskIdCardNumber(entity.getCertificatenumber()));

			}
			showIdCardStatus(entity);

			// The personal card row is only for non-enterprise users, so showCardStatus runs only
			// in that branch.
			if (PartyUtils.isEnterpriseUser()) {
				personalCardRow.setVisibility(View.GONE);
			} else {
				personalCardRow.setVisibility(View.VISIBLE);
				showCardStatus(entity);
			}

		}

	}

	// 认证审核中 已认证 未申请
	public void showBusinessStatus(PartyCertInfoEntity entity) {
		// 已认证 and 审核中 both show the license rows read-only, with no click listener. Only the
		// status text differs between them. The license number is masked with maskIdCardTail.
		if ("已认证".equals(entity.getYyzzrz())
				|| "审核中".equals(entity.getYyzzrz())) {
			businessInfoLayout.setVisibility(View.VISIBLE);
			businessStatusLayout.setVisibility(View.GONE);

			organizationRow.setContent(entity.getOrganization());
			businessLicenseRow.setContent(IdCardUtil
					.maskIdCardTail(entity.getBusinesslicense()));

			if ("已认证".equals(entity.getYyzzrz())) {
				licenseStatusRow.setExtraIconVisible(false);
				licenseStatusRow.setBackgroundStyle(1);
				licenseStatusRow.setContent("已认证");
				licenseStatusRow.setOnClickListener(null);
				licenseStatusRow.getContentView().setTextColor(
						getResources().getColor(ResourceIds.Color2.color_certified));
			} else if ("审核中".equals(entity.getYyzzrz())) {
				licenseStatusRow.setExtraIconVisible(false);
				licenseStatusRow.setContent("认证审核中，请耐心等待...");
				licenseStatusRow.setBackgroundStyle(1);
				licenseStatusRow.setOnClickListener(null);
				licenseStatusRow.getContentView().setTextColor(
						getResources().getColor(ResourceIds.Color2.color_certified));
			}

		} else {
			// 未申请 and 已过期 each get their own text and button handler. Any other value, including
			// null, is treated as returned, and the button shows the reason through
			// CertOwnerYyzzClickListener.
			businessInfoLayout.setVisibility(View.GONE);
			businessStatusLayout.setVisibility(View.VISIBLE);

			if ("未申请".equals(entity.getYyzzrz())) {
				statusText.setText("还未进行企业信息认证");
				statusText.setTextColor(
						getResources().getColor(ResourceIds.Color2.color_hint));
				authButton.setOnClickListener(
						new CertOwnerCheckClickListener(this));
				authButton.setText("立即认证");
			} else if ("已过期".equals(entity.getYyzzrz())) {

				statusText.setText("已过期");
				statusText.setTextColor(
						getResources().getColor(ResourceIds.Color2.color_warning));
				authButton.setOnClickListener(
						new CertOwnerReloadClickListener(this));
				authButton.setText("重新认证");
			} else {
				statusText.setTextColor(
						getResources().getColor(ResourceIds.Color2.color_warning));
				statusText.setText("已退回，请重新上传");
				authButton.setText("查看原因");
				authButton.setOnClickListener(
						new CertOwnerYyzzClickListener(this, entity));
			}

		}

	}

	/**
	 * A null or empty address is shown as an empty string. Each call also rebuilds the city picker
	 * and runs loadAddress, so every showCertInfo call sends one LoginService request.
	 */
	private void showOfficeAddress(final PartyCertInfoEntity entity) {

		officeAddress = entity.getOfficeaddress();

		if (!TextUtils.isEmpty(entity.getOfficeaddress())) {
			officeAddressRow.setContent(entity.getOfficeaddress());
		} else {
			officeAddressRow.setContent("");
		}
		officeAddressRow.setOnClickListener(
				new CertOwnerAddressClickListener(this));
		officeAddressRow.getContentView()
				.setEllipsize(TextUtils.TruncateAt.END);

		addressPicker = new CityPickDialog(this);
		addressPicker.setOnAddressSelectedListener(
				new CertOwnerAddressSelectListener(this));
		loadAddress();
		locationRow
				.setOnClickListener(new CertOwnerPartyLinkClickListener(this));
	}

	/**
	 * Sends the stored party id. CertOwnerCityCallback receives the reply.
	 */
	final void loadAddress() {

		LoginService.getInstance().requestCode(this, PartyPrefs.getPartyId(),
				new CertOwnerCityCallback(this));

	}

	/**
	 * Only the names of the picked city and county are sent, with null in the fourth slot.
	 * getAddressName is called on both, so neither argument may be null.
	 */
	final void updateOfficeAddress(Address city, Address county) {
		String word = getString(ResourceIds.StringRes.loading_message);
		viewHelper.show(this, word, null);
		LoginService.getInstance().requestAuth(this, PartyPrefs.getPartyId(),
				city.getAddressName(), county.getAddressName(), null,
				new CertOwnerSaveCallback(this));

	}

	/**
	 * The confirm button opens CertOwnerAlbumClickListener to upload again. Cancel only closes the
	 * dialog.
	 */
	public void showRejectReason(String reason) {

		new DialogBuilder(this).build().setMessage(reason)
				.setConfirmButton("重新上传",
						new CertOwnerAlbumClickListener(this))
				.setCancelButton("取消", null).show();

	}

	/**
	 * Enterprise users are judged by getFrsfzrz, others by getSfzrz. In the 未申请 branch and the
	 * final branch, a pending GRSFZ or GRSFZFM upload in UploadManager overrides the row. The row
	 * then shows 上传中... and has no click listener, so a pending upload wins over the status text.
	 */
	public void showIdCardStatus(PartyCertInfoEntity entity) {
		String status = entity.getSfzrz();
		if (PartyUtils.isEnterpriseUser()) {
			status = entity.getFrsfzrz();
		}

		if ("未申请".equals(status)) {
			idCardRow.setExtraIconVisible(true);
			idCardRow.setContent("未认证，请上传");
			idCardRow.getContentView().setTextColor(
					getResources().getColor(ResourceIds.Color2.color_warning));
			idCardRow.setBackgroundStyle(2);
			idCardRow.setOnClickListener(
					new CertOwnerEditClickListener(this, entity));
			if (UploadManager.getInstance().isUploaded("GRSFZ")
					|| UploadManager.getInstance()
							.isUploaded("GRSFZFM")) {
				idCardRow.setContent("上传中...");
				idCardRow.setBackgroundStyle(1);
				idCardRow.setOnClickListener(null);
			}

		} else if ("已认证".equals(status)) {
			idCardRow.setExtraIconVisible(false);
			idCardRow.setContent("已认证");
			idCardRow.setBackgroundStyle(1);
			idCardRow.setOnClickListener(null);
			idCardRow.getContentView().setTextColor(
					getResources().getColor(ResourceIds.Color2.color_certified));
		} else if ("审核中".equals(status)) {
			idCardRow.setExtraIconVisible(false);
			idCardRow.setBackgroundStyle(1);
			idCardRow.setContent("认证审核中，请耐心等待...");
			idCardRow.setOnClickListener(null);
			idCardRow.getContentView().setTextColor(
					getResources().getColor(ResourceIds.Color2.color_certified));
		} else {

			// Covers 已过期 and every other value, including null; anything but 已过期 is shown as
			// returned with a reason to view.
			idCardRow.setExtraIconVisible(true);
			idCardRow.setBackgroundStyle(2);
			if ("已过期".equals(status)) {
				idCardRow.setContent("已过期，请重新上传");
			} else {
				idCardRow.setContent("认证已退回，点击查看原因");
			}
			idCardRow.getContentView().setTextColor(
					getResources().getColor(ResourceIds.Color2.color_warning));
			idCardRow.setOnClickListener(
					new CertOwnerDetailEditClickListener(this, entity));
			if (UploadManager.getInstance().isUploaded("GRSFZ")
					|| UploadManager.getInstance()
							.isUploaded("GRSFZFM")) {
				idCardRow.setContent("上传中...");
				idCardRow.setBackgroundStyle(1);
				idCardRow.setOnClickListener(null);
			}

		}

	}

	/**
	 * Follows the same pattern as showIdCardStatus, using getGrtprz and the upload key GRTP. The
	 * 已过期 branch has no pending-upload override and uses the camera listener instead.
	 */
	public void showCardStatus(PartyCertInfoEntity entity) {
		if ("未申请".equals(entity.getGrtprz())) {
			personalCardRow.setExtraIconVisible(true);
			personalCardRow.setContent("未认证，请上传");
			personalCardRow.setBackgroundStyle(2);
			personalCardRow.getContentView().setTextColor(
					getResources().getColor(ResourceIds.Color2.color_warning));
			personalCardRow.setOnClickListener(
					new CertOwnerPermissionClickListener(this));
			if (UploadManager.getInstance().isUploaded("GRTP")) {
				personalCardRow.setContent("上传中...");
				personalCardRow.setBackgroundStyle(1);
				personalCardRow.setOnClickListener(null);
			}
		} else if ("已认证".equals(entity.getGrtprz())) {
			personalCardRow.setExtraIconVisible(false);
			personalCardRow.setBackgroundStyle(1);
			personalCardRow.setContent("已认证");
			personalCardRow.setOnClickListener(null);
			personalCardRow.getContentView().setTextColor(
					getResources().getColor(ResourceIds.Color2.color_certified));
		} else if ("审核中".equals(entity.getGrtprz())) {
			personalCardRow.setExtraIconVisible(false);
			personalCardRow.setOnClickListener(null);
			personalCardRow.setBackgroundStyle(1);
			personalCardRow.setContent("认证审核中，请耐心等待...");
			personalCardRow.getContentView().setTextColor(
					getResources().getColor(ResourceIds.Color2.color_certified));
		} else if ("已过期".equals(entity.getGrtprz())) {
			personalCardRow.setExtraIconVisible(true);
			personalCardRow.setBackgroundStyle(2);
			personalCardRow.setContent("已过期，请重新上传");
			personalCardRow.getContentView().setTextColor(
					getResources().getColor(ResourceIds.Color2.color_warning));
			personalCardRow.setOnClickListener(
					new CertOwnerCameraClickListener(this));
		} else {
			personalCardRow.setExtraIconVisible(true);
			personalCardRow.setBackgroundStyle(2);
			personalCardRow.setContent("认证已退回，点击查看原因");
			personalCardRow.getContentView().setTextColor(
					getResources().getColor(ResourceIds.Color2.color_warning));
			personalCardRow.setOnClickListener(
					new CertOwnerGrtpClickListener(this, entity));
			if (UploadManager.getInstance().isUploaded("GRTP")) {
				personalCardRow.setContent("上传中...");
				personalCardRow.setBackgroundStyle(1);
				personalCardRow.setOnClickListener(null);
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// The picked file becomes the crop source, and a fresh file in CAMERA_DIR becomes the
		// output. Case 18 reads that output path back from cropParam.
		case 17665:
			if (resultCode == RESULT_OK) {
				String path = getSelectedPath(data);

				if (!TextUtils.isEmpty(path)) {
					File src = new File(path);

					// The directory must exist before cropping writes into it. mkdirs returns
					// false when the directory is already there, and that result is ignored.
					new File(PartyUtils.CAMERA_DIR).mkdirs();
					Uri uri = Uri.fromFile(src);
					Uri dest = Uri.fromFile(new File(PartyUtils.CAMERA_DIR,
							PartyUtils.createImageFileName()));
					// The crop width is 300 density-independent pixels converted to pixels, then
					// truncated. For example, a density of 2.0 gives 600, and 1.5 gives 450.
					int width = (int) (getResources().getDisplayMetrics().density
							* 300.0F);
					cropParam = PartyCropParam.getDefaultCorpParam(width, uri,
							dest);

					PartyUtils.cropImage(this, cropParam);
				}
			}
			break;
		case 17670:
			if (resultCode == RESULT_OK) {
				cardPath = getSelectedPath(data);
				// getSelectedPath returns null unless the first listed file exists, so a missing
				// or deleted file uploads nothing.
				if (cardPath != null) {
					uploadCard();
				}
			}
			break;
		case 18:
			if (resultCode == RESULT_OK) {
				// If the head view reports an upload in progress, the cropped file goes through
				// uploadCropped; otherwise it goes through uploadAvatar.
				if (cropParam != null && cropParam.output != null) {
					avatarPath = cropParam.output.getPath();
					if (headView.isUploading()) {
						uploadCropped(avatarPath);
					} else {
						uploadAvatar();
					}

				}

			}
			break;
		case 17664:
			// If the data intent is missing, getSelectedPath returns null, so a pick that returns
			// no data uploads nothing.
			licensePath = getSelectedPath(data);
			if (licensePath != null) {
				uploadLicense();
			}
			break;
		case 513:
			if (resultCode == RESULT_OK) {
				initData();
			}
			break;
		// On success, initData redraws the cached info and fetches again. On any other result, the
		// entity now cached in PartyPrefs is redrawn without a network call.
		case 34:
		case 33:
		case 36:
		case 1874:
			if (RESULT_OK == resultCode) {
				initData();
			} else {
				PartyCertInfoEntity entity = PartyPrefs.getPartyCertInfo();
				if (entity != null) {
					certInfo = entity;
					showCertInfo(certInfo);
				}
			}
			break;

		}

	}

	/**
	 * ZSTX is one of the keys UploadObserver reacts to.
	 */
	private void uploadAvatar() {

		viewHelper.show(this, "上传头像....", null);
		PartyUtils.uploadImageFile(this, "ZSTX", avatarPath,
				new CertOwnerUploadHeadCallback(this));

	}

	/**
	 * Returns the first entry of the list extra only if that file exists. It returns null for no
	 * intent, no extra, an empty list or a missing file. For example, for the list [/a.jpg,
	 * /b.jpg] it returns /a.jpg if that file exists, and null otherwise without checking /b.jpg.
	 */
	private String getSelectedPath(Intent data) {
		if (data != null && data.hasExtra("list")) {
			List<String> paths = data
					.getStringArrayListExtra("list");
			if (paths.size() > 0) {
				String path = paths.get(0);
				File checked = new File(path);
				if (checked.exists()) {
					return path;
				}
			}
		}
		return null;
	}

	/**
	 * The code 1874 passed here is the same one openAvatarEdit uses as its fragment and request
	 * code.
	 */
	public void uploadCropped(String path) {
		String message = getString(ResourceIds.StringRes.loading_message);
		viewHelper.show(this, message, null);
		PartyUtils.postAfreshAuthPicture(1874, path,
				new CertOwnerUploadHeadAsyncCallback(this));
	}

	/**
	 * GRTP is the key that showCardStatus checks to show a pending upload.
	 */
	private void uploadCard() {

		viewHelper.show(this, "上传个人名片....", null);

		PartyUtils.uploadImageFile(this, "GRTP", cardPath,
				new CertOwnerCardSaveCallback(this));
	}

	/**
	 * YYZZ is not among the keys UploadObserver reacts to.
	 */
	private void uploadLicense() {

		viewHelper.show(this, "上传营业执照....", null);
		PartyUtils.uploadImageFile(this, "YYZZ", licensePath,
				new CertOwnerBusinessLicenseCallback(this));

	}

	/**
	 * The confirm button opens CertOwnerRefreshClickListener to retry. Cancel only closes the
	 * dialog.
	 */
	public void showUploadErrorDialog(String message) {
		new DialogBuilder(this).build().setMessage(message).setConfirmButton(
				"重新上传", new CertOwnerRefreshClickListener(this))
				.setCancelButton("取消", null).show();
	}

	/**
	 * An inner class, so it can call fetchCertInfo on the enclosing activity.
	 */
	public class UploadObserver extends StringPairObserver {

		@Override
		public void onPairReceived(String key, String value) {

			// Only these six keys trigger a refetch; any other key, such as YYZZ, is ignored.
			// equals is called on key, so key must not be null.
			if (key.equals("ZSTX")
					|| key.equals("GRSFZFM")
					|| key.equals("GRSFZ")
					|| key.equals("FRSFZ")
					|| key.equals("FRSFZFM")
					|| key.equals("GRTP")) {
				fetchCertInfo();
			}
		}
	}
}
