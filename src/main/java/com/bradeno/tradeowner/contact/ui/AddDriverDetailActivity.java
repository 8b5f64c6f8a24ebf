/*
 * Second step of adding an own driver. It takes the real name and ID number from the intent and
 * collects plate region, plate number, vehicle type, length and phone, then posts them to the
 * contact car team endpoint. Region and vehicle type are picked in other screens opened through
 * TFPartyApi and come back in onActivityResult. While a submission is pending, the complete button
 * is greyed and disabled. message() handles the reply: on success it closes every activity on
 * ActivityStack; on failure or network error it restores the button and shows a toast.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.square.entity.PageResponse;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.contact.util.ActivityStack;
import com.bradeno.tradeowner.contact.util.InputTextWatcher;
import com.bradeno.view.LJTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加自有司机之添加附属司机
 */
public class AddDriverDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener{

    private LJTitleBar titleBar;

    private TextView carAreaView;

    EditText licenseNumberEdit;

    private View licenseLine;

    private LinearLayout modelsLayout;

    View modelsLine;

    EditText modelsEdit;

    EditText conductorEdit;

    EditText phoneEdit;

    Button completeButton;

    ImageView clearButton;

    /**
     * Read from the realname and idcard extras in initData and sent unchanged in submitAddDriver;
     * either is null if the starting intent lacks that extra.
     */
    String realName;

    String idCard;

    /**
     * Request codes for the two picker screens, matched in onActivityResult.
     */
    private static final int REQUEST_CAR_AREA = 100;

    private static final int REQUEST_MODELS = 101;

    /**
     * Reply codes handled in message(); MSG_ADD_SUCCESS carries the raw response body as a String,
     * and the body itself says whether the add succeeded.
     */
    private static final int MSG_ADD_SUCCESS = 0x0101;
    private static final int MSG_NETWORK_ERROR = 0x0102;

