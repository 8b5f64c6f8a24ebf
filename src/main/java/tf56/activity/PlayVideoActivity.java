/*
 * Plays a video file, given by path in the "videopath" extra, full screen on a SurfaceView.
 * Playback starts when the surface is created, and a completion listener handles the end of the
 * video. The player is released in onDestroy.
 */
package tf56.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

public class PlayVideoActivity extends Activity implements SurfaceHolder.Callback {

	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	Button backButton;

	MediaPlayer mediaPlayer;
	/**
	 * Replaced by the "videopath" extra in onCreate. If that extra is missing the field becomes
	 * null, and setDataSource then fails inside the caught block.
	 */
	String videoPath = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.play_video);
		videoPath = getIntent().getStringExtra("videopath");
		surfaceView = (SurfaceView) findViewById(R.id.play_video_surface);
		backButton = (Button) findViewById(R.id.play_video_backbtn);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Push-buffer type is needed for video on older Android versions; newer versions set it on
		// their own and ignore this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		backButton.setOnClickListener(new PlayBackClickListener(this));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// If the surface is created again, the old player is released before a new one is made, so
		// only one player holds the display.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setDisplay(surfaceHolder);
		try {
			mediaPlayer.setDataSource(videoPath);
			// prepare runs on the main thread, so the UI waits until the file is ready. Any
			// failure in setting up or starting is only logged, and the screen stays blank.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
	
	/**
	 * Set in a field initializer, so it already exists before surfaceCreated can attach it to a
	 * player.
	 */
	MediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// No player exists if the surface was never created, for example when the activity closes
		// before it appears.
		if (mediaPlayer == null) {
			return;
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.release();
	}
	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
