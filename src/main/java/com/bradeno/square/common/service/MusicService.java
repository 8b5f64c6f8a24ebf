/*
 * A started service that streams one audio URL through MediaPlayer. onStartCommand reads an
 * optional musicUrl extra and an action code. play requests audio focus and prepares
 * asynchronously, PreparedListener starts the sound, ErrorListener reports failures, and
 * stopPlayback releases the player. While alive the service keeps MusicReceiver registered for
 * connectivity changes, and playback state is published through StateHub rather than returned.
 */
package com.bradeno.square.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.bradeno.square.common.receiver.MusicReceiver;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.event.StateHub;

public class MusicService extends Service {


	/**
	 * Package-visible so PreparedListener can start it.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Codes read from the "action" int extra. PLAY and RESUME both call play, while STOP, PAUSE
	 * and FINISH all call stopPlayback.
	 */
	public static final int ACTION_PLAY = 0;
	public static final int ACTION_STOP = 1;
	public static final int ACTION_RESUME = 2;
	public static final int ACTION_PAUSE = 3;
	public static final int ACTION_FINISH = 4;

	private boolean ready;
	/**
	 * Kept across commands, so an intent without musicUrl replays the last URL.
	 */
	String musicUrl;//广播地址
	
	private MusicReceiver networkReceiver; // 网络状态监听器

	private AudioManager.OnAudioFocusChangeListener focusListener = null; // 音频焦点监听器
	private AudioManager audioManager = null; // 音频管理类


	@Override
	public void onCreate() {
		super.onCreate();
		mediaPlayer = new MediaPlayer();
		ready = true;
		IntentFilter mFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new MusicReceiver();
		registerReceiver(networkReceiver, mFilter);
		initFocusListener();
	}
	
	private void initFocusListener() {
		// The focus listener is only built above ECLAIR_MR1 (API 7); otherwise requestAudioFocus
		// passes null.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			focusListener = new FocusListener(this);
		}
	}

	private void requestAudioFocus() {
		if (audioManager == null) {
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		}
		int response = audioManager.requestAudioFocus(focusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (response != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
		}
	}

	/**
	 * 
	 * 放弃音频焦点
	 */
	private void abandonAudioFocus() {
		if (audioManager != null) {
			audioManager.abandonAudioFocus(focusListener);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Reading the intent without a null check relies on START_NOT_STICKY below, under which
		// the system does not restart the service with a null intent.
		String musicUrls = intent.getStringExtra("musicUrl");
		if (!TextUtils.isEmpty(musicUrls)) {
			musicUrl = musicUrls;
		}
		// A missing action yields -1 and falls to default, so an intent carrying only musicUrl
		// just updates the saved URL.
		switch (intent.getIntExtra("action", -1)) {
		case ACTION_PLAY:
			play(musicUrl);
			break;
		case ACTION_STOP:
			stopPlayback();
			break;
		case ACTION_RESUME:
			play(musicUrl);
			break;
		case ACTION_PAUSE:
			stopPlayback();
			break;
		case ACTION_FINISH:
			stopPlayback();
			break;
		default:
			break;
		}

		return Service.START_NOT_STICKY;
	}

	final void play(String audioUrl) {// 播放音乐
		requestAudioFocus();
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		try {
			// reset returns a reused player to the idle state, where setDataSource is allowed
			// again.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(this, Uri.parse(audioUrl));
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new PreparedListener(this));
			mediaPlayer.setOnErrorListener(new ErrorListener(this));

		} catch (Exception e) {
			// A failing reset, setDataSource or prepareAsync is reported as not playing.
			e.printStackTrace();
			StateHub.getInstance().notifyState(false);
		}
	}

	/**
	 * Releases the player in any state, including while still preparing. After release
	 * the field is null and play() recreates it.
	 */
	final void stopPlayback() {
		try {
			// Focus is abandoned only when ImageState says the user paused. Stops caused by focus
			// loss therefore keep the listener registered, so a later gain can call play again.
			if (ImageState.radioPausedByUser) {
				abandonAudioFocus();
			}
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				 // Reported whenever a player exists, even if it was still preparing and never
				 // played.
				 StateHub.getInstance().notifyState(false);
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; binding returns null.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (networkReceiver != null) {
			// Pairs with the registerReceiver in onCreate so the receiver does not outlive the
			// service.
			unregisterReceiver(networkReceiver);
		}

		if (mediaPlayer != null) {
			stopPlayback();
			 StateHub.getInstance().notifyState(false);
		}
	}
}
