/*
 * Collects a phone number for an offline deal and looks up the matching driver. initData reads the
 * goods source ID and onlyCode extras. onClick handles the next button in order: it debounces the
 * tap through AppUtil.clickFilter, checks the trimmed number with AppUtil.iFphoneNmber, shows a
 * progress dialog, and then queries OfflineTransactionService with an OffLineTransactionCallback
 * that carries this activity and the number. An OK result for REQUEST_CODE_OFFLINE is passed up
 * and closes the screen.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.async.OfflineTransactionService;
import com.bradeno.view.LJTitleBar;

public class TradeOffLineTransactionActivity extends BaseActivity implements View.OnClickListener {

    private LJTitleBar titleBar;
    EditText phoneInput;
    Button nextButton;
    /**
     * Built during field initialisation with this activity, then attached to phoneInput in
     * initView.
     */
    TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    /**
     * Package-private and read from the "goodsSouceId" and "onlyCode" extras. Each is null if the
     * launcher left it out.
     */
    String goodsSourceId;
    String onlyCode;
    private static final int REQUEST_CODE_OFFLINE = 0x1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_offline_transaction);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = findView(R.id.offlinetitle);
        titleBar.setTitleText("线下成交");
    }

    @Override
    protected void initView() {
        phoneInput = findView(R.id.infomation_phone);
        phoneInput.addTextChangedListener(phoneWatcher);
        nextButton = findView(R.id.btn_next_choose);
    }

    @Override
    protected void initData() {
        Intent data = this.getIntent();
        goodsSourceId = data.getStringExtra("goodsSouceId");
        onlyCode = data.getStringExtra("onlyCode");

    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_choose:
                // A true result from clickFilter means the tap is filtered out, so nothing
                // happens.
                if (!AppUtil.clickFilter()) {
                    // Trimming drops surrounding spaces, so " 13800000000 " is checked as
                    // "13800000000".
                    String phone = phoneInput.getText().toString().trim();
                    if (AppUtil.iFphoneNmber(phone)) {
                        // Shows a progress dialog with an empty message while the asynchronous
                        // query runs.
                        showProgressDialog("");
                        OfflineTransactionService.getInstance()
                                .queryOfflineTransaction(phone, new OffLineTransactionCallback(this,
                                        this, phone));
                    } else {
                        // A number that iFphoneNmber rejects only produces a toast asking for a
                        // correct number. No request is sent.
                        AppUtil.showToast(this, "请输入正确的号码");

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code is passed back to the caller and ends this
        // screen. Any other result leaves it open.
        if (requestCode == REQUEST_CODE_OFFLINE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
    }
}
