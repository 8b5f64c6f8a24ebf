/*
 * Collects a driver's name and licence plate for an offline waybill, validates them, and submits
 * them with OfflineTransactionService, whose reply goes to ConfirmDriverInfoCallback. initData
 * reads the mobile number, goods source id and onlyCode from the intent, and starts a trade-flag
 * check through TradeFlagFacade with DriverInfoCallback. It also builds the plate-province picker,
 * whose choice goes to DriverOptionPickListener. When pendingSubmit is false, the phone number is
 * also checked through TradeLoaderFacade before the waybill is sent. showResultDialog shows
 * success or failure in a fixed dialog.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.async.OfflineTransactionService;
import com.bradeno.tradeowner.trade.async.TradeFlagFacade;
import com.bradeno.tradeowner.trade.async.TradeLoaderFacade;
import com.bradeno.tradeowner.trade.utils.TradeUtils;
import com.bradeno.tradeowner.trade.view.OptionsPickerView;
import com.bradeno.view.LJTitleBar;

import java.util.Arrays;
import java.util.List;

public class TradeConfirmDriverInfoActivity extends BaseActivity implements View.OnClickListener {
	private LJTitleBar titleBar;
	private EditText driverNameEdit;
	private LinearLayout provinceLayout;
	private EditText plateNumberEdit;
	private Button confirmButton;
	TextView plateProvinceView;
	private TextView phoneView;
	TextView locationView;
	/**
	 * Set back to true in initData; only a false value starts confirmPhone on submit.
	 */
	Boolean pendingSubmit = true;
	private String mobileNumber;
	/**货源ID*/
	private String goodsSourceId;
	private String onlyCode;
	private OptionsPickerView provincePicker;
	List<String> provinceList;
	Dialog resultDialog;
	/**
	 * Only this request code with RESULT_OK is acted on; it passes RESULT_OK to this screen's
	 * caller and closes.
	 */
	private static final int REQUEST_CONFIRM = 0X1002;
	/**
	 * 31 one-character plate prefixes, shown as a single wheel in the picker.
	 */
	private String[] provinceNames = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘",
			"青", "宁", "新" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_confirm_driver_info);
		initTitle();
		initView();
		initListener();
		// initData runs after initView because it writes the phone number into phoneView.
		initData();
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar) findView(R.id.driver_info);
		titleBar.setActionText("确认司机信息");
	}

	@Override
	protected void initView() {
		driverNameEdit = (EditText) findView(R.id.driver_name);
		provinceLayout = (LinearLayout) findView(R.id.province_choose);
		plateNumberEdit = (EditText) findView(R.id.chepai_number);
		confirmButton = (Button) findView(R.id.btn_confirm_next);
		plateProvinceView = (TextView) findView(R.id.chepai_province);
		phoneView = (TextView) findView(R.id.infomation_phone_number);
		locationView = (TextView) findView(R.id.is_location);
	}

	@Override
	protected void initListener() {
		provinceLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		pendingSubmit = true;
		mobileNumber = getIntent().getStringExtra("mobilenumber");
		goodsSourceId = getIntent().getStringExtra("goodsSouceId");
		onlyCode = getIntent().getStringExtra("onlyCode");
		TradeFlagFacade.getInstance().checkTradeFlag(mobileNumber, new DriverInfoCallback(this,this));
		phoneView.setText(mobileNumber);
		// 省份选择
		provincePicker = new OptionsPickerView<>(this);
		// Arrays.asList wraps the array in a fixed-size list, so the picker options cannot be
		// added to or removed.
		provinceList = Arrays.asList(provinceNames);
		provincePicker.setOneLevelOptions(provinceList);
		provincePicker.setTitle("选择省份");
		provincePicker.setLoop(true);
		// Starts the wheel at index 10, which is "浙" in provinceNames.
		provincePicker.setCurrentPosition(10);
		provincePicker.setOnOptionsSelectListener(new DriverOptionPickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.province_choose:
			provincePicker.show();
			break;
		case R.id.btn_confirm_next:
			// When AppUtil.clickFilter() returns true, a repeated tap is ignored.
			if (AppUtil.clickFilter()) {
				return;
			}
			String driverName = driverNameEdit.getText().toString().trim();
			String province = plateProvinceView.getText().toString().trim();
			String plateNumber = plateNumberEdit.getText().toString().trim();

			// Checks run in order: name present, name characters allowed, province and plate
			// present, plate format. The first failure shows a toast and stops.
			if (TextUtils.isEmpty(driverName)) {
				showToast("请输入司机姓名");
				return;
			} else {
				if (!TradeUtils.isValidText(driverName)) {
					showToast("姓名只能输入中文和字母哦！");
					return;
				}
			}
			if (TextUtils.isEmpty(province) || TextUtils.isEmpty(plateNumber)) {
				showToast("请输入车牌号");
				return;
			}
			if (!TradeUtils.isPlateNumber(plateNumber)) {
				showToast("请输入正确的车牌号");
				return;
			}
			
			// confirmPhone only starts a request; submission below goes ahead without waiting for
			// it.
			if (!pendingSubmit) {
				confirmPhone(mobileNumber);
			}
			
			showProgressDialog("运单生成中...");
			
			// The province prefix and plate number are joined into one string, e.g. "京" +
			// "A12345".
			String driverDetail = province + plateNumber;
			// 提交运单
			OfflineTransactionService.getInstance().submitOfflineTransaction(goodsSourceId, onlyCode, mobileNumber, "", driverName, driverDetail, "", new ConfirmDriverInfoCallback(this,this));
			break;
		}
	}

	/**
	 * 
	 * showResultDialog(显示运单提交成功和失败)
	 * 
	 */
	final void showResultDialog(Context context, boolean flag) {
		// With a null context nothing is shown. The dialog cannot be dismissed by Back or by an
		// outside touch, and flag chooses the success or failure icon and text.
		if (context != null) {
			resultDialog = new Dialog(context, R.style.pauseDialog);
			resultDialog.setCanceledOnTouchOutside(false);
			resultDialog.setCancelable(false);
			View layoutView = LayoutInflater.from(context).inflate(R.layout.trade_offline_dialog, null);
			resultDialog.setContentView(layoutView);
			ImageView flagView = (ImageView) layoutView.findViewById(R.id.is_success);
			TextView messageView = (TextView) layoutView.findViewById(R.id.message_toast);
			if (flag) {
				flagView.setImageDrawable(getResources().getDrawable(R.drawable.trade_offline_success));
				messageView.setText("运单已生成");
			} else {
				flagView.setImageDrawable(getResources().getDrawable(R.drawable.trade_offline_failure));
				messageView.setText("运单生成失效");
			}
			Window dialogWindow = resultDialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// For example, a display 1080 pixels wide gives a dialog 972 pixels wide.
			p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9倍
			dialogWindow.setAttributes(p);
			resultDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	/**
	 * <p>
	 * Title:confirmPhone
	 * </p>
	 * <p>
	 * Description: 电话号码确认
	 * </p>
	 * 
	 * @param tel
	 *            要确认的电话号码
	 */
	private void confirmPhone(String tel) {
		// The reply goes to EmptyDriverInfoCallback.
		TradeLoaderFacade.getInstance().loadStatus(tel, new EmptyDriverInfoCallback(this, this));
	}
}
