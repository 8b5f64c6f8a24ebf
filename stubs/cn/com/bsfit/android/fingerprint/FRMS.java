// Stand-in for the vendor device-fingerprint SDK (cn.com.bsfit.android), outside code that can't be had.
// The risk server that registers fingerprints can't be reached: the fingerprint is worked out on the
// device alone, as the SHA-256 of the device's build fields, its ANDROID_ID and the app's package.
// Before init, or when the device gives nothing to digest, there is no fingerprint (null).
package cn.com.bsfit.android.fingerprint;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import cn.com.bsfit.android.configuration.BSPolicy;
import cn.com.bsfit.android.controller.FingerPrintData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class FRMS {

    private static final String TAG = "FRMS";
    private static final FRMS INSTANCE = new FRMS();

    private boolean debug;
    private BSPolicy policy;
    private boolean initialised;

    public static FRMS getInstance() {
        return INSTANCE;
    }

    public void isDebug(boolean debug) {
        this.debug = debug;
    }

    public void setPolicy(BSPolicy policy) {
        this.policy = policy;
    }

    public void init(Context context) {
        initialised = context != null;
    }

    /** No self-update is done by the stand-in, so there is nothing to switch off. */
    public void closeUpdate() {
    }

    public FingerPrintData getSyncFingerPrint(Context context) {
        if (!initialised || context == null) {
            return null;
        }
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String source = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT + "|"
                    + androidId + "|" + context.getPackageName();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            if (debug) {
                Log.d(TAG, "fingerprint " + hex);
            }
            return new FingerPrintData(hex.toString());
        } catch (Exception e) {
            Log.w(TAG, "fingerprint failed", e);
            return null;
        }
    }
}
