/*
 * Sets the password, and for enterprise accounts the company name, after the phone and SMS code
 * have been verified, then registers and logs the user in. Two tabs switch businessRole between
 * individual and enterprise, restyle the tabs, and show the company name row only for enterprise.
 * Submit validates the form and uploads a product-specific statistic. It then registers directly,
 * or first sends a non-empty invite code to queryRegister, after which onRegisterResponse calls
 * doRegister. On success it sets first-run flags in PartyPrefs and logs in through LoginManager
 * with the phone number and plain password.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.MD5;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.RegisterResponse;
import com.bradeno.pratylibrary.iview.RegisterView;
import com.bradeno.pratylibrary.presenter.LoginManager;
import com.bradeno.pratylibrary.presenter.RegisterService;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.LJTitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegisterPWActivity extends BaseActivity implements View.OnClickListener, RegisterView {

	TextView titleLabel;
	private TextView enterpriseTab;
	private TextView individualTab;
	private ClearEditorText inviteCodeEdit;
	private ClearEditorText companyNameEdit;
	private LinearLayout companyNameContainer;
	private LinearLayout inviteContainer;
	ClearEditorText passwordEdit;
	Button submitButton;
	String phoneNumber = "";
	private String verifyCode = "";
	private String password;
	private String inviteCode = "";
	private String companyName = "";
	/**
	 * Starts at 0, and validateForm requires at least 2. It is package-visible, so other classes
	 * in this package can set it.
	 */
	int passwordStrength = 0;
	private int selectedTextColor;
	private int unselectedTextColor;
	private int selectedBackground;
	private int unselectedBackground;
	/**
	 * Sent as the first argument of register. It holds the individual or enterprise value chosen
	 * by the tabs.
	 */
	private String businessRole = "个人";
	private RegisterService registerPresenter;
	private TextWatcher passwordWatcher = new RegisterPWPasswordWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceIds.Layout.activity_register_pw);
		this.registerPresenter = new RegisterService(this, this);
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
		this.titleLabel = (TextView) this.findViewById(ResourceIds.Id.tip_text);
		this.enterpriseTab = (TextView) this.findViewById(ResourceIds.Id.enterprise_tab);
		this.individualTab = (TextView) this.findViewById(ResourceIds.Id.individual_tab);
		this.inviteCodeEdit = (ClearEditorText) this.findViewById(ResourceIds.Id.invite_code_edit);
		this.companyNameEdit = (ClearEditorText) this.findViewById(ResourceIds.Id.company_name_edit);
		this.companyNameContainer = (LinearLayout) this.findViewById(ResourceIds.Id.company_name_layout);
		this.inviteContainer = (LinearLayout) this.findViewById(ResourceIds.Id.invite_code_layout);
		this.passwordEdit = (ClearEditorText) this.findViewById(ResourceIds.Id.password_edit);
		this.submitButton = (Button) this.findViewById(ResourceIds.Id.submit_button);
	}

	@Override
	public void initData() {
		Intent intent = this.getIntent();
		this.phoneNumber = intent.getStringExtra("number");
		this.verifyCode = intent.getStringExtra("code");
		// The colours and backgrounds must be loaded before switchBusinessRole runs below.
		// Otherwise the first tab styling would use fields still at 0.
		this.selectedTextColor = this.getResources().getColor(ResourceIds.Color2.tab_selected_text);
		this.unselectedTextColor = this.getResources().getColor(ResourceIds.Color2.tab_unselected_text);
		this.selectedBackground = ResourceIds.Drawable2.tab_selected_bg;
		this.unselectedBackground = ResourceIds.Drawable2.tab_unselected_bg;
		// The invite code row is shown only when AppConfig.traceEnabled is set.
		this.inviteContainer.setVisibility(AppConfig.traceEnabled ? View.VISIBLE : View.GONE);
		// Individual is the initial role, so the company name row starts hidden.
		this.switchBusinessRole(true);
	}

	@Override
	protected void initListener() {
		this.enterpriseTab.setOnClickListener(this);
		this.individualTab.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.passwordEdit.addTextChangedListener(this.passwordWatcher);
		this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id.submit_button) {
			// validateForm also caches password, inviteCode and companyName for the statistics and
			// register calls below.
			if (this.validateForm()) {
				TFPartyClient.Product product = AppConfig.currentProduct;
				JSONObject obj = new JSONObject();
				JsonUtil.putJson(obj, "invitecode", this.inviteCode);

				// Driver logs event 510. Owner logs 15 with the phone added for enterprise, and 11
				// otherwise. Other products log nothing. Each logged event carries the invite
				// code, because it is added before the switch.
				switch (product) {
					case TRADEDRIVER:
						StatisticsApi.uploadStatistic(this, 510, obj, true);
						break;
					case TRADEOWNER:
						if ("企业".equals(this.businessRole)) {
							JsonUtil.putJson(obj, "mobilenumber", this.phoneNumber);
							StatisticsApi.uploadStatistic(this, 15, obj, true);
						} else {
							StatisticsApi.uploadStatistic(this, 11, obj, true);
						}
				}

				// Example: an empty code registers at once. "AB12cd" passes the six-character
				// check and goes to queryRegister, whose reply reaches onRegisterResponse and then
				// doRegister. "AB12" only shows a toast.
				if (TextUtils.isEmpty(this.inviteCode)) {
					this.doRegister();
				} else if (this.isValidPassword(this.inviteCode)) {
					this.registerPresenter.queryRegister(this.inviteCode);
				} else {
					this.showToast("请输入正确的邀请码");
				}
			}
		} else if (id == ResourceIds.Id.enterprise_tab) {
			JSONObject obj = new JSONObject();
			JsonUtil.putJson(obj, "mobilenumber", this.phoneNumber);
			// Tab clicks log event 14 for enterprise and 10 for individual, whatever the product.
			StatisticsApi.uploadStatistic(this, 14, obj, true);
			this.switchBusinessRole(false);
		} else if (id == ResourceIds.Id.individual_tab) {
			JSONObject obj = new JSONObject();
			JsonUtil.putJson(obj, "mobilenumber", this.phoneNumber);
			StatisticsApi.uploadStatistic(this, 10, obj, true);
			this.switchBusinessRole(true);
		}
	}

	/**
	 * Exactly one tab gets the selected style. Hiding the company row keeps any text already
	 * typed, but validateForm reads that text only for enterprise.
	 */
	private void switchBusinessRole(boolean isIndividual) {
		this.businessRole = isIndividual ? "个人" : "企业";
		this.companyNameContainer.setVisibility(isIndividual ? View.GONE : View.VISIBLE);

		this.enterpriseTab.setBackgroundResource(isIndividual ? this.unselectedBackground : this.selectedBackground);
		this.enterpriseTab.setTextColor(!isIndividual ? this.selectedTextColor : this.unselectedTextColor);
		this.individualTab.setBackgroundResource(isIndividual ? this.selectedBackground : this.unselectedBackground);
		this.individualTab.setTextColor(isIndividual ? this.selectedTextColor : this.unselectedTextColor);
	}

	private boolean validateForm() {
		boolean isValid = false;
		this.password = this.passwordEdit.getText().toString().trim();
		this.inviteCode = this.inviteCodeEdit.getText().toString().trim();
		// Every failure shows a toast. The company name is read and required only when the role is
		// enterprise.
		if (AppUtil.isPasswd(this.password) && this.passwordStrength >= 2) {
			if ("企业".equals(this.businessRole)) {
				this.companyName = this.companyNameEdit.getText().toString().trim();
				if (TextUtils.isEmpty(this.companyName)) {
					this.showToast(this.getString(ResourceIds.StringRes.error_company_name));
					return isValid;
				}
			}
			isValid = true;
		} else {
			this.showToast(this.getString(ResourceIds.StringRes.error_password));
		}
		return isValid;
	}

	private void doRegister() {
		// Only the password is hashed. The invite code may be empty here, because empty codes skip
		// queryRegister.
		this.registerPresenter.register(this.businessRole, MD5.getMD5(this.password), this.inviteCode,
				this.passwordStrength, this.phoneNumber, this.companyName, this.verifyCode);
	}

	@Override
	public void onRegisterSuccess(RegisterResponse response) {
		this.showToast(response.getMsg());
		// Marks a fresh registration and resets the auth guide flag before login. The driver
		// product also sets a crash report scene tag.
		PartyPrefs.setNewRegister(true);
		PartyPrefs.setGuideAuthFinish(false);
		switch(AppConfig.currentProduct){
		case TRADEDRIVER:
			CrashReport.setUserSceneTag(this, 31059);
			break;
		}
		// Logs in with the unhashed password cached by validateForm, not the MD5 value sent to
		// register.
		this.loginAfterRegister(this.phoneNumber, this.password);
	}

	@Override
	public void onRegisterFailed(int enumApi, String errorMsg) {
		this.showToast(errorMsg);
	}

	@Override
	public void onRegisterResponse(BaseResponse response) {
		this.doRegister();
	}

	@Override
	public void onRegisterError(int enumApi, String errorMessage) {
		this.showToast(errorMessage);
	}

	@Override
	public void showError(int enumApi) {
		if (enumApi == 21) {
			viewHelper.show(this, "正在注册", null);
		}
	}

	@Override
	public void hideLoading(int enumApi) {
		if (enumApi == 21) {
			viewHelper.dismiss();
		}
	}

	/**
	 * Used for the invite code: exactly six ASCII letters or digits.
	 */
	public boolean isValidPassword(String passwordstr) {
		Pattern p = Pattern.compile("^[0-9a-zA-Z]{6}$");
		Matcher m = p.matcher(passwordstr);
		return m.matches();
	}

	private void loginAfterRegister(String username, String psw) {
		String mac = AppUtil.getMacAddress(this);
		LoginManager.getInstance().registerLogin(this, username, psw, mac,
				new RegisterPWLoginCallback(this, username, psw, mac));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1874 finishes this screen and reports a successful register action for this
		// phone number to TFPartyClient.
		if (1874 == requestCode) {
			this.finish();
			TFPartyClient.getInstance().onActionResult(this.phoneNumber, TFPartyClient.ActionType.register, true);
		}
	}
}
