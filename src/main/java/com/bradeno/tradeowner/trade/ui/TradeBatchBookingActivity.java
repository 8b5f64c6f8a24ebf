/*
 * Confirms a batch order before payment. It receives the comma-separated tradeId-price-monthly
 * list, the receiving party id and a display total, shows the total to two decimals, and sends a
 * batch booking request on confirm. The callback built in requestBatchBooking is handed this
 * activity, and goToConfirm and showErrorDialog are package-visible and not called here.
 * goToConfirm opens the pay-confirm screen for a result. A RESULT_OK or 10 from that screen is
 * passed back to this screen's caller and closes it.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.async.TradeCallFacade;
import com.bradeno.view.LJTitleBar;

import java.text.DecimalFormat;

public class TradeBatchBookingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Tags the pay-confirm launch so onActivityResult can recognise its result.
     */
    private static final int REQUEST_CONFIRM = 1;
    private LJTitleBar titleBar;
    private TextView totalView;
    private EditText amountEdit;
    private Button submitButton;

    private String amount;
    private String total;
    private String topartyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_confirm_order);
        initTitle();
        initView();
        initData();
        initListener();
        // Must follow initData, because showTotal reads the total extra.
        showTotal();
    }


    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar)findView(R.id.trade_pay_title);
    }

    @Override
    protected void initView() {
        totalView = (TextView)findView(R.id.tv_realamount);
        amountEdit = (EditText)findView(R.id.ev_paymoney);
        // The amount field is display-only and is filled by showTotal.
        amountEdit.setEnabled(false);
        submitButton = (Button)findView(R.id.submit);
        submitButton.setText("确认下单");
        submitButton.setBackgroundResource(R.drawable.common_shape_rectangle_selector);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        topartyId = intent.getStringExtra("topartyid");
        total = intent.getStringExtra("total");
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
    }

    private void showTotal(){
        if (!TextUtils.isEmpty(total)){
            // The pattern gives at least one integer digit and exactly two decimals. For example,
            // "12.5" becomes "12.50" and "0.456" becomes "0.46". With an empty or null total, both
            // views keep their layout text.
            DecimalFormat df = new DecimalFormat(
                    "######0.00");
            double d = AppUtil.strToDouble(total);
            String formatTotal = df.format(d);
            amountEdit.setText(formatTotal);
            totalView.setText(formatTotal);
        }
    }

    /**
     * Reduces each tradeId-price-monthly item to tradeId-price. For example, "11-20.5-0,12-8-1"
     * becomes "11-20.5,12-8". Items that split into anything but three parts are dropped, and so
     * are items with an empty id or price: "13--1" is dropped because its price is empty. Empty
     * input returns "".
     */
    public String joinTradeIds(String amount) {
        String tradeIds = "";
        if (TextUtils.isEmpty(amount)) return tradeIds;
        String[] items = amount.split(",");
        for (String item : items) {
            String[] data = item.split("-");
            if (data == null || data.length != 3) continue;
            String tradeId = data[0];
            String price = data[1];
            if (TextUtils.isEmpty(tradeId) || TextUtils.isEmpty(price)) continue;
            tradeIds += tradeId + "-" + price + ",";
        }

        // Strips the one trailing comma left by the loop, and leaves an empty result as "".
        if (tradeIds.endsWith(",")) {
            tradeIds = tradeIds.substring(0, tradeIds.length() - 1);
        }
        return tradeIds;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                // The request runs only when AppUtil.clickFilter() returns false.
                if (!AppUtil.clickFilter()) {
                    showProgressDialog("下单中...");
                    requestBatchBooking();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CONFIRM:
                // Only RESULT_OK and 10 are forwarded, each unchanged, and each closes this
                // screen; any other result leaves it open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                if (resultCode == 10) {
                    setResult(10);
                    finish();
                }
                break;
        }
    }

    private void requestBatchBooking() {
        TradeCallFacade.getInstance().queryTradeStatusAsync(amount, topartyId,
                new BatchBookingCallback(TradeBatchBookingActivity.this, TradeBatchBookingActivity.this));
    }

    final void showErrorDialog(String message) {
        showConfirmDialog(null, message, "我知道了",
                new BatchBookingCloseClickListener(TradeBatchBookingActivity.this));
    }

    final void goToConfirm() {
        // Passes the formatted text shown in the view rather than the raw total extra.
        String money = totalView.getText().toString();
        Intent intent = new Intent(TradeBatchBookingActivity.this, TradeBatchPayConfirmActivity.class);
        intent.putExtra("tradeids", joinTradeIds(amount));// 传入运单list
        intent.putExtra("amount", money);
        intent.putExtra("topartyid", topartyId);
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly and returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
