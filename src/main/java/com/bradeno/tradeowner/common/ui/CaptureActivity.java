/*
 * Runs the camera preview for scanning. The camera opens once the preview surface exists: from
 * surfaceCreated, or directly in onResume when the surface survived a pause. A
 * CaptureActivityHandler is created only after a successful open. handleDecode beeps, vibrates and
 * finishes, setting RESULT_OK with the text under "result" unless that text is empty. onPause
 * stops the handler and closes the camera. onDestroy shuts down the inactivity timer and releases
 * the beep player.
 */
package com.bradeno.tradeowner.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.zxing.camera.CameraManager;
import com.bradeno.tradeowner.zxing.decoding.CaptureActivityHandler;
import com.bradeno.tradeowner.zxing.decoding.InactivityTimer;
import com.bradeno.tradeowner.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * Opens the camera for barcode scanning and returns the decoded text as the
 * activity result.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	private CaptureActivityHandler handler;

	private ViewfinderView viewfinderView;

	/**
	 * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
	 * the camera at once and waiting for the callback.
	 */
	private boolean hasSurface;

	private Vector<BarcodeFormat> decodeFormats;

	private String characterSet;

	private InactivityTimer inactivityTimer;

	private MediaPlayer mediaPlayer;

	private boolean playBeep;

	private boolean vibrate;

	private View mBackBtn;

	/**
	 * Applied to both channels. MediaPlayer volume runs from 0.0 to 1.0, so this is a tenth of
	 * full.
	 */
	private static final float BEEP_VOLUME = 0.10f;

	private static final long VIBRATE_DURATION = 200L;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);

		CameraManager.init(getApplication());

		mBackBtn = findViewById(R.id.btn_back);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		mBackBtn.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// This type is deprecated and ignored on newer Android versions, which set it
			// automatically.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// Both are reset on every resume and are passed to the handler when initCamera creates it.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep plays only in normal ringer mode; silent and vibrate modes turn it off.
		// Vibration stays on in every mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// The handler is stopped before the camera closes, and then cleared so that initCamera
			// builds a new one on the next resume.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().close();

	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Handles a decoded scan result.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = result.getText();
		// Empty text counts as a failed scan: a toast is shown and the activity finishes with no
		// result set.
		if (resultString.equals("")) {
			Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			System.out.println("Result:" + resultString);
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			this.setResult(RESULT_OK, resultIntent);
		}
		CaptureActivity.this.finish();
	}

	/**
	 * An IOException or RuntimeException from opening the camera shows a toast and finishes. The
	 * handler is created only after a successful open, and only if none exists yet.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().open(surfaceHolder);

		} catch (IOException ioe) {
			Toast.makeText(CaptureActivity.this, "Camera unavailable!", Toast.LENGTH_SHORT).show();
			finish();
			return;

		} catch (RuntimeException e) {
			Toast.makeText(CaptureActivity.this, "Camera unavailable!", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private void initBeepSound() {
		// Skipped when beeping is off or a player already exists. An IOException during setup
		// leaves mediaPlayer null, so playBeepAndVibrate plays nothing.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			} finally {
				try {
					// Runs in finally, so the descriptor is closed whether or not preparation
					// succeeded.
					file.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// vibrate(long) takes milliseconds, so this vibrates for 200 ms.
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Field initialisers run at construction, so the listener already exists when initBeepSound
	 * attaches it in onResume.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

}
