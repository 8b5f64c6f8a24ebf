/*
 * Form for certifying an organisation: the user enters its name and business-licence number, picks
 * a licence photo and submits. When the view is created, the fragment reads a serialized entity
 * from its arguments and fills both inputs from it or from values saved in PartyPrefs. An input is
 * locked when the entity's licence status is "已认证". isInputValid checks the inputs and the picked
 * photo, recolours the submit button through updateSubmitButton, and copies the trimmed inputs
 * into the fields that submitCertInfo sends. The photo path arrives through onActivityResult;
 * uploadLicensePhoto, submitCertInfo and saveFormAndReturn are not called inside this class.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.bean.CertificationInfo;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.ui.CertInfoAddActivity;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.pratylibrary.view.CertPhotoView;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;

import java.io.File;
import java.util.List;

public class CertInfoFormFragment extends BaseFragment implements CertInfoAddActivity.ActivityResultListener {
    private ClearEditorText businessLicenseInput;
    /**
     * Trimmed licence number that isInputValid stores only after the name check passes;
     * submitCertInfo sends it.
     */
    private String businessLicense;
    private ClearEditorText nameInput;
    /**
     * Trimmed organisation name that isInputValid stores as soon as it is non-empty.
     */
    private String organization;
    CertPhotoView photoView;
    private Button submitButton;
    private LJTitleBar titleBar;
    private PartyCertInfoEntity entity;
    /**
     * Picks the argument that saveFormAndReturn passes to onSecondaryRetry; it is not assigned in
     * this class.
     */
    boolean editMode;
    /**
     * Null until onActivityResult accepts an existing file; while it is empty, isInputValid
     * rejects the form.
     */
    private String photoPath;
    protected LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * A single instance is added to both inputs, so onDestroyView can remove that same object from
     * each.
     */
    private TextWatcher textWatcher = new InputTextWatcher(this);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.fragment_cert_info_form, container, false);
        this.titleBar = (LJTitleBar) view.findViewById(ResourceIds.Id.cert_info_title_bar);
        this.nameInput = (ClearEditorText) view.findViewById(ResourceIds.Id.cert_info_organization);
        this.businessLicenseInput = (ClearEditorText) view.findViewById(ResourceIds.Id.cert_info_business_license);
        this.photoView = (CertPhotoView) view.findViewById(ResourceIds.Id.cert_info_photo);
        this.submitButton = (Button) view.findViewById(ResourceIds.Id.cert_info_submit);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has looked up the views: onSetup wires the title bar, then
        // onPauseView reads the arguments and fills the form.
        onSetup();
        this.photoView.setUploadHint(ResourceIds.Drawable2.business_license_sample, "营业执照照片", new HelpClickListener(this));
        onPauseView();
        onStopView();
    }

    @Override
    protected void onSetup() {
        this.titleBar.getBackIcon().setImageResource(ResourceIds.Drawable2.title_back);
        this.titleBar.setBackClickListener(new RetryClickListener(this));
    }

    @Override
    protected void onPauseView() {
        super.onPauseView();
        // With no arguments, entity keeps its previous value, which is null on first use.
        if (getArguments() != null) {
            this.entity = (PartyCertInfoEntity) getArguments().getSerializable("entity");
        }
        if (this.entity != null) {
            fillForm(this.entity);
        } else {
            onStopView();
        }
    }

    /**
     * Each input follows one rule. If the status is "已认证" and the entity has a value, that value
     * is shown read-only with no clear icon. Otherwise it shows the entity value, else the saved
     * PartyPrefs value, else "", and stays editable. Example: an unverified entity with an empty
     * organisation and a saved company name shows the saved name, editable.
     */
    private void fillForm(PartyCertInfoEntity entity) {
        // Listeners are attached before the setText calls below, so those calls already notify
        // textWatcher.
        onStopView();
        if (TextUtils.isEmpty(entity.getOrganization()) || !"已认证".equals(entity.getYyzzrz())) {
            if (!TextUtils.isEmpty(entity.getOrganization())) {
                this.nameInput.setText(entity.getOrganization());
            } else if (TextUtils.isEmpty(PartyPrefs.getCertCompanyName())) {
                this.nameInput.setText("");
            } else {
                this.nameInput.setText(PartyPrefs.getCertCompanyName());
            }
            this.nameInput.setEnabled(true);
            this.nameInput.setFocusable(true);
        } else {
            this.nameInput.setText(entity.getOrganization());
            this.nameInput.setEnabled(false);
            this.nameInput.setClearIconVisible(false);
            this.nameInput.setFocusable(false);
        }
        if (TextUtils.isEmpty(entity.getBusinesslicense()) || !"已认证".equals(entity.getYyzzrz())) {
            if (!TextUtils.isEmpty(entity.getBusinesslicense())) {
                this.businessLicenseInput.setText(entity.getBusinesslicense());
            } else if (TextUtils.isEmpty(PartyPrefs.getCertBussinessLicenseNo())) {
                this.businessLicenseInput.setText("");
            } else {
                this.businessLicenseInput.setText(PartyPrefs.getCertBussinessLicenseNo());
            }
            this.businessLicenseInput.setEnabled(true);
            this.businessLicenseInput.setFocusable(true);
        } else {
            this.businessLicenseInput.setText(entity.getBusinesslicense());
            this.businessLicenseInput.setEnabled(false);
            this.businessLicenseInput.setClearIconVisible(false);
            this.businessLicenseInput.setFocusable(false);
        }
        showCertStatus(entity);
    }

    /**
     * For any status other than "未申请", it asks the server for the stored licence image;
     * PartyImageCallback receives the reply.
     */
    public void showCertStatus(PartyCertInfoEntity entity) {
        this.photoView.setStatus(entity.getYyzzrz());
        if (!"未申请".equals(entity.getYyzzrz())) {
            requestVerification();
        }
    }

    private void requestVerification() {
        CertApi.getInstance().loadImageByKey(getActivity(), "营业执照", new PartyImageCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.nameInput.removeTextChangedListener(this.textWatcher);
        this.businessLicenseInput.removeTextChangedListener(this.textWatcher);
    }

    /**
     * Besides the watchers and the submit handler, it registers as the host's result listener; the
     * cast assumes the host is CertInfoAddActivity, and registration is skipped when the fragment
     * is detached.
     */
    @Override
    protected void onStopView() {
        this.nameInput.addTextChangedListener(this.textWatcher);
        this.businessLicenseInput.addTextChangedListener(this.textWatcher);
        if (getActivity() != null) {
            ((CertInfoAddActivity) getActivity()).setResultListener(this);
        }
        this.submitButton.setOnClickListener(new CertInfoFormSubmitClickListener(this));
    }

    /**
     * This only recolours the button and shows no toasts; the click listener stays set, so invalid
     * clicks still reach it.
     */
    public void updateSubmitButton() {
        if (isInputValid(false)) {
            this.submitButton.setTextColor(-16739329);
        } else {
            this.submitButton.setTextColor(-2105377);
        }
    }

    /**
     * Checks the name, then the licence number, then the photo, and stops at the first failure.
     * When showToast is true, it shows that failure's message, and for the name or licence it also
     * moves focus to that field.
     */
    boolean isInputValid(boolean showToast) {
        String name = this.nameInput.getText().toString().trim();
        String license = this.businessLicenseInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            if (showToast) {
                showToast(getString(ResourceIds.StringRes.cert_organization_empty));
                this.nameInput.requestFocus();
            }
            return false;
        }
        this.organization = name;
        // && binds before ||, so the licence passes when it is non-empty with at most 18
        // characters, or whenever the status is "已认证". Example: a 19-character number fails unless
        // the entity is verified.
        if (!TextUtils.isEmpty(license) && license.length() <= 18 || "已认证".equals(this.entity.getYyzzrz())) {
            this.businessLicense = license;
            // A photo is still required when the licence is already verified.
            if (!TextUtils.isEmpty(this.photoPath)) {
                return true;
            }
            if (showToast) {
                showToast(getString(ResourceIds.StringRes.cert_photo_empty));
            }
            return false;
        }
        if (showToast) {
            showToast(getString(ResourceIds.StringRes.cert_business_license_invalid));
            this.businessLicenseInput.requestFocus();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17664 with RESULT_OK is handled. A result without a usable file leaves
        // any earlier photoPath in place, and that older photo is shown again below.
        if (requestCode == 17664 && resultCode == Activity.RESULT_OK) {
            if (extractPhotoPath(data) != null) {
                this.photoPath = extractPhotoPath(data);
            }
            if (this.photoPath != null) {
                updateSubmitButton();
                this.photoView.showLocalPhoto(this.photoPath);
            }
        }
    }

    /**
     * Returns the first entry of the "list" extra only if that file exists. A missing extra, an
     * empty list or a missing file gives null, and entries after the first are ignored.
     */
    private String extractPhotoPath(Intent data) {
        if (data.hasExtra("list")) {
            List<String> paths = data.getStringArrayListExtra("list");
            if (paths.size() > 0) {
                String path = (String) paths.get(0);
                if (new File(path).exists()) {
                    return path;
                }
            }
        }
        return null;
    }

    final void uploadLicensePhoto() {
        this.loadingDialog.show(getActivity(), "上传营业执照....", null);
        // The photo is uploaded under type "YYZZ" while the dialog is showing;
        // LicenseUploadCallback handles the reply.
        PartyUtils.uploadImageFile(getActivity(), "YYZZ", this.photoPath, new LicenseUploadCallback(this));
    }

    /**
     * Sends organization and businessLicense exactly as isInputValid last stored them, so a
     * passing validation must come first.
     */
    public void submitCertInfo() {
        CertificationInfo certificationInfo = new CertificationInfo();
        certificationInfo.setOrganization(this.organization);
        certificationInfo.setBusinessLicense(this.businessLicense);
        this.loadingDialog.show(getActivity(), getString(ResourceIds.StringRes.cert_submitting), null);
        CertApi.getInstance().submitCertInfo(getActivity(), certificationInfo, new CertSubmitCallback(this));
    }

    /**
     * Saves the trimmed inputs to PartyPrefs, where fillForm later finds them as fallbacks. It
     * then asks the host to retry the secondary step, passing false in editMode and true
     * otherwise. When the fragment is detached, nothing is saved.
     */
    final void saveFormAndReturn() {
        if (getActivity() != null) {
            PartyPrefs.setCertCompanyName(this.nameInput.getText().toString().trim());
            PartyPrefs.setCertBussinessLicenseNo(this.businessLicenseInput.getText().toString().trim());
            if (this.editMode) {
                ((CertInfoAddActivity) getActivity()).onSecondaryRetry(false);
            } else {
                ((CertInfoAddActivity) getActivity()).onSecondaryRetry(true);
            }
        }
    }
}
