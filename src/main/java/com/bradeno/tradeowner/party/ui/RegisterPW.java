/*
 * Collects a password, an optional invite code and, for the enterprise party type, a company name,
 * then registers the mobile number passed in the launching intent's "number" extra. A click on the
 * submit button runs validateInput and, only when it passes, submitRegister. registerCallback then
 * either finishes with the credentials as the activity result or, for a personal registration with
 * a known number, calls login with the server-issued initial password. loginCallback stores the
 * session through saveLoginInfo and returns the same result, or opens LoginIn on a non-success
 * code. Both requests share one HttpRequest and one LoadingHelper.
 */
package com.bradeno.tradeowner.party.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.HttpRequest;
import com.bradeno.baselib.http.callback.HttpResponseCallback;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.data.AppConstants;
import com.bradeno.tradeowner.common.data.Constants;
import com.bradeno.tradeowner.common.data.PreferenceUtils;
import com.bradeno.tradeowner.common.util.AppVersionUtil;
import com.bradeno.tradeowner.common.util.DeviceUtil;
import com.bradeno.tradeowner.common.util.LoadingHelper;
import com.bradeno.tradeowner.common.util.Md5Util;
import com.bradeno.tradeowner.common.util.NetworkUtil;
import com.bradeno.tradeowner.common.util.ValueUtil;
import com.bradeno.tradeowner.common.view.ClearEditorText;
import com.bradeno.tradeowner.trade.ui.DeliverGoodsActivity;

