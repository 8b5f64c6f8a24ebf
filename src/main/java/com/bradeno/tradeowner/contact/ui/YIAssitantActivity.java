/*
 * A chat screen with a help assistant. Messages live in a local store keyed by the operator id.
 * Each refresh rebuilds the messages list from that store and hands it to the adapter. Text is
 * validated and posted to the feedback endpoint, and each picked image is uploaded to the same
 * URL. All three HTTP requests share one callback that tells them apart by request code.
 * appendChatMessage adds or updates a stored record and then reloads, and onResume and hub
 * onSuccess events reload too. A broadcast receiver is registered only between onStart and onStop.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.square.event.ListenerHub;
import com.bradeno.square.navigation.LoadListener;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.ui.OnlineHtmlActivity;
import com.bradeno.tradeowner.contact.adapter.ChatAdapter;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.contact.entity.ContactMessage;
import com.bradeno.view.LJTitleBar;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class YIAssitantActivity extends BaseActivity
								implements View.OnClickListener, View.OnTouchListener, LoadListener, ChatAdapter.ImageClickListener
{
	/**
	 * The HTTP request codes differ from one another, so the shared httpCallback can tell a
	 * text-send reply from a history or image reply.
	 */
	static int REQUEST_SEND_TEXT = 0x20;
	private final static int REQUEST_INIT_CHAT = 0x9001;
	/**
	 * Handled in message(), which passes savedChat to the adapter as its avatar URL.
	 */
	private final static int MSG_REFRESH_HISTORY = 0x9002;
	private final static int REQUEST_SEND_IMAGE = 0x9003;
	
	/**
	 * An activity request code for the image picker, matched in onActivityResult; it is separate
	 * from the HTTP request codes.
	 */
	private final static int REQUEST_PICK_IMAGE = 10;


	
	private Context context;
	private LJTitleBar titleBar;
	private ListView chatList;
	List<ChatMessage> messages = new ArrayList<ChatMessage>();
	/**
	 * Read once when the activity is built. It fills the receiver and duration fields of records
	 * that appendChatMessage creates.
	 */
	private String operatorId =  PartyPrefs.getOperatorId();
    ChatAdapter chatAdapter;
    /**
     * The latest item appended to the chat: the raw text, or the image label when the content ends
     * in an image file extension.
     */
    String lastMessageText ="";
    ProgressDialog sendDialog = null;
    private boolean busy = false;
    EditText inputEdit;
    Button sendButton;
    private ImageButton pictureButton;
    FrameLayout bottomPanel;

    List<String> selectedImages ;
    /**
     * Set by uploadImage: false for images just picked, true for a re-upload from a chat image
     * tap. Each upload overwrites it, so only the latest value survives.
     */
    boolean lastSendFlag;

    private ImageButton switchButton;
    private Button questionButton;
    ImageButton attachButton;

    /**
     * The value stored in SaveDataGlobal under the operator id. When it is empty at start,
     * fetchChatHistory runs, and message() hands it to the adapter as the avatar URL.
     */
    String savedChat = null;


    private String pendingTag = null;
	
	/**
	 * The only action in the filter that onStart registers for chatReceiver.
	 */
	static String ACTION_REFRESH_MESSAGES = "YiAssist";

	
	private BroadcastReceiver chatReceiver = new MessageRefreshReceiver(this);

    /**
     * One callback instance handles the replies for every request this screen sends.
     */
    private OkHttpAsyncCallback httpCallback = new AssistantResponseCallback(this);




	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_yiassist);
		// The screen starts with the keyboard hidden even if the edit field takes focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context = this;

        // History is fetched from the server only when nothing is cached for this operator.
        savedChat = SaveDataGlobal.getString(PartyPrefs.getOperatorId(),"");

        if(TextUtils.isEmpty(savedChat)){
            fetchChatHistory();
        }



		// initView must run first, because initTitle and initListener use the views it binds.
		initView();
		initTitle();
		initData();
		initListener();
		
	}


	@Override
	protected void onStart() 
	{
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_REFRESH_MESSAGES);
		registerReceiver(chatReceiver, intentFilter);
	}


	@Override
	protected void onStop() 
	{
		super.onStop();

		if(null != chatReceiver)
		{
			unregisterReceiver(chatReceiver);
		}
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Reloads from the store each time the screen comes back, then scrolls to the last row so
		// the newest message is in view.
		if(messages != null)
		{
			messages.clear();
			messages.addAll(loadMessages());
			chatAdapter.setData(messages);
			chatList.setSelection(chatAdapter.getCount() - 1);
			chatAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Reads up to 1000 feedback records for the current operator from offset 0 and converts them.
	 * When any exist, the first message's content is replaced with the first_tips string, so the
	 * list opens with that tip.
	 */
	final List<ChatMessage> loadMessages() 
	{
		List<ChatMessage> messages =  new ArrayList<ChatMessage>(ChatDataMapper.toContactMessages(LocalStore.getInstance()
        .getFeedbackRecords(PartyPrefs.getOperatorId(), 0, 1000)));
		if(messages != null && messages.size() > 0){
			ChatMessage chatMessage = messages.get(0);
			chatMessage.setContent(getResources().getString(R.string.first_tips));
			messages.set(0, chatMessage);
		}
		return messages;
	}




	/**
	 * Stores the trimmed text in inputText, which sendMessage reads, then returns true only if
	 * that text is non-empty and passes AppUtil.isPairedContent. For example, input of only spaces
	 * trims to empty and shows the empty-content toast.
	 */
	private boolean validateInput()
	{
        inputText=inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(inputText))
        {
			showToast("内容不能为空！");
        }
        else if(!AppUtil.isPairedContent(inputText))
        {
        	showToast("小秘书暂时还不能发表情和特殊符号哦~~~");
        }

        else {
            return true;
        }
		return false;
	}




	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.switchBtn:
				// Toggles between question mode and text mode. Question mode shows the help
				// button, hides the input and attach button, and closes the panel and keyboard.
				// Text mode shows the input and attach button and opens the keyboard.
				if(questionButton.getVisibility() == View.VISIBLE) {
					questionButton.setVisibility(View.GONE);
					inputEdit.setVisibility(View.VISIBLE);
					attachButton.setVisibility(View.VISIBLE);
					switchButton.setImageResource(R.drawable.contact_bottom_help);
					showKeyboard();
				}else if(inputEdit.getVisibility() == View.VISIBLE){
					inputEdit.setVisibility(View.GONE);
					questionButton.setVisibility(View.VISIBLE);
					attachButton.setVisibility(View.GONE);
					switchButton.setImageResource(R.drawable.contact_message_chat_keyboard_normal);
					if(bottomPanel.getVisibility() == View.VISIBLE){
						bottomPanel.setVisibility(View.GONE);
					}
					hideInputKeyboard();
				}
				break;
			case R.id.btn_question:
				StatisticsApi.uploadStatistic(context, 599, new JSONObject(), true);
				Intent intent = new Intent(this, OnlineHtmlActivity.class);
				intent.putExtra("title", "帮助中心");
				intent.putExtra("url", ServerConfig.staticHtmlUrl + "h5/view/p_help.html?type=1");
				startActivity(intent);
				break;
			case R.id.ib_attach_image:
				toggleAttachPanel();
				break;
			case R.id.bt_assit_send:
				// The progress dialog is shown before the request is queued. If queuing throws, a
				// network-failure toast is shown.
				if (validateInput()) {
					sendDialog = new ProgressDialog(YIAssitantActivity.this);
					sendDialog.setTitle(null);
					sendDialog.setIcon(null);
					sendDialog.setMessage("发送中");
					sendDialog.setCanceledOnTouchOutside(false);
					sendDialog.onStart();
					sendDialog.show();
					try {
						sendMessage();
					} catch (Exception e) {
						AppUtil.showToast(YIAssitantActivity.this, "遇到网络问题,发送失败.");

					}
				}
				break;
			case R.id.ib_picture_btn:
				openImagePicker();
				break;
			default:
				break;
		}

	}

	/**
	 * Closing the panel brings the keyboard back, and opening it hides the keyboard and makes the
	 * input visible, so the two swap places.
	 */
	private void toggleAttachPanel() {
		if(bottomPanel.getVisibility() == View.VISIBLE) {
			bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_y_out));
			bottomPanel.setVisibility(View.GONE);
			showKeyboard();
		}else{
			bottomPanel.setVisibility(View.VISIBLE);
			bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,R.anim.translate_y_in));
			inputEdit.setVisibility(View.VISIBLE);
			hideInputKeyboard();
		}
	}





	String inputText;

	/**
	 * Posts the text validated by validateInput under REQUEST_SEND_TEXT so the shared callback
	 * can route the reply.
	 */
	private void sendMessage() 
	{
        Map<String,String> params = new HashMap<>();
        params.put("datasource", AppConstants.adAppSource);
        params.put("app_stoken",PartyPrefs.getToken());
        params.put("request",inputText);
        OKHttpClientUtil.postEnQueue(ApiUrls.feedbackUrl,REQUEST_SEND_TEXT,httpCallback,params);
    }
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Child views get the event first. Only an ACTION_DOWN that no view consumed is checked,
        // so taps that buttons or list rows handle do not close the keyboard or the attach panel.
        boolean handleReturn = super.dispatchTouchEvent(ev);

        // Touch outside the edit frame for dismiss
        if (!handleReturn && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if(isTouchOutsideEdit(view, ev)) {
                hideKeyboardFromWindow(view.getWindowToken());
				bottomPanel.setVisibility(View.GONE);
            }
        }
        return handleReturn;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. The bounds are exclusive: for a field at left 0 with width 100, x = 100 counts as
     * outside.
     */
    private boolean isTouchOutsideEdit(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] coords = {0, 0};
            view.getLocationInWindow(coords);

            int top = coords[1];
            int bottom = coords[1] + view.getHeight();
            int left = coords[0];
            int right = coords[0] + view.getWidth();

            if (ev.getX() > left && ev.getX() < right
                && ev.getY() > top && ev.getY() < bottom) {
                return false;
            }

            return true;
        }

        return false;
    }
    
    // hide keyboard from window
    private void hideKeyboardFromWindow(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard open when the user opened it explicitly.
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputEdit, 0);
	}
    /***
	 * 关闭软键盘
	 */
	public void hideInputKeyboard() {
	    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
        // Pairs with addListener in initListener, so the hub stops delivering onSuccess to this
        // activity.
        ListenerHub.getInstance().removeListener(this);
	}

	@Override
	protected void initView()
	{
		titleBar = (LJTitleBar) findViewById(R.id.lj_yiassist_title);
		inputEdit = (EditText) findViewById(R.id.assit_edit);
		sendButton = (Button) findViewById(R.id.bt_assit_send);
		chatList = (ListView) findViewById(R.id.assist_list);

		switchButton = (ImageButton) findViewById(R.id.switchBtn);
		questionButton = (Button) findViewById(R.id.btn_question);
		attachButton = (ImageButton) findViewById(R.id.ib_attach_image);
		bottomPanel = (FrameLayout) findViewById(R.id.yiassist_bottom_panel);
		pictureButton = (ImageButton) findViewById(R.id.ib_picture_btn);


		// The adapter wraps the same messages list that each refresh clears and refills, and it
		// reports image taps back to this activity.
		chatAdapter = new ChatAdapter(this,messages,this);
		chatList.setAdapter(chatAdapter);
    }
	
	@Override
	protected void initTitle() 
	{
		titleBar.setShowBottomLine(false);
		titleBar.setActionText("云途小秘书");
	}

	@Override
	protected void initData() 
	{
		// Marks this operator's feedback-type records as read when the screen opens.
		LocalStore.getInstance()
        .markTypesRead(PartyPrefs.getOperatorId(), new String[]{AppConstants.feedbackMessageKey});
		ListenerHub.getInstance().notifyStarted();
	}

	@Override
	protected void initListener() 
	{
		ListenerHub.getInstance().addListener(this);
		sendButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		questionButton.setOnClickListener(this);
		attachButton.setOnClickListener(this);
		// The edit field's touch listener is this activity's onTouch, which hides the attach panel
		// and lets the touch proceed.
		inputEdit.setOnTouchListener(this);
		pictureButton.setOnClickListener(this);
		inputEdit.addTextChangedListener(new AssistantInputWatcher(this));
		chatList.setOnItemClickListener(new AssistantItemClickListener(this));
		chatList.setOnTouchListener(new AssistantTouchListener(this));
		titleBar.setBackListener(new AssistantBackClickListener(this));
	}


	//加载小秘书会话
    public void fetchChatHistory()
	{
		// Queued under REQUEST_INIT_CHAT with the token and operator id, so the shared callback
		// can tell this reply apart.
		Map<String, String> params = new HashMap<>();
		params.put("app_stoken", PartyPrefs.getToken());
		params.put("operatorid",PartyPrefs.getOperatorId());
		OKHttpClientUtil.getEnQueue(ApiUrls.headImageUrl, REQUEST_INIT_CHAT, httpCallback, params);
	}
	
	/**
	 * Posts one image file to the feedback URL, with the token in the query string and the file
	 * path as the tag.
	 */
	private void uploadImage(String image,boolean flag){
		lastSendFlag = flag;
        Map<String,String > params = new HashMap<>();
        params.put("datasource", AppConstants.adAppSource);
        params.put("callback", "jsonp");
		params.put("tag",image);
        OKHttpClientUtil.postSquareMessageEnQueue(REQUEST_SEND_IMAGE,ApiUrls.feedbackUrl+"?app_stoken=" + PartyPrefs.getToken(), params, new String[]{image}, httpCallback);
	}




	@Override
	protected void message(Message msg) 
	{
		super.message(msg);
		switch (msg.what) 
		{
		case MSG_REFRESH_HISTORY:
			if(chatAdapter != null){
				chatAdapter.setAvatarUrl(savedChat);
			}
			break;
		
		default:
			break;
		}
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v.getId() == inputEdit.getId()){
			bottomPanel.setVisibility(View.GONE);
		}
		return false;
	}

	private void openImagePicker(){
		Intent intent = new Intent(this, ImageSelector.class);
		intent.putExtra("isSingle", true);
		intent.putStringArrayListExtra("list", new ArrayList<String>());
		intent.putExtra("TAG_MaxPhotoCount", 6);
		startActivityForResult(intent,REQUEST_PICK_IMAGE);
		onEvent("goToSelectPic",null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode,resultCode,data);
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode == REQUEST_PICK_IMAGE){
				// Only RESULT_OK replies from the picker are handled. Each non-empty path in the
				// returned list is uploaded separately as a new send.
				selectedImages = data.getStringArrayListExtra("list");
				if (selectedImages == null || selectedImages.size() == 0) {
					return;
				}
				for (String image : selectedImages) {
					if(!TextUtils.isEmpty(image)){
						uploadImage(image,false);
					}
				}
			}
		}
	}


	/**
	 * Records one chat entry and refreshes the list. For a sent image, it first looks for a stored
	 * message whose content equals text. If one matches, it only updates that record's send status
	 * (1 for success, 0 for failure) and reloads. If none matches, it falls through and stores a
	 * new record.
	 */
	final void appendChatMessage(String text, boolean success,boolean send,int request,String tag)
    {
		if(send && request == REQUEST_SEND_IMAGE){
			for(final ChatMessage message : loadMessages()){
				LogUtil.e("image","content="+message.getContent());
				if(text.equals(message.getContent())){
					LocalStore.getInstance().updateSendStatus(String.valueOf(message.getMsgType()), success ? "1" : "0");
					messages.clear();
					messages.addAll(loadMessages());
					chatAdapter.setData(messages);
					chatList.setSelection(chatAdapter.getCount() - 1);
					chatAdapter.notifyDataSetChanged();

					lastMessageText = "图片";


					return;
				}
			}

		}


		// New records carry fixed markers: conversation id 1, and feedbackMessageKey in the avatar
		// field, the same key onSuccess checks on incoming ChatMessage entities.
		ContactMessage message = new ContactMessage();
		message.setContent(text);
		message.setSendTime("10000");
		//自己的id保存
		message.setReceiverName(operatorId);
		message.setDurationText(operatorId);
		//小秘书对话标识
		message.setConversationId("1");
		message.setGroupName(AppConstants.tradeOwnerKey);
		message.setContentType(tag);
		message.setAvatarUrl(AppConstants.feedbackMessageKey);
		message.setNickname(System.currentTimeMillis()+"");
		// For image requests the file URL field holds the send status, 1 or 0; other requests
		// leave it empty.
		if(request == REQUEST_SEND_IMAGE){
			message.setFileUrl(success ? "1" : "0");
		}else{
			message.setFileUrl("");
		}
		message.setExtra("1");
		LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(message));
		messages.clear();
		messages.addAll(loadMessages());
		chatAdapter.setData(messages);
		chatList.setSelection(chatAdapter.getCount() - 1);
		chatAdapter.notifyDataSetChanged();

		// Content ending in a listed image extension is summarized as the image label. The check
		// is case-sensitive, so photo.JPG keeps its raw text.
		if(text.endsWith(".png") || text.endsWith(".jpg") || text.endsWith(".gif") || text.endsWith(".bmp") || text.endsWith(".jpeg") || text.endsWith(".mpo")){
			lastMessageText = "图片";
		}else {
			lastMessageText = text;
		}

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onSuccess(Object entity) {
        // Only ChatMessage entities whose avatar field equals feedbackMessageKey cause a reload,
        // and this path does not scroll to the end as the other refreshes do.
        if(entity != null && entity instanceof ChatMessage){
            ChatMessage chatMessage = (ChatMessage) entity;
            if(AppConstants.feedbackMessageKey.equals(chatMessage.getAvatarUrl()) && messages != null){
                messages.clear();
                messages.addAll(loadMessages());
                chatAdapter.setData(messages);
            }
        }
    }

	@Override
	public void onImageClick(String url) {
		// Tapping an image in the chat uploads it again with the resend flag set to true.
		uploadImage(url,true);
	}
}
