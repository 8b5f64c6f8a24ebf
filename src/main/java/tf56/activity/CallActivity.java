/*
 * Places a call through an HTTP call service, then closes the call record. onCreate reads the
 * callee details from the intent extras, builds the views and sends the startCall request. Its
 * response switches between the waiting and failure layouts and stores the returned session id.
 * onStart registers a CallStateReceiver, which sets inCall and attaches phoneListener; when
 * callStarted and inCall are both set, an off-hook state calls hangUp. hangUp sends updateRecord
 * with the session id, and that response clears callStarted and finishes the screen.
 */
package tf56.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdezo.chlogistics.phone.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.http.Callbacks.ResponseCallback;
import tf56.http.HttpRequest;
import tf56.http.RSData;
import tf56.session.UserSession;

public class CallActivity extends BaseActivity {
	private static final String TAG = "CallActivity";
	/**
	 * Request-type tags, passed as the context argument of request and read back in callCallback
	 * to tell the two responses apart.
	 */
	private final static int START_CALL_TYPE = 4;
	private final static int UPDATE_RECORD_TYPE = 8;

	TextView responseTipView;
	LinearLayout cancelLayout;
	LinearLayout callFailedLayout;
	LinearLayout callRequestLayout;
	private TextView cancelButton;
	private TextView retryButton;
	private ImageView callFailedImage;
	private TextView userNameView;
	private ImageView backButton;

	private HttpRequest callService = new HttpRequest();
	private String callee = "";
	private String topartyId = "";
	private String tooperatorId = "";
	private String calleeName = "";
	String sessionId = "";
	/**
	 * Set by CallStateReceiver on a phone-state broadcast; cleared on an outgoing-call broadcast
	 * or when phoneListener hangs up.
	 */
	boolean inCall = false;
	/**
	 * True from startCall until a failed start or the updateRecord response. It gates
	 * phoneListener and the back key.
	 */
	boolean callStarted = false;
	boolean flagV = true;
	boolean flagW = true;

	private BroadcastReceiver callReceiver = new CallStateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getExtras must return a Bundle here; any missing key leaves its field null.
		callee = this.getIntent().getExtras().getString("callee");
		topartyId = this.getIntent().getExtras().getString("topartyid");
		tooperatorId = this.getIntent().getExtras().getString("tooperatorid");
		calleeName = this.getIntent().getExtras().getString("name");

		setContentView(R.layout.activity_call);
		initViews();

