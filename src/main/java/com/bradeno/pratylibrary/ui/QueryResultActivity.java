/*
 * Shows the outcome of one of four checks, selected by the int extra mode: 1001 for ID card, 1003
 * for driving licence, 1005 for vehicle and 1007 for driver information. initData reads the extras
 * for that mode, finds the views of its section with a bind method, then fills and reveals the
 * section with a show method; binding must come first because the show methods write through the
 * fields it sets. The show methods compare each checked item in the response with the strings "1"
 * and "0" and map the combinations to a message and a success or failure colour. Entered numbers
 * are masked on screen, through MaskTransformation on the views or IdCardUtil.maskString on the
 * strings.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.DriverPartyInfoEntity;
import com.bradeno.pratylibrary.bean.DrivingPermitEntity;
import com.bradeno.pratylibrary.bean.IDCardEntity;
import com.bradeno.pratylibrary.bean.VechlieCardEntity;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;
import com.bradeno.pratylibrary.iview.PartyImageEditView;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.pratylibrary.utils.MaskTransformation;
import com.bradeno.view.LJTitleBar;

import java.text.DecimalFormat;

public class QueryResultActivity extends BaseActivity implements PartyImageEditView,View.OnClickListener{

    private LinearLayout mLinearlayoutIdcard;
    private TextView mTextviewIdcardName;
    private TextView mTextviewIdcardNo;
    private TextView mTextviewIdcardResult;

    private LinearLayout mLinearlayoutDrivinglicense;
    private TextView mTextviewDrivingLicenseNo;
    private TextView mTextviewArchiveNo;
    private TextView mTextviewModels;
    private TextView mTextviewDrivingLicenseResult;
    private TextView mTextviewDrivingLicenseStatus;

    private LinearLayout mLinearlayoutVehicle;
    private TextView mTextviewCarNo;
    private TextView mTextviewEngineNo;
    private TextView mTextviewChassisNo;
    private TextView mTextviewVehicleResult;
    private TextView mTextviewVehicleStatus;

    private LinearLayout mLinearlayoutDriverParty;
    private TextView mTextviewDriverPartyName;
    private TextView mTextviewDriverPartyCarNo;
    private TextView mTextviewDriverPartyCarType;
    private TextView mTextviewDriverPartyCarLength;
    private TextView mTextviewDriverPartyCarCertNo;

    private String idCardCertified; // 是否已认证身份证
    private String drivingLicenseCertified; // 是否已认证驾驶证
    private String drivingPermitCertified;// 是否已认证行驶证
    /**
     * This is read from getZstxrz in showPartyResult and, like the three flags above, counts as
     * certified only when it equals 是.
     */
    private String zstxCertified;

    /**
     * Read from the intent in onCreate, with -1 when it is absent. Any value other than 1001,
     * 1003, 1005 and 1007 binds nothing, so every section keeps its layout state.
     */
    private int mode;

    // 身份信息
    private IDCardEntity idCardEntity;
    private String idCardName;
    private String idCardNo;
    private LJTitleBar title;
    private MaskTransformation maskTransformation=new MaskTransformation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_result);
        mode = getIntent().getIntExtra("mode", -1);
        initTitle();
        // initView is not called here; each mode finds its own views in its bind method inside
        // initData.
        initData();
    }

    @Override
    protected void initTitle() {
        title = (LJTitleBar) findViewById(R.id.title_bar);
        title.setActionText("验证结果");
        // Only the back action is wired; this title bar shows no history subtitle.
        title.setBackListener(new QueryResultCloseClickListener(this));


    }

    @Override
    protected void initView() {
        // This only calls the base version. View lookup happens per mode in the bind methods
        // instead, and onCreate never calls this method.
        super.initView();

    }

    @Override
    protected void initData() {
        // Each case reads its extras, binds its views, and then shows them. The extra keys must
        // match those written by the launching activity; for example, QueryIDCardActivity writes
        // idCard, idCardName and idCardNo for 1001, and QueryDrivingPermitActivity writes driving,
        // drivingNo, archiveNo and models for 1003.
        switch (mode) {
            case 1001:// 身份证查询结果
                idCardEntity = (IDCardEntity) getIntent().getSerializableExtra("idCard");
                idCardName = getIntent().getStringExtra("idCardName");
                idCardNo = getIntent().getStringExtra("idCardNo");
                bindIdCardViews();
                showIdCardResult();
                break;
            case 1005:// 车辆信息查询结果
                vehicleCardEntity = (VechlieCardEntity) getIntent().getSerializableExtra("vechile");
                carNo = getIntent().getStringExtra("carPlate");
                engineNo = getIntent().getStringExtra("engineNo");
                chassisNo = getIntent().getStringExtra("chassisNo");
                bindVehicleViews();
                showVehicleResult();
                break;
            case 1003:// 驾驶证查询结果
                drivingPermitEntity = (DrivingPermitEntity) getIntent().getSerializableExtra("driving");
                drivingLicenseNo = getIntent().getStringExtra("drivingNo");
                archiveNo = getIntent().getStringExtra("archiveNo");
                models = getIntent().getStringExtra("models");
                bindDrivingViews();
                showDrivingResult();
                break;
            case 1007:// 司机信息查询结果
                driverPartyInfo = (DriverPartyInfoEntity) getIntent().getSerializableExtra("driverInfo");
                bindPartyViews();
                // Only this mode checks the entity for null. When the driverInfo extra is missing,
                // the views are bound but the section stays as the layout left it.
                if (driverPartyInfo != null) {
                    showPartyResult();
                }
                break;
        }
    }

    /**
     * 绑定身份证控件
     */
    private void bindIdCardViews() {
        // These fields are used only in mode 1001; in mode 1007, bindPartyViews points
        // mTextviewIdcardResult at a different view.
        mLinearlayoutIdcard = (LinearLayout) findViewById(R.id.linearlayout_idcard);
        mTextviewIdcardName = (TextView) findViewById(R.id.textview_idcard_name);
        mTextviewIdcardNo = (TextView) findViewById(R.id.textview_idcard_no);
        mTextviewIdcardResult = (TextView) findViewById(R.id.textview_idcard_result);
    }

    /**
     * 显示身份证查询结果
     */
    private void showIdCardResult() {
        mLinearlayoutIdcard.setVisibility(View.VISIBLE);
        mTextviewIdcardName.setText(idCardName);
        mTextviewIdcardNo.setText(idCardNo);
        // The name is shown as it is, while the number is masked for display only.
        mTextviewIdcardNo.setTransformationMethod(maskTransformation);
        // Both the name flag and the number flag must be "1". Any other combination, for example
        // "1" and "0" or a null flag, shows the mismatch message in the failure colour.
        if ("1".equals(idCardEntity.getRealname()) && "1".equals(idCardEntity.getCertificatenumber())) {
            mTextviewIdcardResult.setText("验证一致");
            mTextviewIdcardResult.setTextColor(getResources().getColor(R.color.check_success));
        } else {
            mTextviewIdcardResult.setText("身份证号码与名字不符");
            mTextviewIdcardResult.setTextColor(getResources().getColor(R.color.check_failed));
        }
    }

    // ---------------------------------车辆信息查询---------------------------------------

    private VechlieCardEntity vehicleCardEntity;
    /**
     * These are filled in mode 1005 from the extras vechile, carPlate, engineNo and chassisNo, and
     * are only read by showVehicleResult.
     */
    private String carNo;
    private String engineNo;
    private String chassisNo;

    /**
     * 绑定车辆控件
     */
    private void bindVehicleViews() {
        // 车辆信息
        mLinearlayoutVehicle = (LinearLayout) findViewById(R.id.linearlayout_vehicle);
        mTextviewCarNo = (TextView) findViewById(R.id.textview_car_no);
        mTextviewEngineNo = (TextView) findViewById(R.id.textview_engine_no);
        mTextviewChassisNo = (TextView) findViewById(R.id.textview_chassis_no);
        mTextviewVehicleResult = (TextView) findViewById(R.id.textview_vehicle_result);
        mTextviewVehicleStatus = (TextView) findViewById(R.id.textview_vehicle_status);
    }

    /**
     * 显示车辆查询结果
     */
    private void showVehicleResult() {
        // The entered plate, engine and chassis numbers are shown masked, and the section is made
        // visible before the verdict is written.
        mTextviewCarNo.setText(carNo);
        mTextviewCarNo.setTransformationMethod(maskTransformation);
        mTextviewEngineNo.setText(engineNo);
        mTextviewEngineNo.setTransformationMethod(maskTransformation);

        mTextviewChassisNo.setText(chassisNo);
        mTextviewChassisNo.setTransformationMethod(maskTransformation);
        mLinearlayoutVehicle.setVisibility(View.VISIBLE);
        // 车辆信息
        if ("1".equals(vehicleCardEntity.getCaridentcode())
                && "1".equals(vehicleCardEntity.getCarenginenumber())
                && "1".equals(vehicleCardEntity.getCarplatenumber())) {
            // This is reached only when the identification-code, engine-number and plate flags are
            // all "1".
            mTextviewVehicleResult.setText("验证一致");
            mTextviewVehicleResult.setTextColor(getResources().getColor(R.color.check_success));
        } else if ("1".equals(vehicleCardEntity.getCarplatenumber()) && "0".equals(vehicleCardEntity.getCaridentcode())) {
            // The tests run in order. With plate "1", identification "1" and engine "0", this test
            // fails and the next one shows the engine-number message; if both are "0", only the
            // identification-code message appears.
            mTextviewVehicleResult.setText("车辆识别代号不正确");
            mTextviewVehicleResult.setTextColor(getResources().getColor(R.color.check_failed));
        } else if ("1".equals(vehicleCardEntity.getCarplatenumber()) && "0".equals(vehicleCardEntity.getCarenginenumber())) {
            mTextviewVehicleResult.setText("发动机号不正确");
            mTextviewVehicleResult.setTextColor(getResources().getColor(R.color.check_failed));
        } else if ("0".equals(vehicleCardEntity.getCarplatenumber())) {
            // If none of the four tests matches, for instance when the plate flag is neither "1"
            // nor "0", the verdict text keeps whatever the layout set.
            mTextviewVehicleResult.setText("查无此车牌号");
            mTextviewVehicleResult.setTextColor(getResources().getColor(R.color.check_failed));
        }

        // The status line repeats the full-match test. On a match it shows carstatus from the
        // response in the success colour; otherwise it shows a fixed mismatch text, so this line
        // is written in every case.
        if ("1".equals(vehicleCardEntity.getCaridentcode())
                && "1".equals(vehicleCardEntity.getCarenginenumber())
                && "1".equals(vehicleCardEntity.getCarplatenumber())) {
            mTextviewVehicleStatus.setTextColor(getResources().getColor(R.color.check_success));
            mTextviewVehicleStatus.setText(vehicleCardEntity.getCarstatus());
        } else {
            mTextviewVehicleStatus.setTextColor(getResources().getColor(R.color.check_failed));
            mTextviewVehicleStatus.setText("证件验证不符");
        }
    }

    // ---------------------------------驾驶证查询-----------------------------------------

    private DrivingPermitEntity drivingPermitEntity;
    /**
     * These are filled in mode 1003 from the drivingNo, archiveNo and models extras that
     * QueryDrivingPermitActivity puts into its result intent.
     */
    private String drivingLicenseNo;
    private String archiveNo;
    private String models;

    /**
     * 绑定驾驶证控件
     */
    private void bindDrivingViews() {
        // 驾驶证信息
        mLinearlayoutDrivinglicense = (LinearLayout) findViewById(R.id.linearlayout_drivinglicense);
        mTextviewDrivingLicenseNo = (TextView) findViewById(R.id.textview_driving_license_no);
        mTextviewArchiveNo = (TextView) findViewById(R.id.tv_archive_no);
        mTextviewModels = (TextView) findViewById(R.id.tv_models);
        mTextviewDrivingLicenseResult = (TextView) findViewById(R.id.textview_drivinglicense_result);
        mTextviewDrivingLicenseStatus = (TextView) findViewById(R.id.textview_drivinglicense_status);
    }

    /**
     * 显示驾驶证查询结果
     */
    private void showDrivingResult() {
        // As with the vehicle, the entered values are masked for display and the section is
        // revealed before the verdict.
        mTextviewDrivingLicenseNo.setText(drivingLicenseNo);
        mTextviewDrivingLicenseNo.setTransformationMethod(maskTransformation);
        mTextviewArchiveNo.setText(archiveNo);
        mTextviewArchiveNo.setTransformationMethod(maskTransformation);
        mTextviewModels.setText(models);
        mTextviewModels.setTransformationMethod(maskTransformation);
        mLinearlayoutDrivinglicense.setVisibility(View.VISIBLE);

        // 驾驶证信息
        if ("1".equals(drivingPermitEntity.getDrivinglicensenumber())
                && "1".equals(drivingPermitEntity.getDrivinglicensefilenumber())
                && "1".equals(drivingPermitEntity.getAlloweddrivecartype())) {
            // Full match: the licence number, archive number and licence class flags are all "1".
            mTextviewDrivingLicenseResult.setText("一致");
            mTextviewDrivingLicenseResult.setTextColor(getResources().getColor(R.color.check_success));
        } else if ("1".equals(drivingPermitEntity.getDrivinglicensenumber())
                && "0".equals(drivingPermitEntity.getDrivinglicensefilenumber())) {
            // The checks run in order. With number "1", archive "0" and class "0", this branch
            // wins, so only the archive-number message is shown.
            mTextviewDrivingLicenseResult.setText("档案编号不正确");
            mTextviewDrivingLicenseResult.setTextColor(getResources().getColor(R.color.check_failed));
        } else if ("1".equals(drivingPermitEntity.getDrivinglicensenumber())
                && "0".equals(drivingPermitEntity.getAlloweddrivecartype())) {
            mTextviewDrivingLicenseResult.setText("准驾车型不正确");
            mTextviewDrivingLicenseResult.setTextColor(getResources().getColor(R.color.check_failed));
        } else if ("0".equals(drivingPermitEntity.getDrivinglicensenumber())) {
            // A "0" number flag reports the number itself as wrong, whatever the other flags say.
            // When no branch matches, for example when the number flag is null, the verdict text
            // is left as the layout set it.
            mTextviewDrivingLicenseResult.setText("驾驶证号不正确");
            mTextviewDrivingLicenseResult.setTextColor(getResources().getColor(R.color.check_failed));
        }

        // The status line uses the same full-match test. It shows the licence status from the
        // response on a match, and otherwise a fixed mismatch text in the failure colour.
        if ("1".equals(drivingPermitEntity.getDrivinglicensenumber())
                && "1".equals(drivingPermitEntity.getDrivinglicensefilenumber())
                && "1".equals(drivingPermitEntity.getAlloweddrivecartype())) {
            mTextviewDrivingLicenseStatus.setTextColor(getResources().getColor(R.color.check_success));
            mTextviewDrivingLicenseStatus.setText(drivingPermitEntity.getDrivinglicensestatus());
        } else {
            mTextviewDrivingLicenseStatus.setTextColor(getResources().getColor(R.color.check_failed));
            mTextviewDrivingLicenseStatus.setText("证件验证不符");
        }

    }

    // ---------------------------------司机信息查询-----------------------------------------

    private DriverPartyInfoEntity driverPartyInfo;

    /**
     * 绑定司机信息控件
     */
    private void bindPartyViews() {
        // Besides the driver detail views, this method points mTextviewIdcardResult and three
        // other verdict fields used by the other modes at this section's verification-status
        // views.
        mLinearlayoutDriverParty = (LinearLayout) findViewById(R.id.linearlayout_driver_party);
        mTextviewDriverPartyName = (TextView) findViewById(R.id.textview_driver_party_name);
        mTextviewDriverPartyCarNo = (TextView) findViewById(R.id.textview_driver_party_carno);
        mTextviewDriverPartyCarType = (TextView) findViewById(R.id.textview_driver_party_cartype);
        mTextviewDriverPartyCarLength = (TextView) findViewById(R.id.textview_driver_party_carlength);
        mTextviewDriverPartyCarCertNo = (TextView) findViewById(R.id.textview_driver_party_carcertno);

        // 认证情况
        mTextviewIdcardResult = (TextView) findViewById(R.id.textview_idcard_verify_status);
        // Together with the assignment just above, these four fields now refer to the ID card,
        // driving licence, vehicle licence and fourth certification status views that
        // showPartyResult fills. This works only because a single mode runs per activity instance.
        mTextviewDrivingLicenseResult = (TextView) findViewById(R.id.textview_drivinglicense_verify_status);
        mTextviewDrivingLicenseStatus = (TextView) findViewById(R.id.textview_driving_verify_status);
        mTextviewVehicleResult = (TextView) findViewById(R.id.textview_zsz_verify_status);
    }

    /**
     * 显示司机信息查询结果
     */
    private void showPartyResult() {
        mLinearlayoutDriverParty.setVisibility(View.VISIBLE);
        mTextviewDriverPartyName.setText(driverPartyInfo.getRealname());

        String carplatenumber = driverPartyInfo.getCarplatenumber();
        // A non-empty plate is passed through IdCardUtil.maskString with the arguments 4 and 1; an
        // empty or null plate is shown unchanged.
        if (!TextUtils.isEmpty(carplatenumber)) {
            carplatenumber = IdCardUtil.maskString(carplatenumber,4,1);
        } else {
            carplatenumber = driverPartyInfo.getCarplatenumber();
        }
        mTextviewDriverPartyCarNo.setText(carplatenumber);
        mTextviewDriverPartyCarType.setText(driverPartyInfo.getCarstruct());
        String length = driverPartyInfo.getCareffectivelength();
        // An empty length clears the view, and the literal 不限 is shown as it is. Any other value
        // is parsed, divided by 1000 and formatted.
        if (!TextUtils.isEmpty(length)) {
            if (!"不限".equals(length)) {
                double meterLen = AppUtil.strToDouble(length) / 1000.0;
                // The pattern keeps at most one decimal and rounds half-even, with no trailing
                // zero. For example, 4200 gives 4.2米, 4250 gives 4.2米 and 12000 gives 12米.
                DecimalFormat df = new DecimalFormat("#.#");
                String formatMeterlen = df.format(meterLen);
                if (formatMeterlen.startsWith(".0")) {
                    formatMeterlen = formatMeterlen.substring(0, formatMeterlen.length() - 2);
                }
                mTextviewDriverPartyCarLength.setText(formatMeterlen + "米");
            } else {
                mTextviewDriverPartyCarLength.setText(length);
            }
        } else {
            mTextviewDriverPartyCarLength.setText("");
        }

        String certificatenumber = driverPartyInfo.getCertificatenumber();
        // A non-empty certificate number is masked with the arguments 10 and 3; an empty one
        // passes through unchanged.
        if (!TextUtils.isEmpty(certificatenumber)) {
            certificatenumber = IdCardUtil.maskString(certificatenumber, 10, 3);
        } else {
            certificatenumber = driverPartyInfo.getCertificatenumber();
        }
        mTextviewDriverPartyCarCertNo.setText(certificatenumber);
        idCardCertified = driverPartyInfo.getSfzrz();
        drivingLicenseCertified = driverPartyInfo.getJszrz();
        drivingPermitCertified = driverPartyInfo.getXszrz();
        zstxCertified = driverPartyInfo.getZstxrz();
        // The four status rows are filled only when the party id is non-empty. Each flag shows 已认证
        // in the success colour only when it equals 是; any other value, null included, shows 未认证
        // in the failure colour.
        if (!TextUtils.isEmpty(driverPartyInfo.getPartyid())) {
            if ("是".equals(idCardCertified)) {
                mTextviewIdcardResult.setText("已认证");
                mTextviewIdcardResult.setTextColor(getResources().getColor(R.color.check_success));
            } else {
                mTextviewIdcardResult.setText("未认证");
                mTextviewIdcardResult.setTextColor(getResources().getColor(R.color.check_failed));
            }

            if ("是".equals(drivingLicenseCertified)) {
                mTextviewDrivingLicenseResult.setText("已认证");
                mTextviewDrivingLicenseResult.setTextColor(getResources().getColor(R.color.check_success));
            } else {
                mTextviewDrivingLicenseResult.setText("未认证");
                mTextviewDrivingLicenseResult.setTextColor(getResources().getColor(R.color.check_failed));
            }

            // mTextviewDrivingLicenseStatus is bound to the vehicle-licence status view in this
            // mode, so it carries the drivingPermitCertified flag here.
            if ("是".equals(drivingPermitCertified)) {
                mTextviewDrivingLicenseStatus.setText("已认证");
                mTextviewDrivingLicenseStatus.setTextColor(getResources().getColor(R.color.check_success));
            } else {
                mTextviewDrivingLicenseStatus.setText("未认证");
                mTextviewDrivingLicenseStatus.setTextColor(getResources().getColor(R.color.check_failed));
            }

            if ("是".equals(zstxCertified)) {
                mTextviewVehicleResult.setText("已认证");
                mTextviewVehicleResult.setTextColor(getResources().getColor(R.color.check_success));
            } else {
                mTextviewVehicleResult.setText("未认证");
                mTextviewVehicleResult.setTextColor(getResources().getColor(R.color.check_failed));
            }
        }
    }

    /**
     * The success callbacks for upload, delete, replace and sort have empty bodies; their error
     * counterparts only show the message as a toast.
     */
    @Override
    public void onImageUploaded(PartyImageResponse uploadImageResult) {

    }

    @Override
    public void onImageUploadError(String error) {
        showToast(error);
    }

    @Override
    public void onImageDeleted(PartyImageResponse deleteImageResult) {
    }

    @Override
    public void onImageDeleteError(String error) {
        showToast(error);
    }

    @Override
    public void onImageReplaced(PartyImageResponse replaceImageResult) {
    }

    @Override
    public void onImageReplaceError(String error) {
        showToast(error);
    }

    @Override
    public void onImageSorted(PartyImageResponse sortImageResult) {

    }

    @Override
    public void onImageSortError(String error) {
        showToast(error);
    }

    /**
     * Click, showError and hideLoading do nothing in this activity.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void showError(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // RESULT_OK is set after the base back handling has run.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK, logs and finishes; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            LogUtil.e("onKeyDown  onActivityResult");
            finish();
        }
        return false;
    }

}