    /**
     * One callback instance is shared by the four text watchers attached in initView.
     */
    private InputTextWatcher.InputCallback inputWatcher = new AddDriverDetailTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_add_driver_detail_layout);

        // initData runs before initView here, so the intent extras are already read when the
        // watchers are attached.
        initData();
        initView();
        initTitle();
        initListener();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar)findViewById(R.id.lj_title);
        carAreaView = (TextView)findViewById(R.id.tv_card_area);
        licenseNumberEdit = (EditText)findViewById(R.id.et_license_number);
        licenseLine = findViewById(R.id.v_license_line);
        modelsLayout = (LinearLayout)findViewById(R.id.layout_models);
        modelsLine = findViewById(R.id.v_models_line);
        modelsEdit = (EditText)findViewById(R.id.et_models);
        conductorEdit = (EditText)findViewById(R.id.et_conductor);
        phoneEdit = (EditText)findViewById(R.id.et_phone_number);
        completeButton = (Button)findViewById(R.id.btn_complete);
        clearButton = (ImageView)findViewById(R.id.iv_clear);
        licenseNumberEdit.addTextChangedListener(new InputTextWatcher(licenseNumberEdit, inputWatcher));
        modelsEdit.addTextChangedListener(new InputTextWatcher(modelsEdit, inputWatcher));
        conductorEdit.addTextChangedListener(new InputTextWatcher(conductorEdit, inputWatcher));
        phoneEdit.addTextChangedListener(new InputTextWatcher(phoneEdit, inputWatcher));
    }

    @Override
    protected void initData() {
        realName = getIntent().getStringExtra("realname");
        idCard = getIntent().getStringExtra("idcard");
    }

    @Override
    protected void initTitle() {
        titleBar.setTitle("添加自有司机");
    }

    @Override
    protected void initListener() {
        carAreaView.setOnClickListener(this);
        modelsLayout.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        licenseNumberEdit.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // When AppUtil.clickFilter returns true, the click is dropped before any branch runs.
        if(AppUtil.clickFilter()) return;
        switch (v.getId()) {
            case R.id.tv_card_area: // 车牌区域
                TFPartyApi.startPartyActivity(this, "京", REQUEST_CAR_AREA);
                break;
            case R.id.iv_clear:
                licenseNumberEdit.setText("");
                break;
            case R.id.layout_models:
                TFPartyApi.launchPartyActivity(this, "高拦车", REQUEST_MODELS);
                break;
            case R.id.btn_complete:
                String carArea = carAreaView.getText().toString();
                String num = licenseNumberEdit.getText().toString();
                String models = modelsEdit.getText().toString();
                String conductor = conductorEdit.getText().toString();
                String phoneNumber = phoneEdit.getText().toString();
                // The plate number is upper-cased only for this check, and the check excludes the
                // region prefix shown in carAreaView; the plate actually submitted is carArea +
                // num, with num as typed. On either validation failure, the button stays enabled.
                if (!AppUtil.isCarNumNoProvince(num.toUpperCase())) {
                    showToast("请输入正确的车牌号");
                    break;
                }else if(!AppUtil.iFphoneNmber(phoneNumber)) {
                    showToast("请输入正确的手机号");
                    break;
                }
                // 调用添加司机接口
                submitAddDriver(realName, idCard, phoneNumber, carArea + num, models, conductor);
                // The button is disabled right after the request is queued. message() re-enables
                // it only after a failed or errored reply, so after a success it stays grey until
                // the screen closes.
                completeButton.setBackground(getResources().getDrawable(R.drawable.shape_gray_btn));
                completeButton.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void message(Message msg) {
        super.message(msg);
        switch (msg.what) {
            case MSG_ADD_SUCCESS: // 添加司机返回
                String response = (String)msg.obj;
                PageResponse result = new PageResponse(response);
                if(result.isSuccess()) { // 操作成功
                    // On success, every activity tracked by ActivityStack is finished, and then
                    // this one returns RESULT_OK to its caller.
                    ActivityStack.getInstance().finishAll();

                    setResult(RESULT_OK);
                    finish();
                }else { // 操作失败
                    // Restores the blue style and re-enables the button so the user can correct
                    // the input and submit again.
                    completeButton.setBackground(getResources().getDrawable(R.drawable.common_shape_blue_btn));
                    completeButton.setEnabled(true);
                    showToast("" + result.getMessage());
                }
                break;
            case MSG_NETWORK_ERROR:// 网络异常
                completeButton.setBackground(getResources().getDrawable(R.drawable.common_shape_blue_btn));
                completeButton.setEnabled(true);
                showToast("网络请求异常!");
                break;
            default:
                break;
        }
    }

    /**
     *添加司机
     * @param name      司机姓名
     * @param cardNumber 身份证号
     * @param phone     电话号码
     * @param number    车牌号码
     * @param scale     车型
     * @param carLength 车长
     */
    private void submitAddDriver(String name, String cardNumber, String phone, String number, String scale, String carLength) {
        // onClick passes the vehicle type field as scale and the conductor field as carLength, so
        // the conductor text is what becomes the carlong value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", PartyPrefs.getToken());//app_stoken
        params.put("certificatenumber", cardNumber);
        params.put("mobilenumber", phone);//电话号码
        params.put("carplatenumber", number);//车牌号码
        params.put("carstruct", scale);//车的类型
        // Parsed with AppUtil.strToFloat, then scaled by 1000 for the millimetre field; the int
        // cast truncates toward zero. An input of 4.5 is sent as 4500, and 4.25 as 4250.
        float carlong = AppUtil.strToFloat(carLength);
        params.put("carlong", String.valueOf((int)(carlong * 1000)));//毫米,车长
        params.put("realname", name);//司机姓名
        // Asynchronous POST with request code 100; the reply is handled by
        // AddDriverResponseCallback, which is built with this activity.
        OKHttpClientUtil.postEnQueue(ApiUrls.contactCarTeamV2Url, 100, new AddDriverResponseCallback(this), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored, leaving the current region and vehicle type in place; a
        // RESULT_OK with an empty extra only shows a toast.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAR_AREA:
                    String carArea = data.getStringExtra("carbelong");
                    if(TextUtils.isEmpty(carArea)) showToast("选择车牌前缀异常");
                    else carAreaView.setText(carArea);
                    break;
                case REQUEST_MODELS:
                    String carType = data.getStringExtra("carType");
                    if(TextUtils.isEmpty(carType)) showToast("选择车型异常");
                    else modelsEdit.setText(carType);
                default:
                    break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the plate-number field registers this listener in initListener, so only its
        // underline follows focus.
        switch (v.getId()) {
            case R.id.et_license_number:
                setLineFocusColor(licenseLine, hasFocus);
                break;
            default:
                break;
        }
    }

    /**
     * 根据焦点设置下划线颜色
     */
    final void setLineFocusColor(final View view, final boolean hasFocus) {
        // Focused gives the highlight colour and unfocused the default colour, the same pair
        // AddDriverActivity uses for its input-length underline.
        if (hasFocus) view.setBackgroundColor(getResources().getColor(R.color.color_0093ff));
        else view.setBackgroundColor(getResources().getColor(R.color.color_68758e));
    }
}
