/*
 * Second step of password recovery: shows the phone number passed in the intent, lets the user ask
 * for an SMS code or a voice code, and submits the typed code. All four server calls go through
 * the one requestSender and responseCallback, and each call passes its own type constant. The SMS
 * button also starts a 30-second resend countdown. The voice path has two stages:
 * requestCompleteMobile runs first, and requestVoiceCode later sends whatever voiceMobileNumber
 * holds. The countdown and the voice dialog are kept in fields so that onDestroy can stop them.
 */
package tf56.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import org.apache.http.message.BasicNameValuePair;

import tf56.domain.AppConfig;
import tf56.net.HttpRequest;
import tf56.net.callback.ResponseCallback;
import tf56.util.DeviceUtils;
import tf56.util.LoadingDialogHelper;
import tf56.view.ClearEditorText;
import tf56.view.ConfirmView;

/**
 * 输入验证码和手机号码界面
 *
 */
public class FindPwd_Code extends BaseActivity implements View.OnClickListener {
	
	/**
	 * These are request tags passed to sendRequest with the shared callback. 1 << 6 = 64, 1 << 7 =
	 * 128, 1 << 8 = 256 and 1 << 5 = 32 are distinct single bits, so no two of the four requests
	 * share a tag.
	 */
	private final static int SEND_CODE_TYPE = 1 << 6;	//发送验证码
	private final static int CHECK_CODE_TYPE = 1 << 7;	//校验验证码
	private final static int COMPLETE_MOBILE_TYPE = 1 << 8; // 获取完整的手机号
	private final static int VOICE_CODE_TYPE = 1 << 5;	//获取语音验证码
	
	/**
	 * Both come from the intent extras partyname2 and partyid in loadIntentData, and they are
	 * handed to BasicNameValuePair unchanged, null included.
	 */
	private String partyName,partyId; //货主登录名和Id
    private String mobileNumber; //用户手机号
    /**
     * validateCode fills this from the trimmed input and submitIdentifyCode reads it, so
     * validation has to run first on the same click.
     */
    private String identifyCode; //验证码
    /**
     * Sent as the type parameter in the SMS, check and voice requests, but not in
     * requestCompleteMobile.
     */
    private String findPwdType = "货主APP找回密码"; //找回密码
    
    ClearEditorText codeEdit;
    
    Button nextButton;
    private Button getCodeButton;
    private Button getVoiceCodeButton; //获取语音验证码
    private TextView phoneText; //显示手机号
    /**
     * Each click on the SMS button replaces this with a new ConfirmView, and onDestroy cancels
     * whichever one is current.
     */
    private ConfirmView countDownTimer; //倒计时
    Dialog voiceDialog; //语音提示
    /**
     * Starts empty and is package-visible. requestVoiceCode sends it unchanged and no method of
     * this class assigns it, so it has to be set from outside before a voice code is requested.
     */
    String voiceMobileNumber = ""; //接收语音验证码的手机号
    
    /**
     * One HttpRequest serves all four calls, and each call sets the URL again before it sends.
     */
    protected HttpRequest requestSender = new HttpRequest();
   	protected LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
   	
   	/**
   	 * Added to codeEdit in initView. checkValidInput gives classes outside this activity access to
   	 * isValidInput.
   	 */
   	private TextWatcher codeWatcher = new CodeTextWatcher(this);
   	protected ResponseCallback responseCallback = new CodeResponseCallback(this);
   	
   	//供外部监听器调用私有方法
   	static void openVoiceDialog(FindPwd_Code activity, Context context) {
   		// Builds and shows a new dialog on every call and stores it in voiceDialog, where
   		// onDestroy can find it.
   		activity.showVoiceDialog(context);
   	}
   	
