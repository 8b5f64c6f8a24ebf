/*
 * Final step of merchant registration. It takes the phone number, SMS code, business role and
 * party type from the launching intent. It then collects a password, an optional invite code and,
 * for some roles, a company name, and registers through RegisterService. validateForm reads the
 * form into fields that doRegister sends, with only the password MD5-hashed. onRegisterSuccess
 * stores the returned party name, and queryPartyName then logs in through LoginManager with the
 * role, that name and the plain password.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.MD5;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.RegisterResponse;
import com.bradeno.pratylibrary.iview.RegisterView;
import com.bradeno.pratylibrary.presenter.LoginManager;
import com.bradeno.pratylibrary.presenter.RegisterService;
import com.bradeno.pratylibrary.view.ClearEditorText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterMerSetActivity extends BaseActivity implements RegisterView {

	private RelativeLayout companyNameContainer;
	private ClearEditorText companyNameEdit;
	private ClearEditorText inviteCodeEdit;
	private Button submitButton;
	TextView hintLabel;
	ClearEditorText passwordEdit;
	String password;
	/**
	 * Starts at 0, and validateForm requires at least 2, so the form stays invalid until this is
	 * raised. It is package-visible, so other classes in this package can set it.
	 */
	int passwordStrength = 0;
	private String verifyCode = "";
	/**
	 * Package-visible like password, partyName, phoneNumber and registerPresenter, so other
	 * classes in this package can read or set it.
	 */
	String inviteCode = "";

	private TextWatcher passwordWatcher = new RegisterMerSetPasswordWatcher(this);
	private TextWatcher companyNameWatcher = new CompanyNameTextWatcher(this);

	private String partyType = "个人";
	String partyName;
	String phoneNumber = "";
	private String companyName = "";
	private String businessRole = "4";
	RegisterService registerPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceIds.Layout.activity_register_mer_set);
		this.registerPresenter = new RegisterService(this, this);
		this.initView();
		this.initData();
		this.initListener();
	}

	@Override
	protected void initView() {
		this.hintLabel = (TextView) this.findViewById(ResourceIds.Id.tip_text);
		this.inviteCodeEdit = (ClearEditorText) this.findViewById(ResourceIds.Id.invite_code_edit);
		this.companyNameEdit = (ClearEditorText) this.findViewById(ResourceIds.Id.merchant_name_edit);
		this.companyNameContainer = (RelativeLayout) this.findViewById(ResourceIds.Id.merchant_name_layout);
		this.passwordEdit = (ClearEditorText) this.findViewById(ResourceIds.Id.password_edit);
		this.submitButton = (Button) this.findViewById(ResourceIds.Id.submit_button);
	}

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		this.phoneNumber = intent.getStringExtra("number");
		this.verifyCode = intent.getStringExtra("code");
		// Missing extras come back as null and replace the defaults above. The comparisons below
		// put the constant first, so a null role and type fall through to hiding the company name.
		this.businessRole = intent.getStringExtra("bussinessrole");
		this.partyType = intent.getStringExtra("partytype");
		// Role "10" asks for a supplier name, and an enterprise party type asks for an enterprise
		// name. validateForm uses the same test to decide whether the name is required.
		if ("10".equals(this.businessRole)) {
			this.companyNameContainer.setVisibility(View.VISIBLE);
			this.companyNameEdit.setHint("请输入供应商名称");
		} else if ("企业".equals(this.partyType)) {
			this.companyNameContainer.setVisibility(View.VISIBLE);
			this.companyNameEdit.setHint("请输入企业名称");
		} else {
			this.companyNameContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListener() {
		this.submitButton.setOnClickListener(new RegisterMerSetInviteClickListener(this));
		this.passwordEdit.addTextChangedListener(this.passwordWatcher);
		this.companyNameEdit.addTextChangedListener(this.companyNameWatcher);
		// HideReturnsTransformationMethod shows the typed characters in plain text instead of
		// masking them.
		this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	}

	public boolean isValidPassword(String passwordstr) {
		// Matches exactly six ASCII letters or digits. "ab12CD" passes, while "ab12C" and
		// "ab12CD7" fail.
		Pattern p = Pattern.compile("^[0-9a-zA-Z]{6}$");
		Matcher m = p.matcher(passwordstr);
		return m.matches();
	}

	public void refreshSubmitButton() {
		if (!this.validateForm(false)) {
			this.submitButton.setBackgroundResource(ResourceIds.Drawable2.btn_disabled_bg);
		} else {
			this.submitButton.setBackgroundResource(ResourceIds.Drawable2.btn_enabled_bg);
		}
	}

	/**
	 * Even with showHint false this writes password, inviteCode and companyName, so each
	 * refreshSubmitButton call also refreshes the values doRegister will send.
	 */
	boolean validateForm(boolean showHint) {
		boolean isValid = false;
		this.password = this.passwordEdit.getText().toString().trim();
		this.inviteCode = this.inviteCodeEdit.getText().toString().trim();
		if (AppUtil.isPasswd(this.password) && this.passwordStrength >= 2) {
			if ("10".equals(this.businessRole) || "企业".equals(this.partyType)) {
				this.companyName = this.companyNameEdit.getText().toString().trim();
				if (TextUtils.isEmpty(this.companyName)) {
					if (showHint) {
						// The toast reuses the hint set in initData, so the message names a
						// supplier or an enterprise to match the role.
						this.showToast(this.companyNameEdit.getHint().toString());
					}
					return isValid;
				}
			}
			isValid = true;
		} else if (showHint) {
			this.showToast(this.getString(ResourceIds.StringRes.error_password));
		}
		return isValid;
	}

	/**
	 * Sends the fields cached by the latest validateForm call. Only the password is hashed, and
	 * the role is passed as the last argument.
	 */
	final void doRegister() {
		this.registerPresenter.registerWithRole(this.partyType, MD5.getMD5(this.password), this.inviteCode,
				this.passwordStrength, this.phoneNumber, this.companyName, this.verifyCode, this.businessRole);
	}

	@Override
	public void onRegisterSuccess(RegisterResponse response) {
		this.partyName = response.getData().getPartyname();
		this.queryPartyName();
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
		// Only API code 21 shows the registering dialog, and hideLoading closes it for the same
		// code.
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

	private void queryPartyName() {
		String mac = AppUtil.getMacAddress(this);
		// Logs in with the unhashed password cached by validateForm and this device's MAC address.
		// The outcome goes to RegisterMerSetLoginCallback.
		LoginManager.getInstance().loginWithCode(this, this.businessRole, this.partyName, this.password, mac,
				new RegisterMerSetLoginCallback(this));
	}
}
