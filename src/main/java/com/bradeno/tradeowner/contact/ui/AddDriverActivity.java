/*
 * Collects a driver's name and ID card number for adding an own driver, looks the driver up
 * through QueryService and fills in the name when a matching driver record exists. The next
 * button's listener and the text callback shared by both fields are helper classes built with this
 * activity passed in. Lookup results arrive through the DriverInfoView callbacks, which do not
 * touch views but post handler messages; message() then updates the name field together with the
 * realName, partyId and hasDriverInfo state. Any result from a launched activity closes this
 * screen with RESULT_OK.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.bean.DriverPartyInfoEntity;
import com.bradeno.pratylibrary.http.response.QueryDriverInfoResponse;
import com.bradeno.pratylibrary.iview.DriverInfoView;
import com.bradeno.pratylibrary.presenter.QueryService;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.contact.util.InputTextWatcher;
import com.bradeno.view.LJTitleBar;

/**
 * 添加自有司机
 */
public class AddDriverActivity extends BaseActivity implements DriverInfoView{

    /**
     * Built in initData, which onCreate runs before the views exist; queryDriverInfo hands ID
     * numbers to it.
     */
    private QueryService driverPresenter;

    private LJTitleBar titleBar;

    EditText nameEdit;

    EditText cardNumberEdit;

    View nameLine;

    View cardLine;

    Button nextButton;

    /**
     * realName and partyId are set together only when a driver with a real name is found, and a
     * later failed lookup does not reset them, so hasDriverInfo is the flag that says whether they
     * belong to the current input.
     */
    String realName;

    String partyId;

    // 是否存在司机信息
    boolean hasDriverInfo = false;

    /**
     * One callback instance is shared by the watchers on both text fields, so edits to either
     * field reach the same object.
     */
    private InputTextWatcher.InputCallback inputWatcher = new IdCardTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_add_driver_layout);

        // initData comes first so the presenter exists before initListener attaches the listeners.
        initData();
        initView();
        initTitle();
        initListener();
    }

    @Override
    protected void initData() {
        driverPresenter = new QueryService(this, this);
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar)findViewById(R.id.lj_title);
        nameEdit = (EditText)findViewById(R.id.et_name);
        nameLine = findViewById(R.id.v_name_line);
        cardNumberEdit = (EditText)findViewById(R.id.et_card_number);
        cardLine = findViewById(R.id.v_card_line);
        nextButton = (Button)findViewById(R.id.btn_next);
    }

    @Override
    protected void initTitle() {
        titleBar.setTitle("添加自有司机");
    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(new DriverInfoClickListener(this));
        nameEdit.addTextChangedListener(new InputTextWatcher(nameEdit, inputWatcher));
        cardNumberEdit.addTextChangedListener(new InputTextWatcher(cardNumberEdit, inputWatcher));
    }


    /**
     * 根据输入长度设置下划线颜色
     */
    final void setLineColor(final View view, final int len) {
        // Any non-empty input gives the highlight colour; zero length gives the default colour.
        if (len > 0) view.setBackgroundColor(getResources().getColor(R.color.color_0093ff));
        else view.setBackgroundColor(getResources().getColor(R.color.color_68758e));
    }

    /**
     * Handler codes posted by onDriverInfo and onDriverInfoError and dispatched in message().
     */
    private static final int MSG_DRIVER_INFO = 0x1001;
    private static final int MSG_DRIVER_ERROR = 0x1002;

    @Override
    protected void message(Message msg) {
        super.message(msg);
        switch (msg.what) {
            case MSG_DRIVER_INFO:
                DriverPartyInfoEntity entiry = (DriverPartyInfoEntity) msg.obj;

                // The name is locked only for a record whose role is exactly 司机 and that has a
                // real name; any other role, or a blank name, clears and unlocks the field so the
                // name can be typed.
                if (!TextUtils.isEmpty(entiry.getLujingrole()) && "司机".equals(entiry.getLujingrole())) {
                    if (!TextUtils.isEmpty(entiry.getRealname())) {
                        realName = entiry.getRealname();
                        partyId = entiry.getPartyid();
                        nameEdit.setText(realName);
                        nameEdit.setEnabled(false);
                        hasDriverInfo = true;
                    } else {
                        nameEdit.setEnabled(true);
                        nameEdit.setText("");
                        hasDriverInfo = false;
                    }
                }else {
                    nameEdit.setEnabled(true);
                    nameEdit.setText("");
                    hasDriverInfo = false;
                }
                break;
            // Unlike a non-driver result, a failed lookup unlocks the field but keeps whatever
            // text is already in it.
            case MSG_DRIVER_ERROR:// 查询无司机信息，导入信息
                nameEdit.setEnabled(true);
                hasDriverInfo = false;
                break;
            default:
                break;
        }
    }


    /**
     * 查询参与方信息
     */
    void queryDriverInfo(String idCard) {
        driverPresenter.queryDriverInfo(idCard);
    }

    /**
     * 验证身份证
     */
    boolean isValidIdCard(String id) {
        // The first 17 characters must all be digits; each is multiplied by the weight at the same
        // position in sequense, the products are summed, and sum % 11 picks the expected last
        // character, with index 2 mapped to X. For example, a weighted sum of 145 gives 145 % 11 =
        // 2, so the number must end in uppercase X, while a sum of 144 gives index 1 and expects
        // 0. Shorter input fails, and longer input also fails because substring(17) then holds
        // more than one character.
        boolean res = true;
        int[] sequense = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};//系数
        int[] validate = {1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2};//校验码
        if (id.length() >= 18) {
            String end = id.substring(0, 17);
            int[] ends = new int[end.length()];
            for (int i = 0; i < ends.length; i++) {
                if (!Character.isDigit(end.charAt(i))) return false;
                ends[i] = Integer.parseInt(end.substring(i, i + 1));
            }
            int sum = 0;
            for (int i = 0; i < ends.length; i++) {
                sum += (ends[i] * sequense[i]);//相乘
            }
            int index = sum % 11;
            String endcode = index == 2 ? "X" : String.valueOf((int) validate[index]);
            if (!endcode.equals(id.substring(17))) {
                res = false;
            } else {
                res = true;
            }
        } else {
            res = false;
        }
        return res;
    }

    @Override
    public void onDriverInfo(QueryDriverInfoResponse response) {
        // A response without data is dropped, leaving the name field as it was.
        if(null != response.getData()) {
            // The data goes through mHandler as MSG_DRIVER_INFO, and message() applies it to the
            // form.
            Message msg = Message.obtain();
            msg.obj = response.getData();
            msg.what = MSG_DRIVER_INFO;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onDriverInfoError(String result) {
        LogUtil.e("result", "错误信息" + result);
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = MSG_DRIVER_ERROR;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showError(int requestCode) {
        LogUtil.e("result", "requestCode" + requestCode);
    }

    @Override
    public void hideLoading(int requestCode) {
        LogUtil.e("result", "requestCode" + requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes with RESULT_OK for any request and result code, including a cancelled child
        // screen.
        setResult(RESULT_OK);
        finish();
    }
}
