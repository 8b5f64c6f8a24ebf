/*
 * One-shot global layout listener that sets the progress view's arc bounds once the view has a
 * nonzero measured height, then unregisters itself.
 */
package com.bradeno.view;

import android.graphics.RectF;
import android.os.Build;
import android.view.ViewTreeObserver;

class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LJProgressView progressView;
    ProgressLayoutListener(LJProgressView ljProgressView){
        progressView = ljProgressView;
    }

    @Override
    public void onGlobalLayout() {
        if (progressView.getMeasuredHeight() == 0) {
            return;
        }
        // 对边界进行“收敛”
        progressView.arcBounds = new RectF(0, 0, progressView.getWidth(), progressView.getHeight());
        // Insetting by half the stroke keeps the drawn stroke inside the view. With a 100-pixel
        // square view and a stroke of 8, the arc rectangle spans 4 to 96 on each axis.
        progressView.arcBounds.inset(progressView.strokeWidth / 2, progressView.strokeWidth / 2);

        ViewTreeObserver vto = progressView.getViewTreeObserver();
        if (vto != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                vto.removeGlobalOnLayoutListener(this);
            } else {
                vto.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
