/*
 * Collects the vehicle license form shown in CertInfoAddActivity: plate province and number,
 * effective length, car structure and a license photo. onViewCreated runs onSetup, onPauseView and
 * onStopView as setup steps. onPauseView reads the optional entity argument and builds both picker
 * dialogs, which fillForm then needs. checkInput validates the form and fills the plateNumber,
 * effectiveLength and carStruct fields that submitCertInfo sends. saveDraft writes the raw texts
 * to PartyPrefs, and fillForm reads them back when the entity lacks a value.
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
import android.widget.TextView;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.bean.CertificationInfo;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.presenter.CertApi;
import com.bradeno.pratylibrary.ui.CertInfoAddActivity;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.pratylibrary.utils.ValidationUtils;
import com.bradeno.pratylibrary.view.CarTypeDialog;
import com.bradeno.pratylibrary.view.CertPhotoView;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.ProvincePickerDialog;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 行驶证认证信息填写
 */
public class VehicleLicenseFragment extends BaseFragment implements CertInfoAddActivity.ActivityResultListener {

    TextView carStructView;
    TextView plateProvinceView;
    ClearEditorText effectiveLengthEditor;
    CertPhotoView photoView;
    /**
     * Shared by uploadPhoto and submitCertInfo while their requests run.
     */
    protected LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Default province prefix. checkInput overwrites it with the province view's text on every
     * call.
     */
    String plateProvince = "京";
    /* variable result state */
    private String plateNumber, effectiveLength, photoPath;
    /**
     * Refreshed from the car struct view on every checkInput call, including a failing one.
     */
    String carStruct;
    /* view fields */
    private LJTitleBar titleBar;
    private ClearEditorText plateNumberEditor;
    private Button submitButton;
    /* dialogs for tag selection */
    ProvincePickerDialog provinceSelector;
    CarTypeDialog structSelector;
    /* edit entity */
    boolean editMode;
    /**
     * Read from the entity argument in onPauseView. It is null when no such argument is given.
     */
    PartyCertInfoEntity entity;
    /* input watchers */
    private TextWatcher plateTextWatcher = new CertFormWatcher(this);
    /**
     * Both watchers are attached to their editors in onStopView.
     */
    private TextWatcher lengthTextWatcher = new DecimalInputWatcher(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views here. Listeners and content are set later from onViewCreated.
        View view = inflater.inflate(ResourceIds.layout.fragment_vehicle_license, container, false);
        titleBar = (LJTitleBar) view.findViewById(ResourceIds.id.title_bar);
        plateNumberEditor = (ClearEditorText) view.findViewById(ResourceIds.id.et_plate_number);
        effectiveLengthEditor = (ClearEditorText) view.findViewById(ResourceIds.id.et_effective_length);
        plateProvinceView = (TextView) view.findViewById(ResourceIds.id.tv_plate_province);
        carStructView = (TextView) view.findViewById(ResourceIds.id.tv_car_struct);
        photoView = (CertPhotoView) view.findViewById(ResourceIds.id.photo_vehicle_license);
        submitButton = (Button) view.findViewById(ResourceIds.id.btn_submit);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the guide's supply input step as finished each time this view is created.
        PartyPrefs.setGuideSupplyInputFinish(true);
        onSetup();
        photoView.setUploadHint(ResourceIds.drawable.vehicle_license_sample, "行驶证照片", new CertHelpClickListener(this));
        // These two methods are called directly as setup steps here, not by the pause and stop
        // lifecycle.
        onPauseView();
        onStopView();
    }

    @Override
    protected void onSetup() {
        /* title bar */
        titleBar.getBackIcon().setImageResource(ResourceIds.drawable.ic_back);
        // The back icon runs ConfirmClickListener rather than leaving directly.
        titleBar.setBackClickListener(new ConfirmClickListener(this));
    }

