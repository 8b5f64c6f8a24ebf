/*
 * Trampoline activity that reads the int "type" extra once in onCreate and starts one flow: open
 * wallet, pay-password input, TFPartyApi.initParty for the bind-card type, or withdraw. Any other
 * value, including the -1 default, starts none. The pay-password flow returns through
 * onActivityResult, which turns the outcome into "pwd" and "result" extras for the caller and
 * finishes. For the account-init type, the activity finishes whenever it pauses.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;
import android.os.Bundle;

import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.view.LoadingDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 跳转钱包相关功能的中转页面
 */
public class JumpWalletActivity extends BaseActivity {

    private static final int TYPE_ACCOUNT_INIT = 4097;

    private static final int TYPE_PAY_PASSWORD = 4098;

    private static final int TYPE_BIND_CARD = 4099;

    private static final int TYPE_WITHDRAW = 4100;

    protected LoadingDialog progressDialog = new LoadingDialog();
    private AtomicBoolean handled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int jumpType = intent.getIntExtra("type", -1);
        switch (jumpType) {
            case TYPE_ACCOUNT_INIT:
                openAccount();
                break;
            case TYPE_PAY_PASSWORD:
                startPasswordInput("", "");
                break;
            case TYPE_BIND_CARD:
                openBankCard();
                break;
            case TYPE_WITHDRAW:
                openWithdraw();
                break;
        }
    }

    /**
     * 打开钱包服务
     */
    public void openAccount() {
        WalletFacade.openWallet(this);
    }

    public void openBankCard() {
        TFPartyApi.initParty(this);
    }

    public void startPasswordInput(String amount, String orderNo) {
        WalletFacade.payOrder(this, amount, orderNo, new WalletCancelCallback(this));
    }

    /**
     * 打开充值接口
     */
    public void openRecharge() {
        WalletFacade.openRecharge(this);
    }

    public void openWithdraw() {
        WalletFacade.openWithdraw(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results arriving under TYPE_PAY_PASSWORD's request code are converted; all others
        // go to the superclass only.
        if (requestCode == TYPE_PAY_PASSWORD) {
            String pwd = "";
            String result = "";
            // Result code 36865 with a "value" extra gives pwd=value and result="success"; any
            // other code gives pwd="" and result="error". Both outcomes are reported to the caller
            // as RESULT_OK.
            if (resultCode == 36865) {
                result = "success";
                if (data.hasExtra("value"))
                    pwd = data.getStringExtra("value");
            } else {
                result = "error";
            }
            setResult(RESULT_OK);
            Intent intent = new Intent();
            intent.putExtra("pwd", pwd);
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getIntent() != null && TYPE_ACCOUNT_INIT == getIntent().getIntExtra("type", -1)) {
            finish();
        }
    }
}
