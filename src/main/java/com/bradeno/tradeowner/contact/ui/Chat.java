/*
 * Runs one chat conversation screen: onCreate reads the chat partner, title and draft text from
 * the launching intent, then findViews wires every view and listener and submits the history and
 * new-message readers to the shared executor. Background work never touches the list directly; it
 * posts a handler message with arg1 set to UPDATE_LIST_VIEW, and callBackProcedure copies
 * recordInfoList into the adapter on the UI thread. A picture goes from the camera or the picker,
 * through onActivityResult and sendImage, into a stored record, and the new-message reader is run
 * again to pick it up. Upload and download tasks share prograssBarlist, keyed by record id, which
 * the adapter reads to draw per-row progress. A single MediaPlayer plays voice clips for all rows.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.ActivityParent;
import com.bradeno.tradeowner.common.chat.ChatMessageSender;
import com.bradeno.tradeowner.common.config.AppConstants;
import com.bradeno.tradeowner.common.util.BitmapLoader;
import com.bradeno.tradeowner.common.util.CustomMultipartEntity;
import com.bradeno.tradeowner.common.util.DateUtil;
import com.bradeno.tradeowner.common.util.DeviceUtil;
import com.bradeno.tradeowner.common.util.TaskRunner;
import com.bradeno.tradeowner.common.util.UserManager;
import com.bradeno.tradeowner.common.view.ClearEditorText;
import com.bradeno.tradeowner.contact.entity.ChatRecord;
import com.bradeno.tradeowner.contact.entity.ViewHolderHelper;
import com.bradeno.tradeowner.trade.ui.GoodsInfoActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话消息界面
 */
public class Chat extends ActivityParent {
	/**
	 * 选择从拍照还是从本地图片库
	 */
	static final int SELECT_PICTURE = 3;
	/**
	 * 来自照相机的结果
	 */
	static final int CAMERA_WITH_DATA = 4;
	/**
	 * 从相册中选择照片的结果
	 */
	static final int PHOTO_PICKED_WITH_DATA = 5;
	/**
	 * 发送地址信息的结果
	 */
	static final int SEND_MAP = 6;
	/**
	 * 删除会话信息
	 */
	static final int CLEAR_RECORD = 7;
	/**
	 * 刷新列表
	 */
	static final int UPDATE_LIST_VIEW = 2;
	
	/**
	 * Static, so it is shared by every instance of this screen; isClosed releases it when it is
	 * non-null.
	 */
	static Camera camera = null;
	static boolean isExit = false;
	String TAG = "Chat";
	/**
	 * 返回按钮
	 */
	ImageView headerLeftImgBtn;
	/**
	 * 功能面板
	 */
	LinearLayout appPanel;
	/**
	 * 表情布局
	 */
	LinearLayout expressionPanel;
	protected WebView webView;
	protected String infoFlag = "close";// 是信息栏是否关闭，open打开
	/**
	 * 表情网格
	 */
	GridView expressionGridView;
	/**
	 * 表情集合-显示名
	 */
	String[] expressionNameArray = new String[90];
	/**
	 * 表情集合文本
	 */
	String[] expressionTextArray = new String[90];
	/**
	 * 文本输入布局
	 */
	RelativeLayout textInputLayout;
	/**
	 * Screen density from the display metrics, read in onCreate; it turns dp sizes into pixels for
	 * picture thumbnails and voice bubbles.
	 */
	private float density;
	/**
	 * Extra width in dp that each second of a voice clip adds to its bubble, before density is
	 * applied.
	 */
	private int voiceWidth = 10;
	/**
	 * Screen width in pixels; a voice bubble is never wider than two thirds of it.
	 */
	int sreenWidth;
	LinearLayout chatfooter;
	/**
	 * Resolves the image names that getView writes into img tags, when Html.fromHtml renders a
	 * text message.
	 */
	Html.ImageGetter imgGetter;
	ExpressionAdapter expressionAdapter;
	/**
	 * Holds its own copy of the records, replaced on each UPDATE_LIST_VIEW message, so background
	 * changes to recordInfoList show up only after the next refresh.
	 */
	ChatMessageAdapter myAdapter;
	ClearEditorText chattingContent;
	ImageButton chattingAttachBtn;
	Button sendMessageBtn;
	Button voiceRecordBtn;
	/**
	 * 历史信息列表框
	 */
	ListView historyMessagesListView;
	/**
	 * 信息记录集合
	 */
	List<ChatRecord> recordInfoList = new ArrayList<ChatRecord>();
	/**
	 * 会话类型
	 */
	String recordType;
	/**
	 * 头像
	 */
	ImageView headerRightImgBtn;
	/**
	 * 当前会话对象、名称及本人操作员ID
	 */
	String currChat, currName, fromOperid = UserManager.getOperatorId();
	/**
	 * 对话的另一方
	 */
	String participantLoginName = "";
	/**
	 * 退出标志
	 */
	boolean isFinshed = false;
	/**
	 * 是否在会话中
	 */
	boolean isChatting = true;
	/**
	 * 图片选择结果路径
	 */
	String selectImagePath = "";
	/**
	 * 图片大小
	 */
	String fileSize = "";
	/**
	 * 带回的链接地址
	 */
	String fileUri = "";
	/**
	 * 语音长度
	 */
	String filelength = "";
	/**
	 * 进度条
	 */
	List<Map<String, Object>> prograssBarlist = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	/**
	 * 是否上传图片
	 */
	boolean isUploadPicture = false;
	/**
	 * 是否上传视频
	 */
	boolean isUploadVideo = false;
	/**
	 * 录音对话框
	 */
	VoiceRecordDialog recordDialog;
	/**
	 * 录视频对话框
	 */
	VideoRecordDialog recordVideoDialog;
	/**
	 * 录音
	 */
	MediaRecorder recorder;
	/**
	 * 动画
	 */
	AnimationDrawable animaition;
	/**
	 * 模式按钮
	 */
	ImageButton modeBtn;
	/**
	 * 表情按钮
	 */
	ImageButton sendExpressionBtn;
	/**
	 * 底部面板
	 */
	FrameLayout chattingBottomPanel;
	// 当前页
	int currentPage = 0;
	// 每页条数
	int pageSize = 8;
	// 共有多少记录
	int recordTotal = 0;
	// 记录序号
	int currentFirstItem = 0;
	long pressDownTime = 0;
	long pressUpTime = 0;
	/**
	 * 拍摄照片的相对路径
	 */
	File mCurrentPhotoFile;
	/**
	 * Set by doTakePhoto before the camera starts; onActivityResult uses it when the camera
	 * returns no data Uri.
	 */
	Uri mCurrentPhotoUri;
	/**
	 * 存放录音的路径---截取后
	 */
	String saveAudioTempPath = "";
	/**
	 * 播放语音类 对象
	 */
	MediaPlayer mp = new MediaPlayer();
	/**
	 * 播放语音时间
	 */
	int voicePlayTime = 0;
	/**
	 * 当前已播放时间
	 */
	int voicePlayCurrentTime = 0;
	/**
	 * 语音播放当前Id
	 */
	int voicePlayRid = 0;
	/**
	 * 是否已播放语音
	 */
	boolean playVoice = false;

