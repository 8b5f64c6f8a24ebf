/*
 * First registration step: the user enters a phone number and a four-character SMS code in
 * SmsVerifyView, and RegisterService checks the code. A register click uploads a product-specific
 * statistic. Then, if the network is available, it validates the inputs and submits verification
 * with the configured code type. Of the CountView methods, onCountError moves on to the merchant
 * screen or the password screen with the number and code and finishes this one, while
 * onCountLoaded only shows the message. onResult uploads further statistics keyed by product and a
 * page value.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.callback.ResultCallback;
import com.bradeno.pratylibrary.iview.CountView;
import com.bradeno.pratylibrary.presenter.RegisterService;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, ResultCallback, CountView {

	/**
	 * The same code type binds the SMS focus and send listeners and is passed to
	 * submitVerification, so both requests use one type.
	 */
	private final String userType = AppConfig.registerCodeType;
	private SmsVerifyView smsVerifyView;
	private Button submitButton;
	private TextView protocolLink;
	private RegisterService registerPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceIds.Layout.activity_register);
		this.registerPresenter = new RegisterService(this);
		this.initTitle();
		this.initView();
		this.initData();
		this.initListener();
	}

	@Override
	protected void initTitle() {
		LJTitleBar titleBar = (LJTitleBar) this.findViewById(ResourceIds.Id.title_bar);
		titleBar.setTitle("注册");
	}

	@Override
	protected void initView() {
		this.smsVerifyView = (SmsVerifyView) this.findViewById(ResourceIds.Id.sms_verify_view);
		this.submitButton = (Button) this.findViewById(ResourceIds.Id.register_button);
		this.protocolLink = (TextView) this.findViewById(ResourceIds.Id.protocol_text);
	}

	@Override
	protected void initData() {
		// Falls back to a fixed title when the configured agreement title is null or empty.
		String title = TextUtils.isEmpty(AppConfig.agreementTitle) ? "《示例用户协议》" : AppConfig.agreementTitle;
		this.protocolLink.setText(title);
		// Starts with the disabled background. refreshSubmitButton switches it once
		// validateInputs(false) passes.
		this.submitButton.setBackgroundResource(ResourceIds.Drawable2.btn_disabled_bg);
		this.smsVerifyView.setClickListener(this);
		this.smsVerifyView.setPhoneNumber(null, null, true);
		this.setupInputs();
	}

	@Override
	protected void initListener() {
		this.submitButton.setOnClickListener(this);
		this.protocolLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id.protocol_text) {
			// Both click actions run only when isClickAllowed() returns false.
			if (!this.isClickAllowed()) {
				// Go user protocol page
				Intent userint = new Intent(this, UserProtocolActivity.class);
				this.startActivity(userint);
			}
		} else if (id == ResourceIds.Id.register_button) {
			if (!this.isClickAllowed()) {
				TFPartyClient.Product product = AppConfig.currentProduct;
				JSONObject obj = new JSONObject();
				JsonUtil.putJson(obj, "mobilenumber", this.smsVerifyView.getPhoneNumber());

				// Only TRADEOWNER (event 9) and TRADEDRIVER (event 509) upload a statistic. Other
				// products go straight to the network check.
				switch (product) {
					default:
						break;
					case TRADEOWNER:
						StatisticsApi.uploadStatistic(this, 9, obj, true);
						break;
					case TRADEDRIVER:
						StatisticsApi.uploadStatistic(this, 509, obj, true);
				}

				// With no network nothing further happens and no message is shown.
				if (NetworkUtil.isNetWorkAvailable(this.getApplicationContext())) {
					// submit register
					this.submitRegistration();
				}
			}
		}
	}

	private void submitRegistration() {
		// Passing true makes a failed check show a toast and focus the first field that failed.
		if (this.validateInputs(true)) {
			this.registerPresenter.submitVerification(this.smsVerifyView.getPhoneNumber(), this.smsVerifyView
					.getSmsCode(), this.userType, this);
		}
	}

	private void setupInputs() {
		this.smsVerifyView.getPhoneEdit().setHint(ResourceIds.StringRes.hint_phone_number);
		this.smsVerifyView.bindFocusListener(this.userType);
		this.smsVerifyView.bindSendListeners(this.userType);
		this.smsVerifyView.getCodeEdit().addTextChangedListener(new PhoneTextWatcher(this));
		this.smsVerifyView.getPhoneEdit().addTextChangedListener(new CodeTextWatcher(this));
	}

	public void refreshSubmitButton() {
		if (!this.validateInputs(false)) {
			this.submitButton.setBackgroundResource(ResourceIds.Drawable2.btn_disabled_bg);
		} else {
			this.submitButton.setBackgroundResource(ResourceIds.Drawable2.btn_enabled_bg);
		}
	}

	/**
	 * The phone is checked first, so when both fields are wrong only the phone error appears.
	 * Example: a valid phone with code "123" fails the length-4 check, toasts the SMS code error
	 * and focuses the code edit. With showHint false, the same input just returns false.
	 */
	private boolean validateInputs(boolean showHint) {
		boolean isValid = false;
		String codeStr = this.smsVerifyView.getSmsCode();
		String phoneStr = this.smsVerifyView.getPhoneNumber();
		if (!TextUtils.isEmpty(phoneStr) && AppUtil.iFphoneNmber(phoneStr)) {
			if (!TextUtils.isEmpty(codeStr) && (codeStr.length() == 4) && AppUtil.isCaptcha(codeStr)) {
				isValid = true;
			} else if (showHint) {
				this.showToast(this.getString(ResourceIds.StringRes.error_sms_code));
				this.smsVerifyView.getCodeEdit().requestFocus();
			}
		} else if (showHint) {
			this.showToast(this.getString(ResourceIds.StringRes.error_phone_number));
			this.smsVerifyView.getPhoneEdit().requestFocus();
		}
		return isValid;
	}

	@Override
	public void onCountError(String message) {
		// TRADEMERCHANT goes to the merchant type choice, and every other product goes to password
		// setup. Both intents carry the number and code. This screen then finishes, so back does
		// not return to it.
		if (TFPartyClient.Product.TRADEMERCHANT == AppConfig.currentProduct) {
			Intent intent = new Intent(this, RegisterMerchantActivity.class);
			intent.putExtra("number", this.smsVerifyView.getPhoneNumber());
			intent.putExtra("code", this.smsVerifyView.getSmsCode());
			this.startActivity(intent);
			this.finish();
		} else {
			Intent register = new Intent(this, RegisterPWActivity.class);
			register.putExtra("number", this.smsVerifyView.getPhoneNumber());
			register.putExtra("code", this.smsVerifyView.getSmsCode());
			this.startActivity(register);
			this.finish();
		}
	}

	@Override
	public void onCountLoaded(int code, int requestCode, String message) {
		this.showToast(message);
	}

	@Override
	public void showError(int enumApi) {
		// Only API code 9 opens the verifying dialog, and hideLoading closes it for the same code.
		if (enumApi == 9) {
			viewHelper.show(this, "验证码校验中", null);
		}
	}

	@Override
	public void hideLoading(int enumApi) {
		if (enumApi == 9) {
			viewHelper.dismiss();
		}
	}

	@Override
	public void onResult(int apPageName) {
		TFPartyClient.Product product = AppConfig.currentProduct;
		JSONObject obj = new JSONObject();
		JsonUtil.putJson(obj, "mobilenumber", this.smsVerifyView.getPhoneNumber());

		// For owner and driver, page value 1 maps to event 7 or 507 and 11 maps to 8 or 508. Other
		// values and other products upload nothing.
		switch (product) {
			case TRADEOWNER:
				if (apPageName == 1) {
					StatisticsApi.uploadStatistic(this, 7, obj, true);
				} else if (apPageName == 11) {
					StatisticsApi.uploadStatistic(this, 8, obj, true);
				}
				break;
			case TRADEDRIVER:
				if (apPageName == 1) {
					StatisticsApi.uploadStatistic(this, 507, obj, true);
				} else if (apPageName == 11) {
					StatisticsApi.uploadStatistic(this, 508, obj, true);
				}
				break;
		}
	}

}