   	static boolean checkValidInput(FindPwd_Code activity, CharSequence codeStr) {
   		// The result comes straight from DeviceUtils.checkInput, and nothing here changes any
   		// state.
   		return activity.isValidInput(codeStr);
   	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	//全屏显示
    	isFullScreen = true;
		setContentView(R.layout.layout_find_pwcode);
		// initView has to run before loadIntentData, which writes the number into phoneText; in
		// the reverse order phoneText would still be null.
		initView();
		loadIntentData();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling the countdown stops it ticking on getCodeButton after the screen is gone, and
		// dismissing a dialog that is still showing avoids leaking its window.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (voiceDialog != null && voiceDialog.isShowing()) {
			voiceDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button_back: //返回
            finish();
            break;
        case R.id.find_next: //提交验证码 下一步
            // An empty or blank code shows a toast and sends nothing. Otherwise validateCode has
            // already stored the trimmed code that submitIdentifyCode sends. The loading dialog is
            // not dismissed in this method.
            if (validateCode()){
            	loadingHelper.show(this, "正在努力请求中");
   				//提交验证码
            	submitIdentifyCode();
            }
            break;
		case R.id.getcode: //获取短信验证码
            //显示倒计时界面
            countDownTimer = new ConfirmView(30000L, 1000L, getCodeButton, R.string.register_resend);
            // The countdown covers 30000 ms in 1000 ms steps, that is 30 ticks on getCodeButton
            // with R.string.register_resend as its text resource. It starts before the request is
            // sent, so the button reacts at once while the network call is still pending.
            countDownTimer.start();
            //获取短信验证码
            requestSendCode();
            break;
		case R.id.getcodevoice: //语音验证码
            //先请求完整的手机号
            requestCompleteMobile();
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
        //下一步按钮
        nextButton = (Button) findViewById(R.id.find_next);
        //获取短信验证码
        getCodeButton = (Button) findViewById(R.id.getcode);
        //获取语音验证码
        getVoiceCodeButton = (Button) findViewById(R.id.getcodevoice);
        //点击事件
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        getVoiceCodeButton.setOnClickListener(this);
        //显示手机号
        phoneText = (TextView) findViewById(R.id.phonenumber);
        //输入框
        codeEdit = (ClearEditorText) findViewById(R.id.find_edit_code);
        //添加文本改变监听器
        codeEdit.addTextChangedListener(codeWatcher);
	}
	
	private void loadIntentData() {
		//通过intent获取传递过来的值
        Intent intent = getIntent();
        //获取手机号
        mobileNumber = intent.getStringExtra("mobilenumber");
        //获取货主Id和登录名
        partyId = intent.getStringExtra("partyid");
        partyName = intent.getStringExtra("partyname2");
        //显示手机号
        phoneText.setText(mobileNumber);
	}
	
	//验证验证码的合法性
    private boolean validateCode() {
        // Trimming stores input like " 1234 " as "1234". Input made only of spaces becomes empty
        // and fails the check below.
        identifyCode = codeEdit.getText().toString().trim();
        boolean isValid = false;
        //判断验证码是否为空
        if (TextUtils.isEmpty(identifyCode)) {
            showToast("验证码不能为空");
        }
        else
        {
            isValid = true;
        }
        return isValid;
    }
    
    /**
     * Unlike validateCode, this neither touches identifyCode nor shows a toast.
     */
    private boolean isValidInput(CharSequence codeStr)
    {
    	return DeviceUtils.checkInput(codeStr);
    }
    
    //请求发送验证码
	private void requestSendCode() {
    	//获取登录名
    	BasicNameValuePair partynameValuePair = new BasicNameValuePair("partyname", partyName);
    	//获取货主Id
    	BasicNameValuePair partyidValuePair = new BasicNameValuePair("partyid", partyId);
    	//数据来源
    	BasicNameValuePair datasourceValuePair = new BasicNameValuePair("datasource", AppConfig.DATASOURCE);
    	//方法名
    	BasicNameValuePair cmdValuePair = new BasicNameValuePair("cmd", "party.selectMobileNumberAndSendSms");
    	//结果格式
    	BasicNameValuePair callbackValuePair = new BasicNameValuePair("callback", "json");
    	//找回密码
    	BasicNameValuePair typeValuePair = new BasicNameValuePair("type", findPwdType);
    	//访问网络
    	requestSender.setUrl("http://www.trade.example/tradeView/tradecs/get");
    	// Identifies the account only by party name and id; no phone number is sent with this
    	// request.
    	requestSender.sendRequest(responseCallback, SEND_CODE_TYPE, partynameValuePair, partyidValuePair, datasourceValuePair, cmdValuePair, callbackValuePair, typeValuePair);
    }
    