	/**
	 * 是否已读取历史消息
	 */
	boolean isReadRecord = false;
	/**
	 * 是否在录制视频
	 */
	boolean isVideoRecording = false;
	/**
	 * 拍摄视频存放路径
	 */
	String videotempPath = "";
	/**
	 * 是否正在发送信息
	 */
	boolean isSendMessage = false;
	/**
	 * 是否在上传录音
	 */
	boolean isUploadVioce = false;
	/**
     * 是否在录视频
     */
    boolean isRecordVideo = false;
    /**
     * 是否显示选择图片
     */
    boolean isSelectImage = false;
	/**
     * 上次点击时间
     */
    public long lastClickTime = 0;
    /**
     * 输入框初始文本
     */
    String message = "";

	/**
	 * 常量定义
	 */
	private final int START_GROUP_DETAIL = 100;
	/**
	 * 表情
	 */
	public AdapterView.OnItemClickListener expressionGridViewItemClickListener = new ExpressionItemClickListener(this);
	/**
	 * These listener objects are built while fields are initialised and hold this activity;
	 * findViews attaches them to the views.
	 */
	public View.OnClickListener chattingAttachBtnListener = new AttachButtonClickListener(this);
	public View.OnClickListener chattingContentListener = new ContentClickListener(this);
	public View.OnClickListener sendExpressionBtnListener = new ExpressionButtonClickListener(this);
	ImageButton sendPictureBtn;
	public View.OnClickListener sendPictureBtnListener = new PictureButtonClickListener(this);
	public View.OnClickListener sendMessgaeBtnListener = new SendButtonClickListener(this);
	/**
	 * Both readers run on the shared executor: first from findViews, and readNewMessage again
	 * after sendImage stores a new picture record.
	 */
	Runnable readHistoryMessage = new ReadHistoryMessageTask(this);
	Runnable readNewMessage = new ReadNewMessageTask(this);
	/**
	 * 历史消息列表滚动监听
	 */
	private AbsListView.OnScrollListener historyMessagesListViewScrollListener = new HistoryScrollListener(this);
	public View.OnClickListener modeBtnOnClickListener = new ModeButtonClickListener(this);
	/**
	 * 录音监听
	 */
	public View.OnTouchListener voiceRecordBtnOnTouchListener = new VoiceRecordTouchListener(this);
	/**
	 * playAnimThread is started through TaskRunner once voice playback begins; onDestroy stops
	 * TaskRunner.
	 */
	public Runnable record = new RecordTask(this);
	public Runnable playAnimThread = new PlayAnimationTask(this);

	/**
	 * The intent extras must be read before findViews, because findViews sets the title from
	 * currName and puts the draft message into the input box.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_chatting);
		// The soft keyboard stays hidden when the screen opens; it appears only when the input is
		// used.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		recordType = getIntent().getStringExtra("recordType");
		participantLoginName = getIntent().getStringExtra("participantLoginName");
		// With no "message" extra the draft stays the empty string, so the input box opens empty.
		if (getIntent().getStringExtra("message") != null) {
			message = getIntent().getStringExtra("message");
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		sreenWidth = dm.widthPixels;
		density = dm.density;
		currChat = getIntent().getStringExtra("currChat");
		currName = getIntent().getStringExtra("currName");
		findViews();
	}

	/**
	 * 照相机 关闭
	 */
	private void isClosed() {
		// Releases the shared static camera if one was opened.
		if (camera != null) {
			camera.release();
		}
	}

	/**
	 * 当前时间
	 */
	private String getCurrentTime() {
		// Formats the current device time as year-month-day hours:minutes:seconds in the default
		// time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(new Date());
	}

	/**
	 * 把毫秒转化成日期
	 * 
	 * @param time 毫秒数
	 */
	private String getCustmerTime(String time) {
		// Long.parseLong throws NumberFormatException for non-numeric text; "1000" gives the
		// moment one second after the epoch, formatted in the default time zone.
		Long millSec = Long.parseLong(time);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(millSec);
		return dateFormat.format(date);
	}