    @Override
    protected void onPauseView() {
        super.onPauseView();
        // Without arguments, entity keeps its earlier value.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("entity");
            entity = ((PartyCertInfoEntity) serializable);
        }
        // The dialogs must exist before fillForm, which reads and sets their selections.
        provinceSelector = new ProvincePickerDialog(getActivity(), new TagSelectClickListener(this));
        structSelector = new CarTypeDialog(getActivity(), new TagFilterClickListener(this));
        if (entity != null) {
            fillForm(entity);
        } else {
            // With no entity, the form stays empty and only the watchers and listeners are wired.
            onStopView();
        }
    }

    private void fillForm(PartyCertInfoEntity entity) {
        // Watchers are attached before the texts are filled, so setText also triggers them.
        onStopView();
        if (!TextUtils.isEmpty(entity.getCarplatenumber())) {
            // The first character is the province and the rest is the number. For example, 京A12345
            // splits into 京 and A12345.
            String provinceChar = entity.getCarplatenumber().substring(0, 1);
            provinceSelector.setSelectedProvince(provinceChar);
            plateProvinceView.setText(provinceSelector.getSelectedProvince());
            plateNumberEditor.setText(entity.getCarplatenumber().substring(1));
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertCarno())) {
            String provinceChar = PartyPrefs.getCertCarno().substring(0, 1);
            provinceSelector.setSelectedProvince(provinceChar);
            plateProvinceView.setText(provinceSelector.getSelectedProvince());
            plateNumberEditor.setText(PartyPrefs.getCertCarno().substring(1));
        }
        // The stored length is 1000 times the shown value, so 12500 is shown as 12.5. A value that
        // fails to parse is shown as empty text.
        if (!TextUtils.isEmpty(entity.getCareffectivelength())) {
            String value = "";
            if (!TextUtils.isEmpty(entity.getCareffectivelength())) {
                try {
                    value = "" + Float.parseFloat(entity.getCareffectivelength()) / 1000;
                } catch (Exception e) {
                }
            }
            effectiveLengthEditor.setText(value);
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertCarlength())) {
            // The draft length was saved as typed, so it is shown without scaling.
            effectiveLengthEditor.setText(PartyPrefs.getCertCarlength());
        }
        if (!TextUtils.isEmpty(entity.getCarstruct())) {
            structSelector.setSelectedCarType(entity.getCarstruct());
            carStructView.setText(entity.getCarstruct());
        } else if (!TextUtils.isEmpty(PartyPrefs.getCertCartype())) {
            structSelector.setSelectedCarType(PartyPrefs.getCertCartype());
            carStructView.setText(PartyPrefs.getCertCartype());
        } else {
            // With neither value present, the view shows the selector's current car type.
            carStructView.setText(structSelector.getSelectedCarType());
        }
        showEntity(this.entity);
    }

    public void showEntity(PartyCertInfoEntity entity) {
        /* show photo status */
        photoView.setStatus(entity.getXszrz());
        // The photo view mirrors the entity's xszrz. For any status other than this literal, the
        // stored license image is fetched by key through PartyImageLoadCallback.
        if (!"未申请".equals(entity.getXszrz())) {
            recognizePhoto();
        }
    }

    private void recognizePhoto() {
        CertApi.getInstance().loadImageByKey(getActivity(), "行驶证", new PartyImageLoadCallback(this));
    }

    @Override
    protected void onStopView() {
        effectiveLengthEditor.addTextChangedListener(lengthTextWatcher);
        plateNumberEditor.addTextChangedListener(plateTextWatcher);
        // Registers this fragment for the host's activity results. The cast requires the host to
        // be CertInfoAddActivity.
        if (getActivity() != null) {
            ((CertInfoAddActivity) getActivity()).setResultListener(this);
        }
        /* set click listeners */
        plateProvinceView.setOnClickListener(new ShowFirstDialogClickListener(this));
        carStructView.setOnClickListener(new ShowSecondDialogClickListener(this));
        submitButton.setOnClickListener(new VehicleLicenseSubmitClickListener(this));
    }

    public void updateSubmitButton() {
        // checkInput(false) shows no toast. Only the text colour changes, with one fixed colour
        // for invalid input and another for valid input.
        if (!checkInput(false)) {
            submitButton.setTextColor(0xffdfdfdf);
        } else {
            submitButton.setTextColor(0xff0093ff);
        }
    }

    /* validates the form; with showWarning the first missing field is reported */
    boolean checkInput(boolean showWarning) {
        // Checks run in order (plate, length, structure, photo) and stop at the first failure.
        String length = effectiveLengthEditor.getText().toString().trim();
        String plate = plateNumberEditor.getText().toString().trim();
        carStruct = carStructView.getText().toString();
        plateProvince = plateProvinceView.getText().toString();
        // The plate text excludes the province. The stored plateNumber joins them, for example 京
        // plus A12345.
        if (TextUtils.isEmpty(plate) || !ValidationUtils.isValidPlateNumber(plate)) {
            if (showWarning) {
                showToast(getString(ResourceIds.string.hint_plate_number));
                plateNumberEditor.requestFocus();
            }
            return false;
        } else {
            plateNumber = plateProvince + plate;
        }
        if (TextUtils.isEmpty(length)) {
            if (showWarning) {
                showToast(getString(ResourceIds.string.hint_effective_length));
                effectiveLengthEditor.requestFocus();
            }
            return false;
        } else {
            // The typed length is scaled by 1000 and truncated, so 12.5 becomes 12500. parseFloat
            // throws NumberFormatException on text that is not a number.
            effectiveLength = "" + (int) (Float.parseFloat(length) * 1000);
        }
        if (TextUtils.isEmpty(carStruct)) {
            if (showWarning) {
                showToast(getString(ResourceIds.string.hint_car_struct));
            }
            return false;
        }
        // A photo may be missing only when the entity's xszrz already equals the certified
        // literal. A new form with no entity always needs a picked photo.
        if (TextUtils.isEmpty(photoPath) && (entity == null || !"已认证".equals(entity.getXszrz()))) {
            if (showWarning) {
                showToast(getString(ResourceIds.string.hint_vehicle_photo));
            }
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /* result of picking the vehicle license photo */
        if (requestCode == 17664) {
            // Only this request code is handled, and only with RESULT_OK. Any other result leaves
            // the form unchanged.
            if (resultCode == Activity.RESULT_OK) {
                String imagePath = getPickedPhotoPath(data);
                if (imagePath != null) {
                    // A failed pick keeps any earlier photoPath, so the previous photo stays on
                    // screen.
                    photoPath = imagePath;
                }
                if (photoPath != null) {
                    updateSubmitButton();
                    photoView.showLocalPhoto(photoPath);
                }
            }
        }
    }

    private String getPickedPhotoPath(Intent data) {
        // Takes the first path in the list extra, but only if that file exists. A missing extra,
        // an empty list or a missing file gives null.
        if (data.hasExtra("list")) {
            List<String> list = data.getStringArrayListExtra("list");
            if (list.size() > 0) {
                String filePath = list.get(0);
                File file = new File(filePath);
                if (file.exists()) {
                    return filePath;
                }
            }
        }
        return null;
    }

    final void uploadPhoto() {
        // XSZ is the type key sent with the file, and the reply goes to UploadDrivingCallback.
        loadingDialog.show(getActivity(), "上传行驶证....", null);
        PartyUtils.uploadImageFile(getActivity(), "XSZ", photoPath, new UploadDrivingCallback(this));
    }

    public void submitCertInfo() {
        // Sends the fields computed by the last passing checkInput. The plate colour is always the
        // fixed literal.
        CertificationInfo info = new CertificationInfo();
        info.setCarPlateNumber(plateNumber);
        info.setCarEffectiveLength(effectiveLength);
        info.setCarStruct(carStruct);
        info.setCarPlateColor("黄牌");
        loadingDialog.show(getActivity(), getString(ResourceIds.string.loading), null);
        CertApi.getInstance().submitCertInfo(getActivity(), info, new SaveCallback(this));
    }

    final void saveDraft() {
        if (getActivity() != null) {
            // The plate is saved as province plus number, the same form fillForm splits again. The
            // length is saved unscaled.
            PartyPrefs.setCertCarno(plateProvinceView.getText() +
                    plateNumberEditor.getText().toString().trim());
            PartyPrefs.setCertCarlength(effectiveLengthEditor.getText().toString().trim());
            PartyPrefs.setCertCartype(carStructView.getText().toString().trim());
            // onSecondaryDone receives true for a new entry and false in edit mode.
            if (editMode) {
                ((CertInfoAddActivity) getActivity()).onSecondaryDone(false);
            } else {
                ((CertInfoAddActivity) getActivity()).onSecondaryDone(true);
            }
        }
    }
}
