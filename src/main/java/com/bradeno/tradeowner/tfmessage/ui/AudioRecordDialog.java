/*
 * Counts seconds while a recording runs and shows them in a full-screen dialog. After show(), a
 * java.util.Timer fires a task every second on its own thread, and that task posts to
 * recordProgressBar so tick() runs on the UI thread. For the first 50 seconds tick() shows the
 * elapsed time. From 50 it shows a countdown, and at 59 it calls the subclass's onRecordComplete()
 * and dismisses the dialog. Detaching the window cancels the timer, and tick() relies on the views
 * bound in onCreate.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AudioRecordDialog extends Dialog {
	private static final int MAX_RECORD_SECONDS = 59;
	private static final int WARNING_SECONDS = 50;
	private int elapsedSeconds;
	private TextView elapsedText;
	private TextView remainText;
	private TextView messageText;
	View recordProgressBar;
	private Timer timer = new Timer();
	private TimerTask timerTask = new TimerTickTask(this);
	public AudioRecordDialog(Context context, int theme) {
		super(context, theme);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);      
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,   
                                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.audio_record_dialog);
		bindViews();
	}
	
	private void bindViews() {
		recordProgressBar = findViewById(R.id.record_dialog_progressbar);
		elapsedText = (TextView) findViewById(R.id.txt_audiotime);
		remainText = (TextView) findViewById(R.id.txt_audioremaintime);
		messageText = (TextView) findViewById(R.id.progress_dialog_msg);
		
		
	}
	
	/**
	 * Called once per second on the UI thread, so elapsedSeconds is the number of whole seconds
	 * since show().
	 */
	final void tick() {
		elapsedSeconds++;
		// Below WARNING_SECONDS the elapsed time, progress bar and one tip are shown; from 50 on,
		// the remaining seconds and the other tip are shown instead.
		boolean bIsFar = elapsedSeconds < WARNING_SECONDS;
		remainText.setVisibility(bIsFar ? View.GONE : View.VISIBLE);
		elapsedText.setVisibility(bIsFar ? View.VISIBLE : View.GONE);
		recordProgressBar.setVisibility(bIsFar ? View.VISIBLE : View.GONE);
		messageText.setText(bIsFar ? R.string.transfarmsg_tip_audiocancelsend : R.string.transfarmsg_tip_audiotosend);
		if(bIsFar) elapsedText.setText(String.valueOf(elapsedSeconds).concat("''"));
		else {
			// Example: elapsedSeconds 55 gives r = 4, which is displayed; at 59, r = 0 ends the
			// recording, and the dismiss then stops the timer through onDetachedFromWindow.
			int r = MAX_RECORD_SECONDS - elapsedSeconds;
			if(r < 1) {
				onRecordComplete();
				dismiss();
			} else {
				remainText.setText(String.valueOf(r));
			}
		}
	}
	
	public void show() {
		super.show();
		startTimer();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopTimer();
	}
	
	private void startTimer() {
		// Cancels any earlier timer so a repeated show() leaves only one ticker running; a
		// cancelled Timer cannot schedule again, hence the new instance.
		timer.cancel();
		elapsedSeconds = 0;
		timer = new Timer();
        timerTask = new ScheduledTickTask(this);
        // The first tick comes after one second and then every second.
        timer.schedule(timerTask, 1000, 1000);
	}
	
	private void stopTimer() {
		timer.cancel();
        timerTask.cancel();
	}
	
	public abstract void onRecordComplete();
	
}
