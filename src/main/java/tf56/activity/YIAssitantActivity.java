/*
 * Chat-style assistant screen that lists stored messages from sender "10000" and posts the user's
 * typed text to a feedback endpoint. The list reloads from the database on every resume, and also
 * whenever a broadcast with action "YiAssist" arrives between onStart and onStop. Both paths clear
 * the shared messages list, refill it through loadMessages and notify the adapter created in
 * initViews. Sending validates the input, shows a dialog that outside touches can't cancel, then
 * hands the request to HttpRequest with an AssistantResponseCallback. A touch outside the focused
 * EditText hides the soft keyboard.
 */
package tf56.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import tf56.adapter.AssistantMessageAdapter;
import tf56.util.AppInfoUtils;
import tf56.util.DeviceUtils;
import tf56.util.LoadingDialogHelper;
import tf56.util.UserSession;
import tf56.domain.AppConfig;
import tf56.domain.ChatMessage;
import tf56.db.DbHelper;
import tf56.net.HttpRequest;
import tf56.net.callback.ResponseCallback;
import tf56.view.ClearEditorText;

/**
 * 小秘书界面
 * 
 */
public class YIAssitantActivity extends BaseActivity implements OnClickListener {

	/**
	 * Timeout passed to http.send for every feedback request.
	 */
	static int requestTimeout = 32;

	ListView assistList;
	AssistantMessageAdapter adapter;
	/**
	 * Given to the adapter in initViews and refreshed in place, so that same adapter keeps showing
	 * current data.
	 */
	List<ChatMessage> messages = new ArrayList<ChatMessage>();
	ClearEditorText inputEdit;
	String inputText;
	private Button sendButton;

	private Context context;