import org.apache.http.Header;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPW extends BaseActivity implements OnClickListener {


	/**
	 * Request codes handed to httpClient.request; each callback object serves a single request,
	 * and neither callback reads the code it receives.
	 */
	private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_LOGIN = 4;
	Button submitButton;
	ImageView personalRadio;
	ImageView enterpriseRadio;
	LinearLayout personalLayout;
	LinearLayout enterpriseLayout;
	ClearEditorText passwordInput;
    private TextView personalText;
    private TextView enterpriseText;
	ClearEditorText companyInput;
	private ClearEditorText inviteCodeInput;
	Dialog confirmDialog;

    String mobileNumber = "";
	String password;
	private String inviteCode = "";
	/**
	 * Starts as the personal literal and changes only through the two radio handlers;
	 * validateInput and registerCallback compare against these exact literals, so every place must
	 * use the same strings.
	 */
	String partyType = "个人";
	/**
	 * Sent unchanged as the tradetype parameter; nothing in this class reassigns it.
	 */
	private String tradeType = "物流企业";
    private String organization;

	protected HttpRequest httpClient = new HttpRequest();
	protected LoadingHelper loadingHelper = new LoadingHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register_pw);
		initViews();
        // Runs after the views exist; if the intent lacks the extra, mobileNumber becomes null,
        // which registerCallback checks before it chooses automatic login.
        readMobileNumber();
	}

    private void readMobileNumber() {
        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("number");
    }

	private void initViews() {
		btnBack = (Button) this.findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.header_register));
		tvTitle.setTextColor(Color.BLACK);

		submitButton = (Button) findViewById(R.id.register_finis);
		passwordInput = (ClearEditorText) findViewById(R.id.register_edit_pwd);
		inviteCodeInput = (ClearEditorText) findViewById(R.id.register_edit_invitecode);
		passwordInput.addTextChangedListener(passwordWatcher);

		personalRadio = (ImageView) findViewById(R.id.radio_personal);
		enterpriseRadio = (ImageView) findViewById(R.id.radio_enterprice);
		personalText = (TextView) findViewById(R.id.radio_textperson);
		enterpriseText = (TextView) findViewById(R.id.radio_textenterprice);

		personalLayout = (LinearLayout) findViewById(R.id.radio_linear1);
		// Captures the enterprise icon's starting background so either icon can be reset to the
		// unselected look; newDrawable gives each reset its own drawable instead of one object
		// shared by two views.
		final Drawable.ConstantState radioUnselected = enterpriseRadio.getBackground().getConstantState();
		personalLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// companyInput is assigned only at the end of initViews, but this handler cannot
				// run until initViews has returned, so the field is set by then.
				companyInput.setVisibility(View.GONE);
				partyType = "个人";
				personalRadio.setBackground(getResources().getDrawable(
						R.drawable.radio_btn_select));
				enterpriseRadio.setBackground(radioUnselected.newDrawable());
			}
		});
		enterpriseLayout = (LinearLayout) findViewById(R.id.radio_linear2);
		enterpriseLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				companyInput.setVisibility(View.VISIBLE);
				partyType = "企业";
				enterpriseRadio.setBackground(getResources().getDrawable(
						R.drawable.radio_btn_select));
				personalRadio.setBackground(radioUnselected.newDrawable());
			}
		});
		companyInput = (ClearEditorText) findViewById(R.id.register_edit_company);
	}
	private TextWatcher passwordWatcher = new TextWatcher(){
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}
		@Override
		public void afterTextChanged(Editable editable) {
			if(DeviceUtil.isValidPassword(passwordInput.getText().toString().trim())){
			}
		}
	};
	/**
	 * 做校验
	 * 
	 */
	private boolean validateInput() {
		// Reads all three inputs into fields before checking them, because submitRegister sends
		// those fields rather than rereading the views. The password rule is checked first, and
		// the company name is required only for the enterprise literal, so a personal registration
		// with an empty company field still passes.
		boolean b = false;
        password = passwordInput.getText().toString().trim();
		inviteCode = inviteCodeInput.getText().toString().trim();
        organization = companyInput.getText().toString().trim();
		if (!DeviceUtil.isValidPassword(password)) {
			showToast(getString(R.string.register_password));
		} else if(partyType.equals("企业") && TextUtils.isEmpty(organization)) {
            showToast("企业名称不可为空！");
        } else {
			b = true;
		}
		return b;
	}

	/**
	 * 注册
	 */
	private void submitRegister() {
		// Shows the overlay before the request; every registerCallback path closes it again.
		loadingHelper.show(this, getResources().getString(R.string.register_registering));

		// 初始化参数
        BasicNameValuePair psw = new BasicNameValuePair("password", Md5Util.encode(password));
        // The password is sent as its Md5Util digest, while the result extras later carry the
        // typed text. organization and inviteCode come from validateInput, so this method must not
        // run before it.
        BasicNameValuePair mac = new BasicNameValuePair("mac", DeviceUtil.getMacAddress(this));
        BasicNameValuePair app = new BasicNameValuePair("app", "易配货");
        BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
        BasicNameValuePair partytype = new BasicNameValuePair("partytype", partyType);
        BasicNameValuePair tradetype = new BasicNameValuePair("tradetype", tradeType);
        BasicNameValuePair imei = new BasicNameValuePair("imei", DeviceUtil.getImei(this));
        BasicNameValuePair level = new BasicNameValuePair("level", "1");
        BasicNameValuePair dataSource = new BasicNameValuePair("datasource", AppConstants.DATA_SOURCE);
        BasicNameValuePair product = new BasicNameValuePair("product", "易配货货主");
        BasicNameValuePair mobilenumber = new BasicNameValuePair("mobilenumber", mobileNumber);
        BasicNameValuePair nvPairOrgacnization = new BasicNameValuePair("organization", organization);
        BasicNameValuePair userName = new BasicNameValuePair("invitationcode", inviteCode);
        BasicNameValuePair basicNameValuePair = new BasicNameValuePair("system", DeviceUtil.getSystemVersion());

		// 发送数据到服务器
        httpClient.setUrl("https://partyApi.tf56.com/partycs/insertPartyInformationNew");
        // All parameters go out as a GET request. login later reconfigures the same httpClient,
        // which is why the URL and method are set again on every call.
        httpClient.setMethod("GET");
        httpClient.request(registerCallback, REQUEST_REGISTER, psw, mac, app,
                callback, partytype, tradetype, imei, level, dataSource, product, mobilenumber,
                nvPairOrgacnization, userName, basicNameValuePair);
	}

	/**
	 * 注册的回调函数
	 */
	protected HttpResponseCallback registerCallback =
            new HttpResponseCallback() {
		@Override
		public void onFailure(Throwable error, String msg, int requestCode) {
			loadingHelper.close();
			showToast("服务器异常,请稍后再试~");
		}
		@Override
		public void onLoading(long count, long current, int requestCode) {
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, String content, int requestCode) {
			// setCookie runs before any branch, even when the body then fails to parse.
			setCookie();
			loadingHelper.close();
			try {
				JSONObject object = new JSONObject(content);
                // Any code other than Constants.STATUS_CODE_SUCCESS shows the server's msg, or the
                // default failure text when msg is absent, and leaves the activity open for
                // another try.
                if (!Constants.STATUS_CODE_SUCCESS.equals(object.optString("code"))) {
                    showToast(object.optString("msg", "注册失败~"));
                } else if(mobileNumber != null && "个人".equals(partyType)) {
                    loginPassword = object.optString("initpassword");
                    login();
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("userMobile", mobileNumber);
                    intent.putExtra("userPassword", password);
                    intent.putExtra("operatorId", object.optString("operatorId"));
                    intent.putExtra("partyId", object.optString("partyId"));
                    // The result rides on the launching intent with code 0, the same code
                    // loginCallback uses, so the code alone does not tell the two paths apart.
                    setResult(0, intent);
                    finish();
                }
            } catch (JSONException e) {
				// Only a body that is not valid JSON gets here, because the branches above read
				// the response with optString.
				showToast("注册失败~");
			}
		}

		@Override
		public void onFailure(int statusCode, Throwable error, String msg, int requestCode) {
			// This status-code failure also closes the overlay, but it shows the
			// registration-failed text rather than the server-error text.
			loadingHelper.close();
			showToast("注册失败~");
		}

	};

    /**
     * Uses the mobileNumber argument as a routing marker. "delivedGoodsSource" brings
     * DeliverGoodsActivity to the front, and "me" sets the urlFlag preference and brings
     * MeActivity to the front. Any other value passes the checks but does nothing. token and
     * partyType are neither checked nor used.
     */
    public void navigateAfterRegister(String userName, String password, String operatorId,
			String partyId, String partyType, String mobileNumber, String token) {
		if (!TextUtils.isEmpty(operatorId) && !TextUtils.isEmpty(partyId)
				&& !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)
				&& !TextUtils.isEmpty(mobileNumber)) {
			if("delivedGoodsSource".equals(mobileNumber)) {
				Intent intent = new Intent(this, DeliverGoodsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			} else if("me".equals(mobileNumber)) {
				PreferenceUtils.put("urlFlag", "updateUser");
				Intent intent = new Intent(this, MeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			}
		} else {
			showToast("信息不完善~~~~~");
		}
	}

	/**
	 * 显示注册确认对话框
	 *
	 * @param context
	 */
	final void showConfirmDialog(Context context) {
		// The dialog can't be closed by back or by an outside touch, so only its two buttons
		// dismiss it.
		confirmDialog = new Dialog(context, R.style.pauseDialog);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_confrm_reg1, null);
		confirmDialog.setContentView(view);
		final TextView bt_false = (TextView) view.findViewById(R.id.tv_false);
		final TextView bt_true = (TextView) view.findViewById(R.id.tv_true);
		bt_false.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳过
				confirmDialog.dismiss();
				// Passes fixed literals with "me" as the marker, so it opens MeActivity when
				// mobileNumber and password are non-empty and shows the incomplete-info toast
				// otherwise.
				navigateAfterRegister(mobileNumber, password, "content", "content", "partyType", "me", "content");
			}
		});
		bt_true.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		Window dialogWindow = confirmDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		// 获得Display对象
		Display d = getWindowManager().getDefaultDisplay();
		// 获得对话框的布局参数
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// For example, a 720 px wide display gives a 648 px dialog, and the cast drops any
		// fraction.
		p.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕宽度的0.9倍
		dialogWindow.setAttributes(p);
		confirmDialog.show();
	}

	public String getDeviceType() {
		String deviceType = "PHONE";
		if (DeviceUtil.isTablet(this)) {
			deviceType = "PAD";
		}
		return deviceType;
	}

	public String getDeviceInfo() {
		return DeviceUtil.getSystemVersion() + "-" + DeviceUtil.getModel();
	}

	/**
	 * Set only from the registration response's initpassword and read by login and loginCallback,
	 * so login must follow a successful registration.
	 */
	String loginPassword;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
            finish();
			break;
		case R.id.register_finis:
            // Validation must come first, because it also fills the fields that submitRegister
            // sends.
            if(validateInput()) {
                submitRegister();
            }
			break;
		}
	}

    String source = "me";
    final void login() {
        loadingHelper.show(this, "正在努力登录中");
        // The overlay is already showing, so the offline branch has to close it before it shows
        // the error.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            loadingHelper.close();
            showToast(getString(R.string.http_error));
        } else {
            // Logs in with mobileNumber as partyname and the MD5 of loginPassword; the POST
            // replaces the registration URL and method on the shared httpClient.
            BasicNameValuePair name = new BasicNameValuePair("partyname", mobileNumber);
            BasicNameValuePair psw = new BasicNameValuePair("password", Md5Util.encode(loginPassword));
            BasicNameValuePair imei = new BasicNameValuePair("imei", DeviceUtil.getImei(this));
            BasicNameValuePair mac = new BasicNameValuePair("mac", DeviceUtil.getMacAddress(this));
            BasicNameValuePair identity = new BasicNameValuePair("identity", "tradeOwner");
            BasicNameValuePair businessRoleId = new BasicNameValuePair("businessroleid", "货主");
            BasicNameValuePair productId = new BasicNameValuePair("productid", "易配货");
            BasicNameValuePair version = new BasicNameValuePair("version", AppVersionUtil.getVersionName(this));
            BasicNameValuePair channel = new BasicNameValuePair("channel", DeviceUtil.getMetaData(this, "UMENG_CHANNEL"));
            BasicNameValuePair model = new BasicNameValuePair("model", DeviceUtil.getModel());
            BasicNameValuePair serialNumber = new BasicNameValuePair("serialNumber", DeviceUtil.getSerialNumber());

            httpClient.setUrl("https://passport.tf56.com/loginApp");
            httpClient.setMethod("POST");
            httpClient.request(loginCallback, REQUEST_LOGIN, name, psw, imei, mac, identity, businessRoleId, productId, version, channel, model, serialNumber);
        }
    }

    protected HttpResponseCallback loginCallback = new HttpResponseCallback() {
        @Override
        public void onFailure(Throwable error, String msg, int requestCode) {
            loadingHelper.close();
            showToast(getString(R.string.http_error));
        }

        @Override
        public void onLoading(long count, long current, int requestCode) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String content, int requestCode) {
            loadingHelper.close();
            setCookie();
            try {
                JSONObject object = new JSONObject(content);
                // Unlike registerCallback, getString and getJSONObject throw when code or data is
                // missing, which sends control to the catch block. A success without a token
                // closes the overlay and leaves the activity open with no message.
                if (Constants.STATUS_CODE_SUCCESS.equals(object.getString("code"))) {
                    JSONObject data = object.getJSONObject("data");
                    if (!TextUtils.isEmpty(data.optString("token"))) {
                        // Saves the nickname as userName together with the initial password, then
                        // sets the same extra keys that the enterprise path of registerCallback
                        // sets.
                        saveLoginInfo(data.optString("nickname"), loginPassword, data.optString("operatorId"), data.optString("partyId"),
                                partyType, mobileNumber, data.optString("token"), data.optString("accountNumber"));
                        showToast(object.optString("msg"));
                        Intent intent = getIntent();
                        intent.putExtra("userPassword", loginPassword);
                        intent.putExtra("userMobile", mobileNumber);
                        intent.putExtra("operatorId", data.optString("operatorId"));
                        intent.putExtra("partyId", data.optString("partyId"));
                        setResult(0, intent);
                        finish();
                    }
                } else {
                    loadingHelper.close();
                    // Any non-success code here opens LoginIn and closes this screen, because the
                    // registration request has already succeeded by this point.
                    Intent intent = new Intent(RegisterPW.this, LoginIn.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loadingHelper.close();
            }
        }

        @Override
        public void onFailure(int statusCode, Throwable error, String msg, int requestCode) {
            // Delegates to the three-argument onFailure, so both kinds of failure show the network
            // error text.
            onFailure(error, msg, requestCode);
        }
    };

    public void saveLoginInfo(String userName, String password, String operatorId,
                               String partyId, String partyType, String mobilenumber, String token,
                               String accountNumber) {
        // Nothing is stored unless these four values are non-empty; mobile number, token and
        // account number are not checked. Most values pass through ValueUtil.encrypt, the password
        // is also kept as its MD5 digest, and loginTime and autoLogin record the session.
        if (!TextUtils.isEmpty(operatorId) && !TextUtils.isEmpty(partyId)
                && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            PreferenceUtils.put("operatorId", ValueUtil.encrypt(operatorId, "tradeDriver"));
            PreferenceUtils.put("partyId", ValueUtil.encrypt(partyId, "tradeDriver"));
            PreferenceUtils.put("userMd5Password", Md5Util.encode(password));
            PreferenceUtils.put("partyType", ValueUtil.encrypt(partyType, "tradeDriver"));
            PreferenceUtils.put("userName", ValueUtil.encrypt(userName, "tradeDriver"));
            PreferenceUtils.put("userPassword", ValueUtil.encrypt(password, "tradeDriver"));
            PreferenceUtils.put("mobileNumber", ValueUtil.encrypt(mobilenumber, "tradeDriver"));
            PreferenceUtils.put("token", ValueUtil.encrypt(token, "tradeDriver"));
            PreferenceUtils.put("accountNumber", ValueUtil.encrypt(accountNumber, "tradeDriver"));
            PreferenceUtils.put("loginTime", System.currentTimeMillis());
            PreferenceUtils.put("macAddress", DeviceUtil.getMacAddress(this));
            PreferenceUtils.put("autoLogin", true);
        }
    }
}
