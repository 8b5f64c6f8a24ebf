/*
 * Barcode-scanning screen. Once the preview surface exists, it opens the camera through
 * CameraManager and creates a CaptureHandler that drives decoding, and each decoded result arrives
 * in handleDecode. A non-empty result is returned to the caller under the extra key "result" with
 * RESULT_OK, after a beep and a vibration. onPause quits the handler, closes the camera and
 * releases the beep player, and onResume rebuilds them. hasSurface decides whether onResume opens
 * the camera at once or waits for surfaceCreated.
 */
package tf56.activity;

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

import java.io.IOException;
import java.util.Vector;

import tf56.zxing.camera.CameraManager;
import tf56.zxing.decoding.CaptureHandler;
import tf56.zxing.decoding.InactivityTimer;
import tf56.zxing.view.ViewfinderView;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	private View backButton;

	/**
	 * Tracks whether the preview surface exists, so onResume can open the camera at once when the
	 * surface survived a pause.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	private ViewfinderView viewfinderView;
	private CaptureHandler captureHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.camera);

		// CameraManager must be initialised here before get() is used in initCamera and onPause.
		CameraManager.init(getApplication());

		backButton = findViewById(R.id.btn_back);

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;

		inactivityTimer = new InactivityTimer(this);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// When the surface isn't ready yet, opening the camera is left to surfaceCreated.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is skipped in silent or vibrate ringer modes, but vibration stays enabled.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		// The camera is closed on every pause and reopened by onResume or surfaceCreated.
		CameraManager.get().closeCamera();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Handler scan result
	 * */
	public void handleDecode(Result result, Bitmap barcode) {

		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = result.getText();
		// An empty result shows a toast and finishes without setResult, so the caller receives the
		// default RESULT_CANCELED.
		if (resultString.equals("")) {
			Toast.makeText(CaptureActivity.this, "Scan failed!",
					Toast.LENGTH_SHORT).show();
		} else {
			System.out.println("Result:" + resultString);
			Intent i = new Intent();
			Bundle b = new Bundle();
			b.putString("result", resultString);

			i.putExtras(b);
			this.setResult(RESULT_OK, i);
		}
		this.finish();
	}

	/**
	 * If opening the camera throws an IOException or a RuntimeException, the screen shows a toast
	 * and finishes before any handler is created.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openCamera(surfaceHolder);
		} catch (IOException ioe) {
			Toast.makeText(this, "Camera unavailable", Toast.LENGTH_SHORT).show();
			finish();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(this, "Camera unavailable", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// onPause sets the handler to null, so a new one is made after each resume.
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(surfaceholder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_DURATION = 200L;

	/**
	 * Builds the beep player on each resume, because onPause released the previous one. If loading
	 * the raw resource fails, the player is set to null and playBeepAndVibrate plays no sound.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// After this, the volume keys adjust the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for VIBRATE_DURATION, which is 200 ms.
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

}
