/*
 * Lets the user confirm how much to pay for a trade, optionally apply a delivery-fee voucher, and
 * submit the order. onCreate reads the trade id, trade number, transport amount and offline flag
 * from the intent. If an amount was given, it is shown and loadDeliveryFees is called; otherwise a
 * text watcher is attached to the amount field. The presenter reports back through the
 * DeliveryFeesView callbacks, which rewrite the shared fields orderAmount, payAmount,
 * discountAmount, voucherId and voucherCount, and refreshFeesView draws them. Vouchers are picked
 * in TradeDeliveryFeesActivity (REQUEST_VOUCHER), and after onDealSuccess payment continues in
 * TradePayConfirmActivity (REQUEST_PAY).
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.MyTextWatcher;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.common.DialogHelper;
import com.bradeno.tradeowner.common.util.TextFormatter;
import com.bradeno.tradeowner.common.view.TableViewCouponItem;
import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;
import com.bradeno.tradeowner.trade.entity.PayEntity;
import com.bradeno.tradeowner.trade.ui.pay.presenter.DeliveryFeesPresenter;
import com.bradeno.tradeowner.trade.ui.pay.presenter.DeliveryFeesPresenterImpl;
import com.bradeno.tradeowner.trade.ui.pay.view.DeliveryFeesView;
import com.bradeno.view.LJTitleBar;

import java.math.BigInteger;
import java.util.List;

/**
 * 
 * <p>
 * Title: TradeBookingActivity
 * </p>
 * <p>
 * Description: 订单预订页面
 * </p>
 * 
 */
public class TradeBookingActivity extends BaseActivity implements View.OnClickListener, DeliveryFeesView {
	/**
	 * Request code for the voucher list; onActivityResult reads that reply whatever its result
	 * code is.
	 */
	private static final int REQUEST_VOUCHER = 1005;
	/**
	 * Request code for the pay-confirm screen; its reply is acted on only when the result is
	 * RESULT_OK.
	 */
	private static final int REQUEST_PAY = 1006;
	private LJTitleBar titleBar;
	private DeliveryFeesPresenter bookingPresenter;
	Button submitButton;
	private TableViewCouponItem feesView;
	private TextView realAmountView;
	EditText payMoneyEdit;

	private String tradeId;
	private String tradeNumber;
	private DeliveryFeesItemBean selectedVoucher;

	private String discountAmount;
	private String voucherId;
	/**
	 * orderAmount parsed by applyAmount; it stays 0 when parsing throws.
	 */
	private double parsedAmount;
	String orderAmount = "";
	private String transportAmount = "";
	String payAmount;
	private boolean isOfflinePay = false;
	/** 支付金额的标志 */
	private final String payMoneyTag = "TAG_KeyPayMoney";