	/**
	 * 控件初始化
	 */
	@Override
	public void findViews() {
		super.findViews();
		// Names longer than eight characters are cut to eight plus "..", so "ABCDEFGHIJ" shows as
		// "ABCDEFGH.."; a null or empty name is passed to the title as it is.
		if (!TextUtils.isEmpty(currName) && currName.length() > 8) {
			titleLabel.setText(currName.substring(0, 8) + "..");
		} else {
			titleLabel.setText(currName);
		}
		chattingAttachBtn = (ImageButton) findViewById(R.id.chatting_attach_btn);
		chattingAttachBtn.setOnClickListener(chattingAttachBtnListener);
		chattingBottomPanel = (FrameLayout) findViewById(R.id.chatting_bottom_panel);
		appPanel = (LinearLayout) findViewById(R.id.chatting_app_panel);
		expressionPanel = (LinearLayout) findViewById(R.id.chatting_smiley_panel);
		chattingContent = (ClearEditorText) findViewById(R.id.chatting_content_text);
		chattingContent.setOnClickListener(chattingContentListener);
		chattingContent.setOnTouchListener(new ContentTouchListener(this));
		chattingContent.setText(message);
		sendMessageBtn = (Button) findViewById(R.id.chatting_send_btn);
		sendMessageBtn.setOnClickListener(sendMessgaeBtnListener);
		modeBtn = (ImageButton) findViewById(R.id.chatting_mode_btn);
		modeBtn.setOnClickListener(modeBtnOnClickListener);
		voiceRecordBtn = (Button) findViewById(R.id.voice_record_bt);
		voiceRecordBtn.setOnTouchListener(voiceRecordBtnOnTouchListener);
		textInputLayout = (RelativeLayout) findViewById(R.id.text_panel_ll);
		expressionGridView = (GridView) findViewById(R.id.chatting_smiley_panel_grid);
		expressionAdapter = new ExpressionAdapter(this);
		expressionGridView.setAdapter(expressionAdapter);
		expressionGridView.setOnItemClickListener(expressionGridViewItemClickListener);
		sendExpressionBtn = (ImageButton) findViewById(R.id.app_panel_send_smile_btn);
		sendExpressionBtn.setOnClickListener(sendExpressionBtnListener);
		headerLeftImgBtn = (ImageView) findViewById(R.id.header_left_img_btn);
		headerLeftImgBtn.setOnClickListener(new BackButtonClickListener(this));
		headerRightImgBtn = (ImageView) findViewById(R.id.header_right_img_btn);
		headerRightImgBtn.setOnClickListener(new HeaderRightClickListener(this));
		expressionNameArray = getResources().getStringArray(R.array.expressionNameArray);
		expressionTextArray = getResources().getStringArray(R.array.expressionTextArray);
		sendPictureBtn = (ImageButton) findViewById(R.id.app_panel_send_picture_btn);
		sendPictureBtn.setOnClickListener(sendPictureBtnListener);
		imgGetter = new ExpressionImageGetter(this);
		historyMessagesListView = (ListView) findViewById(R.id.chatting_history_listview);
		myAdapter = new ChatMessageAdapter(Chat.this);
		historyMessagesListView.setAdapter(myAdapter);
		// With transcript mode off the list does not jump to the bottom on each data change;
		// callBackProcedure does the scrolling instead.
		historyMessagesListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		historyMessagesListView.setOnScrollListener(historyMessagesListViewScrollListener);
		// The two readers load stored and incoming records off the UI thread and report back only
		// through the handler.
		AppConstants.getInstance().executor.execute(readHistoryMessage);
		AppConstants.getInstance().executor.execute(readNewMessage);
	}

	/**
	 * 删除确认对话框
	 * 
	 * @param position
	 */
	final void showDeleteDialog(int position) {
		// position indexes recordInfoList, not the adapter's copy, so the two must line up and the
		// index must be in range.
		ChatRecord info = recordInfoList.get(position);
		AlertDialog deletedialog = new AlertDialog.Builder(this).create();
		// show() comes before setContentView so the custom layout replaces the content of the
		// window that show() creates.
		deletedialog.show();
		deletedialog.setContentView(R.layout.alert_confrm_delete);
		deletedialog.setCanceledOnTouchOutside(true);
		// The view with id login_tips in the delete layout serves as the confirm button; its
		// listener gets the dialog, record and position.
		TextView deleteBtn = (TextView) deletedialog.findViewById(R.id.login_tips);
		deleteBtn.setOnClickListener(new DeleteRecordClickListener(this, deletedialog, info, position));
	}

