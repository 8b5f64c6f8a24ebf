package com.bradeno.tradeowner.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.bradeno.tradeowner.common.ui.CaptureActivity;
import com.bradeno.tradeowner.zxing.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫码界面的消息处理：在解码线程里逐帧解码预览画面，解出后交给CaptureActivity.handleDecode。
 */
public final class CaptureActivityHandler extends Handler {

	static final int DECODE = 1;
	static final int QUIT = 2;
	static final int DECODE_SUCCEEDED = 3;
	static final int DECODE_FAILED = 4;

	private final CaptureActivity activity;

	private final HandlerThread decodeThread;

	private final Handler decodeHandler;

	private boolean running;

	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		MultiFormatReader reader = new MultiFormatReader();
		reader.setHints(hints);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, reader);
		running = true;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == DECODE_SUCCEEDED) {
			running = false;
			activity.handleDecode((Result) message.obj, null);
		} else if (message.what == DECODE_FAILED && running) {
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		}
	}

	private void restartPreviewAndDecode() {
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		activity.drawViewfinder();
	}

	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		decodeHandler.sendEmptyMessage(QUIT);
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	static final class DecodeHandler extends Handler {
		final Handler resultHandler;
		final MultiFormatReader reader;

		DecodeHandler(Looper looper, Handler resultHandler, MultiFormatReader reader) {
			super(looper);
			this.resultHandler = resultHandler;
			this.reader = reader;
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what == DECODE) {
				decode((byte[]) message.obj, message.arg1, message.arg2);
			} else if (message.what == QUIT) {
				Looper.myLooper().quit();
			}
		}

		private void decode(byte[] data, int width, int height) {
			Result rawResult = null;
			try {
				PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
						width, height, false);
				rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			} catch (ReaderException re) {
				// 本帧未解出
			} finally {
				reader.reset();
			}
			if (rawResult != null) {
				Message.obtain(resultHandler, DECODE_SUCCEEDED, rawResult).sendToTarget();
			} else {
				Message.obtain(resultHandler, DECODE_FAILED).sendToTarget();
			}
		}
	}
}