		startCall();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// 注册服务
		IntentFilter i = new IntentFilter();
		// Both actions are delivered to CallStateReceiver, which tells them apart by the action
		// string.
		i.addAction("android.intent.action.PHONE_STATE");
		i.addAction("android.intent.action.NEW_OUTGOING_CALL");
		registerReceiver(callReceiver, i);
	}
	public void initViews() {
		responseTipView = (TextView) findViewById(R.id.call_response_tip);
		cancelLayout = (LinearLayout) findViewById(R.id.layout_call_cancel);
		// 挂断
		cancelButton = (TextView) findViewById(R.id.btn_cancel_call);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hangUp();
			}
		});
		// 重拨
		retryButton = (TextView) findViewById(R.id.btn_retry_call);
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startCall();
			}
		});
		callFailedImage = (ImageView) findViewById(R.id.call_failed_img);
		callFailedImage.setImageResource(R.drawable.call_failed_bg);
		callFailedLayout = (LinearLayout) findViewById(R.id.call_failed_layout);
		callRequestLayout = (LinearLayout) findViewById(R.id.layout_call_request);

		// 电话号
		userNameView = (TextView) findViewById(R.id.icon_user_name);
		// Falls back to the callee number when no name extra was supplied.
		String displayName = (calleeName != null) ? calleeName : callee;
		userNameView.setText(displayName);

		// 导航
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CallActivity.this.finish();
			}
		});

	}

	/**
	 * callStarted is set before the response arrives, so the back key is blocked while the request
	 * is pending. The retry button calls this method again after a failed start.
	 */
	final void startCall() {
		callStarted = true;
		NameValuePair nvp1 = new BasicNameValuePair("app_stoken",
				UserSession.getAppStoken());
		NameValuePair nvp2 = new BasicNameValuePair("caller",
				UserSession.getCaller());
		NameValuePair nvp3 = new BasicNameValuePair("callee", callee);
		NameValuePair nvp4 = new BasicNameValuePair("topartyid", topartyId);
		NameValuePair nvp5 = new BasicNameValuePair("tooperatorid",
				tooperatorId);
		NameValuePair nvp6 = new BasicNameValuePair("torealname", calleeName);
		NameValuePair nvp7 = new BasicNameValuePair("datasource", "adApp");
		callService.setUrl("https://www.freightcall.example/contactApi/freecallcs/startCall");
		callService.setMethod("POST");
		callService.request(callCallback, START_CALL_TYPE, nvp1,
				nvp2, nvp3, nvp4, nvp5, nvp6, nvp7);
	}

	/**
	 * Sends the session id saved from the last successful startCall response; the response to this
	 * update then finishes the activity.
	 */
	final void hangUp() {
		responseTipView.setText("\u6b63\u5728\u6302\u65ad");
		NameValuePair nvp1 = new BasicNameValuePair("app_stoken",
				UserSession.getAppStoken());
		NameValuePair nvp2 = new BasicNameValuePair("session", sessionId);
		Log.e(TAG, "session: " + sessionId);
		callService.setUrl("https://www.freightcall.example/contactApi/freecallcs/updateRecord");
		callService.setMethod("POST");
		callService
				.request(callCallback, UPDATE_RECORD_TYPE, nvp1, nvp2);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(callReceiver);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While callStarted is true, the back key shows a warning toast and is consumed, so the
		// screen stays open.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && callStarted) {
			this.showToast("\u6b63\u5728\u62e8\u6253\uff0c\u8bf7\u52ff\u8fd4\u56de\uff01");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private ResponseCallback callCallback = new ResponseCallback() {
		@Override
		public void onResponse(RSData rsdata, boolean requestSuccess,
				boolean fromCache, Object context) {
			// Unboxing relies on every request here passing an Integer tag as its context.
			switch ((Integer) context) {
			case START_CALL_TYPE:
				// The failure layout is shown first and stays unless resultcode is 1. A resultcode
				// of 7 only swaps in a red balance warning, and a body that parses to null keeps
				// the generic failure text.
				callFailedLayout.setVisibility(View.VISIBLE);
				callRequestLayout.setVisibility(View.GONE);
				retryButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				responseTipView.setText("拨号失败");
				callStarted = false;
				JSONObject jsonObject = JSON.parseObject(rsdata.getBody());
				if (jsonObject != null) {
					int resultCode = jsonObject.getIntValue("resultcode");
					if (resultCode == 7) {
						String warnMsg = "<font color='#ff0000'>对不起，您的余额不足，暂不能拨打电话。</font>";
						responseTipView.setText(Html.fromHtml(warnMsg));
					} else if (resultCode == 1) {
						// A successful start keeps callStarted set, so phoneListener can close
						// the record when the call goes off-hook.
						callStarted = true;

						cancelButton.setVisibility(View.VISIBLE);
						callRequestLayout.setVisibility(View.VISIBLE);
						callFailedLayout.setVisibility(View.GONE);
						responseTipView.setText("等待接听");
						sessionId = jsonObject.getString("session");

					}
				}
				break;
			case UPDATE_RECORD_TYPE:
				// Every updateRecord response, successful or not, ends the call state and closes
				// the screen, because requestSuccess is not checked.
				callStarted = false;

				finish();
				break;
			default:
				break;
			}
		}
	};

	PhoneStateListener phoneListener = new PhoneStateListener() {

		@Override
		public void onDataConnectionStateChanged(int state) {
			super.onDataConnectionStateChanged(state);
		}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			// State changes are ignored unless a call was started and its record has not been
			// closed yet.
			if (callStarted == false) {
				return;
			}

			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// Hangs up once: inCall and callStarted are cleared first, so later off-hook
				// events return early.
				if (flagW && inCall) {
					inCall = false;
					callStarted = false;
					hangUp();
				}
				break;
			default:
				break;
			}
		}
	};

}
