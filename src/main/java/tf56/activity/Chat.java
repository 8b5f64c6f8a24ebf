/*
 * Runs a one-to-one chat screen that lists stored messages from AppConfig.chatDb and lets the user
 * send typed text with bracketed expression codes, voice clips recorded while a button is held,
 * and pictures taken or picked. Runnables on AppConfig's executor and on TaskManager read history
 * pages and new rows into the shared synchronized recordInfoList, download missing media and
 * upload new media. After each change they send an UPDATE_LIST_VIEW message through the inherited
 * handler, and callBackProcedure then gives ChatAdapter a fresh copy of the list. prograssBarlist
 * holds per-record transfer percentages that getView draws as bars. Text and uploaded media leave
 * through MessageSender only while the XMPP connection is connected and authenticated, and
 * isSendMessage blocks leaving and new sends while an upload runs.
 */
package tf56.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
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
import com.umeng.analytics.MobclickAgent;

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

import tf56.util.BitmapLoader;
import tf56.util.ProgressMultipartEntity;
import tf56.util.TaskManager;
import tf56.util.TimeFormatter;
import tf56.util.UserSession;
import tf56.domain.AppConfig;
import tf56.domain.ChatMessage;
import tf56.message.MessageSender;
import tf56.message.util.ViewFinder;
import tf56.view.ClearEditorText;

/** 聊天信息页面 */
public class Chat extends ActivityParent {
	/**
	 * Adapter behind historyMessagesListView; it keeps its own copy of recordInfoList, replaced on
	 * every UPDATE_LIST_VIEW refresh.
	 */
	ChatAdapter myAdapter;
	/**
	 * Screen width in pixels, read in onCreate; getView caps a voice bubble at two thirds of it.
	 */
	int sreenWidth;
	RelativeLayout textInputLayout;
	GridView expressionGridView;

	/**
	 * Value each background task puts in Message.arg1 to ask callBackProcedure for a list refresh.
	 */
	static final int UPDATE_LIST_VIEW = 2;
	/**
	 * SELECT_PICTURE, CAMERA_WITH_DATA and PHOTO_PICKED_WITH_DATA are request codes given to
	 * startActivityForResult and matched again in onActivityResult.
	 */
	static final int SELECT_PICTURE = 3;
	static final int CAMERA_WITH_DATA = 4;
	static final int PHOTO_PICKED_WITH_DATA = 5;
	static final int SEND_MAP = 6;
	/**
	 * When a result with this code comes back OK, onActivityResult finishes the screen.
	 */
	static final int CLEAR_RECORD = 7;

	String TAG = "Chat";
	protected WebView webView;
	LinearLayout chatfooter;

	ImageButton modeBtn;
	Button voiceRecordBtn;
	ImageView headerLeftImgBtn;
	ImageView headerRightImgBtn;
	Button sendMessageBtn;
	ImageButton sendExpressionBtn;
	ImageButton sendPictureBtn;
	ImageButton sendMapBtn;
	ImageButton chattingAttachBtn;
	FrameLayout chattingBottomPanel;
	LinearLayout appPanel;
	LinearLayout expressionPanel;
	/**
	 * Message input; the send button clears it, and the expression grid appends codes to it or
	 * deletes them from it.
	 */
	ClearEditorText chattingContent;
	ListView historyMessagesListView;
	/**
	 * Turns the img src names that getView writes into drawable resources when message HTML is
	 * rendered.
	 */
	Html.ImageGetter imgGetter;

	/**
	 * mCurrentPhotoUri is set before the camera starts, so onActivityResult can still find the
	 * photo when the camera returns no data URI.
	 */
	File mCurrentPhotoFile;
	Uri mCurrentPhotoUri;

	/**
	 * Parallel arrays: index i pairs a drawable name with its text code. findViews replaces both
	 * from resources, so the initial size of 90 does not limit them.
	 */
	String[] expressionNameArray = new String[90];
	String[] expressionTextArray = new String[90];
	ExpressionAdapter expressionAdapter;
	/**
	 * Written by background runnables and read on the UI thread, hence the synchronized wrapper.
	 * MediaDownloadTask stores indexes into this list, so those indexes depend on rows not being
	 * inserted before them.
	 */
	List<ChatMessage> recordInfoList = Collections.synchronizedList(new ArrayList<ChatMessage>());
	String recordType;
	String participantLoginName = "";
	static boolean isExit = false;
	boolean isFinshed = false;
	boolean isChatting = true;
	protected String infoFlag = "close";
	/**
	 * Path of the picked or captured image; sendImage then points it at the re-encoded JPEG copy.
	 */
	String selectImagePath = "";
	/**
	 * Readable size such as "2.5M" or "3.0K", shared by sendImage and the voice recorder. It is
	 * written only when a file is over 1024 bytes, so a smaller file keeps whatever value was
	 * there before.
	 */
	String fileSize = "";
	/**
	 * Holds the fileURL returned by the upload server for the most recent upload.
	 */
	String fileUri = "";
	String filelength = "";
	/**
	 * Each entry maps "rid" to a record id and "num" to a percentage from 0 to 100. Download and
	 * upload tasks add and update entries, and getView reads them to draw image progress.
	 */
	List<Map<String, Object>> prograssBarlist = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	/**
	 * Set by sendImage so that the next readNewMessage pass uploads the new local picture once and
	 * then clears it.
	 */
	boolean isUploadPicture = false;
	boolean isUploadVideo = false;
	int currentPage = 0;
	/**
	 * Page size passed to queryPage on every history read.
	 */
	int pageSize = 8;
	int recordTotal = 0;
	/**
	 * Number of rows prepended by the last history read; callBackProcedure scrolls to this index
	 * so the previous top row stays in view.
	 */
	int currentFirstItem = 0;
	/**
	 * Press and release times of the voice button; the whole seconds between them give the clip
	 * length.
	 */
	long pressDownTime = 0;
	long pressUpTime = 0;
	AnimationDrawable animaition;
	/**
	 * During recording the path ends in "_upload.amr"; a kept clip is renamed without the
	 * "_upload" part.
	 */
	String saveAudioTempPath = "";

	/**
	 * Single player shared by all voice rows; onDestroy stops, releases and nulls it.
	 */
	MediaPlayer mp = new MediaPlayer();
	/**
	 * voicePlayTime is the playing clip's duration in ms, voicePlayCurrentTime its position, and
	 * voicePlayRid the id of its record. getView shows a spinner on that row while the position is
	 * below the duration.
	 */
	int voicePlayTime = 0;
	int voicePlayCurrentTime = 0;
	int voicePlayRid = 0;
	/**
	 * True from the start of playback until playAnimThread leaves its loop; while true, pressing
	 * the voice button starts no recording.
	 */
	boolean playVoice = false;
	// 是否加载缓存聊天记录
	boolean isReadRecord = false;

	/**
	 * isUploadVioce is true from ACTION_DOWN until ACTION_UP on the voice button; the record
	 * runnable polls only while it is set.
	 */
	MediaRecorder recorder;
	boolean isVideoRecording = false;
	String videotempPath = "";
	/**
	 * True while a MediaUploadTask runs; back, the mode switch, picture picking and text sending
	 * all check it.
	 */
	boolean isSendMessage = false;

	static Camera camera = null;
	boolean isUploadVioce = false;
	boolean isRecordVideo = false;
	boolean isSelectImage = false;

	VideoRecordDialog recordVideoDialog;

	VoiceRecordDialog recordDialog;
	/**
	 * Time of the last canClick call, whether or not that call allowed the click.
	 */
	public long lastClickTime = 0;

