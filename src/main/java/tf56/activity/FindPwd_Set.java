/*
 * Last step of password recovery. It checks that both password fields hold a valid password and
 * that the two match, then sends the MD5 form of the new password together with the party id from
 * the intent. goToLogin later saves the password and opens LoginActivity. validateInput stores the
 * trimmed texts in pwdText and confirmText, which submitPassword and goToLogin read, so validation
 * has to happen before either of them.
 */
package tf56.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import org.apache.http.message.BasicNameValuePair;

import tf56.domain.AppConfig;
import tf56.net.HttpRequest;
import tf56.net.callback.ResponseCallback;
import tf56.util.DeviceUtils;
import tf56.util.LoadingDialogHelper;
import tf56.util.Md5Utils;
import tf56.view.ClearEditorText;

/**
 * 重设密码
 */
public class FindPwd_Set extends BaseActivity implements View.OnClickListener {
    
	/**
	 * Tag passed to sendRequest with SetPwdResponseCallback. It has the same value, 128, as
	 * CHECK_CODE_TYPE on the code screen, but the two are paired with different callbacks.
	 */
	private final static int UPDATE_PWD_TYPE = 1 << 7;	//修改密码
	
	private String partyId; //货主Id
	private String pwdText,confirmText; //密码和确认密码
	
	ClearEditorText pwdEdit,pwdConfirmEdit;
	
	Button nextButton;
	
	protected HttpRequest requestSender = new HttpRequest();
   	protected LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
   	
   	/**
   	 * Both watchers receive this activity, and initView attaches them to the two password fields.
   	 */
   	private TextWatcher confirmWatcher = new ConfirmTextWatcher(this);
   	private TextWatcher pwdWatcher = new PasswordTextWatcher(this);
   	protected ResponseCallback responseCallback = new SetPwdResponseCallback(this);
   	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	//全屏显示
    	isFullScreen = true;
		setContentView(R.layout.layout_find_pwset);
		initView();
		// Runs after initView and reads only the partyid extra.
		loadIntentData();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button_back: //返回
            finish();
            break;
        case R.id.find_next: //重置密码
            // The loading dialog is shown and the request sent only when validateInput passes;
            // otherwise the toast from validateInput is all the user sees.
            if (validateInput()){
            	loadingHelper.show(this, "正在努力请求中");
   				//修改密码
            	submitPassword();
            }
            break;
		}
	}
	
	//初始化界面
	private void initView() {
		btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        btnBack.setBackgroundResource(R.drawable.bt_backecliack);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.header_findpwd));
        tvTitle.setTextColor(Color.BLACK);
		//密码输入框
        pwdEdit = (ClearEditorText) findViewById(R.id.find_edit_pwd);
        pwdConfirmEdit = (ClearEditorText) findViewById(R.id.find_edit_pwdconfirm);
        //提交按钮
        nextButton = (Button) findViewById(R.id.find_next);
        //添加文本改变监听器
        pwdEdit.addTextChangedListener(pwdWatcher);
        pwdConfirmEdit.addTextChangedListener(confirmWatcher);
	}
	
	private void loadIntentData() {
		//获取货主id
		partyId = getIntent().getStringExtra("partyid");
	}
	
	//验证输入合法性
	private boolean validateInput() {
		boolean isValid = true;
		pwdText = pwdEdit.getText().toString().trim(); //新密码
		confirmText = pwdConfirmEdit.getText().toString().trim(); //确认密码
		//判断密码是否合法
		if(DeviceUtils.isValidPassword(pwdText) && DeviceUtils.isValidPassword(confirmText)){
			//判断两次密码输入是否一致
			if(!TextUtils.equals(pwdText, confirmText)){
                showToast("两次密码输入不一致");
                isValid = false;
            }
		}else{
			showToast("密码格式不正确");
			isValid = false;
		}
		return isValid;
	}
	
	//请求提交密码
	private void submitPassword() {
		//操作人
		BasicNameValuePair operatorValuePair = new BasicNameValuePair("operator", "admin");
		//数据来源
		BasicNameValuePair datasourceValuePair = new BasicNameValuePair("datasource", AppConfig.DATASOURCE);
		//方法名
		BasicNameValuePair cmdValuePair = new BasicNameValuePair("cmd", "operator.updatePasswordByPartyIdAndOperator_");
		//结果格式
		BasicNameValuePair callbackValuePair = new BasicNameValuePair("callback", "json");
		//新密码(加密后)
		BasicNameValuePair pwdValuePair = new BasicNameValuePair("password", Md5Utils.encrypt(pwdText));
		//用户Id
		BasicNameValuePair partyIdValuePair = new BasicNameValuePair("partyid", partyId);
		//访问网络
		requestSender.setUrl("https://www.trade.example/tradeView/tradecs/get");
		// Only the Md5Utils.encrypt result of pwdText goes into the request, and pwdText itself
		// stays in the field for goToLogin.
		requestSender.sendRequest(responseCallback, UPDATE_PWD_TYPE, operatorValuePair, datasourceValuePair, cmdValuePair, 
				callbackValuePair, pwdValuePair, partyIdValuePair);
	}
	
	//跳转到登录界面
	final void goToLogin() {
    	// Saves pwdText as validateInput left it, then starts LoginActivity without finishing this
    	// screen.
    	DeviceUtils.savePassword(pwdText);
        //跳转到登录界面
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
	}
    
}