	//请求提交验证码
	private void submitIdentifyCode() {
		//方法名
		BasicNameValuePair cmdValuePair = new BasicNameValuePair("cmd", "party.updatePartyMobileNumberAndActiveNumberByPartyId");
		//结果格式
		BasicNameValuePair callbackValuePair = new BasicNameValuePair("callback", "json");
		//数据来源
    	BasicNameValuePair datasourceValuePair = new BasicNameValuePair("datasource", AppConfig.DATASOURCE);
    	//找回密码
    	BasicNameValuePair typeValuePair = new BasicNameValuePair("type", findPwdType);
    	//用户登录名
		BasicNameValuePair partyNameValuePair = new BasicNameValuePair("partyname", partyName);
		//用货主id
		BasicNameValuePair partyidValuePair = new BasicNameValuePair("partyid", partyId);
		//验证码
		BasicNameValuePair identifyCodeValuePair = new BasicNameValuePair("identifycode", identifyCode);
		//访问网络
		requestSender.setUrl("http://www.trade.example/tradeView/tradecs/get");
		// identifyCode here is the value that validateCode stored on the same click.
		requestSender.sendRequest(responseCallback, CHECK_CODE_TYPE, cmdValuePair, callbackValuePair, datasourceValuePair, typeValuePair, partyNameValuePair, partyidValuePair, identifyCodeValuePair);
	}
	
	//请求完整的手机号
	private void requestCompleteMobile() {
		// Identifies the account by party name and id, the same as the SMS request.
		BasicNameValuePair cmdValuePair = new BasicNameValuePair("cmd", "party.selectCompleteMobileNumber");
		BasicNameValuePair callbackValuePair = new BasicNameValuePair("callback", "json");
		BasicNameValuePair datasourceValuePair = new BasicNameValuePair("datasource", AppConfig.DATASOURCE);
		//用户登录名
		BasicNameValuePair partyNameValuePair = new BasicNameValuePair("partyname", partyName);
		//用户id
		BasicNameValuePair partyidValuePair = new BasicNameValuePair("partyid", partyId);
		//访问网络
		requestSender.setUrl("http://www.trade.example/tradeView/tradecs/get");
		requestSender.sendRequest(responseCallback, COMPLETE_MOBILE_TYPE, cmdValuePair, callbackValuePair, datasourceValuePair, partyNameValuePair, partyidValuePair);
	}
	
	//请求语音验证码
	final void requestVoiceCode() {
		// Runs with whatever voiceMobileNumber holds at call time. The party name and id are not
		// sent with this request.
		BasicNameValuePair cmdValuePair = new BasicNameValuePair("cmd", "voiceCheckCode.getVoiceCheckCode");
		BasicNameValuePair callbackValuePair = new BasicNameValuePair("callback", "json");
		BasicNameValuePair datasourceValuePair = new BasicNameValuePair("datasource", AppConfig.DATASOURCE);
		BasicNameValuePair typeValuePair = new BasicNameValuePair("type", findPwdType);
		//接收语音验证码手机号
		BasicNameValuePair mobileValuePair = new BasicNameValuePair("mobilenumber", voiceMobileNumber);
		//访问网络
		requestSender.setUrl("http://www.trade.example/tradeView/tradecs/get");
		requestSender.sendRequest(responseCallback, VOICE_CODE_TYPE, cmdValuePair, callbackValuePair, datasourceValuePair, typeValuePair, mobileValuePair);
	}
	
	//展示接收语音验证码界面
	private void showVoiceDialog(Context context) {
		//初始化界面
		voiceDialog = new Dialog(context, R.style.pauseDialog);
		// Neither the back key nor a touch outside closes the dialog, so the listener on tv_false
		// is the only exit wired up here.
		voiceDialog.setCanceledOnTouchOutside(false);
		voiceDialog.setCancelable(false);
		//获取界面
		View voiceDialogView = LayoutInflater.from(context).inflate(R.layout.alert_confrm_voice, null);
		//设置界面
		voiceDialog.setContentView(voiceDialogView);
		TextView cancelText = (TextView) voiceDialogView.findViewById(R.id.tv_false);
		//添加点击事件
		cancelText.setOnClickListener(new VoiceDialogClickListener(this));
		//初始化窗口
		Window window = voiceDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //获取当前默认的显示
        Display d = getWindowManager().getDefaultDisplay();
        // The window is centred and its width is 90% of the display width, cast to int: a display
        // 1080 pixels wide gives 972 pixels.
        WindowManager.LayoutParams p = window.getAttributes();
        //显示宽度
        p.width = (int) (d.getWidth() * 0.9);
        //设置窗口属性
        window.setAttributes(p);
        //展示界面
        voiceDialog.show();
	}
    
}
