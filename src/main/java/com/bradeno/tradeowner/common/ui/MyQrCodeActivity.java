/*
 * Shows the user's own QR code. The code encodes a JSON object with the encrypted party id, the
 * device IMEI, the app type key and a task value. The bitmap is sized to 90% of the screen width.
 * A screen-bright wake lock is created in onCreate, acquired in onResume and released in onPause,
 * so the screen stays lit only while the code is visible.
 */
package com.bradeno.tradeowner.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.zxing.encoding.QrCodeEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的二维码界面
 */

public class MyQrCodeActivity extends BaseActivity{
    /**
     * 关闭按钮
     */
	private View backButton = null;
    private ImageView qrCodeImage = null;

    private PowerManager.WakeLock wakeLock;//屏幕亮度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_qrcode);
        this.backButton = this.findViewById(R.id.btn_back);
        this.qrCodeImage = (ImageView) this.findViewById(R.id.iv_qrcode);

        backButton.setOnClickListener(new QrCodeCloseListener(this));

        //生成二维码
        String driverId = BradenoCommUtil.getPartyId();
        JSONObject qrCodeJo = new JSONObject();
        try {
            // The party id is encrypted to a hex string with DesUtils before being placed in the
            // payload.
            qrCodeJo.put("partyId", DesUtils.encryptToHex(driverId, "tradeDriver"));
            qrCodeJo.put("imei", AppUtil.getPhoneIMEI(this));
            qrCodeJo.put("appType", AppConstants.tradeOwnerKey);
            qrCodeJo.put("task","install");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bitmap qrCode = null;
        try {
            Window win = getWindow();
            WindowManager wm = win.getWindowManager();
            @SuppressWarnings("deprecation")
			Display d = wm.getDefaultDisplay();
            // For example, a 1080 px wide display gives a size of 972 px.
            float width = (float) (d.getWidth() * 0.9);


            qrCode = QrCodeEncoder.createQrCode(qrCodeJo.toString(), (int) width);
            if (qrCode != null) {
                qrCodeImage.setImageBitmap(qrCode);
            }
        } catch (WriterException e) {
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE resets the user-activity timer when the lock is released, so the screen
        // does not go dark the moment the user leaves.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "WakeLockActivity");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Acquired without a timeout; the matching release is in onPause, so every resume is
        // paired with one pause.
        wakeLock.acquire();
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
