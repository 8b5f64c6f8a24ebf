/*
 * Runs the second registration step: it takes the mobile number passed in the "number" extra,
 * collects a password, optional invitation code, company name and account type, and registers the
 * user with the server. checkInput gates the finish button; with no invitation code it lets
 * onClick call registerUser at once, otherwise it sends the code for validation and returns false,
 * so registerUser is not called from that click. registerCallback is handed the invitation
 * validation, registration and code insertion requests, each with its own flag, while
 * loginCallback is handed loginUser's request. saveLoginInfo stores the account in preferences and
 * navigateAfterLogin leaves for the next screen.
 */
package tf56.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.domain.AppConfig;
import tf56.http.HttpRequest;
import tf56.http.callback.ResponseCallback;
import tf56.util.CryptoUtils;
import tf56.util.DeviceUtils;
import tf56.util.LoadingDialogHelper;
import tf56.util.Md5Utils;
import tf56.util.NetworkUtils;
import tf56.util.PrefsHelper;
import tf56.view.ClearEditorText;

public class Register_PW extends BaseActivity implements View.OnClickListener{
        /**
         * Tags handed to http.request with each call; registerCallback receives three of them, so
         * the flag is what tells its requests apart.
         */
        private static final int FLAG_LOGIN = 0x04;
        private static final int FLAG_UNUSED = 0x20;
	    private static final int FLAG_REGISTER = 0x10;
	    private static final int FLAG_INSERT_CODE = 0x40;
	    ClearEditorText passwordInput,companyInput;
	    private ClearEditorText inviteCodeInput;
		Button finishButton;
		ImageView personalRadio,enterpriseRadio;
		private TextView enterpriseText,personalText;
		LinearLayout enterpriseLayout,personalLayout;
		Dialog confirmDialog;
		/**
		 * loginPassword must be assigned before loginUser runs, since its MD5 hash is what gets
		 * sent.
		 */
		String password,userName,operatorId,partyId,loginPassword,token;
		String phoneNumber = "";
		private String company,inviteCode = "";
		/**
		 * Sent as partytype; checkInput demands a company name only when this equals "企业", while
		 * tradeTypeDefault is always sent as tradetype.
		 */
		String tradeType = "个人";
		private String tradeTypeDefault = "物流企业";
		boolean isEnterprise = false;
		protected HttpRequest http = new HttpRequest();
		protected LoadingDialogHelper progressHelper = new LoadingDialogHelper();
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			isFullScreen = true;
			setContentView(R.layout.layout_register_pw);
			initViews();
			// Runs after initViews and overwrites the empty default; getStringExtra returns null
			// when the extra is missing, so phoneNumber can become null.
			readPhoneFromIntent();
		}

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.button_back:
				finish();
				break;
				
			case R.id.register_finis:
				// registerUser runs from here only when checkInput returns true, which needs valid
				// input and an empty invitation code.
				if(checkInput()){
					registerUser();
				}
				break;
			}
		}
		
		private void readPhoneFromIntent() {
			Intent intent = getIntent();
			phoneNumber = intent.getStringExtra("number");	
		}

		private TextWatcher passwordWatcher = new PasswordWatcher(this);
		
		private void initViews() {
			btnBack = (Button)findViewById(R.id.button_back);
			btnBack.setText("");
			btnBack.setOnClickListener(this);
			btnBack.setBackgroundResource(R.drawable.bt_backecliack);
			tvTitle = (TextView)findViewById(R.id.textview_title);
			tvTitle.setText(getResources().getString(R.string.header_register));
			tvTitle.setTextColor(Color.BLACK);
			finishButton = (Button)findViewById(R.id.register_finis);
			passwordInput = (ClearEditorText)findViewById(R.id.register_edit_pwd);
			inviteCodeInput = (ClearEditorText) findViewById(R.id.register_edit_invitecode);
			passwordInput.addTextChangedListener(passwordWatcher);
			personalRadio = (ImageView) findViewById(R.id.radio_personal);
			enterpriseRadio = (ImageView) findViewById(R.id.radio_enterprice);
			personalText = (TextView) findViewById(R.id.radio_textperson);
			enterpriseText = (TextView) findViewById(R.id.radio_textenterprice);
			personalLayout = (LinearLayout) findViewById(R.id.radio_linear1);
			personalLayout.setOnClickListener(new PersonalClickListener(this));
			enterpriseLayout = (LinearLayout) findViewById(R.id.radio_linear2);
			enterpriseLayout.setOnClickListener(new EnterpriseClickListener(this));
			companyInput = (ClearEditorText) findViewById(R.id.register_edit_company);
		}
		
		Handler pwHandler = new PwHandler(this);
		
        /**
         * 校验
         * **/
		private boolean checkInput() {
			boolean isRight = false;
			// Reads all three fields afresh so registerUser and the invitation requests send
			// current values; checks run in order and only the first failure is reported.
			password = passwordInput.getText().toString().trim();
			inviteCode = inviteCodeInput.getText().toString().trim();
			company = companyInput.getText().toString().trim();
			if(!DeviceUtils.isValidPassword(password)){
				showToast(getString(R.string.register_password));
			}else if(tradeType.equals("企业")&&TextUtils.isEmpty(company)){
				showToast("企业名称不可为空！");
			}else {
				// A non-empty code starts validateInvitationCode and still returns false, so the
				// caller does not register on this click.
				if(!TextUtils.isEmpty(inviteCode)){
					isRight  = false;
				 validateInvitationCode();
				}else{
					isRight = true;
				}
			}
			return isRight;
		}
		/**
		 * 验证邀请码
		 * */
		 private void validateInvitationCode() {
			     progressHelper.show(this, getResources().getString(R.string.register_registering));
				 NameValuePair nvp1 = new BasicNameValuePair("cmd",
		      				"invitationCode.validateInvitationCode");
		      		NameValuePair nvp2 = new BasicNameValuePair("callback", "json");
		      		NameValuePair nvp3 = new BasicNameValuePair("datasource", AppConfig.DATA_SOURCE);
		      		NameValuePair nvp4 = new BasicNameValuePair("invitationCode", inviteCode);
		      		http.setUrl("http://www.freight.example/tradeView/tradecs/get");
		      		// Goes to registerCallback, the same callback used for registration, tagged
		      		// FLAG_UNUSED.
		      		http.request(registerCallback, FLAG_UNUSED, nvp1, nvp2, nvp3, nvp4);
			}
		protected 	ResponseCallback registerCallback = new RegisterCallback(this);
			/**
			 * 注册
			 **/
			final void registerUser(){
				// Sends the password, company and type stored by the last checkInput along with
				// device details, so it must follow a checkInput that filled those fields.
				progressHelper.show(this, getResources().getString(R.string.register_registering));
				NameValuePair nvp1 = new BasicNameValuePair("password", password);// 密码
			      NameValuePair nvp7 = new BasicNameValuePair("mac", DeviceUtils.getMacAddress(this));// 设备mac地址；
			      NameValuePair nvp8 = new BasicNameValuePair("app", "易配货");// 所用app名称；
			      NameValuePair nvp10 = new BasicNameValuePair("organization", company);//所在公司；
			      NameValuePair nvp17 =  new BasicNameValuePair("partytype", tradeType);//物主身份；
			      NameValuePair nvp13 =  new BasicNameValuePair("tradetype", tradeTypeDefault);// 经营性质；
			      NameValuePair nvp3 = new BasicNameValuePair("callback", "json");// 所用http连接；json格式；
			      NameValuePair nvp18 = new BasicNameValuePair("product", "易配货货主");
			      NameValuePair nvp6 = new BasicNameValuePair("imei", DeviceUtils.getImei(this));// 设备imei
			      NameValuePair nvp11 = new BasicNameValuePair("supporter", "APP");//客户端；
			      NameValuePair nvp2 = new BasicNameValuePair("cmd", "party.registration");// 命令；
			      NameValuePair nvp4 = new BasicNameValuePair("datasource", AppConfig.DATA_SOURCE);
			      NameValuePair nvp5 = new BasicNameValuePair("mobilenumber", phoneNumber);
			      NameValuePair nvp12 = new BasicNameValuePair("businessroleid", "3");// 业务id
			      NameValuePair nvp14 = new BasicNameValuePair("device", getDeviceType());

			      http.setUrl("https://www.freight.example/tradeView/tradecs/get");

			      http.request(registerCallback, FLAG_REGISTER, nvp1, nvp7, nvp8, nvp3, nvp17,
			              nvp13, nvp6, nvp2, nvp4, nvp18, nvp5, nvp12, nvp10,nvp11,nvp14);
			}
			
			/**
			 * Sends the invitation code kept from the last checkInput to registerCallback with
			 * FLAG_INSERT_CODE, opening a loading dialog first.
			 */
			final void insertInvitationCode(){
				progressHelper.show(this, "正在插入邀请码");
				NameValuePair nvp1 = new BasicNameValuePair("invitationcode", inviteCode);//邀请码
			      NameValuePair nvp4 = new BasicNameValuePair("cmd", "invitationCode.insertInvitationCode");// 命令；
			      NameValuePair nvp2 = new BasicNameValuePair("datasource", AppConfig.DATA_SOURCE);
			      NameValuePair nvp3 = new BasicNameValuePair("callback", "json");// 所用http连接；json格式
			      http.setUrl("http://www.freight.example/tradeView/tradecs/get");

			      http.request(registerCallback, FLAG_INSERT_CODE, nvp1, nvp4, nvp2, nvp3);
			}
			
			/**
			 * 保存登录信息/用户信息；
			 * */
			public void saveLoginInfo(String name, String password,
					String userId,String partyId, String userType,
					String phoneNumber,String token) {
				// Nothing is stored unless userId, partyId, name and password are all non-empty;
				// userType, phoneNumber and token are not checked.
				if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(partyId)&&!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(password)) {
					// Each value is encrypted with the same fixed key before storing; the password
					// is kept twice, once as an MD5 hash and once encrypted.
					PrefsHelper.put("operatorId", CryptoUtils.encrypt(userId,
							"tradeDriver"));
					PrefsHelper.put("partyId", CryptoUtils.encrypt(partyId,
							"tradeDriver"));
					PrefsHelper.put("userMd5Password", Md5Utils.md5(password));
					PrefsHelper.put("partyType", CryptoUtils.encrypt(userType,
							"tradeDriver"));
					PrefsHelper.put("userName", CryptoUtils.encrypt(name, "tradeDriver"));
					PrefsHelper.put("userPassword", CryptoUtils.encrypt(password,
							"tradeDriver"));
					PrefsHelper.put("mobileNumber", CryptoUtils.encrypt(phoneNumber,
							"tradeDriver"));
					PrefsHelper.put("token", CryptoUtils.encrypt(token,
							"tradeDriver"));
					// Stored as milliseconds since the epoch, boxed as a Long.
					PrefsHelper.put("loginTime", Long.valueOf(System.currentTimeMillis()));
					PrefsHelper.put("macAddress", DeviceUtils.getMacAddress(this));

					// createInstance must come before CookieSyncManager.getInstance(), which
					// throws without an existing instance; the sync flushes cookies before they
					// are read for the login URL.
					CookieSyncManager.createInstance(this);
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.setAcceptCookie(true);
					CookieSyncManager.getInstance().sync();

					String urlString = "http://www.freight.example/passport/loginApp";

					String cookies = cookieManager.getCookie(urlString);

					// Cookies for the login URL are copied into the shared AppConfig.loginCookie;
					// getCookie returns null when there are none.
					AppConfig.loginCookie = cookies;
					// autoLogin is written last, after every credential has been stored.
					PrefsHelper.put("autoLogin", true);
				}
			}
			/**
			 * 登陆
			 * **/
			protected 	ResponseCallback loginCallback = new LoginCallback(this);
			/**
			 * Defaults to "me", one of the two routes navigateAfterLogin handles.
			 */
			String targetFlag = "me";
			/**
			 * @param flag             表示路由
			 * */
			public void navigateAfterLogin(String userName , String userPassword,String userId,String partyId, String userType, String flag,String token) {

				// Any empty argument except userType and token stops here with a toast; userType
				// and token are neither checked nor used.
				if(TextUtils.isEmpty(userId)||TextUtils.isEmpty(partyId)||
						TextUtils.isEmpty(userName)||TextUtils.isEmpty(userPassword)||
						TextUtils.isEmpty(flag)){
					showToast("信息不完善~~~~~");
					return;
				}
				// Only "delivedGoodsSource" and "me" lead anywhere; any other flag leaves this
				// activity open and shows nothing. REORDER_TO_FRONT brings an existing instance of
				// the target to the top instead of stacking a new one.
				if ("delivedGoodsSource".equals(flag)) {
					Intent intent = new Intent(Register_PW.this,DeliverGoodsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					finish();
				} else if ("me".equals(flag)) {
						// urlFlag is written before MeActivity starts.
						PrefsHelper.put("urlFlag", "updateUser");
						Intent intent = new Intent(Register_PW.this,MeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
						finish();
				}
			}
			/**
			 * 显示确认对话框
			 */
			final void showConfirmDialog(Context context) {
		        // The dialog ignores the back key and outside touches, so only the two listeners
		        // set below act on it.
		        confirmDialog = new Dialog(context, R.style.pauseDialog);
		        confirmDialog.setCanceledOnTouchOutside(false);
		        confirmDialog.setCancelable(false);
		        final LayoutInflater inflater = LayoutInflater.from(context);
		        final View view = inflater.inflate(R.layout.alert_confrm_reg1, null);
		        
		        confirmDialog.setContentView(view);
		        final TextView tvFalse = (TextView) view.findViewById(R.id.tv_false);
		        final TextView tvTrue = (TextView) view.findViewById(R.id.tv_true);
		        tvFalse.setOnClickListener(new ConfirmCancelListener(this));
		        tvTrue.setOnClickListener(new ConfirmOkListener(this));
		        
		        final Window win = confirmDialog.getWindow();
		        win.setGravity(Gravity.CENTER);
		        final Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
		        final WindowManager.LayoutParams lp = win.getAttributes();
		        // Same sizing as the voice dialog: a 720-pixel display gives 648.
		        lp.width = (int)(d.getWidth() * 0.90); // 宽度设置为屏幕的0.9
		       
		        win.setAttributes(lp);
		        confirmDialog.show();
		    }
			
			 /**
			  * Tablets as judged by DeviceUtils.isTablet give "PAD", all others "PHONE";
			  * registerUser sends the result as device.
			  */
			 public String getDeviceType() {
		        String type = "";

		        if (DeviceUtils.isTablet(this)) {
		            type = "PAD";
		        } else {
		            type = "PHONE";
		        }
		        return type;
	        }

			 public String getDeviceInfo() {
				 // Joins the phone model and OS version with a hyphen.
				 return DeviceUtils.getPhoneModel() + "-" + DeviceUtils.getOsVersion();
			 }

			 final void loginUser(){
					// The loading dialog is shown before the network check, so it is already open
					// when the no-network toast appears.
					progressHelper.show(this, "正在努力登录中");
					if (!NetworkUtils.isNetworkAvailable(this)) {
						showToast(getString(R.string.http_error));

					}else{
						NameValuePair nvp1 = new BasicNameValuePair("partyname", phoneNumber);
						// Only the MD5 of loginPassword is sent; phoneNumber serves as the party
						// name.
						NameValuePair nvp2 = new BasicNameValuePair("password",
								Md5Utils.md5(loginPassword));// md5
						NameValuePair nvp3 = new BasicNameValuePair("imei", DeviceUtils
								.getImei(this));
						NameValuePair nvp4 = new BasicNameValuePair("mac", DeviceUtils.getMacAddress(this));
						NameValuePair nvp5 = new BasicNameValuePair("identity", "tradeOwner");
						NameValuePair nvp6 = new BasicNameValuePair("businessroleid", "货主");
						NameValuePair nvp7 = new BasicNameValuePair("productid", "易配货");
						
						http.setUrl("https://www.freight.example/passport/loginApp");
						// The method is set on the shared http object just before this request.
						http.setMethod("POST");

						http.request(loginCallback, FLAG_LOGIN, nvp1, nvp2, nvp3, nvp4, nvp5, nvp6, nvp7);

					}
				}
		}
