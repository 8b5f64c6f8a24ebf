/*
 * Models a voice message. It records to an .amr file, checks the recorded length, uploads the
 * file, sends a comma-joined content string, and plays the clip back through a single MediaPlayer.
 * startRecording must come before stopRecording: after the stop, startTime holds elapsed
 * milliseconds rather than a start instant, and validateDuration reads that value. Playback
 * toggles: play stops a running player, and otherwise starts a fresh one and marks the message
 * read. Results reach the UI as codes sent to a LifecycleHandler.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import android.content.Context;
import android.media.MediaPlayer;

import com.business.api.BusinessClient;
import com.bradeno.baselib.utils.FileAction;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.tfmessage.business.VoiceRecorder;

/**
 * 录音消息
 */
public class AudioMessage extends ChatMessage {

	/**
	 * Stays 1 second until validateDuration accepts a length or setDuration sets one.
	 */
	private int duration = 1;
	private MediaPlayer player;
	/**
	 * Created by RecordStartTask on its background thread and cleared here once stopped.
	 */
	VoiceRecorder recorder;
	private long startTime;
	/**
	 * Package-visible so AudioCompletionListener can clear it when playback ends.
	 */
	boolean playing;
	public AudioMessage(){
		this(false);
	}

	public AudioMessage(boolean outgoing) {
		super(outgoing);
	}

	@Override
	public String getType() {
		return AppConstants.contentTypeVoice;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public boolean isPlaying(){
		return playing;
	}

	/**
	 * 启动录音任务
	 */
	public void startRecording() {
		startTime = System.currentTimeMillis();
		new RecordStartTask(this);
	}

	/**
	 * 停止录音
	 */
	public void stopRecording() {
		// Turns the start instant into elapsed milliseconds, e.g. started at 10000 and stopped at
		// 13500 leaves 3500.
		startTime = System.currentTimeMillis() - startTime;
		try {
			// recorder is still null if the background task has not created it yet, and the stop
			// is then skipped.
			if(recorder != null){
				recorder.stop();
				recorder = null;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void send(String target, LifecycleHandler handler) throws BusinessException {
		super.send(target, handler);
		// 先上传文件，获取url信息，以便进行消息发送
		String audioUrl = uploadFile(false, handler);
		// Content is url,Audio,duration, e.g. a 12-second clip gives <url>,Audio,12.
		StringBuffer content = new StringBuffer(audioUrl);
		content.append(",").append("Audio")
				.append(",").append(duration);
		BusinessClient.getInstance().sendMessageRetained(
				content.toString(), target ,true, new AudioSendCallback(this, handler));
	}

	public int validateDuration(){
		// 录音时长需在 1~59 秒之间
		long seconds = startTime / 1000;
		if(seconds < 1){
			return 3004;
		} else if(seconds > 59){
			return 3005;
		}
		duration = (int)seconds;
		return 0;
	}

	@Override
	public void play(Context context, final LifecycleHandler handler) {
		super.play(context, handler);
		// Tapping a message that is already playing stops it instead of restarting it.
		if(player != null && player.isPlaying()){
			stopPlay(handler);
		} else {
			startPlaying(handler);
			// 标记为已读
			markRead();
		}
	}

	@Override
	public void stopPlay(LifecycleHandler handler) {
		if(player != null && player.isPlaying()){
			player.stop();
			playing = false;
			if(handler != null){
				handler.sendEmptyMessage(1000);
			}
		}
	}

	private void startPlaying(LifecycleHandler handler){
		// Any earlier player is released before a new one is made, so only one is held.
		if(player != null){
			player.release();
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(getFilePath());
			player.prepare();
			player.start();
			player.setOnCompletionListener(new AudioCompletionListener(this, handler));
			playing = true;
			handler.sendEmptyMessage(1000);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the player is released and nulled so the next play starts afresh, and
			// 1001 is sent instead of 1000.
			player.release();
			player = null;
			handler.sendEmptyMessage(1001);
		}
	}

	/**
	 * 构建录音文件存储地址
	 */
	protected String newFilePath(){
		// Named by the current millisecond time, e.g. <audioCacheDir><millis>.amr.
		StringBuffer audioPath = new StringBuffer(TfApplication.getInstance().audioCacheDir);
		audioPath.append(System.currentTimeMillis()).append(".amr");
		return audioPath.toString();
	}

	@Override
	public boolean fileExists() {
		return FileAction.exists(filePath);
	}

	@Override
	public String getPreviewText() {
		return "[语音]";
	}
}
