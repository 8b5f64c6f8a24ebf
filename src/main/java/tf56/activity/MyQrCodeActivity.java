/*
 * Shows a QR code for the signed-in user and keeps the screen bright while it is on display. The
 * payload is a JSON object that holds the encrypted party id, the device id, the app type and the
 * task "install". The code is drawn as a square 90% as wide as the display. A wake lock is created
 * once in onCreate, taken in onResume and let go in onPause, so the screen only stays bright while
 * this screen is in front.
 */
package tf56.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.galdezo.chlogistics.phone.R;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.domain.AppConfig;
import tf56.util.CryptoUtils;
import tf56.util.UserSession;
import tf56.zxing.encode.QrCodeEncoder;

public class MyQrCodeActivity extends BaseActivity {

	private View backButton = null;
	private ImageView qrCodeView = null;
	
	private PowerManager.WakeLock wakeLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_qrcode);
		backButton = findViewById(R.id.btn_back);
		qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
		backButton.setOnClickListener(new QrBackClickListener(this));
		
		String partyId = UserSession.getPartyId();
		JSONObject jo = new JSONObject();
		try {
			// The party id is encrypted before it goes into the QR payload together with the device
			// and app fields.
			jo.put("partyId", CryptoUtils.encrypt(partyId, "tradeDriver"));
			jo.put("imei", getImei());
			jo.put("appType", AppConfig.appType);
			jo.put("task", "install");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			// For example, a 720 px wide display gives 648.0, so the QR bitmap is 648 px on each
			// side.
			float width = (float) (getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.90);
			Bitmap qrCodeBitmap = QrCodeEncoder.encode(jo.toString(), (int) width);
			if (qrCodeBitmap != null) {
				qrCodeView.setImageBitmap(qrCodeBitmap);
			}
		} catch (WriterException e) {
		}
		PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
		// ON_AFTER_RELEASE keeps the screen on a little longer after release, so it does not go
		// dark the moment the screen is paused.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
				PowerManager.ON_AFTER_RELEASE,
				"WakeLockActivity");

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Every onPause follows an onResume that acquired the lock, so each acquire is paired with
		// one release.
		if (wakeLock!=null) {
			wakeLock.release();
		}
	}
	
	private String getImei() {
		TelephonyManager phoneMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		return phoneMgr.getDeviceId();
	}
	
}
