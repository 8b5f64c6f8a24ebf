/*
 * Lists the delivery-fee vouchers that apply to an order amount and returns the user's choice.
 * initData reads orderMoney and voucherId from the intent and queries fees through
 * DeliveryFeesPresenterImpl. showFeesListData fills the adapter with the current voucherId
 * preselected, or shows the empty layout. A tapped item or the no-voucher button ends the screen
 * through finishWithVoucher. The choice comes back under "voucherentity" with result code 100, and
 * the no-voucher button sends the "-100" sentinel.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.adapter.DeliveryFeesAdapter;
import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;
import com.bradeno.tradeowner.trade.ui.pay.presenter.DeliveryFeesPresenter;
import com.bradeno.tradeowner.trade.ui.pay.presenter.DeliveryFeesPresenterImpl;
import com.bradeno.tradeowner.trade.ui.pay.view.FeesListView;
import com.bradeno.view.LJTitleBar;

import java.util.List;

/**
 * 
 * <p>Title: TradeDeliveryFeesActivity</p>
 * <p>Description: 运费券界面</p>
 *
 */
public class TradeDeliveryFeesActivity extends BaseActivity implements View.OnClickListener, FeesListView {
	private LJTitleBar titleBar;
	private ListView feesListView;
	DeliveryFeesAdapter feesAdapter;
	private ViewGroup emptyLayout;
	private Button noVoucherButton;

	private DeliveryFeesPresenter feesPresenter;
	private String orderMoney;
	private String voucherId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_deliveryfees_list);
		initView();
		// initView runs before initData so that the adapter exists before any query result comes
		// back.
		initTitle();
		initData();
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar) findViewById(R.id.lj_fees_title);
		titleBar.setActionText("运费券");
		titleBar.setBackClickListener(new DeliveryFeesBackClickListener(this));
	}

	@Override
	protected void initView() {
		feesListView = (ListView) findView(R.id.lv_fees);
		emptyLayout = (ViewGroup) findView(R.id.v_nodatalayout);
		noVoucherButton = (Button) findView(R.id.btn_fees);
		noVoucherButton.setOnClickListener(this);

		feesAdapter = new DeliveryFeesAdapter(this, null);
		feesListView.setAdapter(feesAdapter);
		feesListView.setOnItemClickListener(new DeliveryFeesItemClickListener(this));
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		orderMoney = intent.getStringExtra("orderMoney");
		voucherId = intent.getStringExtra("voucherId");
		// A missing or non-positive amount is queried as "0". Otherwise the double is sent as
		// String.valueOf, so "25" is queried as "25.0".
		double dTransportie = 0;
		if (!TextUtils.isEmpty(orderMoney)) {
			dTransportie = AppUtil.strToDouble(orderMoney);
		}
		feesPresenter = new DeliveryFeesPresenterImpl(this);
		feesPresenter.queryFees(dTransportie<=0?"0":String.valueOf(dTransportie));
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_fees:
			// A placeholder entry with the "-100" id stands for "no voucher" in
			// TradeBookingActivity.
			DeliveryFeesItemBean fees = new DeliveryFeesItemBean();
			fees.setVoucherName("都未选中");
			fees.setVoucherId("-100");
			finishWithVoucher(fees);
			break;
		}
	}

	final void finishWithVoucher(DeliveryFeesItemBean fees) {
		Intent intent = new Intent();
		intent.putExtra("voucherentity", fees);
		// Result code 100 rather than RESULT_OK; TradeBookingActivity reads the voucher reply
		// without checking the code.
		setResult(100, intent);
		finish();
	}

	@Override
	public void showLoading(String message) {
		showProgressDialog(message);
	}

	@Override
	public void hideLoading() {
		dismissProgressDialog();
	}

	@Override
	public void showFeesListData(List<DeliveryFeesItemBean> fees) {
		// A null list changes nothing; an empty one clears the adapter and shows the empty layout.
		if (fees != null) {
			if (fees.size() > 0) {
				feesAdapter.setSelectedVoucherId(voucherId);
				feesAdapter.setDataList(fees);
				feesListView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			} else {
				feesAdapter.clearData();
				feesListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	public void showListMessage(String message) {
		// On failure the message is not shown; the empty layout appears and the no-voucher button
		// stops responding.
		feesListView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		noVoucherButton.setOnClickListener(null);
	}
}
