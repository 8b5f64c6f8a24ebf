// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
// The agent's diagnose screen; its split-out listeners (MaaDiagnoseActivity$1..$3) post their
// stages to this handler, and $3 saves a screenshot through access$3600.
package com.albetor.sdk.proxy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.albetor.sdk.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MaaDiagnoseActivity extends Activity {

    private static final String TAG = Logger.tag("MaaDiagnoseActivity");

    boolean diagnosing;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Logger.info(TAG, "diagnose stage %d", msg.what);
            if (msg.what == 100) {
                diagnosing = false;
            }
        }
    };

    /** Saves the bitmap as a PNG at path and gives back the file's absolute path. */
    static String access$3600(MaaDiagnoseActivity activity, Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