	// 预填到输入框的消息内容
	String message = "";
	/**
	 * Request code whose OK result is handed back to the caller as OK before this screen finishes.
	 */
	private final int START_GROUP_DETAIL = 100;
	// 聊天对象id、聊天对象名称、发送人id
	String currChat = null, currName = null, fromOperid = UserSession.getOperatorId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before findViews looks up its views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatting);
		// The keyboard stays hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		recordType = getIntent().getStringExtra("recordType");
		participantLoginName = getIntent().getStringExtra(
				"participantLoginName");
		// The optional "message" extra pre-fills the input; without it the field starts empty.
		if (getIntent().getStringExtra("message") != null) {
			message = getIntent().getStringExtra("message");
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		sreenWidth = metrics.widthPixels;
		// getView multiplies dp sizes by density, so it must be set before the list draws.
		density = metrics.density;

		// currChat is the peer id used in every database query and send, and currName is the title
		// shown; both must be read before findViews.
		currChat = getIntent().getStringExtra("currChat");
		currName = getIntent().getStringExtra("currName");

		// findViews wires every widget and then starts the first history and new-message reads.
		findViews();
	}

	// 关闭摄像头
	private void isClosed() {
		if (camera != null) {
			camera.release();
		}
	}

	@Override
	public void findViews() {
		super.findViews();
		// Names longer than 8 characters are cut: "ABCDEFGHIJ" becomes "ABCDEFGH..".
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
		// Releasing a touch on the input hides the bottom panel. Returning false lets the field
		// still take focus and get the click.
		chattingContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					chattingBottomPanel.setVisibility(View.GONE);
				}
				return false;
			}
		});
		// Places the pre-filled text from the "message" extra.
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
		headerLeftImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Taps within 3000 ms of the previous tap are ignored.
				if (canClick(3000)) {
					// A recording in progress is stopped before the screen closes.
					if (isUploadVioce) {
						isUploadVioce = false;
						recorder.stop();
					}
					// An open video dialog is dismissed before the screen closes.
					if (isRecordVideo) {
						isRecordVideo = false;
						recordVideoDialog.dismiss();
					}
					// Returns RESULT_OK with no data to the calling screen.
					setResult(RESULT_OK, null);
					finish();
				}
			}
		});
		headerRightImgBtn = (ImageView) findViewById(R.id.header_right_img_btn);
		headerRightImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				functionKey();
			}
		});

		// 获取表情列表
		expressionNameArray = getResources().getStringArray(R.array.expressionNameArray);
		// Index i of this array must line up with index i of expressionNameArray; getView and the
		// grid both rely on that pairing.
		expressionTextArray = getResources().getStringArray(R.array.expressionTextArray);

		sendPictureBtn = (ImageButton) findViewById(R.id.app_panel_send_picture_btn);
		sendPictureBtn.setOnClickListener(sendPictureBtnListener);
		// The name is looked up as a drawable in this package; a resource id of 0 means no such
		// drawable, and null is returned.
		imgGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				Drawable drawable = null;
				int resId = getResources().getIdentifier(source, "drawable", getPackageName());
				if (resId == 0) {
					return null;
				}
				drawable = Chat.this.getResources().getDrawable(resId);
				if (drawable != null) {
					// Bounds are set to the drawable's intrinsic size so the inline image takes
					// real space in the text.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				}
				return drawable;
			}
		};

		historyMessagesListView = (ListView) findViewById(R.id.chatting_history_listview);

		myAdapter = new ChatAdapter(this);
		historyMessagesListView.setAdapter(myAdapter);
		// Transcript mode is off, so new rows do not force-scroll; callBackProcedure sets the
		// position after history loads.
		historyMessagesListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		historyMessagesListView.setOnScrollListener(historyMessagesListViewScrollListener);
		// History and new-message reads are queued on the same executor, and both add rows to
		// recordInfoList.
		AppConfig.getInstance().executor.execute(readHistoryMessage);
		AppConfig.getInstance().executor.execute(readNewMessage);
	}

	/**
	 * position is an index into recordInfoList; the record is captured at once so the delete uses
	 * that row's rid.
	 */
	final void showDeleteDialog(final int position) {
		final ChatMessage record = recordInfoList.get(position);
		final AlertDialog dialog = new AlertDialog.Builder(Chat.this).create();
		dialog.show();
		// The custom confirm layout is placed after show(), and its login_tips view acts as the
		// delete button.
		dialog.setContentView(R.layout.alert_confrm_delete);
		dialog.setCanceledOnTouchOutside(true);
		TextView btnDelete = (TextView) dialog.findViewById(R.id.login_tips);
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// A result of 1 from delete shows a failure toast; any other result removes the
				// row from the list and refreshes the view.
				if (AppConfig.chatDb.delete(record.getRid()) == 1) {
					Toast.makeText(Chat.this, "该条记录删除失败！", Toast.LENGTH_LONG).show();
				} else {
					recordInfoList.remove(position);
					Message msg = handler.obtainMessage();
					msg.arg1 = UPDATE_LIST_VIEW;
					handler.sendMessage(msg);
				}
			}
		});
		return;
	}

	@Override
	public void onBackPressed() {
		// Back is refused while an upload is running.
		if (isSendMessage) {
			Toast.makeText(this, "正在发送信息...    ", Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Opens GoodsInfoActivity on a relative page, passing the peer id currChat as operatorid
	 * together with finishpage=1.
	 */
	public void functionKey() {
		String fromName = currChat;
		Intent intent = new Intent(this, GoodsInfoActivity.class);
		String url = "view/tf_userInfo.html?type=android&operatorid=" + fromName + "&finishpage=1";
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public void showInput(View v) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 0);
	}

	/**
	 * 点击输入框以外的区域时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked; every event is still passed on to the views.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据焦点EditText的坐标判断触摸点是否在其外部，从而决定是否隐藏输入法
	 * */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		// Returns false when no view has focus or the focused view is not an EditText.
		boolean flag = false;
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(),right = left + v.getWidth();
			// The bounds test uses strict comparisons, so a touch on the exact edge counts as
			// outside. For a field at left 0, top 1000, width 600 and height 100, a touch at
			// (300,1050) keeps the keyboard and one at (300,900) hides it.
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * A null token does nothing.
	 */
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// ////////////////////////////以下为消息显示窗口//////////////////////////////////////
	@Override
	protected void callBackProcedure(Message message) {
		// Only UPDATE_LIST_VIEW is handled; arg2, which the record runnable fills with amplitude,
		// is not read here.
		switch (message.arg1) {
		case UPDATE_LIST_VIEW:
			// The adapter gets a new copy of the shared list, so the ListView always draws a
			// single snapshot.
			myAdapter.setRecords(recordInfoList);
			myAdapter.notifyDataSetChanged();
			// Only the refresh that follows a history read scrolls, to the row that was on top
			// before the new page was prepended.
			if (isReadRecord) {
				isReadRecord = false;
				historyMessagesListView.smoothScrollToPosition(currentFirstItem);
			}
			break;
		}
	};

	@Override
	protected void onDestroy() {
		// Setting isChatting to false and cancelling TaskManager tasks come before the player is
		// released.
		super.onDestroy();
		isChatting = false;
		TaskManager.getInstance().cancelAll();
		if (mp != null) {
			// Nulling mp makes playAnimThread return on its next check.
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed result is ignored for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case SELECT_PICTURE:
			// SelectImageChooser returns a "btnName" extra of "photo" or "gallery"; any other
			// value does nothing.
			Bundle bundle = data.getExtras();
			String btnName = bundle.getString("btnName");
			// isSelectImage tells the later result branch whether to resolve a content URI or take
			// the file path directly.
			if ("photo".equals(btnName)) {
				isSelectImage = false;
				doTakePhoto();
			} else if ("gallery".equals(btnName)) {
				isSelectImage = true;
				doPickPhotoFromGallery();
			}
			break;
		case CAMERA_WITH_DATA:
		case PHOTO_PICKED_WITH_DATA:
			// The photo is not processed while the XMPP service is unavailable.
			if (!canSendMessage()) {
				Toast.makeText(Chat.this, "您的连接已断开，请稍候再试！", Toast.LENGTH_SHORT).show();
				return;
			}
			// The gallery returns a URI in the data; the camera, writing to EXTRA_OUTPUT, may
			// return none, in which case the URI set by doTakePhoto is used.
			if (data != null && data.getData() != null) {
				mCurrentPhotoUri = data.getData();
			}
			if (mCurrentPhotoUri == null) {
				Toast.makeText(Chat.this, "没有取得照片，请插入sd卡！", Toast.LENGTH_SHORT).show();
				return;
			}
			// A gallery URI is turned into a file path through the MediaStore DATA column, and the
			// first row is read.
			if (isSelectImage) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(mCurrentPhotoUri, proj, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				selectImagePath = cursor.getString(column_index);
			} else {
				// A camera URI built by Uri.fromFile already holds the file path.
				selectImagePath = mCurrentPhotoUri.getPath();
			}
			// sendImage stores the picture and, through readNewMessage, starts its upload.
			sendImage();
			break;
		// Finishes the screen when a clear-record screen reports OK.
		case CLEAR_RECORD:
			finish();
			break;
		// Passes OK back with an empty Intent and closes.
		case START_GROUP_DETAIL:
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the chosen image through BitmapLoader with a limit of 800, writes it as a JPEG at
	 * quality 100 into imageDir under the current time, then stores a message whose content is
	 * "path,size". Setting isUploadPicture before readNewMessage runs makes that pass upload the
	 * new file.
	 */
	public void sendImage() {
		BitmapLoader loader = new BitmapLoader();
		// A null bitmap means the file could not be loaded, and only a toast is shown.
		Bitmap bmp = loader.load(selectImagePath, 800);
		if (bmp != null) {
			long time = System.currentTimeMillis();
			File file = new File(AppConfig.getInstance().imageDir + time + ".jpg");
			try {
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bmp != null) {
				bmp.recycle();
			}
			// From here on the path points to the re-encoded copy, not the source image.
			selectImagePath = AppConfig.getInstance().imageDir + time + ".jpg";
			DecimalFormat decimalFormat = new DecimalFormat("#0.0");
			long size = new File(selectImagePath).length();
			// Sizes become one-decimal text: 2,621,440 bytes gives "2.5M" and 5,120 bytes gives
			// "5.0K".
			if (size > 1024 * 1024) {
				fileSize = decimalFormat.format(((size * 1.0) / (1024 * 1024))) + "M";
			} else if (size > 1024) {
				fileSize = decimalFormat.format(((size * 1.0) / 1024)) + "K";
			}
			ChatMessage record = new ChatMessage();
			record.setFromId(fromOperid);
			record.setToId(currChat);
			record.setOwnerId(fromOperid);
			record.setReadFlag("0");
			record.setDirection(AppConfig.MESSAGE_DIRECTION);
			record.setStatus(AppConfig.MESSAGE_STATUS);
			// The time is stored as a millisecond string; ChatAdapter parses it with
			// Long.parseLong for the item id and the time-gap check.
			record.setTime("" + System.currentTimeMillis());
			// Picture content has the form "path,size", which getView and the upload step split on
			// the comma.
			record.setContent(selectImagePath + "," + fileSize);
			record.setType(AppConfig.TYPE_PICTURE);
			record.setExtra("");
			record.setChatName(currName);
			AppConfig.chatDb.insert(record);
			// Must be set before readNewMessage runs, because that pass reads it to decide whether
			// to upload.
			isUploadPicture = true;
			AppConfig.getInstance().executor.execute(readNewMessage);
		} else {
			Toast.makeText(this, "该图片不存在或已损坏", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The photo name follows the pattern IMG_yyyyMMdd_HHmmss.jpg in imageDir, and the camera
	 * writes directly to that file URI.
	 */
	protected void doTakePhoto() {
		try {
			Date date = new Date(System.currentTimeMillis());
			// The quoted 'IMG' is literal text in the date pattern.
			SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
			String photoName = dateFormat.format(date) + ".jpg";
			String path = AppConfig.getInstance().imageDir + photoName;
			mCurrentPhotoFile = new File(path);
			mCurrentPhotoUri = Uri.fromFile(mCurrentPhotoFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
			// ActivityNotFoundException, raised when no camera app exists, shows a toast.
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法启动摄像头", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Asks any image picker for a result under PHOTO_PICKED_WITH_DATA, or shows a toast when none
	 * is installed.
	 */
	protected void doPickPhotoFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		try {
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法启动相册", Toast.LENGTH_LONG).show();
		}
	}

	// 连接已认证时通过XMPP发送消息
	private void sendMessage(String sendtype, String message, String sendtime, boolean isSend) {
		// When the connection is missing, not connected or not authenticated, nothing is sent and
		// the caller gets no sign of it.
		if (AppConfig.xmppService != null && AppConfig.xmppService.getXmppConnection().isConnected() && AppConfig.xmppService.getXmppConnection().isAuthenticated()) {
			// Only the sender id, peer id, message text and send time reach MessageSender,
			// together with the fixed value 200.
			MessageSender.send(fromOperid, currChat, message, 200, sendtime);
		}
	}

	/**
	 * Downloads a remote picture, video or voice file into the matching local folder under a
	 * time-based name. It tracks progress in prograssBarlist and then rewrites the record's
	 * content in both the database and recordInfoList at recordIndex.
	 */
	public class MediaDownloadTask implements Runnable {
		int rid;
		String url;
		int recordIndex;
		String fileSize;
		String mediaType;

		public MediaDownloadTask(int rid, String url, int index, String fileSize, String mediaType) {
			this.rid = rid;
			this.url = url;
			this.recordIndex = index;
			this.fileSize = fileSize;
			this.mediaType = mediaType;
		}

		@Override
		public void run() {
			// Background priority keeps the download from competing with the UI thread.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			try {
				// The entry is added before connecting, so the row shows a bar at 0 straight away
				// and taps on it are refused as already downloading.
				Map<String, Object> imgProgress = new HashMap<String, Object>();
				imgProgress.put("rid", rid);
				imgProgress.put("num", 0);
				prograssBarlist.add(imgProgress);
				Message msg = handler.obtainMessage();
				msg.arg1 = UPDATE_LIST_VIEW;
				handler.sendMessage(msg);
				long time = System.currentTimeMillis();
				// The URL and type come from the record's content; the type must be one of the
				// three media types, or no target file is chosen.
				URL u = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) u.openConnection();
				conn.setRequestMethod("GET");
				conn.setDoOutput(true);
				conn.connect();
				File file = null;
				if (mediaType.equals(AppConfig.TYPE_PICTURE)) {
					file = new File(AppConfig.getInstance().imageDir + time + ".jpg");
				} else if (mediaType.equals(AppConfig.TYPE_VIDEO)) {
					file = new File(AppConfig.getInstance().videoDir + time + ".mp4");
				} else if (mediaType.equals(AppConfig.TYPE_VOICE)) {
					file = new File(AppConfig.getInstance().voiceDir + time + ".amr");
				}
				// The output file is opened before the body is read, so an empty or failed body
				// still leaves a file behind.
				FileOutputStream fos = new FileOutputStream(file);
				InputStream is = null;
				try {
				is = conn.getInputStream();
				int length = -1;
				byte[] buffer = new byte[1024];
				int position = 0;
				// Reads 1 KB at a time until read returns -1 (or 0).
				while ((length = is.read(buffer)) > 0) {
					fos.write(buffer, 0, length);
					position = position + length;
					// Percent done: 512 bytes of a 2048-byte body gives 25.
					int num = (int) (position * 1.0 / conn.getContentLength() * 100);
					// The entry is updated and a refresh sent only when the percentage rises,
					// which limits UI messages to at most one per whole percent.
					for (int i = 0; i < prograssBarlist.size(); i++) {
						if (parseInt(prograssBarlist.get(i).get("rid").toString()) == rid) {
							if (parseInt(prograssBarlist.get(i).get("num").toString()) < num) {
								prograssBarlist.get(i).put("num", num);
								Log.i(TAG, "下载进度--》" + prograssBarlist.get(i).get("num").toString());
								Message message = handler.obtainMessage();
								message.arg1 = UPDATE_LIST_VIEW;
								handler.sendMessage(message);
							}
						}
					}
				}
				} finally {
					// The stream and connection are closed even when reading throws.
					fos.close();
					if (is != null) {
						is.close();
					}
					conn.disconnect();
				}
				// Content becomes "localpath,fileSize", so getView loads the local file from then
				// on.
				if (mediaType.equals(AppConfig.TYPE_PICTURE)) {
					AppConfig.chatDb.updateContent(AppConfig.getInstance().imageDir + time + ".jpg," + fileSize, "" + recordInfoList.get(recordIndex).getRid());
					recordInfoList.get(recordIndex).setContent(AppConfig.getInstance().imageDir + time + ".jpg," + fileSize);
				} else if (mediaType.equals(AppConfig.TYPE_VIDEO)) {
					AppConfig.chatDb.updateContent(AppConfig.getInstance().videoDir + time + ".mp4," + fileSize, "" + recordInfoList.get(recordIndex).getRid());
					recordInfoList.get(recordIndex).setContent(AppConfig.getInstance().videoDir + time + ".mp4," + fileSize);
				} else if (mediaType.equals(AppConfig.TYPE_VOICE)) {
					AppConfig.chatDb.updateContent(AppConfig.getInstance().voiceDir + time + ".amr," + fileSize, "" + recordInfoList.get(recordIndex).getRid());
					recordInfoList.get(recordIndex).setContent(AppConfig.getInstance().voiceDir + time + ".amr," + fileSize);
				}
				// The entry is removed, so getView hides the bar and taps are no longer refused.
				prograssBarlist.remove(imgProgress);
				Message message = handler.obtainMessage();
				message.arg1 = UPDATE_LIST_VIEW;
				handler.sendMessage(message);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Shows each message with one of two row layouts, by sender, and renders text with inline
	 * expressions, picture thumbnails with transfer bars, or voice bubbles sized by clip length.
	 */
	public class ChatAdapter extends BaseAdapter {
		private static final int VIEW_TYPE_FROM = 0;
		private static final int VIEW_TYPE_TO = 1;
		private LayoutInflater inflater;
		/**
		 * Private copy of the messages; only setRecords replaces it.
		 */
		private List<ChatMessage> records = new ArrayList<ChatMessage>();

		public ChatAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setRecords(List<ChatMessage> records) {
			// The copy keeps rows added by background threads out of the ListView until the next
			// refresh.
			this.records = new ArrayList<ChatMessage>(records);
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return getRecord(position);
		}

		public ChatMessage getRecord(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The message time in ms doubles as the item id, and the gap check below subtracts
			// these ids.
			return Long.parseLong(records.get(position).getTime());
		}

		@Override
		public int getItemViewType(int position) {
			ChatMessage record = getRecord(position);
			// Your own messages use the "to" layout and everyone else's use the "from" layout.
			return record.getFromId().equals(fromOperid) ? VIEW_TYPE_TO : VIEW_TYPE_FROM;
		}

		@Override
		public int getViewTypeCount() {
			// Two types keep the list from recycling a row of one layout for the other.
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ChatMessage record = getRecord(position);
			int type = getItemViewType(position);
			ChatItemViewHolder holder = null;
			// A new row inflates the layout for its type and caches its child views in a holder; a
			// recycled row reuses its holder.
			if (convertView == null) {
				if (type == VIEW_TYPE_TO) {
					view = inflater.inflate(R.layout.chatting_item_to, null);
				} else {
					view = inflater.inflate(R.layout.chatting_item_from, null);
				}
				holder = new ChatItemViewHolder();
				holder.timeText = (TextView) view.findViewById(R.id.chatting_item_time);
				holder.contentText = (TextView) view.findViewById(R.id.chatting_content_text);
				holder.imageLayout = (RelativeLayout) view.findViewById(R.id.chatting_content_img);
				holder.imageView = (ImageView) view.findViewById(R.id.chatting_content_imgpic);
				holder.imageProgressBack = (LinearLayout) view.findViewById(R.id.chatting_content_img_pro_back);
				holder.imageProgressFront = (TextView) view.findViewById(R.id.chatting_content_img_pro_front);

				holder.voiceLayout = (LinearLayout) view.findViewById(R.id.chatting_content_voice);
				holder.voiceContainer = (RelativeLayout) view.findViewById(R.id.chatting_content_voice_layout);
				holder.voiceProgress = (ProgressBar) view.findViewById(R.id.chatting_voice_play_pro);
				holder.voiceIcon = (ImageView) view.findViewById(R.id.chatting_voice_play_img);
				holder.voiceLengthText = (TextView) view.findViewById(R.id.chatting_content_voice_length);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ChatItemViewHolder) view.getTag();
			}
			// The time header shows on the first row and whenever the gap to the row above is at
			// least 300000 ms (5 minutes). Rows at 10:00:00 and 10:04:59 hide the second header;
			// rows at 10:00:00 and 10:05:00 show it.
			if (position == 0) {
				holder.timeText.setVisibility(View.VISIBLE);
			} else {
				if ((getItemId(position) - getItemId(position - 1)) < 300000) {
					holder.timeText.setVisibility(View.GONE);
				} else {
					holder.timeText.setVisibility(View.VISIBLE);
				}
			}
			holder.timeText.setText(TimeFormatter.format(Long.parseLong(record.getTime()), true));
			if (record.getType().equals(AppConfig.TYPE_TEXT)) {
				holder.contentText.setVisibility(View.VISIBLE);
				holder.imageLayout.setVisibility(View.GONE);
				holder.voiceLayout.setVisibility(View.GONE);
				// The content is HTML-encoded first so user text cannot add markup; only the
				// expression codes become tags.
				String str = TextUtils.htmlEncode(record.getContent());
				for (int i = 0; i < expressionTextArray.length; i++) {
					// Each "[code]" is swapped for an img tag naming its drawable. With code "ab"
					// and name "n1", "hi[ab]" becomes "hi<img src=n1 />", and imgGetter resolves
					// n1.
					str = str.replace("[" + TextUtils.htmlEncode(expressionTextArray[i]) + "]", "<img src=" + expressionNameArray[i] + " />");
				}
				holder.contentText.setText(Html.fromHtml(str, imgGetter, null));
				// A long press on any row opens the delete dialog for that list position.
				holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						showDeleteDialog(position);
						return true;
					}
				});
			} else if (record.getType().equals(AppConfig.TYPE_PICTURE)) {
				holder.contentText.setVisibility(View.GONE);
				holder.imageLayout.setVisibility(View.VISIBLE);
				holder.voiceLayout.setVisibility(View.GONE);
				String url = "";
				// Picture content has the form "location,size"; location is a local path or an
				// http URL.
				String content = record.getContent();
				String[] contents = content.split(",");
				url = contents[0];
				// A remote image shows a placeholder until it is downloaded.
				if (url.contains("http://")) {
					// 图片为网络加载
					holder.imageView.setBackgroundResource(R.drawable.default_img);
				} else {
					BitmapLoader loader = new BitmapLoader();
					// The local file is loaded through BitmapLoader with a limit of 120 dp in
					// pixels.
					Bitmap backgroundImg = loader.load(url, (int) (120 * density));
					if (backgroundImg != null) {
						BitmapDrawable drawable = new BitmapDrawable(backgroundImg);
						holder.imageView.setBackgroundDrawable(drawable);
						ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
						// The thumbnail width is fixed at 120 dp and the height follows the
						// image's aspect ratio.
						if (backgroundImg.getWidth() > 0 && backgroundImg.getHeight() > 0) {
							layoutParams.width = (int) (120 * density);
							// With density 2, a 400x300 bitmap gives 240 by 240*300/400 = 180
							// pixels.
							layoutParams.height = (int) (120 * density * backgroundImg.getHeight() / backgroundImg.getWidth());
						}
						holder.imageView.setLayoutParams(layoutParams);
					} else {
						holder.imageView.setBackgroundResource(R.drawable.default_img_bad);
					}
				}
				// These values are copied into finals so the click listener keeps this row's data
				// even after the view is recycled.
				final int imgRid = record.getRid();
				final String imgUrl = url;
				final String mediaType = record.getType();
				final String size = contents[1];
				holder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A rid of 0 means the record has no stored id, and a retry message is
						// shown.
						if (imgRid == 0) {
							Toast.makeText(Chat.this, "上传失败，请重新上传!", Toast.LENGTH_LONG).show();
							return;
						}
						// A tap on a remote image starts a download unless prograssBarlist already
						// has an entry for this rid.
						if (imgUrl.contains("http")) {
							for (int i = 0; i < prograssBarlist.size(); i++) {
								if (prograssBarlist.get(i).get("rid") != null) {
									if (prograssBarlist.get(i).get("rid").toString().equals("" + record.getRid())) {
										Toast.makeText(Chat.this, "正在下载,请稍候！", Toast.LENGTH_LONG).show();
										return;
									}
								}
							}
							// The adapter position is passed as the index into recordInfoList,
							// which holds only while the two lists line up.
							TaskManager.getInstance().execute(new MediaDownloadTask(imgRid, imgUrl, position, size, mediaType));
						}
					}
				});
				holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						showDeleteDialog(position);
						return true;
					}
				});

				holder.imageView.getWidth();
				// The back bar takes the image's current width, which is 0 before the first
				// layout.
				holder.imageProgressBack.getLayoutParams().width = holder.imageView.getWidth();
				boolean isProgress = false;
				// When an entry for this rid exists, the front bar's width in pixels is set to the
				// percentage, for example 40 for 40 percent.
				for (int j = 0; j < prograssBarlist.size(); j++) {
					if (prograssBarlist.get(j).get("rid") != null) {
						if (prograssBarlist.get(j).get("rid").toString().equals(record.getRid() + "")) {
							holder.imageProgressBack.setVisibility(View.VISIBLE);
							holder.imageProgressFront.getLayoutParams().width = parseInt(prograssBarlist.get(j).get("num").toString());
							isProgress = true;
						}
					}
				}
				// Rows with no transfer in progress hide the bar, which matters for recycled
				// views.
				if (!isProgress) {
					holder.imageProgressBack.setVisibility(View.GONE);
				}
			} else if (record.getType().equals(AppConfig.TYPE_VOICE)) {
				holder.contentText.setVisibility(View.GONE);
				holder.imageLayout.setVisibility(View.GONE);
				holder.voiceLayout.setVisibility(View.VISIBLE);
				// Voice content has the form "path,seconds,size". A one-second clip gets a 50 dp
				// bubble.
				if (parseInt(record.getContent().split(",")[1]) == 1) {
					holder.voiceContainer.getLayoutParams().width = (int) (50 * density);
				} else {
					// Longer clips get 50 dp plus 10 dp per second, capped at two thirds of the
					// screen. With density 2 and 12 seconds that is 100+240 = 340 px, and on a
					// 1080 px screen the cap is 720.
					holder.voiceContainer.getLayoutParams().width = (int) (50 * density + parseInt(record.getContent().split(",")[1]) * voiceWidth * density > sreenWidth * 2 / 3 ? sreenWidth * 2 / 3
							: 50 * density + parseInt(record.getContent().split(",")[1]) * voiceWidth * density);
				}
				String[] voices = record.getContent().split(",");
				// Only the row whose rid matches the playing clip shows the spinner, and only
				// until playback reaches the duration.
				if (record.getRid() == voicePlayRid && voicePlayCurrentTime < voicePlayTime) {
					holder.voiceProgress.setVisibility(View.VISIBLE);
					holder.voiceIcon.setVisibility(View.GONE);
				} else {
					holder.voiceProgress.setVisibility(View.GONE);
					holder.voiceIcon.setVisibility(View.VISIBLE);
				}
				// The length label shows seconds followed by two single quotes, such as 12''.
				holder.voiceLengthText.setText(voices[1] + "''");
				// The record's rid is passed as the listener's recordPosition and later stored in
				// voicePlayRid.
				holder.voiceContainer.setOnClickListener(new VoicePlayClickListener(voices[0], record.getRid()));
				holder.voiceContainer.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						showDeleteDialog(position);
						return true;
					}
				});
			}
			return view;

		}
	}

	/**
	 * Parses through float so that "3.0" and "3.9" both give 3; text that is not a number gives 0
	 * and a stack trace.
	 */
	final int parseInt(String str) {
		int result = 0;
		try {
			result = (int) Float.parseFloat(str);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Caches one row's child views; every field is set on inflate, whatever the row's message
	 * type.
	 */
	class ChatItemViewHolder {
		public TextView timeText;
		public TextView contentText;
		public RelativeLayout imageLayout;
		public ImageView imageView;
		public LinearLayout imageProgressBack;
		public TextView imageProgressFront;
		public LinearLayout voiceLayout;
		public RelativeLayout voiceContainer;
		public ProgressBar voiceProgress;
		public ImageView voiceIcon;
		public TextView voiceLengthText;
	}

	/**
	 * True only when the XMPP service exists and reports itself available for this context.
	 */
	public boolean canSendMessage() {
		return (AppConfig.xmppService != null && AppConfig.xmppService.isAvailable(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics session tracking is paired with onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open bottom panel; a second back goes to the normal handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && chattingBottomPanel != null && chattingBottomPanel.isShown()) {
			chattingBottomPanel.setVisibility(View.GONE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 距上次点击超过给定毫秒数时返回true，防止短时间内重复点击
	 */
	private boolean canClick(int MIN_CLICK_DELAY_TIME) {
		// Returns true only when more than MIN_CLICK_DELAY_TIME ms have passed since the last
		// call.
		boolean flag = false;
		long currentTime = System.currentTimeMillis();
		long dologintime = currentTime - lastClickTime;
		// The time is recorded even for a rejected tap, so taps always less than 3000 ms apart
		// never pass.
		lastClickTime = currentTime;
		if (dologintime > MIN_CLICK_DELAY_TIME)
			flag = true;
		return flag;
	}

	
	// ////////////////////////////以下为语音录制//////////////////////////////////////
	private int voiceWidth = 10;
	/**
	 * Screen density from onCreate; voiceWidth beside it is the dp added per second of voice.
	 */
	private float density = 0f;

	/**
	 * When scrolling stops with the first row visible, another page of history is loaded.
	 */
	private AbsListView.OnScrollListener historyMessagesListViewScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 空闲
				// Only the idle state triggers a load, so a fling past the top asks for one page,
				// not many.
				if (historyMessagesListView.getFirstVisiblePosition() == 0) {
					AppConfig.getInstance().executor.execute(readHistoryMessage);
				}
				break;
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	public View.OnClickListener modeBtnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The input mode cannot be switched while an upload is running.
			if (isSendMessage) {
				Toast.makeText(Chat.this, "正在发送信息...    ", Toast.LENGTH_SHORT).show();
			} else {
				// A visible record button means voice mode is on, so this branch returns to text
				// input.
				if (voiceRecordBtn.isShown()) {
					modeBtn.setImageResource(R.drawable.chatting_setmode_voice_btn);
					voiceRecordBtn.setVisibility(View.GONE);
					textInputLayout.setVisibility(View.VISIBLE);
					// The text is written back trimmed when text input returns.
					chattingContent.setText(chattingContent.getText().toString().trim());
				} else {
					// Switching to voice mode clears the draft, closes the bottom panel and
					// toggles the keyboard if the input method reports itself active.
					chattingContent.setText("");
					modeBtn.setImageResource(R.drawable.chatting_setmode_keyboard_btn);
					voiceRecordBtn.setVisibility(View.VISIBLE);
					textInputLayout.setVisibility(View.GONE);
					chattingBottomPanel.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// isActive() with no view argument reports whether any view is active in the
					// input method.
					boolean isOpen = imm.isActive();
					if (isOpen) {
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}
		}
	};

	/**
	 * Handles the press-and-hold voice button. ACTION_DOWN starts an AMR recording and the level
	 * dialog, ACTION_MOVE shows cancel feedback, and ACTION_UP stops and then either stores the
	 * clip as a new message or discards it, by finger position and length.
	 */
	public View.OnTouchListener voiceRecordBtnOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int voicelength = 0;
			int index = event.getAction();
			switch (index) {
			case MotionEvent.ACTION_DOWN:
				// No recording starts while a clip is playing.
				if (!playVoice) {
					// A second press while already recording is swallowed; a leftover idle
					// recorder is released first.
					if (recorder != null && isUploadVioce) {
						return true;
					} else {
						if (recorder != null) {
							recorder.release();
							recorder = null;
						}
					}
					// Any playing clip is stopped so it is not captured.
					if (mp.isPlaying()) {
						mp.stop();
					}
					// The flag is set before the recorder starts so that the record runnable,
					// queued below, enters its loop.
					isUploadVioce = true;
					Toast.makeText(Chat.this, "正在录音中...", Toast.LENGTH_SHORT).show();
					// Narrow-band AMR from the microphone, recorded to the temporary file.
					recorder = new MediaRecorder();
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					// Bit rate and sample rate are both 8000.
					recorder.setAudioEncodingBitRate(8000);
					recorder.setAudioSamplingRate(8000);
					try {
						// The temporary file is named by the current time with an "_upload"
						// suffix.
						saveAudioTempPath = AppConfig.getInstance().voiceDir + System.currentTimeMillis() + "_upload.amr";
						recorder.setOutputFile(saveAudioTempPath);
						recorder.prepare();
						// Errors from prepare or start are swallowed, and the dialog and timer
						// still start.
						recorder.start();
					} catch (IllegalStateException e1) {
					} catch (IOException e1) {
					}
					// The dialog shows the level image and the slide-up-to-cancel hint.
					recordDialog = new VoiceRecordDialog(Chat.this);
					recordDialog.update(R.drawable.v_00, "手指上滑，取消发送", 20);

					recordDialog.show();
					pressDownTime = System.currentTimeMillis();
					// The record runnable polls the level every 200 ms on TaskManager.
					TaskManager.getInstance().execute(record);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves are ignored when no recording is active.
				if (!isUploadVioce) {
					break;
				}
				// getY is relative to the button, so below -50 means the finger is more than 50 px
				// above its top edge; the dialog then shows the cancel image.
				if (event.getY() < -50) {
					recordDialog.update(R.drawable.v_cancle, "手指上滑，取消发送", 10);
				} else {
					recordDialog.update(R.drawable.v_00, "手指上滑，取消发送", 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!isUploadVioce) {
					break;
				}
				// Clearing the flag ends the record runnable's loop.
				pressUpTime = System.currentTimeMillis();
				isUploadVioce = false;
				// Length is truncated to whole seconds: 1.9 s gives 1 and 0.8 s gives 0.
				voicelength = (int) ((pressUpTime - pressDownTime) / 1000);
				try {
					recordDialog.dismiss();
					// stop is called only for clips of at least one second; a RuntimeException
					// from stop is caught.
					if (voicelength != 0) {
						recorder.stop();
					}
				} catch (RuntimeException re) {
					re.printStackTrace();
				}

				// 手指上滑超过50像素时取消发送
				if (event.getY() < -50) {
					// Finger released above the button: the clip is cancelled, the recorder freed
					// and the temp file deleted.
					recorder.reset();
					recorder.release();
					recorder = null;
					File file = new File(saveAudioTempPath);
					if (file != null && file.exists() && file.isFile()) {
						file.delete();
					}
				} else {

					// Clips longer than 60 s are deleted with a toast.
					if (voicelength > 60) {
						// 取消发送 录制大于1分钟
						recorder.release();
						recorder = null;
						File file = new File(saveAudioTempPath);
						if (file != null && file.exists() && file.isFile()) {
							file.delete();
						}
						Toast.makeText(Chat.this, "当前语音大于60秒请删除后重新发", Toast.LENGTH_SHORT).show();
					} else if (voicelength > 50) {
						recorder.release();
						recorder = null;
						try {
							ChatMessage record = new ChatMessage();
							File uploadFile = new File(saveAudioTempPath);
							// "123_upload.amr" becomes "123.amr" before the record is stored.
							saveAudioTempPath = saveAudioTempPath.replace("_upload", "");
							// If the rename fails, the new path names no file and its length reads
							// as 0.
							uploadFile.renameTo(new File(saveAudioTempPath));
							File file = new File(saveAudioTempPath);
							DecimalFormat decimalFormat = new DecimalFormat("#0.0");
							long size = file.length();
							if (size > 1024 * 1024) {
								fileSize = decimalFormat.format(((size * 1.0) / (1024 * 1024))) + "M";
							} else if (size > 1024) {
								fileSize = decimalFormat.format(((size * 1.0) / 1024)) + "K";
							}
							record.setFromId(fromOperid);
							record.setToId(currChat);
							record.setOwnerId(fromOperid);
							record.setReadFlag("0");
							record.setDirection(AppConfig.MESSAGE_DIRECTION);
							record.setStatus(AppConfig.MESSAGE_STATUS);
							record.setTime("" + System.currentTimeMillis());
							// Voice content is "path,seconds,size", for example
							// "/dir/123.amr,12,9.6K"; getView reads the seconds from field 1.
							record.setContent(saveAudioTempPath + "," + voicelength + "," + fileSize);
							record.setType(AppConfig.TYPE_VOICE);
							record.setExtra("");
							record.setChatName(currName);
							// readNewMessage then appends the stored row to the list.
							AppConfig.chatDb.insert(record);
							AppConfig.getInstance().executor.execute(readNewMessage);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (voicelength >= 1) {
						// Same steps as the branch above, for clips of 1 to 50 s.
						recorder.release();
						recorder = null;
						try {
							ChatMessage record = new ChatMessage();
							File uploadFile = new File(saveAudioTempPath);
							saveAudioTempPath = saveAudioTempPath.replace("_upload", "");
							uploadFile.renameTo(new File(saveAudioTempPath));
							File file = new File(saveAudioTempPath);
							DecimalFormat decimalFormat = new DecimalFormat("#0.0");
							long size = file.length();
							if (size > 1024 * 1024) {
								fileSize = decimalFormat.format(((size * 1.0) / (1024 * 1024))) + "M";
							} else if (size > 1024) {
								fileSize = decimalFormat.format(((size * 1.0) / 1024)) + "K";
							}

							record.setFromId(fromOperid);
							record.setToId(currChat);
							record.setOwnerId(fromOperid);
							record.setReadFlag("0");
							record.setDirection(AppConfig.MESSAGE_DIRECTION);
							record.setStatus(AppConfig.MESSAGE_STATUS);
							record.setTime("" + System.currentTimeMillis());
							record.setContent(saveAudioTempPath + "," + voicelength + "," + fileSize);
							record.setType(AppConfig.TYPE_VOICE);
							record.setExtra("");
							record.setChatName(currName);
							AppConfig.chatDb.insert(record);
							AppConfig.getInstance().executor.execute(readNewMessage);

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// A clip under one second is freed and deleted, and a too-short toast is
						// shown.
						recorder.release();
						recorder = null;
						// 如果录制时间小于1秒 取消录制
						File file = new File(saveAudioTempPath);
						if (file != null && file.exists() && file.isFile()) {
							file.delete();
						}
						Toast.makeText(Chat.this, "当前语音过短请从新录制", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			return true;
		}
	};

	/**
	 * Polls the recorder level while the voice button is held and posts it as arg2 of an
	 * UPDATE_LIST_VIEW message.
	 */
	public Runnable record = new Runnable() {
		@Override
		public void run() {
			// Runs nothing unless a recording was started before this runnable began.
			if (isUploadVioce) {
				int index = 1;
				int dbs = 0;
				while (isUploadVioce) {
					if (recorder != null) {
						// getMaxAmplitude ranges from 0 to 32767, scaled here to 0–13: 16383 gives
						// 6.
						dbs = recorder.getMaxAmplitude() * 13 / 0x7FFF;
						// After 240 polls of 200 ms (about 48 s) it posts a level of 0 and
						// returns.
						if (index > 60 * 4) {
							Message msg = handler.obtainMessage();
							msg.arg1 = UPDATE_LIST_VIEW;
							msg.arg2 = 0;
							handler.sendMessage(msg);
							return;
						}
						// A cancelled dialog ends polling.
						if (recordDialog.canceled) {
							break;
						}
						Message msg = handler.obtainMessage();
						msg.arg1 = UPDATE_LIST_VIEW;
						msg.arg2 = dbs;
						handler.sendMessage(msg);
						index++;
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
						}
					} else {
						break;
					}
				}
			}
		}
	};

	/**
	 * Tapping a voice bubble stops whatever clip is playing, or, when none is playing, plays this
	 * bubble's file and starts playAnimThread.
	 */
	class VoicePlayClickListener implements View.OnClickListener {
		String path;
		int recordPosition;

		public VoicePlayClickListener(String path, int recordPosition) {
			this.path = path;
			this.recordPosition = recordPosition;
		}

		@Override
		public void onClick(View v) {
			// A tap on any bubble while a clip plays only stops it; a second tap is needed to play
			// the new one.
			if (mp.isPlaying()) {
				mp.stop();
				voicePlayTime = 0;
				Message msg = handler.obtainMessage();
				msg.arg1 = UPDATE_LIST_VIEW;
				handler.sendMessage(msg);
			} else {
				try {
					// reset is needed before a new data source can be set on the shared player.
					mp.reset();
					File file = new File(path);
					FileInputStream fis = new FileInputStream(file);
					// The file is passed by descriptor rather than by path.
					mp.setDataSource(fis.getFD());
					mp.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					return;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				} catch (FileNotFoundException e) {
					// A missing file shows a toast, and no playback state changes.
					Toast.makeText(Chat.this, "语音文件已丢失！", Toast.LENGTH_SHORT).show();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				// State is set only after start, so a failed prepare leaves the rows unchanged.
				mp.start();
				playVoice = true;
				// Duration and record id drive the spinner shown by getView.
				voicePlayTime = mp.getDuration();
				voicePlayRid = recordPosition;
				Message msg = handler.obtainMessage();
				msg.arg1 = UPDATE_LIST_VIEW;
				handler.sendMessage(msg);
				// The progress loop runs on TaskManager, so onDestroy's cancelAll reaches it.
				TaskManager.getInstance().execute(playAnimThread);
				return;
			}
		}
	}

	/**
	 * Tracks playback position for the spinner and ends when the clip stops or reaches its
	 * duration.
	 */
	public Runnable playAnimThread = new Runnable() {
		@Override
		public void run() {
			int index = 0;
			// Read once; the loop bound does not follow a new clip started while it runs.
			int duration = mp.getDuration();
			// index advances by 50 ms while the player is playing. The loop ends at about the full
			// duration, or as soon as playback stops.
			while (index < duration) {
				// mp is null after onDestroy, and the loop returns without touching it.
				if (mp == null) {
					return;
				}
				if (mp.isPlaying()) {
					voicePlayCurrentTime = mp.getCurrentPosition();
					Message msg = handler.obtainMessage();
					msg.arg1 = UPDATE_LIST_VIEW;
					handler.sendMessage(msg);
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					index = index + 50;
				} else {
					break;
				}
			}
			// Cleared once the loop ends, so the voice button can record again.
			playVoice = false;
			// The completion listener sends a final refresh so the spinner clears when the clip
			// ends.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					Message msg = handler.obtainMessage();
					msg.arg1 = UPDATE_LIST_VIEW;
					handler.sendMessage(msg);
				}
			});
		}
	};

	
	// ////////////////////////////以下为消息监听//////////////////////////////////////

	Runnable readHistoryMessage = new Runnable() {
		@Override
		public void run() {
			// Counts the stored rows for this user and peer and passes that count with pageSize to
			// queryPage.
			final int topPageRecordSize = AppConfig.chatDb.count(AppConfig.getInstance().getLoginName(), currChat, AppConfig.chatDb.getTableName());
			final List<ChatMessage> list = AppConfig.chatDb.queryPage(AppConfig.getInstance().getLoginName(), currChat, AppConfig.chatDb.getTableName(), pageSize, topPageRecordSize);
			// Each returned row is inserted at index 0, so the last row of the returned list ends
			// up first in recordInfoList.
			for (int i = 0; i < list.size(); i++) {
				final ChatMessage record = list.get(i);
				// The row is added before its media is checked, so recordInfoList.get(0) below
				// refers to this same row.
				recordInfoList.add(0, record);
				if (AppConfig.TYPE_PICTURE.equals(list.get(i).getType())) {
					// A local picture path whose file no longer exists is downloaded again from
					// that same path.
					if (!record.getContent().contains("http")) {
						File image = new File(record.getContent().split(",")[0]);
						if (!image.exists()) {
							TaskManager.getInstance().execute(
									new MediaDownloadTask(list.get(i).getRid(), list.get(i).getContent().split(",")[0], i, list.get(i).getContent().split(",")[1], AppConfig.TYPE_PICTURE));
						}
					} else {
						String imgStr = list.get(i).getContent();
						String[] divView = imgStr.split(",");
						// 查找已下载到本地的文件路径
						String localPath = AppConfig.chatDb.findLocalPath(divView[0]);
						// An empty result from findLocalPath means no local copy is known, and the
						// remote file is downloaded.
						if (!localPath.equals("")) {
							File image = new File(localPath);
							if (!image.exists()) {
								TaskManager.getInstance().execute(new MediaDownloadTask(list.get(i).getRid(), divView[0], i, list.get(i).getContent().split(",")[1], AppConfig.TYPE_PICTURE));
							} else {
								// When a local copy exists, the row's content is pointed at it for
								// display only; the database is not changed here.
								recordInfoList.get(0).setContent(localPath + "," + divView[1]);
							}
						} else {
							TaskManager.getInstance().execute(new MediaDownloadTask(list.get(i).getRid(), divView[0], i, list.get(i).getContent().split(",")[1], AppConfig.TYPE_PICTURE));
						}
					}
				} else if (AppConfig.TYPE_VOICE.equals(list.get(i).getType())) {
					// Voice content has a third field, so the size passed to the download is field
					// 2.
					if (!record.getContent().contains("http")) {
						File image = new File(record.getContent().split(",")[0]);
						if (!image.exists()) {
							TaskManager.getInstance().execute(
									new MediaDownloadTask(list.get(i).getRid(), list.get(i).getContent().split(",")[0], i, list.get(i).getContent().split(",")[2], AppConfig.TYPE_VOICE));
						}
					} else {
						String mediaStr = list.get(i).getContent();
						String[] divView = mediaStr.split(",");
						String localPath = AppConfig.chatDb.findLocalPath(divView[0]);
						if (!localPath.equals("")) {
							File image = new File(localPath);
							if (!image.exists()) {
								TaskManager.getInstance().execute(new MediaDownloadTask(list.get(i).getRid(), divView[0], i, list.get(i).getContent().split(",")[2], AppConfig.TYPE_VOICE));
							} else {
								recordInfoList.get(0).setContent(localPath + "," + divView[1] + "," + divView[2]);
							}
						} else {
							TaskManager.getInstance().execute(new MediaDownloadTask(list.get(i).getRid(), divView[0], i, list.get(i).getContent().split(",")[2], AppConfig.TYPE_VOICE));
						}
					}
				}
			}
			// The number of prepended rows and the flag make the next refresh scroll to the
			// previous top row.
			currentFirstItem = list.size();
			isReadRecord = true;
			Message msg = handler.obtainMessage();
			msg.arg1 = UPDATE_LIST_VIEW;
			handler.sendMessage(msg);
		}
	};
	/**
	 * Appends the rows returned by queryNew to the end of the list, starts a download for media
	 * whose file is missing, and starts the pending upload for a just-stored local picture or
	 * voice file.
	 */
	Runnable readNewMessage = new Runnable() {
		@Override
		public void run() {
			// Rows are read for the current login name and peer, with a last argument of 1.
			final List<ChatMessage> list = AppConfig.chatDb.queryNew(AppConfig.getInstance().getLoginName(), currChat, AppConfig.chatDb.getTableName(), 1);
			ChatMessage record;
			for (int i = 0; i < list.size(); i++) {
				record = list.get(i);
				// Appending keeps earlier indexes valid, and indexOf gives each download the row's
				// real position.
				recordInfoList.add(record);
				if (AppConfig.TYPE_PICTURE.equals(list.get(i).getType())) {
					if (!record.getContent().contains("http")) {
						File image = new File(record.getContent().split(",")[0]);
						if (!image.exists()) {
							// A local path with no file behind it is downloaded again.
							TaskManager.getInstance().execute(
									new MediaDownloadTask(list.get(i).getRid(), list.get(i).getContent().split(",")[0], recordInfoList.indexOf(record), list.get(i).getContent().split(",")[1], AppConfig.TYPE_PICTURE));
						} else {
							// 将sd卡中最新保存的文件发送
							if (isUploadPicture) {
								// The flag is cleared before the upload starts, so each stored
								// picture is uploaded once.
								isUploadPicture = false;
								TaskManager.getInstance().execute(new MediaUploadTask(record.getRid(), list.get(i).getContent().split(",")[0], AppConfig.TYPE_PICTURE, fileSize));
							}
						}
					} else {
						String imgStr = list.get(i).getContent();
						String[] divView = imgStr.split(",");
						// 查找已下载到本地的文件路径
						String localPath = AppConfig.chatDb.findLocalPath(divView[0]);
						// A remote row uses a known local copy if its file exists, otherwise the
						// path in its own content if that file exists, and otherwise starts a
						// download.
						if (!localPath.equals("")) {
							File localfile = new File(localPath);
							if (localfile.exists()) {
								// Only the in-memory row is repointed; the database keeps the
								// remote URL.
								record.setContent(localPath + "," + divView[1]);
							} else if (new File(record.getContent().split(",")[0]).exists()) {
								record.setContent(record.getContent());
							} else {
								TaskManager.getInstance().execute(new MediaDownloadTask(list.get(i).getRid(), divView[0], recordInfoList.indexOf(record), list.get(i).getContent().split(",")[1], AppConfig.TYPE_PICTURE));
							}
						} else if (new File(record.getContent().split(",")[0]).exists()) {
							record.setContent(record.getContent());
						} else {
							TaskManager.getInstance().execute(new MediaDownloadTask(list.get(i).getRid(), divView[0], recordInfoList.indexOf(record), list.get(i).getContent().split(",")[1], AppConfig.TYPE_PICTURE));
						}
					}
				} else if (AppConfig.TYPE_VOICE.equals(list.get(i).getType())) {
					if (!record.getContent().contains("http")) {
						File image = new File(record.getContent().split(",")[0]);
						if (!image.exists()) {
							TaskManager.getInstance().execute(
									new MediaDownloadTask(list.get(i).getRid(), list.get(i).getContent().split(",")[0], recordInfoList.indexOf(record), list.get(i).getContent().split(",")[2], AppConfig.TYPE_VOICE));
						} else {
							// 将sd卡中最新保存的文件发送
							if (isUploadVioce) {
								isUploadVioce = false;
								// Uploads the voice file with the current fileSize text.
								TaskManager.getInstance().execute(new MediaUploadTask(record.getRid(), list.get(i).getContent().split(",")[0], AppConfig.TYPE_VOICE, fileSize));
							}
						}
					} else {
						String mediaStr = list.get(i).getContent();
						String[] divView = mediaStr.split(",");
						// 查找已下载到本地的文件路径
						String localPath = AppConfig.chatDb.findLocalPath(divView[0]);
						// Same fallback order as the picture case, keeping all three voice fields.
						if (!localPath.equals("")) {
							File localfile = new File(localPath);
							if (localfile.exists()) {
								record.setContent(localPath + "," + divView[1] + "," + divView[2]);
							} else if (new File(list.get(i).getContent().split(",")[0]).exists()) {
								record.setContent(record.getContent());
							} else {
								TaskManager.getInstance().execute(new MediaDownloadTask(list.get(i).getRid(), divView[0], recordInfoList.indexOf(record), list.get(i).getContent().split(",")[2], AppConfig.TYPE_VOICE));
							}
						} else if (new File(list.get(i).getContent().split(",")[0]).exists()) {
							record.setContent(record.getContent());
						} else {
							TaskManager.getInstance().execute(new MediaDownloadTask(list.get(i).getRid(), divView[0], recordInfoList.indexOf(record), list.get(i).getContent().split(",")[2], AppConfig.TYPE_VOICE));
						}
					}
				}
			}
			Message msg = handler.obtainMessage();
			msg.arg1 = UPDATE_LIST_VIEW;
			handler.sendMessage(msg);
		}
	};

	/**
	 * Posts a local file as multipart data to AppConfig.uploadUrl and shows upload progress. When
	 * the server answers 200, it sends a chat message that carries the returned URL.
	 */
	class MediaUploadTask implements Runnable {
		int rid;
		String filePath;
		String fileSize;
		String mediaType;
		String name;

		public MediaUploadTask(int rid, String filePath, String mediaType, String fileSize) {
			this.rid = rid;
			this.filePath = filePath;
			this.mediaType = mediaType;
			this.fileSize = fileSize;
		}

		@Override
		public void run() {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

			// Set for the whole run and cleared only at the end, which blocks other sends
			// meanwhile.
			isSendMessage = true;
			Map<String, Object> imgProgress = new HashMap<String, Object>();
			imgProgress.put("rid", rid);
			imgProgress.put("num", 0);
			// Like downloads, the entry makes getView show a bar at 0 percent.
			prograssBarlist.add(imgProgress);
			Message msg = handler.obtainMessage();
			msg.arg1 = UPDATE_LIST_VIEW;
			handler.sendMessage(msg);
			final File file = new File(filePath);
			HttpClient httpClient = new DefaultHttpClient();
			// Expects a JSON reply.
			HttpPost httpPost = new HttpPost(AppConfig.uploadUrl);
			httpPost.addHeader("Accept", "text/json");// 声明能接受 json 类型
			// The listener turns bytes sent into a percentage of the file length and updates the
			// matching entry only when it rises.
			ProgressMultipartEntity mutiEntity = new ProgressMultipartEntity(new ProgressMultipartEntity.ProgressListener() {
				@Override
				public void transferred(long num) {
					for (int i = 0; i < recordInfoList.size(); i++) {
						if (recordInfoList.get(i).getRid() == rid) {
							name = recordInfoList.get(i).getFromId();
						}
					}
					// 300,000 bytes sent of a 1,000,000-byte file gives 30; multipart overhead can
					// push the count past the file size, so the value is capped at 100.
					int rate = (int) (num * 100 / file.length());
					if (rate > 100) {
						rate = 100;
					}
					// 更新进度条
					for (int i = 0; i < prograssBarlist.size(); i++) {
						if (parseInt(prograssBarlist.get(i).get("rid").toString()) == rid) {
							if (parseInt(prograssBarlist.get(i).get("num").toString()) < rate) {
								prograssBarlist.get(i).put("num", rate);
								Log.i(TAG, "上传进度--》" + prograssBarlist.get(i).get("num").toString());
								Message message = handler.obtainMessage();
								message.arg1 = UPDATE_LIST_VIEW;
								handler.sendMessage(message);
							}
						}
					}
				}
			});
			// The server receives the file under the part name "FileData".
			mutiEntity.addPart("FileData", new FileBody(file));
			httpPost.setEntity(mutiEntity);
			HttpResponse response;
			try {
				// Runs on this background thread and blocks until the response arrives.
				response = httpClient.execute(httpPost);
				String json = EntityUtils.toString(response.getEntity(), "UTF-8");
				if (json != null) {
					JSONObject jsonobj = new JSONObject(json);
					// fileURL is read before the status is checked, so a non-200 reply without
					// that key raises a JSONException and sends nothing.
					fileUri = jsonobj.get("fileURL").toString();
				}
				// Only a 200 reply leads to a chat message.
				if (response.getStatusLine().getStatusCode() == 200) {
					if (mediaType.equals(AppConfig.TYPE_PICTURE)) {
						sendMessage(AppConfig.TYPE_PICTURE, fileUri + ",Picture," + fileSize, System.currentTimeMillis() + "", false);
					} else if (mediaType.equals(AppConfig.TYPE_VOICE)) {
						sendMessage(AppConfig.TYPE_VOICE, fileUri + ",Audio," + fileSize, System.currentTimeMillis() + "", false);
					} else if (mediaType.equals(AppConfig.TYPE_VIDEO)) {
						sendMessage(AppConfig.TYPE_VOICE, fileUri + ",Video," + fileSize, System.currentTimeMillis() + "", false);
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Runs after the checked exceptions as well, so the bar is removed whatever the server
			// replied.
			prograssBarlist.remove(imgProgress);
			Message message = handler.obtainMessage();
			message.arg1 = UPDATE_LIST_VIEW;
			handler.sendMessage(message);
			// Clearing the flag lets back, mode switching and new sends work again.
			isSendMessage = false;
		}
	}

	// ////////////////////////////表情//////////////////////////////////////

	public class ExpressionAdapter extends BaseAdapter {
		/**
		 * Serves the expression grid, one cell per name in expressionNameArray.
		 */
		private LayoutInflater inflater;

		public ExpressionAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The count follows the name array, so both arrays must keep the same length.
			return expressionNameArray.length;
		}

		@Override
		public Object getItem(int position) {
			// The click handler works by position, so items and ids are not used.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				view = inflater.inflate(R.layout.smiley_item, null);
			} else {
				view = convertView;
			}
			ImageView expressionIcon = (ImageView) ViewFinder.find(view, R.id.smiley_icon);
			TextView expressionText = (TextView) ViewFinder.find(view, R.id.smiley_icon_text);
			// The icon is found by drawable name, and the label shows the matching text code.
			expressionIcon.setBackgroundResource(getResources().getIdentifier(expressionNameArray[position], "drawable", getPackageName()));
			expressionText.setText(expressionTextArray[position]);
			return view;
		}

	}

	/**
	 * The attach button shows the app panel when it is hidden, and otherwise toggles the whole
	 * bottom panel.
	 */
	public View.OnClickListener chattingAttachBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A hidden app panel means the expression panel or nothing was showing, so the app
			// panel is brought up.
			if (appPanel.getVisibility() == View.GONE) {
				chattingBottomPanel.setVisibility(View.VISIBLE);
				appPanel.setVisibility(View.VISIBLE);
				expressionPanel.setVisibility(View.GONE);
			} else {
				// The app panel is set visible but the outer panel is closed, so the outer panel
				// is opened again.
				if (chattingBottomPanel.getVisibility() == View.GONE) {
					chattingBottomPanel.setVisibility(View.VISIBLE);
					appPanel.setVisibility(View.VISIBLE);
					expressionPanel.setVisibility(View.GONE);
				} else {
					chattingBottomPanel.setVisibility(View.GONE);
				}
			}
			// The keyboard is hidden on every tap so it does not cover the panel.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(chattingContent.getWindowToken(), 0);
		}
	};

	/**
	 * Tapping the input closes the bottom panel so the keyboard can take its place.
	 */
	public View.OnClickListener chattingContentListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			chattingBottomPanel.setVisibility(View.GONE);
		}
	};

	/**
	 * Mirrors the attach button: the expression panel opens, or the bottom panel closes when the
	 * expressions are already showing.
	 */
	public View.OnClickListener sendExpressionBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (chattingBottomPanel.getVisibility() == View.GONE) {
				chattingBottomPanel.setVisibility(View.VISIBLE);
				appPanel.setVisibility(View.GONE);
				expressionPanel.setVisibility(View.VISIBLE);
			} else {
				// A visible expression panel means this is a second tap, which closes the bottom
				// panel.
				if (expressionPanel.getVisibility() == View.VISIBLE) {
					chattingBottomPanel.setVisibility(View.GONE);
				} else {
					chattingBottomPanel.setVisibility(View.VISIBLE);
					appPanel.setVisibility(View.GONE);
					expressionPanel.setVisibility(View.VISIBLE);
				}
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(chattingContent.getWindowToken(), 0);
		}
	};

	/**
	 * Opens the photo-or-gallery chooser; the choice returns to onActivityResult under
	 * SELECT_PICTURE.
	 */
	public View.OnClickListener sendPictureBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// No new picture may start while an upload is running.
			if (isSendMessage) {
				Toast.makeText(Chat.this, "正在发送信息...", Toast.LENGTH_SHORT).show();
			} else {
				startActivityForResult(new Intent(Chat.this, SelectImageChooser.class), SELECT_PICTURE);
			}
		}
	};

	/**
	 * Sends the typed text after three checks in order: the service exists, the text is not empty,
	 * and no upload is running.
	 */
	public View.OnClickListener sendMessgaeBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only a missing service is reported here; a connected but unauthenticated service is
			// caught inside sendMessage.
			if (AppConfig.xmppService == null) {
				Toast.makeText(Chat.this, "未连接服务器，无法发送消息！", Toast.LENGTH_LONG).show();
				return;
			}
			// Whitespace-only text passes this check, because only the empty string is refused.
			if (chattingContent.getText().toString().equals("")) {
				Toast.makeText(Chat.this, "发送的消息为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (isSendMessage) {
				Toast.makeText(Chat.this, "正在发送信息...", Toast.LENGTH_SHORT).show();
				return;
			}
			// Text goes straight to sendMessage and is not written to chatDb here.
			sendMessage(AppConfig.TYPE_TEXT, chattingContent.getText().toString(), System.currentTimeMillis() + "", true);
			// The input is cleared even when sendMessage sent nothing.
			chattingContent.setText("");
		}
	};

	/**
	 * The delete entry works as a backspace that removes a whole "[code]" when one ends at the
	 * cursor; every other entry appends its code in brackets.
	 */
	public AdapterView.OnItemClickListener expressionGridViewItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The entry whose text code equals "删除图标" is the delete key.
			if (expressionTextArray[position].equals("删除图标")) {
				int selection = chattingContent.getSelectionStart();
				String text = chattingContent.getText().toString();
				// With the cursor at position 0, nothing is deleted.
				if (selection > 0) {
					// substring runs to the end of the text, so the bracket rule applies only when
					// the cursor sits right after a final "]".
					String text2 = text.substring(selection - 1);
					if ("]".equals(text2)) {
						// For "hi[ab]" with the cursor at 6, lastIndexOf finds "[" at 2, and
						// characters 2 to 6 are removed, leaving "hi".
						int start = text.lastIndexOf("[", selection);
						chattingContent.getText().delete(start, selection);
					} else {
						chattingContent.getText().delete(selection - 1, selection);
					}
				}
			} else {
				// The code is added to the end of the text, wherever the cursor is.
				chattingContent.setText(chattingContent.getText().append("[" + expressionTextArray[position] + "]"));
			}
		}
	};
}
