/*
 * Confirms and pays a trade's freight. Amounts arrive as string extras and are formatted once in
 * fillAmounts. onResume fetches the wallet balance through WalletFacade, and onBalance enables the
 * commit button only when the rounded balance covers payAmount. The charge itself happens in
 * onActivityResult, which hands the returned value to the DeliveryFeesPresenter as the pay
 * password. The presenter answers through the PayView methods: success schedules a delayed refresh
 * task, and an error opens a dialog whose buttons depend on the status code and the offline flag.
 * Back is intercepted so the user must confirm giving up the payment.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.common.DialogHelper;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.tradeowner.common.util.TextFormatter;
import com.bradeno.tradeowner.trade.ui.pay.presenter.DeliveryFeesPresenter;
import com.bradeno.tradeowner.trade.ui.pay.presenter.DeliveryFeesPresenterImpl;
import com.bradeno.tradeowner.trade.ui.pay.view.PayView;
import com.bradeno.view.LJTitleBar;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/*
 * 支付界面
 */
public class TradePayConfirmActivity extends BaseActivity implements View.OnClickListener,
        WalletFacade.BalanceCallback, PayView {
    private LJTitleBar titleBar;
    /**
     * 订单总额
     */
    private TextView orderMoneyView;
    /**
     * 支付金额
     */
    private TextView payMoneyView;
    private TextView balanceView;
    private TextView rechargeView;
    private Button commitButton;
    private LinearLayout couponLayout;
    /**
     * 优惠券金额
     */
    private TextView couponMoneyView;

    /**
     * Kept as raw strings. payAmount is also parsed with Double.parseDouble in onBalance, so it
     * must hold a number by the time a non-null balance arrives.
     */
    private String totalAmount;
    private String payAmount;
    private String discountAmount;

    String tradeId;
    String tradeNumber;
    /**
     * From the "isofflinedpay" extra, default false. It only decides which listener the generic
     * error dialog's button gets.
     */
    boolean offlinePay;

    /**
     * Set only from the value returned in onActivityResult, just before it is passed to
     * payFreight.
     */
    private String payPassword;

    DeliveryFeesPresenter payPresenter;

    /**
     * Created in initData and used here only to post the delayed success task.
     */
    private WeakActivityHandler resultHandler;

    /**
     * True on first show and again after the recharge link is tapped. onResume queries the balance
     * only while it is set and then clears it, so returning from other screens does not refetch.
     */
    boolean needsPaymentInit = true;

    /**
     * Listener objects are built once with this activity and reused each time showPayErrorDialog
     * or confirmGiveUp opens a dialog.
     */
    private View.OnClickListener notPayListener = new PayConfirmSecondClickListener(this);
    private View.OnClickListener rechargeListener = new PayConfirmApiClickListener(this);
    private View.OnClickListener knowListener = new PayConfirmRefreshClickListener(this);
    private View.OnClickListener knowOfflineListener = new PayConfirmCloseClickListener(this);
    private View.OnClickListener reselectCouponListener = new PayConfirmSelectResultClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_confirm_payment);
        // There is no initTitle call, because initView sets up the title bar and its back
        // listener. fillAmounts runs last because it reads the amount fields that initData fills.
        initView();
        initData();
        initListener();
        fillAmounts();
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.trade_pay_title);
        titleBar.setBackListener(new PayConfirmFirstClickListener(this));
        orderMoneyView = findView(R.id.tv_order_money);
        payMoneyView = findView(R.id.tv_pay_money);
        balanceView = findView(R.id.balance);
        rechargeView = findView(R.id.recharge);
        commitButton = findView(R.id.btn_commit);
        couponLayout = findView(R.id.liner_coupon);
        // The coupon row is always shown. With no discount it reads -￥0.00.
        couponLayout.setVisibility(View.VISIBLE);
        couponMoneyView = findView(R.id.tv_coupon_money);
    }

    @Override
    protected void initData() {
        resultHandler = new WeakActivityHandler(this);
        payPresenter = new DeliveryFeesPresenterImpl(this);
        Intent intent = getIntent();
        tradeId = intent.getStringExtra("tradeid");
        tradeNumber = intent.getStringExtra("tradenumber");
        totalAmount = intent.getStringExtra("totalamount");
        payAmount = intent.getStringExtra("payamount");
        discountAmount = intent.getStringExtra("discountamount");
        offlinePay = intent.getBooleanExtra("isofflinedpay", false);
        // onBalance closes this loading dialog once the balance query from onResume answers.
        showProgressDialog("加载中...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsPaymentInit) {
            WalletFacade.queryBalance(TradePayConfirmActivity.this, this);
        }
        needsPaymentInit = false;
    }

    protected void fillAmounts() {
        payMoneyView.setText("￥" + TextFormatter.formatPrice(this.payAmount));
        String coupon;
        // A null or empty discount falls back to "0.00", so a missing "discountamount" extra still
        // shows a zero coupon line.
        if (!TextUtils.isEmpty(this.discountAmount)) {
            coupon = this.discountAmount;
        } else {
            coupon = "0.00";
        }
        couponMoneyView.setText("-￥" + TextFormatter.formatPrice(coupon));

        orderMoneyView.setText("￥" + TextFormatter.formatPrice(this.totalAmount));
    }

    @Override
    public void onBalance(String balance) {
        dismissProgressDialog();
        if (balance != null) {
            // The balance is rounded to two decimals before it is compared with payAmount as
            // doubles. For example, "99.999" formats to "100.00", so a payAmount of "100" counts
            // as covered and the button turns blue and enabled.
            String formatBalance = new DecimalFormat("#0.00").format(Double.parseDouble(balance));
            if (Double.parseDouble(formatBalance) < Double.parseDouble(this.payAmount)) {
                balanceView.setText("￥" + formatBalance + "，余额不足");
                commitButton.setBackgroundColor(Color.parseColor("#dfdfdf"));
                commitButton.setEnabled(false);
            } else {
                balanceView.setText("￥" + formatBalance);
                commitButton.setBackgroundColor(Color.parseColor("#0093ff"));
                commitButton.setEnabled(true);
            }
        } else {
            // A null balance shows ￥0.00 and leaves the button's enabled state and colour as they
            // were.
            balanceView.setText("￥0.00");
        }
    }

    @Override
    protected void initListener() {
        commitButton.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge:
                onEvent("Recharge", null);
                // Set so the balance is fetched again when this screen resumes after the wallet
                // screen.
                needsPaymentInit = true;
                WalletFacade.openWithdraw(this);
                break;
            case R.id.btn_commit:
                onEvent("payRightnow", null);
                // Repeated taps are filtered out, and only an unfiltered tap reaches
                // requestPayment.
                if (!AppUtil.clickFilter()) {
                    requestPayment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent is ignored before the codes are checked.
        if (data == null) {
            return;
        }
        // Only this request and result code pair triggers payFreight, with the "value" extra used
        // as the pay password.
        if (requestCode == 4098
                && resultCode == 36865) {
            String smsCode = data.getStringExtra("value");
            payPassword = smsCode;
            payPresenter.payFreight(tradeId, tradeNumber, payPassword);
        }

    }

    final void finishToDetail() {
        // An empty OK result is set before finishing, so the caller sees success.
        // openWayBillDetail then starts the waybill screen and finishes this one.
        setResult(Activity.RESULT_OK, new Intent());
        openWayBillDetail();
    }

    private void openWayBillDetail() {
        Intent intent = new Intent(this, WayBillDetailActivity.class);
        intent.putExtra("tradeid", tradeId);
        intent.putExtra("tradenumber", tradeNumber);
        // If a WayBillDetailActivity is already in the task, CLEAR_TOP removes the activities
        // above it instead of stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    public void requestPayment() {
        WalletFacade.openRecharge(this);
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onPaySuccess() {
        // Waits 1.5 seconds, then runs PayConfirmDelayedRefreshTask on the handler's thread, which
        // is the thread that created it in initData.
        resultHandler.postDelayed(new PayConfirmDelayedRefreshTask(this), 1500L);
    }

    @Override
    public void showPayError(int status, String message) {
        showPayErrorDialog(status, message, null);
    }

    private void showPayErrorDialog(int status, String content, String description) {
        // Status 8 offers a go-recharge button and a not-now button. Status 4 shows the message as
        // the title, with a hint to go back and pick another coupon. Any other status shows one
        // acknowledgement button, whose listener depends on offlinePay.
        if (status == 8) {
            new DialogHelper(this).showDialog(null, content, "去充值",
                    rechargeListener, "暂不支付", notPayListener, false);
        } else if (status == 4) {
            new DialogHelper(this).showDialog(content, "可返回重新选券", "我知道了",
                    reselectCouponListener, null, null, false);
        } else {
            if (offlinePay) {
                new DialogHelper(this).showDialog(null, content, "我知道了",
                        knowOfflineListener, null, null, false);
            } else {
                new DialogHelper(this).showDialog(null, content, "我知道了",
                        knowListener, null, null, false);
            }

        }
    }


    final void confirmGiveUp() {
        // The confirm button gets a PayConfirmBottomClickListener, and the cancel button gets no
        // listener.
        new DialogHelper(this).showDialog(null, "确认放弃支付？", "确定", new PayConfirmBottomClickListener(this),
                "取消", null, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves directly. It opens the give-up dialog and returns false without
        // calling super, so the default back handling in onKeyDown is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下返回键提示确认放弃支付
            confirmGiveUp();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static, and it holds the activity only through a WeakReference, so the handler keeps no
     * strong reference to the activity.
     */
    private static class WeakActivityHandler extends Handler {
        WeakReference<Activity> activityRef;

        WeakActivityHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null) {

            }
        }
    }

}