	/**
	 * -1 means no voucher is available; refreshFeesView shows a count and discount only when this
	 * is above 0.
	 */
	private int voucherCount = -1;
	boolean hasVoucherSelected = false;
	private int enabledDrawableId = R.drawable.btn_pay_select;
	private int disabledDrawableId = R.drawable.btn_pay_select_unabled;
	/**
	 * The amount last passed to applyAmount; showFeesList ignores a voucher list unless
	 * parsedAmount still equals it.
	 */
	private double lastTransportAmount = 0;
	/**
	 * The callback is kept in its own field so setupPayMoneyWatcher can call it directly, not only
	 * through the watcher.
	 */
	private MyTextWatcher.MyTextWatcherCallback payMoneyCallback = new PayMoneyTextWatcherCallback(this);
	private MyTextWatcher payMoneyWatcher = new MyTextWatcher(payMoneyTag, payMoneyCallback);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_activity_confirm_order);
		initTitle();
		initView();
		initData();
		initListener();

		// Runs after initData because it needs transportAmount and the presenter that initData
		// sets up.
		loadAmount();
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar) findView(R.id.trade_pay_title);
		titleBar.setBackListener(new BookingBackClickListener(this));
	}

	@Override
	protected void initView() {
		submitButton = (Button) findView(R.id.submit);
		realAmountView = (TextView) findView(R.id.tv_realamount);
		payMoneyEdit = (EditText) findView(R.id.ev_paymoney);
		feesView = (TableViewCouponItem) findView(R.id.lj_table_view_fees);
		feesView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		tradeId = intent.getStringExtra("tradeid");
		tradeNumber = intent.getStringExtra("tradenumber");
		transportAmount = intent.getStringExtra("transportamount");
		isOfflinePay = intent.getBooleanExtra("isofflinedpay", false);

		bookingPresenter = new DeliveryFeesPresenterImpl(this);
	}

	@Override
	protected void initListener() {
		submitButton.setOnClickListener(this);
	}

	/**
	 * With a preset amount, the field is filled and fees are loaded from the server; without one,
	 * the user types the amount and the watcher takes over.
	 */
	private void loadAmount() {
		if (!TextUtils.isEmpty(transportAmount)) {
			orderAmount = transportAmount;
			payMoneyEdit.setText(orderAmount);
			bookingPresenter.loadDeliveryFees(tradeId);
		} else {
			/** 设置金额输入监听 */
			setupPayMoneyWatcher();
		}
	}

	/**
	 * Returns -1 for empty text, for exactly "0.00", or for unparsable text, so callers treat all
	 * three as invalid; e.g. "12.5" gives 12.5 and "abc" gives -1, while "0" parses to 0.0 and is
	 * not rejected.
	 */
	final double parseAmount(String amount) {
		double result = -1;
		if (!TextUtils.isEmpty(amount) && !"0.00".equals(amount)) {
			try {
				result = Double.parseDouble(amount);
			} catch (Exception e) {
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// When AppUtil.clickFilter() returns true the tap is dropped, which keeps a quick
			// double tap from submitting twice.
			if (AppUtil.clickFilter()) {
				return;
			}
			// The check uses the displayed payable amount, not the edit field, so it validates
			// what refreshFeesView last rendered.
			String newPayment = TextFormatter.formatPrice(realAmountView.getText().toString());
			if (TextUtils.isEmpty(newPayment) || parseAmount(newPayment) == -1) {
				showToast("请输入正确的金额");
				return;
			}
			// Sends the current shared fields; success comes back as onDealSuccess and failure as
			// showOrderError.
			bookingPresenter.submitOrderDetailed(tradeId, tradeNumber, orderAmount, payAmount, discountAmount, voucherId);
			break;
		case R.id.lj_table_view_fees:
			if (AppUtil.clickFilter()) {
				return;
			}
			Intent intent = new Intent(this, TradeDeliveryFeesActivity.class);
			// Passes the current amount so the list can query vouchers for it, and the current
			// voucherId so that entry can be shown preselected.
			intent.putExtra("orderMoney", orderAmount);
			intent.putExtra("voucherId", voucherId);
			startActivityForResult(intent, REQUEST_VOUCHER);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A reply without an intent, such as Back from a child screen, leaves all state unchanged.
		if (data == null) {
			return;
		}
		if (requestCode == REQUEST_PAY) {
			if (resultCode == RESULT_OK) {
				boolean isSelect = data.getBooleanExtra("isSelect", false);
				// isSelect true sends the user back to voucher selection: fees are queried again
				// and the voucher row is made clickable. Otherwise payment is done, and RESULT_OK
				// is passed on to this screen's caller.
				if (isSelect) {
					bookingPresenter.queryFees(orderAmount);
					feesView.setOnClickListener(this);
				} else {
					setResult(RESULT_OK);
					finish();
				}
			}
		} else if (requestCode == REQUEST_VOUCHER) {
			selectedVoucher = (DeliveryFeesItemBean) data.getSerializableExtra("voucherentity");
			if (selectedVoucher != null) {
				payAmount = selectedVoucher.getPayAmount();
				discountAmount = selectedVoucher.getDiscountAmount();
				voucherId = selectedVoucher.getVoucherId();
				// 选择没优惠券的时候 voucherId传递-100
				if ("-100".equals(voucherId)) {
					payAmount = orderAmount;
					discountAmount = "";
					voucherId = "";
				}
			}
			// Runs even when no voucher entity came back, so the row is redrawn from the fields as
			// they are.
			refreshFeesView();
		}
	}

	/**
	 * The message text is not shown; the amount field is made editable again and the watcher is
	 * re-attached.
	 */
	@Override
	public void showMessage(String message) {
		payMoneyEdit.setEnabled(true);
		setupPayMoneyWatcher();
	}

	@Override
	public void showData(String data) {
		// "1" locks the amount and the voucher row, enables submit and calls payOrder. Any other
		// value unlocks editing and re-attaches the watcher.
		if ("1".equals(data)) {
			payMoneyEdit.setEnabled(false);
			feesView.setOnClickListener(null);
			hasVoucherSelected = true;
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(enabledDrawableId);
			bookingPresenter.payOrder(tradeId);
		} else {
			/**
			 * 再次设置payMoneyEdit监听器，可编辑
			 */
			payMoneyEdit.setEnabled(true);
			feesView.setOnClickListener(this);
			hasVoucherSelected = false;
			setupPayMoneyWatcher();
		}
	}

	/**
	 * <p>
	 * Title:setupPayMoneyWatcher
	 * </p>
	 * <p>
	 * Description: 设置支付金额的输入监听
	 * </p>
	 * 
	 */
	private void setupPayMoneyWatcher() {
		// The single watcher is removed before being added, so it is attached only once. The callback
		// is then fed orderAmount at once, so amount-dependent state is computed before the user types.
		payMoneyEdit.removeTextChangedListener(payMoneyWatcher);
		payMoneyEdit.addTextChangedListener(payMoneyWatcher);
		payMoneyCallback.onTextChanged(payMoneyTag, orderAmount);
	}

	@Override
	public void showFeesList(List<DeliveryFeesItemBean> fees) {
		submitButton.setEnabled(true);
		submitButton.setBackgroundResource(enabledDrawableId);
		// Submit is re-enabled first, so a stale list still leaves the button usable. Example: if
		// applyAmount(50) was the last call but orderAmount now parses to 60, this list is
		// dropped.
		if (parsedAmount != lastTransportAmount) {
			return;
		}
		// 可用运费券
		if (fees != null) {
			voucherCount = fees.size();
			if (voucherCount > 0) {
				// At a zero amount vouchers exist but cannot be picked: the row is made
				// unclickable and redrawn with the count.
				if (parsedAmount == 0) {
					feesView.setOnClickListener(null);
					refreshFeesView();
					return;
				}
				// The first voucher in the list is preselected, and its pay and discount amounts
				// become the current ones.
				selectedVoucher = fees.get(0);
				payAmount = selectedVoucher.getPayAmount();
				discountAmount = selectedVoucher.getDiscountAmount();
				voucherId = selectedVoucher.getVoucherId();
				feesView.setOnClickListener(this);
			}
		}
		// With no vouchers the full order amount is payable and the row is disabled.
		if (fees == null || fees.isEmpty()) {
			payAmount = orderAmount;
			discountAmount = "";
			voucherId = "";
			clearVoucher();
		}
		refreshFeesView();
	}

	@Override
	public void showWarning(String message) {
		// When the voucher query fails, the order falls back to the full amount with no discount.
		submitButton.setEnabled(true);
		submitButton.setBackgroundResource(enabledDrawableId);
		payAmount = orderAmount;
		discountAmount = "";
		voucherId = "";
		resetVouchers();
	}

	@Override
	public void onPayResult(PayEntity data) {
		if (data != null) {
			// Takes the amounts from the server, using the order amount when no pay amount is
			// returned. A voucher id counts as exactly one voucher, no voucher id as none, and the
			// row is locked either way.
			orderAmount = data.getAmount();
			payAmount = data.getPayamount();
			if (payAmount == null) {
				payAmount = orderAmount;
			}
			discountAmount = data.getDiscountamount();
			voucherId = data.getVoucherid();

			if (!TextUtils.isEmpty(voucherId)) {
				voucherCount = 1;
			} else {
				voucherCount = -1;
			}
			feesView.setOnClickListener(null);
			refreshFeesView();
		}
	}

	@Override
	public void showPayFailure(String message) {
		// On failure the full amount is charged and the voucher row is cleared.
		payAmount = orderAmount;
		resetVouchers();
	}

	@Override
	public void onDealSuccess() {
		openPayConfirm();
	}

	@Override
	public void showOrderError(String message) {
		showErrorDialog(message);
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Parses orderAmount, not the argument; the argument is only recorded in lastTransportAmount
	 * for the stale check in showFeesList. A zero amount disables submit. Offline payment skips
	 * the voucher query. Otherwise queryFees answers through showFeesList or showWarning. Example:
	 * offline, orderAmount "30" and amount 30 give payAmount "30", and because the values match
	 * the row is reset.
	 */
	final void applyAmount(double amount) {
		parsedAmount = 0;
		try {
			parsedAmount = AppUtil.strToDouble(orderAmount);
		} catch (Exception e) {

		}
		lastTransportAmount = amount;
		if (parsedAmount == 0) {
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(disabledDrawableId);
			payAmount = orderAmount;
			resetVouchers();
		} else if (isOfflinePay) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(enabledDrawableId);
			payAmount = orderAmount;
			if (parsedAmount == lastTransportAmount) {
				resetVouchers();
			}
		} else {
			bookingPresenter.queryFees(orderAmount);
		}
	}

	/**
	 * Clears the voucher state and redraws, so the row and the payable text never show an old
	 * voucher.
	 */
	private void resetVouchers() {
		clearVoucher();
		refreshFeesView();
	}

	/**
	 * Sets voucherCount to -1, drops the chosen voucher and makes the row unclickable; the amount
	 * fields are left to the caller.
	 */
	private void clearVoucher() {
		voucherCount = -1;
		selectedVoucher = null;
		feesView.setOnClickListener(null);
	}

	/**
	 * With vouchers, the row shows the count and "-￥" plus the formatted discount, or "未使用" for
	 * the no-voucher entry. Without vouchers the row is grey, the selection is hidden, and the
	 * count is hidden entirely when orderAmount parses to 0. Offline payment hides the whole row.
	 * The payable text is always set last from payAmount.
	 */
	private void refreshFeesView() {
		feesView.getCountView().setVisibility(View.VISIBLE);
		feesView.setItemEnabled(voucherCount > 0);
		feesView.getCountView().setTextSize(12);
		feesView.getCountView().setTextColor(Color.parseColor("#ffffff"));
		if (voucherCount > 0) {
			feesView.setCouponCount(voucherCount);
			feesView.getCountView().setBackgroundResource(R.drawable.trade_rounded_rectangle);
			feesView.getSelectView().setVisibility(View.VISIBLE);
			feesView.setSelectText("-￥" + TextFormatter.formatPrice(discountAmount));

			if (selectedVoucher != null && "都未选中".equals(selectedVoucher.getVoucherName())) {
				feesView.setSelectText("未使用");
			}
		} else {
			feesView.setCouponCount(-1);
			feesView.getCountView().setTextSize(12);
			feesView.getCountView().setBackgroundResource(R.drawable.trade_rounded_rectangle_gray);
			feesView.getSelectView().setVisibility(View.INVISIBLE);
			if (!TextUtils.isEmpty(orderAmount)) {
				if (AppUtil.strToDouble(orderAmount) == 0) {
					feesView.getCountView().setVisibility(View.GONE);
				}
			}
		}

		if (isOfflinePay) {
			feesView.setOnClickListener(null);
			feesView.setVisibility(View.GONE);
		}
		realAmountView.setText(formatAmount(payAmount));
	}

	/**
	 * An empty or null amount is formatted as "0.00", so the payable text is never blank.
	 */
	public String formatAmount(String amount) {
		String result;
		if (!TextUtils.isEmpty(amount)) {
			result = TextFormatter.formatPrice(amount);
		} else {
			result = TextFormatter.formatPrice("0.00");
		}

		return result;
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP together with finish() leaves the waybill detail screen on top of
	 * the stack.
	 */
	final void openWayBillDetail() {
		Intent intent = new Intent(this, WayBillDetailActivity.class);
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("tradenumber", tradeNumber);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * The payable amount sent on is the displayed text, so it carries any voucher discount already
	 * applied.
	 */
	private void openPayConfirm() {
		Intent intent = new Intent(this, TradePayConfirmActivity.class);
		String payment = realAmountView.getText().toString();
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("tradenumber", tradeNumber);
		intent.putExtra("totalamount", orderAmount);
		intent.putExtra("payamount", payment);
		intent.putExtra("discountamount", discountAmount);
		intent.putExtra("isofflinedpay", isOfflinePay);
		startActivityForResult(intent, REQUEST_PAY);
	}

	private void showErrorDialog(String message) {
		// A single-button, non-cancelable dialog; its button is handled by
		// BookingConfirmClickListener.
		new DialogHelper(this).showDialog(null, message, "我知道了", new BookingConfirmClickListener(this), null, null, false);
	}

	/**
	 * <p>
	 * Title:validateAmountInput
	 * </p>
	 * <p>
	 * Description: 输入金额验证
	 * </p>
	 * 
	 * @param content
	 *            输入的金额字符串
	 * @return 是否有变化
	 */
	final boolean validateAmountInput(String content) {
		// Returns true whenever the field text was rewritten, so the caller knows a new text
		// change is coming.
		boolean isChanged = false;
		String intergerNum = null;
		String decimalNum = null;

		// split drops trailing empty strings, so "12." gives one part and "." gives none. Three or
		// more parts, as in "1.2.3", remove the last two characters and give "1.2".
		String[] strArray = content.split("\\.");
		if (strArray.length == 0) {
			intergerNum = content;
		} else if (strArray.length == 1) {
			intergerNum = strArray[0];
		} else if (strArray.length == 2) {
			intergerNum = strArray[0];
			decimalNum = strArray[1];
		} else {
			payMoneyEdit.setText(content.substring(0, content.length() - 2));
			payMoneyEdit.setSelection(content.length() - 2);
			isChanged = true;
			return isChanged;
		}

		// A leading "." or "00" resets the field to "0" with the cursor after it.
		if (content.startsWith(".")) {
			payMoneyEdit.setText("0");
			payMoneyEdit.setSelection(1);
			isChanged = true;
		} else if (content.startsWith("00")) {
			payMoneyEdit.setText("0");
			payMoneyEdit.setSelection(1);
			isChanged = true;
		} else {
			try {
				// Integer.valueOf removes leading zeros, e.g. "012" becomes "12". Digits beyond
				// int range throw NumberFormatException and clear the field.
				int integerValue = Integer.valueOf(intergerNum);
				if (!intergerNum.equals("" + integerValue)) {
					payMoneyEdit.setText("" + integerValue);
					isChanged = true;
					return isChanged;
				}
				// The whole-number part is capped at 999999. For example, "1000000" loses its last
				// character and becomes "100000", and "999999.5" becomes "999999.00".
				BigInteger bInteger1 = new BigInteger(intergerNum);
				BigInteger bInteger2 = new BigInteger("999999");
				// 最大位数只能是6位
				int intCompare = bInteger1.compareTo(bInteger2);
				if (intCompare == 1) {
					payMoneyEdit.setText(content.subSequence(0, content.length() - 1));
					payMoneyEdit.setSelection(content.length() - 1);
					isChanged = true;
					return isChanged;
				} else if (intCompare == 0) {
					if (!TextUtils.isEmpty(decimalNum)) {
						BigInteger bInteger3 = new BigInteger(decimalNum);
						BigInteger bInteger4 = new BigInteger("0");
						if (bInteger3.compareTo(bInteger4) == 1) {
							payMoneyEdit.setText(intergerNum + ".00");
							payMoneyEdit.setSelection((intergerNum + ".00").length());
							isChanged = true;
							return isChanged;
						}
					}
				}
			} catch (NumberFormatException e) {
				payMoneyEdit.setText("");
				isChanged = true;
				return isChanged;
			}
			// 如果小数点后超过两位
			if (decimalNum != null && decimalNum.length() > 2) {
				// Truncates without rounding, e.g. "3.456" becomes "3.45", and the cursor moves to
				// the end.
				payMoneyEdit.setText(intergerNum + "." + decimalNum.substring(0, 2));
				payMoneyEdit.setSelection((intergerNum + "." + decimalNum.substring(0, 2)).length());
				isChanged = true;
			}
		}
		return isChanged;
	}
}
