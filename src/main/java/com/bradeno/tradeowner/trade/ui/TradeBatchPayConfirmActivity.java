/*
 * Final batch-payment screen. It shows the amount and the count of selected waybills, loads the
 * wallet balance, and enables the commit button only when the balance covers the amount. The
 * commit button calls queryBalance, which opens WalletFacade.openRecharge. When a result with
 * request code 4098, result code 36865 and non-null data arrives, its "value" extra becomes the
 * pay password and pay() sends the batch request. needRefresh reloads the balance on the first
 * resume and again on the first resume after the recharge link is tapped.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.tradeowner.trade.async.TradeCallFacade;
import com.bradeno.view.LJTitleBar;

import java.text.DecimalFormat;

public class TradeBatchPayConfirmActivity extends BaseActivity implements View.OnClickListener,
		WalletFacade.BalanceCallback{
	
	private LJTitleBar titleBar;
	private TextView payMoneyView;
	private TextView orderMoneyView;
	private TextView balanceView;
	private TextView rechargeView;
	private Button commitButton;
	private TextView orderCountView;
	private LinearLayout orderCountLayout;

	private String tradeIds;
	/**
	 * Starts empty but is overwritten by the intent extra in initData.
	 */
	private String amount = "";
	private String topartyId;
	boolean needRefresh = true;
	private String payPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_batch_confirm);
        initView();
        initData();
        initListener();
        // Must follow initData, because showAmount parses the amount extra.
        showAmount();
    }


	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findView(R.id.trade_pay_title);
		payMoneyView = (TextView)this.findViewById(R.id.tv_pay_money);
		orderMoneyView = (TextView)this.findViewById(R.id.tv_order_money);
		balanceView = (TextView)this.findViewById(R.id.balance);
		rechargeView = (TextView)this.findViewById(R.id.recharge);
		commitButton = (Button)this.findViewById(R.id.btn_commit);	
		orderCountLayout = (LinearLayout)this.findViewById(R.id.ll_order_count);
		orderCountLayout.setVisibility(View.VISIBLE);
		orderCountView = (TextView)findView(R.id.tv_order_count);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		amount = intent.getStringExtra("amount");
		tradeIds = intent.getStringExtra("tradeids");
		topartyId = intent.getStringExtra("topartyid");
		// onBalance dismisses this dialog once the balance query answers.
		showProgressDialog("加载中...");
		// The count is the number of comma-separated items, so "11-20.5,12-8" shows "2笔" and an
		// empty list shows "0笔".
		if (TextUtils.isEmpty(tradeIds)){
			orderCountView.setText("0笔");
		}else{
			String[] items = tradeIds.split(",");
			orderCountView.setText(items.length + "笔");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			WalletFacade.queryBalance(this, TradeBatchPayConfirmActivity.this);
		}
		// Cleared after every resume, so later resumes skip the query unless the recharge link set
		// the flag again.
		needRefresh = false;
	}
	

	protected void showAmount() {
		DecimalFormat df = new DecimalFormat("#0.00");
		// The same amount is shown in both views, formatted to two decimals.
		payMoneyView.setText("￥" + df.format(Double.parseDouble(amount)));
		orderMoneyView.setText("￥"+df.format(Double.parseDouble(amount)));
	}

	@Override
	public void onBalance(String balance) {
		dismissProgressDialog();
		if(balance != null){
			DecimalFormat df = new DecimalFormat("#0.00");
			// The balance is rounded to two decimals before the comparison. For example, "99.996"
			// formats to "100.00" and so covers an amount of "100".
			String payMoney = df.format(Double.parseDouble(balance));
			if (Double.parseDouble(payMoney) < Double.parseDouble(amount)) {
				// If the balance falls short, the button turns grey and is disabled; otherwise it
				// turns blue and is enabled.
				balanceView.setText("￥" + payMoney + "，余额不足");
				commitButton.setBackgroundColor(getResources().getColor(
						R.color.divider));
				commitButton.setEnabled(false);
			} else {
				balanceView.setText("￥" + payMoney);
				commitButton.setBackgroundColor(getResources().getColor(
						R.color.color_0093ff));
				commitButton.setEnabled(true);
			}
		}else{
			// A null balance shows 0.00 and leaves the button's state as it was.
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
		switch(v.getId()){
		case R.id.recharge:
			onEvent("Recharge", null);
			// Set before leaving, so the balance is queried again when this screen resumes.
			needRefresh = true;
			WalletFacade.openWithdraw(this);
			break;
		case R.id.btn_commit:
			onEvent("payRightnow", null);
			if(!AppUtil.clickFilter()){
				queryBalance();
			}
			break;
		}
	}

	/**
	 * Initialised during construction and used as the "去充值" action of the recharge dialog.
	 */
	private View.OnClickListener onClickListener = new BatchPayClickListener(TradeBatchPayConfirmActivity.this);

	/**
	 * Sends payPassword as it stands, and onActivityResult sets it just before calling.
	 */
	public void pay(){
		showProgressDialog("支付中...");
		TradeCallFacade.getInstance().queryTradeByRegionAsync(tradeIds, amount, topartyId, payPassword,
				new BatchPayConfirmCallback(TradeBatchPayConfirmActivity.this, TradeBatchPayConfirmActivity.this));
	}

	final void showErrorDialog(String message) {
		showConfirmDialog(null, message, "我知道了",
				new BatchPayCloseClickListener(TradeBatchPayConfirmActivity.this));
	}

	final void showRechargeDialog(String message) {
		// "暂不支付" has no listener of its own.
		showAlertDialog(null, message, "去充值", onClickListener, "暂不支付", null, false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored whatever their codes.
		if(data!=null){
			switch (requestCode) {
			case 4098:
				// the entered pay password comes back as "value"
				if (resultCode == 36865) {
					payPassword = data.getStringExtra("value");
					pay();
				}
				break;
			default:
				break;
			}
		}				
	}

	
	/**
	 * Despite its name, this opens the recharge flow through WalletFacade and queries nothing
	 * itself.
	 */
	public void queryBalance() {
		WalletFacade.openRecharge(this);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for the back key without calling super, so the base back handling in
        // onKeyDown is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

}
