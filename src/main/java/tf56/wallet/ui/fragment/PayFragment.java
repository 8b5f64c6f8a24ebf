/*
 * Shows a payment confirmation page for one bill order and pays it from the wallet balance through
 * wallet action requests. launch and launchFromFragment start the page and store the result
 * listener in a static field that every instance shares. onViewCreated reads the business numbers
 * from the arguments and requests the order detail. All wallet replies go to one
 * PayActionListener. checkBalance leads to a no-password setting query, then checkNoPwdAndPay
 * either schedules a PollTimerTask or opens the trade-password page, whose result reaches
 * onActivityResult and then submitPayment.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.contract.TranslucentPage;
import tf56.wallet.contract.OrderInfo;
import tf56.wallet.entity.BillOrderDetailEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

public class PayFragment extends BaseFragment implements TranslucentPage {
    final Integer payRequestCode = 4098;
    private final Integer passwordRequestCode = 4097;
    private View rootView = null;
    private String businessNumber;
    private String businessRecordNumber;
    private PayPageType pageType = PayPageType.PAGE_TYPE_One;
    TextView amountView;
    TextView orderNumberView;
    TextView merchantView;
    Button payButton;
    /**
     * Static, so every PayFragment instance shares it. checkBalance does nothing while it is null,
     * and checkNoPwdAndPay and submitPayment cast it to BillOrderDetailEntity.
     */
    static OrderInfo billOrder;
    /**
     * Static and overwritten by each launch call, so only the listener from the most recent launch
     * is held.
     */
    static TFWallet.PayResultListener payCallback;

    public enum PayPageType {
        PAGE_TYPE_One
    }

    private static void setPayCallback(TFWallet.PayResultListener listener) {
        payCallback = listener;
    }

    /**
     * The context must be an Activity because it is cast. A null params becomes an empty Bundle.
     * overridePendingTransition(0, 0) turns off the transition animation for the start.
     */
    public static void launch(Context activity, Bundle params, Integer requestCode, TFWallet.PayResultListener payResultListener) {
        if (params == null) {
            params = new Bundle();
        }
        WalletMainActivity.startForResultFromActivity((Activity) activity, PayFragment.class, params, requestCode);
        ((Activity) activity).overridePendingTransition(0, 0);
        setPayCallback(payResultListener);
    }

    /**
     * When the fragment has no activity, nothing is started and the listener is not stored.
     */
    public static void launchFromFragment(Fragment fragment, Bundle params, Integer requestCode, TFWallet.PayResultListener payResultListener) {
        if (params == null) {
            params = new Bundle();
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            WalletMainActivity.startForResultFromFragment(fragment, PayFragment.class, params, requestCode);
            ((Activity) activity).overridePendingTransition(0, 0);
            setPayCallback(payResultListener);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutIds.PAY_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // pageType is only ever PAGE_TYPE_One, so this branch always runs. loadOrderDetail sends
        // nothing unless both argument keys are present.
        if (pageType == PayPageType.PAGE_TYPE_One) {
            businessNumber = getArguments().getString("TAG_BusinessNumber");
            businessRecordNumber = getArguments().getString("TAG_BusinessRecordNumber");
            loadOrderDetail();
        }
        amountView = (TextView) rootView.findViewById(AppResources.IdRes.PAY_AMOUNT_TEXT);
        orderNumberView = (TextView) rootView.findViewById(AppResources.IdRes.PAY_ORDER_NUMBER_TEXT);
        merchantView = (TextView) rootView.findViewById(AppResources.IdRes.PAY_MERCHANT_TEXT);
        payButton = (Button) rootView.findViewById(AppResources.IdRes.SUBMIT_BUTTON);
        payButton.setText("确认付款");
        // The button starts disabled. refreshUI is the path that posts EnableButtonRunnable.
        payButton.setEnabled(false);
        payButton.setOnClickListener(new PayClickListener(this));
    }

    private void refreshUI() {
        runOnUIThread(new EnableButtonRunnable(this));
    }

    /**
     * Posts two runnables in order: the button enable first, then the order info update.
     */
    final void reloadOrder() {
        refreshUI();
        runOnUIThread(new UpdateOrderInfoRunnable(this));
    }

    @Override
    protected void setTopBar() {
        TopBarView topBarView = (TopBarView) rootView.findViewById(AppResources.IdRes.TOP_BAR);
        topBarView.setTitle("付款详情");
        topBarView.setLeftIcon(getResources().getDrawable(AppResources.DrawableIds.BACK_ICON));
        topBarView.getLeftArea().setOnClickListener(new PayBackClickListener(this));
    }

    /**
     * A usable amount that is missing or unparseable leaves balance at 0, so any positive order
     * shows insufficient balance. Example: usable "50.00" with an order of 80 is insufficient,
     * while an order of exactly 50 passes on to the no-password query.
     */
    final void checkBalance() {
        if (billOrder != null) {
            //1.check the balance
            Double balance = 0d;
            try {
                balance = Double.parseDouble(WalletEntity.getUser().getUseAbleAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (balance < billOrder.getOrderAmount()) {
                //insufficient balance
                showInsufficientBalance();
            } else {
                //balance sufficient
                queryNoTradPwdSetting();

            }
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean catched = false;

        if (pageType == PayPageType.PAGE_TYPE_One) {
            catched = true;
            showAlertDialog("确定放弃支付?", "继续支付", null, "放弃支付", new CancelPayClickListener(this));
        }
        return catched;
    }

    /**
     * A no-password limit that fails to parse stays 0, so only orders of 0 or less could skip the
     * password. Example: limit "200" with an order of 150 shows the toast with "200.00" and runs
     * PollTimerTask after 1000 ms. An order of 250 opens the password page with
     * passwordRequestCode.
     */
    void checkNoPwdAndPay(boolean havSetting) {
        Double noPwdAmount = 0d;
        try {
            noPwdAmount = Double.parseDouble(WalletEntity.getUser().getNoTradPwdSetting().getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BillOrderDetailEntity order = (BillOrderDetailEntity) PayFragment.billOrder;

        if (havSetting && noPwdAmount >= order.getOrderAmount()) {
            showToast("您已开通小额免密功能,金额小于" + String.format("%.2f", noPwdAmount) + "将自动完成支付!");
            scheduleOnce(new PollTimerTask(PayFragment.this), 1000);
        } else {
            //open password dialog
            TradPwdInputFragment.openFromFragment(this, "付款", new Bundle(), passwordRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the password page result: 36865 submits the "value" extra, or an empty string
        // when that extra is absent; 36867 posts PayFinishRunnable; other result codes are
        // ignored.
        if (requestCode == passwordRequestCode) {
            if (resultCode == 36865) {
                String password = "";
                if (data.hasExtra("value")) {
                    password = data.getStringExtra("value");
                }
                submitPayment(password);
            } else if (resultCode == 36867) {
                runOnUIThread(new PayFinishRunnable(PayFragment.this));
            }
        } else if (requestCode == payRequestCode) {
            if (resultCode == Activity.RESULT_OK) {


            }
        }
    }


    private void showInsufficientBalance() {
        runOnUIThread(new InsufficientBalanceRunnable(this));
    }

    private void queryNoTradPwdSetting() {
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_NoTradPwdSettingSelect);
        request.setParams(new HashMap<String, String>());
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }

    /**
     * The progress indicator is shown before sending. The request carries the order's
     * businessnumber and backurl with the password, and the reply arrives at walletCallback.
     */
    void submitPayment(String password) {
        showProgress("处理中...");
        BillOrderDetailEntity order = (BillOrderDetailEntity) PayFragment.billOrder;
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_OrderBillPay);
        Map<String, String> params = new HashMap<>();
        params.put("businessnumber", order.getBusinessnumber());
        params.put("paramtradepwd", password);
        params.put("backurl", order.getBackurl());
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }

    /**
     * Both numbers are needed to identify the bill; if either is missing, no detail request goes
     * out.
     */
    private void loadOrderDetail() {
        if (businessNumber != null && businessRecordNumber != null) {
            TFWalletAction.Request request = new TFWalletAction.Request();
            request.setType(TFWalletAction.ActionType.ACTION_OrderBillDetail);
            Map<String, String> params = new HashMap<>();
            params.put("businessrecordnumber", businessRecordNumber);
            params.put("businessnumber", businessNumber);
            request.setParams(params);
            TFWalletAction.getInstance().sendRequest(request, walletCallback);
        }
    }

    //ACTION_OrderBillDetail: 展示订单详情

    //ACTION_NoTradPwdSettingSelect: 查询小额免密额度

    //ACTION_OrderBillPay: 使用余额支付
    TFWalletAction.ResultCallback walletCallback = new PayActionListener(this);

}
