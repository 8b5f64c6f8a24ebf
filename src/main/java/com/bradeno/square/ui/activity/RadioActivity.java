/*
 * Full-screen radio player: it fetches the station info and programme list, drives playback
 * through MusicService commands, and shows whatever play state onToggled reports. StateHub
 * delivers those toggles from registration in onCreate until removal in onDestroy. Each toggle
 * updates the play button, speaker animation and list adapter, and reports the new state to the
 * server. A local broadcast received after onStart stops playback and warns about mobile data, and
 * initData shows a dialog when neither wifi nor mobile is connected.
 */
package com.bradeno.square.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.http.HttpExecutor;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.resource.R;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.square.adapter.ProgramListAdapter;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.common.service.MusicService;
import com.bradeno.square.config.ApiUrls;
import com.bradeno.square.config.BaseUrls;
import com.bradeno.square.entity.RadioEntity;
import com.bradeno.square.event.StateHub;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.navigation.BoolCallback;
import com.bradeno.square.view.BottomDialog;
import com.bradeno.view.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioActivity extends BaseActivity implements View.OnClickListener, BoolCallback {
	/**
	 * Request ids: info and list responses go to requestCallback, while both report calls share
	 * REQUEST_ID_REPORT and pass no callback.
	 */
	private static final int	REQUEST_ID_RADIO_INFO	= 0x1000;
	private static final int	REQUEST_ID_RADIO_LIST	= 0x1001;
	private static final int REQUEST_ID_REPORT = 0x1003;
	private static final int REQUEST_ID_EXTRA = 0x1004;
	private static final int REQUEST_ID_PLAY_STATE = 0x2001;
	private static final int REQUEST_ID_SHARE = 0x2002;
	private static final int REQUEST_ID_CALL = 0x2003;
	private ImageView			playButton;
	private TextView			backButton;
	private ImageView			listButton, callButton, shareButton;
	private ImageView			playingIcon;
	private AnimationDrawable	speakerAnimation;
	LayoutInflater				inflater;
	ListView					radioList;
	ProgramListAdapter			radioAdapter;
	private View				listLayout;
	TextView					titleText, descText;
	private LocalBroadcastManager broadcastManager;
	private ShowDialogReceiver	showDialogReceiver;
	/**
	 * The adapter is built on this same list object, so changes to the list show once the adapter
	 * is notified.
	 */
	List<RadioEntity>			radioEntities	= new ArrayList<RadioEntity>();
	/**
	 * Stream address; playback is only attempted when it starts with http, which also covers
	 * https.
	 */
	String						radioUrl;
	DialogBuilder				dialog;
	private BottomDialog		listDialog;
	String currentAction="";
	private OkHttpAsyncCallback requestCallback = new RadioDataCallback(this);
	Handler messageHandler = new RadioHandler(this);
	/**
	 * Row the programme list scrolls to each time it is opened.
	 */
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radio);
		// initView runs first so initListener has buttons to attach to.
		initView();
		initListener();
		initData();
		StateHub.getInstance().addListener(this);
	}

	@Override
	protected void initView() {
		playButton = (ImageView) findViewById(R.id.radio_play);
		backButton = (TextView) findViewById(R.id.radio_back);
		shareButton = findViewById(R.id.radio_share);
		listButton = (ImageView) findViewById(R.id.radio_list);
		callButton = findViewById(R.id.radio_call);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		playingIcon = findViewById(R.id.radio_playing_icon);
		titleText = findViewById(R.id.radio_title);
		descText = findViewById(R.id.radio_desc);
		speakerAnimation = (AnimationDrawable) playingIcon.getBackground();
		radioAdapter = new ProgramListAdapter(RadioActivity.this, radioEntities);
		// ImageState outlives this screen, so a stream that is already playing is shown as playing
		// straight away.
		if (ImageState.radioPlaying) {
			playButton.setImageResource(R.drawable.ic_radio_pause);
			speakerAnimation.start();
			radioAdapter.setDownloadState(1);
		}

		// The list layout is inflated once and reused by every list dialog.
		listLayout = inflater.inflate(R.layout.radio_program_list, null);
		radioList = listLayout.findViewById(R.id.radio_program_list_view);
		radioList.setAdapter(radioAdapter);
	}

	@Override
	protected void initData() {
		loadRadioInfo();
		loadRadioList();
		// Reports point type 1 on each screen creation, alongside the two loads.
		reportPoint("1");
		// 播放之前 判断是否为wifi网络
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// 没有网络 提示弹框
		if (wifiNetInfo != null && !wifiNetInfo.isConnected()) {//wifi未连接
			LogUtil.e("sss", "wifi disconnect");
			if (mobNetInfo != null && !mobNetInfo.isConnected()) {//手机网络未连接
				if (!isFinishing()) {
					LogUtil.e("sss", "oncreate show");
					DialogBuilder networkDialog = new DialogBuilder(RadioActivity.this);
					networkDialog.build();
					networkDialog.setMessage("您的手机无法连接到网络，请打开设置");
					networkDialog.setTitle("星途温馨提醒");
					networkDialog.setCancelable(false);
					networkDialog.setCanceledOnTouchOutside(false);
					networkDialog.setNegativeButton("取消", null);
					networkDialog.setPositiveButton("确定", new RadioSettingsClickListener(this));
					networkDialog.show();
				}
			}
		}
	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected void initListener() {
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		listButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
	}

	@Override
	protected void message(Message msg) {

	}

	/**
	 * Playback is a MusicService start command carrying the url and ACTION_PLAY.
	 */
	final void playRadio(String url) {
		Intent intent = new Intent(RadioActivity.this, MusicService.class);
		intent.putExtra("musicUrl", url);
		intent.putExtra("action", MusicService.ACTION_PLAY);
		startService(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first closes an open list dialog; only a later press leaves, using the radio
			// exit animation. The key is reported as handled in both cases.
			if (listDialog!=null && listDialog.isShowing()) {
				listDialog.dismiss();
				listDialog = null;
			}else {
				finish();
				overridePendingTransition(0, R.anim.radio_exit);
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	private void showRadioList() {
		listDialog = new BottomDialog(RadioActivity.this);
		// The reused layout must be removed from its old parent first, because adding a view that
		// still has a parent throws.
		if (listLayout.getParent() != null) {
			((ViewGroup) listLayout.getParent()).removeView(listLayout);
		}
		// The list takes two thirds of the screen height, e.g. 1280 pixels on a 1920-pixel screen.
		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(DensityUtils.getScreenH(this) * 2) / 3);
		listDialog.setContentView(listLayout, params);
		listDialog.setCancelable(true);
		listDialog.show();
		radioList.setSelection(selectedIndex);
	}

	private void loadRadioInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_stoken", BradenoCommUtil.getToken());
		// Radio id 1 is fixed for both loads and for the play-state report.
		params.put("webradioid", "1");
		OKHttpClientUtil.getEnQueue(ApiUrls.WEB_RADIO_INFO_URL, REQUEST_ID_RADIO_INFO, requestCallback, params);
	}

	private void loadRadioList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_stoken", BradenoCommUtil.getToken());
		params.put("webradioid", "1");
		OKHttpClientUtil.getEnQueue(ApiUrls.PLAY_LIST_ALT_URL, REQUEST_ID_RADIO_LIST, requestCallback, params);
	}

	@Override
	public void onClick(View view) {
		// Clicks are handled only when AppUtil.clickFilter() returns false.
		if (!AppUtil.clickFilter()) {
			int id = view.getId();
			if (id == R.id.radio_back) {
				finish();
				overridePendingTransition(0, R.anim.radio_exit);
			} else if (id == R.id.radio_share) {
					shareRadio();
			} else if (id == R.id.radio_list) {
				// 显示播单列表
				showRadioList();
			} else if (id == R.id.radio_call) {
				checkCallRight();
			} else if (id == R.id.radio_play) {
				if (ImageState.radioPlaying) {
					// 暂停播放
					stopPlayback();
					// Marks the stop as user-initiated; starting playback again clears the flag.
					ImageState.radioPausedByUser = true;
				} else {
					ImageState.radioPausedByUser = false;
					if (radioUrl != null && radioUrl.startsWith("http")) {
						// The loading spinner keeps turning until onToggled clears the animation;
						// the play start itself is handed to HttpExecutor.
						showPlayAnimation();
						HttpExecutor.getInstance().execute(new RadioPlayRunnable(this));
					} else {
						showToast("抱歉，出错了！");
					}
				}
			}
		}
	}

	final void showPlayAnimation() {
		// 转圈
		playButton.setImageResource(R.drawable.ic_radio_loading);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
		LinearInterpolator lir = new LinearInterpolator();
		anim.setInterpolator(lir);
		playButton.startAnimation(anim);
	}

	private void shareRadio() {
		ShareConfig.source = "fromRadio";
		ShareConfig.platforms = new int[] { 1, 4, 2, 3, 6, 7 };
		ShareConfig.title = "蓝海豚·卡车之声";
		ShareConfig.content = "卡车之声，咱卡车人自己的电台！快来星途货运圈收听吧～";
		ShareConfig.url = BaseUrls.staticHtmlUrl + "wechatdriver/?extra_source=app#/fm";
		// A leading https in the share link is turned into http, as in the advert share.
		if (ShareConfig.url != null & ShareConfig.url.startsWith("https")) {
			ShareConfig.url = ShareConfig.url.replaceFirst("https", "http");
		}
		ShareConfig.thumbResId = R.drawable.ic_radio_share;
		ShareConfig.token = BradenoCommUtil.getToken();
		ShareConfig.appType = "driverapp";
		ShareConfig.eventUrl = BaseUrls.httpUrl + "contactApi/sharecs/insert";
		ShareConfig.musicUrl = radioUrl;
		Intent intent = new Intent(this, ShareActivity.class);
		startActivityForResult(intent, 1000);

	}

	private void checkCallRight() {
		// RadioAuthCallback receives the result of the call-right query.
		AuthRight.getInstance().query(4104, RightCode.SQUARE_BODADIANHUA,
				new RadioAuthCallback(this));
	}

	/**
	 * Tells the server the play state, which onToggled sends as 1 for playing and 2 for stopped;
	 * the response is not handled.
	 */
	private void reportPlayState(String state) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_stoken", BradenoCommUtil.getToken());
		params.put("webradioid", "1");
		params.put("action", state);
		OKHttpClientUtil.postEnQueue(ApiUrls.ONLINE_STATISTICS_URL, REQUEST_ID_REPORT, null, params);
	}

	final void reportPoint(String pointType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_stoken", BradenoCommUtil.getToken());
		params.put("pointtype", pointType);
		OKHttpClientUtil.postEnQueue(ApiUrls.DADIAN_URL, REQUEST_ID_REPORT, null, params);
	}

	/**
	 * Stop and resume send an empty url; only the action differs from playRadio.
	 */
	private void stopPlayback() {
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra("musicUrl", "");
		intent.putExtra("action", MusicService.ACTION_STOP);
		startService(intent);
	}

	final void resumePlayback() {
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra("musicUrl", "");
		intent.putExtra("action", MusicService.ACTION_RESUME);
		startService(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		broadcastManager = LocalBroadcastManager.getInstance(RadioActivity.this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lujing.showradiodialog");
		// The null check keeps a second onStart from registering the receiver again; it is
		// unregistered only in onDestroy.
		if (showDialogReceiver == null) {
			showDialogReceiver = new ShowDialogReceiver();
			broadcastManager.registerReceiver(showDialogReceiver, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// broadcastManager is set only once onStart has run.
		if (broadcastManager != null) {
			broadcastManager.unregisterReceiver(showDialogReceiver);
		}
		StateHub.getInstance().removeListener(this);
	}

	/**
	 * Reacts to the com.lujing.showradiodialog local broadcast by stopping playback and asking
	 * about mobile data.
	 */
	class ShowDialogReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			showMobileDataWarning();
		}
	}

	private void showMobileDataWarning() {
		// Playback stops before the dialog appears; the two buttons hand the choice to
		// RadioPermissionClickListener and RadioRetryClickListener.
		stopPlayback();
		if (!isFinishing()) {
			LogUtil.e("sss", "oncreate show");
			dialog = new DialogBuilder(RadioActivity.this);
			dialog.build();
			dialog.setMessage("您正准备用手机流量收听电台，时间长了会有点耗流量哦~");
			dialog.setTitle("星途温馨提醒");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setNegativeButton("WIFI连接", new RadioPermissionClickListener(this));
			dialog.setPositiveButton("继续收听", new RadioRetryClickListener(this));
			dialog.show();
		}
	}

	/**
	 * Called through StateHub with the new play state. It clears the loading spinner, switches the
	 * button icon and speaker animation, and stores the flag in ImageState. It then moves the
	 * adapter between download states 1 and 0 and reports the change.
	 */
	@Override
	public void onToggled(boolean playing) {
		String action = "";
		if (playing) {
			action = "1";
			playButton.clearAnimation();
			playButton.setImageResource(R.drawable.ic_radio_pause);
			speakerAnimation.start();
			ImageState.radioPlaying = true;
			radioAdapter.setDownloadState(1);
			radioAdapter.notifyDataSetChanged();
		} else {
			action = "2";
			playButton.clearAnimation();
			playButton.setImageResource(R.drawable.ic_radio_play);
			speakerAnimation.stop();
			ImageState.radioPlaying = false;
			radioAdapter.setDownloadState(0);
			radioAdapter.notifyDataSetChanged();
		}
		reportPlayState(action);
	}
}
