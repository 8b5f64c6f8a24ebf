/*
 * As a Runnable, writes a bitmap to a path through the activity's access$3600, logs where it was
 * saved, and then frees the bitmap.
 */
package com.albetor.sdk.proxy;

import android.graphics.Bitmap;

import com.albetor.sdk.util.LogUtils;

final class MaaDiagnoseActivity$3 implements Runnable {
    private Bitmap bitmap;
    private MaaDiagnoseActivity activity;
    private String path;

    MaaDiagnoseActivity$3(MaaDiagnoseActivity maaDiagnoseActivity, Bitmap bitmap, String path) {
        this.activity = maaDiagnoseActivity;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            String savedPath = MaaDiagnoseActivity.access$3600(activity, this.bitmap, this.path);
            LogUtils.log("MaaDiagnoseActivity", "%s save to %s", new Object[]{this.path, savedPath});
        } catch (Throwable th) {
            // saving is best effort; failures are ignored
        } finally {
            // Recycling in finally frees the pixels whether the save succeeds or throws, so the
            // bitmap must not be used after this runs.
            this.bitmap.recycle();
        }
    }
}