	@Override
	public void onBackPressed() {
		// isSendMessage is set for the length of an upload, so leaving the screen is refused until
		// the upload finishes.
		if (isSendMessage) {
			Toast.makeText(this, "正在发送信息...    ", Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Opens the partner's profile page in GoodsInfoActivity, passing a relative page address whose
	 * operatorid query value is currChat.
	 */
	public void functionKey() {
		String operid = currChat;
		Intent intent = new Intent(this, GoodsInfoActivity.class);
		intent.putExtra("url", "view/tf_userInfo.html?type=android&operatorid=" + operid+"&finishpage=1");
		startActivity(intent);
	}

	/**
	 * 显示软键盘
	 * 
	 * @param editText
	 */
	public void showInput(View editText) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
	}

	/**
	 * 获取触摸事件
	 * 
	 * @param ev
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Only a new touch (ACTION_DOWN) is checked, so drags and lifts never hide the keyboard.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 是否应该隐藏软键盘
	 * 
	 * @param v
	 * @param event
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		// Returns true only when the focused view is an EditText and the touch lands outside its
		// window bounds; the bounds are strict, so a touch exactly on an edge counts as outside.
		// For an input at left 0, top 1000, 600 by 100 pixels, a touch at (300, 1050) keeps the
		// keyboard and a touch at (300, 900) hides it.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param token
	 */
	private void hideSoftInput(IBinder token) {
		// A view that is not attached has no window token, and then nothing is hidden.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 监听处理
	 */
	@Override
	protected void callBackProcedure(Message msg) {
		// Only UPDATE_LIST_VIEW is handled; messages with any other arg1 are ignored.
		switch (msg.arg1) {
		case UPDATE_LIST_VIEW:// 刷新聊天消息列表
			// The adapter receives a fresh copy of the list, so it stays consistent while worker
			// threads keep changing recordInfoList.
			myAdapter.setRecords(recordInfoList);
			myAdapter.notifyDataSetChanged();
			// When isReadRecord is set the list scrolls once to currentFirstItem, and the flag is
			// cleared so that later refreshes do not scroll.
			if (isReadRecord) {
				isReadRecord = false;
				historyMessagesListView.smoothScrollToPosition(currentFirstItem);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isChatting = false;
		TaskRunner.getInstance().stop();
		// mp is released and set to null here; VoicePlayClickListener uses it, so playback cannot
		// start after this point.
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	/**
	 * 监听到活动的响应
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The whole switch runs only on RESULT_OK; cancelled or failed results are ignored for
		// every request code.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case SELECT_PICTURE:
				// The chooser returns "btnName"; isSelectImage records the choice, and the
				// CAMERA_WITH_DATA branch uses it later to decide how to turn the returned Uri
				// into a file path.
				String strName = data.getExtras().getString("btnName");
				if ("photo".equals(strName)) {
					isSelectImage = false;
					doTakePhoto();// 用户点击了从照相机获取
				} else if ("gallery".equals(strName)) {
					isSelectImage = true;
					doPickPhotoFromGallery();// 从相册中去获取
				}
				break;
			case CAMERA_WITH_DATA:// 照相机程序返回的照片
				// A photo is dropped with a message when the chat connection is not available.
				if (!canSendMessage()) {
					Toast.makeText(Chat.this, "您的连接已断开，请稍候再试！", Toast.LENGTH_SHORT).show();
					break;
				}
				// With EXTRA_OUTPUT set the camera may return no data, and then the Uri prepared
				// in doTakePhoto is used.
				if (data != null && data.getData() != null) {
					mCurrentPhotoUri = data.getData();
				}
				if (mCurrentPhotoUri == null) {
					Toast.makeText(Chat.this, "没有取得照片，请插入sd卡！", Toast.LENGTH_SHORT).show();
					break;
				}
				// A content Uri is resolved to a file path through the MediaStore DATA column; a
				// file Uri's path is used as it is.
				if (isSelectImage) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(mCurrentPhotoUri, proj, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					selectImagePath = cursor.getString(columnIndex);
				} else {
					selectImagePath = mCurrentPhotoUri.getPath();
				}
				sendImage();
				break;
			case CLEAR_RECORD:
				finish();// 是否退出
				break;
			case PHOTO_PICKED_WITH_DATA:
				// The picker returns the chosen path under "selectPath"; a null or empty path
				// means nothing was picked, and nothing is sent.
				selectImagePath = data.getStringExtra("selectPath");
				if (selectImagePath == null || selectImagePath.equals("")) {
					break;
				}
				sendImage();
				break;
			// Passes RESULT_OK back to whoever started this screen and closes it.
			case START_GROUP_DETAIL:
				Intent intentResult = new Intent();
				setResult(RESULT_OK, intentResult);
				finish();
				break;
			default:
				break;
			}
	}

	/**
	 * 发送图片
	 */
	public void sendImage() {
		// The image is loaded through BitmapLoader and, if that works, re-encoded as a JPEG at
		// quality 100 into imageDir, named by the current millisecond, so the sent file is always
		// a fresh copy.
		Bitmap bp = BitmapLoader.getInstance().loadBitmap(selectImagePath, 800);
		if (bp != null) {
			long currTime = System.currentTimeMillis();
			File myCaptureFile = new File(AppConstants.getInstance().imageDir + currTime + ".jpg");
			try {
				// An IOException is only printed, and the code goes on with the new path even if
				// writing it failed.
				myCaptureFile.createNewFile();
				FileOutputStream bos = new FileOutputStream(myCaptureFile);
				bp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Recycling after compress frees the bitmap's pixel memory at once, since only the
			// written file is used from here on.
			if (bp != null) {
				bp.recycle();
			}
			// From here selectImagePath points at the new copy, not at the file the user chose.
			selectImagePath = AppConstants.getInstance().imageDir + currTime + ".jpg";
			DecimalFormat df = new DecimalFormat("#0.0");
			File file = new File(selectImagePath);
			long size = file.length();
			// Sizes over 1 MiB are shown in "M" and smaller sizes in "K", with one decimal. For
			// example, 1572864 bytes gives "1.5M" and 512 bytes gives "0.5K".
			if (size > 1024 * 1024) {
				fileSize = df.format(size * 1.0 / (1024 * 1024)) + "M";
			} else {
				fileSize = df.format(size * 1.0 / 1024) + "K";
			}
			// Content is "path,size", which the adapter splits on the comma into file and size;
			// the time is stored as a millisecond string, which the adapter parses as the item id.
			ChatRecord currLastRecord = new ChatRecord();
			currLastRecord.setSender(fromOperid);
			currLastRecord.setReceiver(currChat);
			currLastRecord.setOwnerId(fromOperid);
			currLastRecord.setStatus("0");
			currLastRecord.setSendState(AppConstants.DEFAULT_SEND_STATE);
			currLastRecord.setReadState(AppConstants.DEFAULT_READ_STATE);
			currLastRecord.setTime("" + System.currentTimeMillis());
			currLastRecord.setContent(selectImagePath + "," + fileSize);
			currLastRecord.setType(AppConstants.MESSAGE_TYPE_PICTURE);
			currLastRecord.setRemark("");
			currLastRecord.setReceiverName(currName);
			// The record is stored first and shown through readNewMessage; isUploadPicture marks
			// that an upload is pending for it.
			AppConstants.recordDao.insert(currLastRecord);
			isUploadPicture = true;
			AppConstants.getInstance().executor.execute(readNewMessage);
		} else {
			Toast.makeText(this, "该图片不存在或已损坏", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 拍照获取图片
	 */
	protected void doTakePhoto() {
		try {
			Date date = new Date(System.currentTimeMillis());

			// The quoted 'IMG' is a literal, so names look like IMG_ followed by date digits, an
			// underscore and time digits.
			SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");

			String photoFile = AppConstants.getInstance().imageDir + dateFormat.format(date) + ".jpg";
			mCurrentPhotoFile = new File(photoFile);
			mCurrentPhotoUri = Uri.fromFile(mCurrentPhotoFile);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			// EXTRA_OUTPUT makes the camera write the full-size photo to this Uri, which is why
			// the result may carry no data.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法启动摄像头", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 从相册获取图片
	 */
	protected void doPickPhotoFromGallery() {
		// isSingle asks ImageSelector for one image; it answers with PHOTO_PICKED_WITH_DATA.
		Intent intent = new Intent(Chat.this, ImageSelector.class);
		intent.putExtra("isSingle", true);
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);

	}

	/**
	 * The message goes out only when the shared connection exists, is connected and is
	 * authenticated; otherwise it is dropped without any notice.
	 */
	private void sendMessage(final String messageType, final String messageText, final String target, final boolean forwarding) {
		if (AppConstants.chatConnection != null && AppConstants.chatConnection.getConnection().isConnected()) {
			if (AppConstants.chatConnection.getConnection().isAuthenticated()) {
				ChatMessageSender.send(fromOperid, currChat, messageText, 200, target);
			}
		}
	}

	/**
	 * Uploads one local file as multipart field "FileData" and then sends the returned address as
	 * a chat message. Progress is kept in a map keyed by rid in prograssBarlist, which
	 * UploadProgressListener updates; the map is removed and the list refreshed after the request
	 * or any caught exception.
	 */
	class FileUploadTask implements Runnable {
		int rid;
		String filePath;
		String mediaType;
		String fileSize;
		String uploadTag;

		public FileUploadTask(int rid, String filePath, String mediaType, String fileSize) {
			this.rid = rid;
			this.filePath = filePath;
			this.mediaType = mediaType;
			this.fileSize = fileSize;
		}

		@Override
		public void run() {
			// Background priority keeps the upload from competing with the UI thread.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			// Blocks the back key through onBackPressed until the final line of run.
			isSendMessage = true;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("rid", rid);
			map.put("num", 0);
			prograssBarlist.add(map);
			Message msg = handler.obtainMessage();
			msg.arg1 = UPDATE_LIST_VIEW;
			handler.sendMessage(msg);
			File file = new File(filePath);
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(AppConstants.UPLOAD_URL);
			post.addHeader("Accept", "text/json");
			CustomMultipartEntity entity = new CustomMultipartEntity(new UploadProgressListener(this, file));
			entity.addPart("FileData", new FileBody(file));
			post.setEntity(entity);
			try {
				HttpResponse response = client.execute(post);
				String strResult = EntityUtils.toString(response.getEntity(), "UTF-8");
				if (strResult != null) {
					JSONObject jsonObj = new JSONObject(strResult);
					// The returned "fileURL" is stored in the activity-wide fileUri field, shared
					// by every task.
					fileUri = jsonObj.get("fileURL").toString();
				}
				// The status is checked only after the body is parsed, so a body that is not JSON
				// skips sending even with a 200 status.
				if (response.getStatusLine().getStatusCode() == 200) {
					if (mediaType.equals(AppConstants.MESSAGE_TYPE_PICTURE)) {
						sendMessage(AppConstants.MESSAGE_TYPE_PICTURE, fileUri + ",Picture," + fileSize, uploadTag, false);
					} else if (mediaType.equals(AppConstants.MESSAGE_TYPE_VOICE)) {
						sendMessage(AppConstants.MESSAGE_TYPE_VOICE, fileUri + ",Audio," + fileSize, uploadTag, false);
					} else if (mediaType.equals(AppConstants.MESSAGE_TYPE_VIDEO)) {
						sendMessage(AppConstants.MESSAGE_TYPE_VOICE, fileUri + ",Video," + fileSize, uploadTag, false);
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			prograssBarlist.remove(map);
			Message msg1 = handler.obtainMessage();
			msg1.arg1 = UPDATE_LIST_VIEW;
			handler.sendMessage(msg1);
			isSendMessage = false;
		}
	}

	/**
	 * Downloads a remote picture, video or voice file into the matching local folder, named by the
	 * current millisecond. It then rewrites the record content to "localPath,size" in both the
	 * database and recordInfoList at position, so the adapter loads the local file from then on.
	 */
	public class FileDownloadTask implements Runnable {
		int rid;
		String url;
		int position;
		String fileSize;
		String mediaType;

		public FileDownloadTask(int rid, String url, int position, String fileSize, String mediaType) {
			this.rid = rid;
			this.url = url;
			this.position = position;
			this.fileSize = fileSize;
			this.mediaType = mediaType;
		}

		@Override
		public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("rid", rid);
			map.put("num", 0);
			HttpURLConnection con = null;
			FileOutputStream fos = null;
			InputStream is = null;
			try {
				// The entry starts at 0 percent, so the row shows an empty progress bar from the
				// first refresh.
				prograssBarlist.add(map);
				Message msg = handler.obtainMessage();
				msg.arg1 = UPDATE_LIST_VIEW;
				handler.sendMessage(msg);
				long currTime = System.currentTimeMillis();
				URL fileUrl = new URL(url);
				int percent = 0;
				con = (HttpURLConnection) fileUrl.openConnection();
				con.setRequestMethod("GET");
				con.setDoInput(true); // 设置可获得数据
				con.connect(); // 连接建立
				File file = null;
				if (mediaType.equals(AppConstants.MESSAGE_TYPE_PICTURE)) {
					file = new File(AppConstants.getInstance().imageDir + currTime + ".jpg");
				} else if (mediaType.equals(AppConstants.MESSAGE_TYPE_VIDEO)) {
					file = new File(AppConstants.getInstance().videoDir + currTime + ".mp4");
				} else if (mediaType.equals(AppConstants.MESSAGE_TYPE_VOICE)) {
					file = new File(AppConstants.getInstance().voiceDir + currTime + ".amr");
				}
				// file stays null for any other media type, and then the FileOutputStream
				// constructor throws.
				fos = new FileOutputStream(file); // 获得上下文的文件输出流
				is = con.getInputStream(); // 获得新的输入流
				int len = 0;
				int total = 0;
				byte[] data = new byte[1024];
				while ((len = is.read(data)) > 0) {
					fos.write(data, 0, len); // 写出数据到文件
					total += len;
					// For example, 51200 bytes read of 102400 gives 50; when the server sends no
					// length, getContentLength returns -1, the percent is negative, and the bar
					// stays at 0.
					percent = (int) (total * 1.0 / con.getContentLength() * 100);
					// Iterating a synchronized list needs its lock held by hand; getView takes the
					// same lock when it reads progress.
					synchronized (prograssBarlist) {
						for (int i = 0; i < prograssBarlist.size(); i++) {
							if (parseInt(prograssBarlist.get(i).get("rid").toString()) == (rid)) {
								// num only ever rises, and a refresh is posted only when it does,
								// so a download causes at most about 100 refreshes.
								if (parseInt(prograssBarlist.get(i).get("num").toString()) < percent) {
									prograssBarlist.get(i).put("num", percent);
									Log.i(TAG, "下载进度--》" + prograssBarlist.get(i).get("num").toString());
									Message msg1 = handler.obtainMessage();
									msg1.arg1 = UPDATE_LIST_VIEW;
									handler.sendMessage(msg1);
								}
							}
						}
					}
				}
				fos.close();
				// position was captured when the download started, so it must still point at the
				// same record in recordInfoList.
				if (mediaType.equals(AppConstants.MESSAGE_TYPE_PICTURE)) {
					AppConstants.recordDao.updateContent(AppConstants.getInstance().imageDir + currTime + ".jpg"
							+ "," + fileSize, "" + recordInfoList.get(position).getRid());
					recordInfoList.get(position).setContent(
							AppConstants.getInstance().imageDir + currTime + ".jpg"
									+ "," + fileSize);
				} else if (mediaType.equals(AppConstants.MESSAGE_TYPE_VIDEO)) {
					AppConstants.getInstance();
					AppConstants.recordDao.updateContent(AppConstants.getInstance().videoDir + currTime + ".mp4"
							+ "," + fileSize, "" + recordInfoList.get(position).getRid());
					recordInfoList.get(position).setContent(
							AppConstants.getInstance().videoDir + currTime + ".mp4"
									+ "," + fileSize);
				} else if (mediaType.equals(AppConstants.MESSAGE_TYPE_VOICE)) {
					AppConstants.getInstance();
                    AppConstants.recordDao.updateContent(AppConstants.getInstance().voiceDir + currTime + ".amr"
                            + "," + fileSize, "" + recordInfoList.get(position).getRid());
                    recordInfoList.get(position).setContent(
                    		AppConstants.getInstance().voiceDir + currTime + ".amr"
                                    + "," + fileSize);
                }
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
				if (con != null) {
					con.disconnect();
				}
				prograssBarlist.remove(map);
				Message msg1 = handler.obtainMessage();
				msg1.arg1 = UPDATE_LIST_VIEW;
				handler.sendMessage(msg1);
			}
		}
	}

	/**
	 * A null argument is skipped, and a failure to close is printed rather than thrown.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * lastClickTime is updated even when a click is rejected. With 1000 ms, the first click
	 * passes, since lastClickTime starts at 0; a click 500 ms later fails, and one at 1200 ms also
	 * fails, because it is measured from the click at 500.
	 */
	private boolean canClick(int miniSecond) {
		long currentTime = System.currentTimeMillis();
		long elipseTime = currentTime - lastClickTime;
		lastClickTime = currentTime;
		if (elipseTime > miniSecond) {
			return true;
		}
		return false;
	}

	/**
	 * Holds the views of one row, found once when the row is inflated and reused when the row is
	 * recycled.
	 */
	class ViewHolder {
		public RelativeLayout imageContainer, voiceLayout;
		public TextView timeText, contentText, imageProgressFront,voiceLengthText;
		public ImageView imagePic,voicePlayImg;
		public ProgressBar voiceProgress;
		public LinearLayout imageProgressBack, voiceContainer;
	}

	/**
	 * Shows each record in one of two row layouts, the "to" layout for messages whose sender is
	 * this operator and the "from" layout for all others. The record type picks text with
	 * expressions, a picture with progress, or a voice bubble.
	 */
	public class ChatMessageAdapter extends BaseAdapter {
		private static final int TYPE_FROM = 0;
		private static final int TYPE_TO = 1;
		private List<ChatRecord> records = new ArrayList<ChatRecord>();
		private LayoutInflater inflater;

		public ChatMessageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setRecords(List<ChatRecord> records) {
			// Copies the list, so later changes to the caller's list do not reach the adapter
			// until the next call.
			this.records = new ArrayList<ChatRecord>(records);
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {

			return getRecord(position);
		}

		public ChatRecord getRecord(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the message time in milliseconds; getView compares the ids of neighbouring
			// rows to decide whether to show a time label.
			return Long.parseLong(records.get(position).getTime());
		}

		@Override
		public int getItemViewType(int position) {
			ChatRecord item = getRecord(position);
			if (item.getSender().equals(fromOperid)) {
				return TYPE_TO;
			} else {
				return TYPE_FROM;
			}
		}

		@Override
		public int getViewTypeCount() {
			// Two types let the list recycle "to" and "from" rows separately, so getView never
			// gets a view of the wrong layout.
			return 2;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ChatRecord msg = getRecord(position);
			final int viewType = getItemViewType(position);
			View v = convertView;
			ViewHolder holder;
			if (v == null) {
				if (viewType == ChatMessageAdapter.TYPE_TO) {
					v = inflater.inflate(R.layout.contact_chatting_item_to, null);
				} else {
					v = inflater.inflate(R.layout.contact_chatting_item_from, null);
				}
				holder = new ViewHolder();
				holder.timeText = (TextView) v.findViewById(R.id.chatting_item_time);
				holder.contentText = (TextView) v.findViewById(R.id.chatting_content_text);
				holder.imageContainer = (RelativeLayout) v.findViewById(R.id.chatting_content_img);
				holder.imagePic = (ImageView) v.findViewById(R.id.chatting_content_imgpic);
				holder.imageProgressBack = (LinearLayout) v.findViewById(R.id.chatting_content_img_pro_back);
				holder.imageProgressFront = (TextView) v.findViewById(R.id.chatting_content_img_pro_front);
				holder.voiceContainer = (LinearLayout) v.findViewById(R.id.chatting_content_voice);
				holder.voiceLayout = (RelativeLayout) v.findViewById(R.id.chatting_content_voice_layout);
				holder.voiceProgress = (ProgressBar) v.findViewById(R.id.chatting_voice_play_pro);
		        holder.voicePlayImg = (ImageView) v.findViewById(R.id.chatting_voice_play_img);
				holder.voiceLengthText = (TextView) v.findViewById(R.id.chatting_content_voice_length);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			// The time label shows on the first row and whenever 5 minutes (300000 ms) or more
			// have passed since the previous row; a gap of 299999 ms hides it and 300000 ms shows
			// it.
			if (position == 0) {
				holder.timeText.setVisibility(View.VISIBLE);
			} else {
				if ((getItemId(position)) - (getItemId(position - 1)) < 5 * 1000 * 60) {
					holder.timeText.setVisibility(View.GONE);
				} else {
					holder.timeText.setVisibility(View.VISIBLE);
				}
			}
			holder.timeText.setText(DateUtil.formatTime(Long.parseLong(msg.getTime()), true));
			if (msg.getType().equals(AppConstants.MESSAGE_TYPE_TEXT)) {
				holder.contentText.setVisibility(View.VISIBLE);
				holder.imageContainer.setVisibility(View.GONE);
				holder.voiceContainer.setVisibility(View.GONE);
				/**
				 * 匹配表情
				 */
				String temp = msg.getContent();
				// Each "[text]" token becomes an img tag naming the drawable at the same index in
				// expressionNameArray; Html.fromHtml then asks imgGetter for that name, and any
				// other HTML in the text is rendered too.
				for (int h = 0; h < expressionTextArray.length; h++) {
					temp = temp.replace("[" + expressionTextArray[h] + "]", "<img src=" + expressionNameArray[h] + " />");
				}
				holder.contentText.setText(Html.fromHtml(temp, imgGetter, null));

				holder.contentText.setOnLongClickListener(new TextLongClickListener(this, position));
			} else if (msg.getType().equals(AppConstants.MESSAGE_TYPE_PICTURE)) {
				holder.contentText.setVisibility(View.GONE);
				holder.imageContainer.setVisibility(View.VISIBLE);
				holder.voiceContainer.setVisibility(View.GONE);
				String[] recType = msg.getContent().split(",");
				String imgUrl = recType[0];
				if (imgUrl.contains("http://")) {
					holder.imagePic.setBackgroundResource(R.drawable.common_default_img);

				} else {
					Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(imgUrl, (int) (density * 120.0F));
					if (bitmap != null) {
						BitmapDrawable dra = new BitmapDrawable(bitmap);
						holder.imagePic.setBackgroundDrawable(dra);
						ViewGroup.LayoutParams iconLayoutParams = holder.imagePic.getLayoutParams();
						if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
							// The thumbnail is 120 dp wide and keeps its aspect ratio; at density
							// 2, a 400 by 300 bitmap becomes 240 by 180 pixels.
							iconLayoutParams.width = (int) (density * 120.0F);
							iconLayoutParams.height = (int) (bitmap.getHeight() * (density * 120.0F) / bitmap.getWidth());
						}
						holder.imagePic.setLayoutParams(iconLayoutParams);
					} else {
						holder.imagePic.setBackgroundResource(R.drawable.common_default_img_bad);
					}
				}
				final int rid = msg.getRid();
				final String iconUrl = recType[0];
				final String fileSize = recType[1];
				holder.imagePic.setOnClickListener(new ImageClickListener(this, msg, rid, iconUrl, position, fileSize));
				holder.imagePic.setOnLongClickListener(new ImageLongClickListener(this, position));
				holder.imagePic.getWidth();
				holder.imageProgressBack.getLayoutParams().width = holder.imagePic.getWidth();
				boolean isShow = false;
				// The lock matches the one the download loop takes, so the list is not changed
				// while it is scanned; a row shows the bar only when its rid has an entry.
				synchronized (prograssBarlist) {
					for (int i = 0; i < prograssBarlist.size(); i++) {
						if (prograssBarlist.get(i).get("rid") != null && prograssBarlist.get(i).get("rid").toString().equals(msg.getRid() + "")) {
							holder.imageProgressBack.setVisibility(View.VISIBLE);
							// The "num" value (0 to 100) is applied as a percentage of the
							// progress background width to the front progress bar.
							holder.imageProgressFront.getLayoutParams().width = holder.imageProgressBack.getLayoutParams().width * parseInt(prograssBarlist.get(i).get("num").toString()) / 100;
							isShow = true;
						}
					}
				}
				if (isShow == false) {
					holder.imageProgressBack.setVisibility(View.GONE);
				}
			} else if (msg.getType().equals(AppConstants.MESSAGE_TYPE_VOICE)) {
			    holder.contentText.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.GONE);
                holder.voiceContainer.setVisibility(View.VISIBLE);
                // Voice content is "path,seconds". A 1-second clip is 50 dp wide; longer clips add
                // seconds times voiceWidth dp, capped at two thirds of the screen. At density 2 on
                // a 1080 pixel screen, 8 seconds gives 260 pixels and 60 seconds is capped at 720.
                if (parseInt(msg.getContent().split(",")[1]) == 1) {
                    holder.voiceLayout.getLayoutParams().width = (int) (50 * density);
                } else {
                    holder.voiceLayout.getLayoutParams().width = (int) (50 * density + (parseInt(msg.getContent().split(",")[1]) * voiceWidth)* density  > sreenWidth * 2 / 3 ? sreenWidth * 2 / 3 : (50 * density + (parseInt(msg.getContent().split(",")[1]) * voiceWidth)* density));
                }
                String[] recType = msg.getContent().split(",");
                // The spinner replaces the play icon only on the row now playing and only while
                // the played time is below the duration; a stop resets voicePlayTime to 0, which
                // hides it.
                if(msg.getRid() == voicePlayRid && voicePlayCurrentTime<voicePlayTime){
                    holder.voiceProgress.setVisibility(View.VISIBLE);
                    holder.voicePlayImg.setVisibility(View.GONE);
                }else{
                    holder.voiceProgress.setVisibility(View.GONE);
                    holder.voicePlayImg.setVisibility(View.VISIBLE);
                }
                // The length is shown in seconds followed by two apostrophes, for example 8''.
                holder.voiceLengthText.setText(recType[1] + "''");
                holder.voiceLayout.setOnClickListener(new VoicePlayClickListener(recType[0], msg.getRid()));
                holder.voiceLayout.setOnLongClickListener(new VoiceLongClickListener(this, position));
			}
			return v;
		}
	}

	/**
	 * All rows share one MediaPlayer, so a tap on any voice row while a clip is playing stops that
	 * clip instead of starting the tapped one.
	 */
	class VoicePlayClickListener implements View.OnClickListener {
        String voicePath;
        int voiceRid;

        public VoicePlayClickListener(String voicePath, int voiceRid) {
            this.voicePath = voicePath;
            this.voiceRid = voiceRid;
        }

        @Override
        public void onClick(View v) {
            if (mp.isPlaying()) {
                mp.stop();
                voicePlayTime = 0;
                Message msg = handler.obtainMessage();
                msg.arg1 = UPDATE_LIST_VIEW;
                handler.sendMessage(msg);
            } else {
                playVoice = true;
                FileInputStream voiceStream = null;
                try {
                    // reset returns the player to its idle state from whatever state it was in,
                    // which setDataSource requires.
                    mp.reset();
                    File voiceFile = new File(voicePath);
                    voiceStream = new FileInputStream(voiceFile);
                    mp.setDataSource(voiceStream.getFD());
                    mp.prepare();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                } catch (FileNotFoundException e) {
                    Toast.makeText(Chat.this, "语音文件已丢失！", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    // The player may use the descriptor once setDataSource returns, so closing the
                    // stream here does not stop playback.
                    closeQuietly(voiceStream);
                }
                mp.start();
                // getDuration is in milliseconds; together with voicePlayRid it marks which row
                // shows the playing spinner.
                voicePlayTime = mp.getDuration();
                voicePlayRid = voiceRid;
                Message msg = handler.obtainMessage();
                msg.arg1 = UPDATE_LIST_VIEW;
                handler.sendMessage(msg);
                TaskRunner.getInstance().start(playAnimThread);
            }
        }
    };

	/**
	 * 检测录音权限
	 */
	final int checkAudioPressmion() {
		// On API 19 and later the app-op check for RECORD_AUDIO decides the result; older versions
		// always get 0.
		return Build.VERSION.SDK_INT >= 19 ? DeviceUtil.checkOpPermission(this, "RECORD_AUDIO") : 0;
	}

	/**
	 * 表情适配器
	 */
	public class ExpressionAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public ExpressionAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			// The count comes from the name array, so the text array loaded in findViews must be
			// at least as long.
			return expressionNameArray.length;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			convertView = (convertView == null) ? inflater.inflate(R.layout.contact_smiley_item, null) : convertView;
			ImageView imageView = ViewHolderHelper.get(convertView, R.id.smiley_icon);
			TextView textView = ViewHolderHelper.get(convertView, R.id.smiley_icon_text);
			// The drawable is looked up by its resource name in this package; getIdentifier
			// returns 0 when no drawable has that name.
			imageView.setBackgroundResource(getResources().getIdentifier(expressionNameArray[position], "drawable", getPackageName()));
			textView.setText(expressionTextArray[position]);
			return convertView;
		}
	}

	/**
	 * Used before a photo is processed; false when there is no shared connection or it reports
	 * that it is unavailable.
	 */
	public boolean canSendMessage() {
		return AppConstants.chatConnection != null && AppConstants.chatConnection.isAvailable(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics agent's pause and resume calls are paired with this screen's lifecycle so
		// its session time is measured.
		MobclickAgent.onPause(Chat.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(Chat.this);
	}

	/**
	 * Parses as a float and truncates toward zero, so "3.7" gives 3 and "-1.5" gives -1;
	 * non-numeric text is printed and gives 0, while null throws NullPointerException.
	 */
	final int parseInt(String s) {
		int result = 0;
		try {
			result = (int) Float.parseFloat(s);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the bottom panel is showing, back only hides it; the key is consumed here, so
		// onBackPressed is not reached and the screen stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && chattingBottomPanel != null && chattingBottomPanel.isShown()) {
			chattingBottomPanel.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