	/**
	 * Action the receiver accepts; broadcasting it makes the list reload from the database.
	 */
	static String refreshAction = "YiAssist";
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(refreshAction)) {
				if (messages != null) {
					messages.clear();
					// When loadMessages returns null the list stays cleared, so the screen shows
					// no rows.
					List<ChatMessage> instantMessages = loadMessages();
					if (instantMessages != null) {
						messages.addAll(instantMessages);
					}
					adapter.notifyDataSetChanged();
				}

			}

		}
	};
	protected HttpRequest http = new HttpRequest();
	protected LoadingDialogHelper helper = new LoadingDialogHelper();
	/**
	 * Built during field initialisation with this activity, before onCreate runs.
	 */
	protected ResponseCallback responseCallback = new AssistantResponseCallback(
			YIAssitantActivity.this);

	// 本地保存的用户参数
	String userToken = UserSession.getUserToken();

	private boolean isSending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yiassist);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context = this;

		isFullScreen = true;
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();

		IntentFilter actionFilter = new IntentFilter();
		actionFilter.addAction(refreshAction);
		// Registered in onStart and unregistered in onStop, so refresh broadcasts are handled only
		// while the screen is visible.
		registerReceiver(refreshReceiver, actionFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

	/**
	 * Created and shown on the first valid send; later sends find it non-null and do not show it
	 * again.
	 */
	Dialog sendingDialog = null;

	@Override
	protected void onResume() {
		super.onResume();
		if (messages != null) {
			messages.clear();
			List<ChatMessage> instantMessages = loadMessages();
			if (instantMessages != null) {
				messages.addAll(instantMessages);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns null when the database holds no messages from sender "10000" for the current token,
	 * so callers must check. Otherwise the first message's content is replaced with the first_tips
	 * string. For example, three messages come back with item 0 showing the tip and items 1 and 2
	 * unchanged.
	 */
	final List<ChatMessage> loadMessages() {
		List<ChatMessage> tempMessages = new ArrayList<ChatMessage>();

		if (AppConfig.dbHelper == null) {
			AppConfig.dbHelper = new DbHelper(this);
		}
		tempMessages = AppConfig.dbHelper.queryMessagesFromSender(UserSession.getUserToken(), "10000", 0,
				1000, 1);
		if (tempMessages != null && tempMessages.size() > 0) {
			// 设置初始化显示的界面
			ChatMessage firstMessage = tempMessages.get(0);
			firstMessage.setContent(this.getResources().getString(
					R.string.first_tips));

			tempMessages.set(0, firstMessage);
			return tempMessages;
		} else {
			return null;
		}

	}

	private void initViews() {
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);

		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvTitle.setText(getResources().getString(R.string.bradeno_header_yiassist));
		tvTitle.setTextColor(Color.BLACK);

		inputEdit = (ClearEditorText) findViewById(R.id.assit_edit);

		sendButton = (Button) findViewById(R.id.bt_assit_send);
		sendButton.setOnClickListener(this);

		assistList = (ListView) findViewById(R.id.assist_list);
		adapter = new AssistantMessageAdapter(context, messages);
		assistList.setAdapter(adapter);

	}

	/**
	 * Returns true only for trimmed, non-empty text that DeviceUtils.isValidText accepts; on
	 * failure it shows a toast with the reason. The trimmed text is kept in inputText for
	 * sendFeedback.
	 */
	private boolean validateInput() {
		boolean inValidate = false;
		inputText = inputEdit.getText().toString().trim();

		if (TextUtils.isEmpty(inputText)) {
			showToast("内容不能为空！");
		} else {
			if (!DeviceUtils.isValidText(inputText)) {
				showToast("小秘书暂时还不能发表情和特殊符号哦~~~");
			} else {
				inValidate = true;

			}
		}
		return inValidate;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.bt_assit_send:

			// 1 验证输入的字符
			if (validateInput()) {
				// 2 发送到后台服务器
				if (sendingDialog == null) {
					sendingDialog = new Dialog(this, R.style.my_dialog);
					sendingDialog.setContentView(R.layout.yi_dialog_style);
					sendingDialog.setCanceledOnTouchOutside(false);
					sendingDialog.show();

				}

				// sendFeedback reads inputText set by validateInput, so validation must run first;
				// the typed text is left in the field.
				sendFeedback();

				// inputEdit 保留输入的内容
			}
			break;
		}
	}

	public String getDeviceType() {
		// Returns a Chinese label meaning tablet or phone.
		return DeviceUtils.isTablet(this)?"平板":"手机";
	} 
	
	public String getDeviceResolution() {
		// Spaces are replaced with "%20"; for example, brand "Foo" and model "Bar X" give
		// "Foo-Bar%20X".
		return (DeviceUtils.getBrand()+"-"+DeviceUtils.getModel()).replaceAll(" ", "%20");
	}
	
	public String getAppChannel() {

		return AppInfoUtils.getChannel(this);

	}

	/**
	 * Posts three form fields: datasource, app_stoken, and request holding the trimmed input. The
	 * reply is delivered to responseCallback.
	 */
	private void sendFeedback() {

		String url = "http://feedback.example/contactApi/feedbackcs/insertFeedback";
		BasicNameValuePair dataSource = new BasicNameValuePair(
				"datasource", AppConfig.dataSource);
		BasicNameValuePair token = new BasicNameValuePair("app_stoken",
				UserSession.getAppStoken());
		BasicNameValuePair contentValue = new BasicNameValuePair("request",
				inputText);
		http.setUrl(url);
		http.setMethod("POST");
		http.send(responseCallback, requestTimeout, dataSource, token, contentValue);

	}

	/* 重新定义用户触屏事件 Android点击EditText之外隐藏键盘 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the initial press is checked, and every event still goes to the superclass, so
		// normal touch handling continues.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isOutsideEditText(view, ev)) {
				hideKeyboard(view.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/* 触屏事件区域位于EditText区域之外 */
	private boolean isOutsideEditText(View view, MotionEvent event) {
		// Only a focused EditText counts; a null or non-EditText focus returns false, so the
		// keyboard stays. The bounds are strict: with left 20 and width 100, only x between 21 and
		// 119 is inside, and x = 20 counts as outside.
		if (view != null && (view instanceof EditText)) {
			int[] position = { 0, 0 };
			view.getLocationInWindow(position);
			int left = position[0];
			int top = position[1];
			return !(event.getX() > left && event.getX() < left
					+ view.getWidth() && event.getY() > top && event.getY() < top
					+ view.getHeight());
		}
		return false;
	}

	/* 隐藏模拟键盘 */
	private void hideKeyboard(IBinder token) {
		// Without a window token there is no window whose keyboard could be hidden.
		if (token != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// 在打开输入键盘的情况下，再次点击屏幕
			inputManager.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void showInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the soft keyboard for the view's window; flag 0 hides it unconditionally.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
