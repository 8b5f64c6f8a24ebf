/*
 * One-shot global layout listener that sizes the parts of an LJLoadingView from its container's
 * measured size, makes them visible, then unregisters itself. Layout passes that arrive while the
 * view's height is still zero are skipped, so it keeps listening until a real measurement comes
 * in.
 */
package com.bradeno.view;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LoadingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LJLoadingView loadingView;
    LoadingLayoutListener(LJLoadingView ljLoadingView){
        loadingView = ljLoadingView;
    }

    @Override
    public void onGlobalLayout() {
        if (loadingView.getMeasuredHeight() == 0) {
            return;
        }
        // The stroke width is one twenty-fifth of the container width, in integer division: a
        // 200-pixel container gives 8.
        loadingView.progressView.setStrokeWidth(loadingView.container.getMeasuredWidth() / 25);

        // 设置图片大小
        RelativeLayout.LayoutParams iconLP = (RelativeLayout.LayoutParams) loadingView.icon.getLayoutParams();
        // The icon takes three fifths of each container dimension, for example 120 by 120 for a
        // 200-pixel square.
        iconLP.width = loadingView.container.getMeasuredWidth() * 3 / 5;
        iconLP.height = loadingView.container.getMeasuredHeight() * 3 / 5;

        loadingView.icon.setLayoutParams(iconLP);
        loadingView.icon.setVisibility(View.VISIBLE);
        loadingView.progressView.setVisibility(View.VISIBLE);

        ViewTreeObserver vto = loadingView.getViewTreeObserver();
        if (vto != null) {
            // Versions before Jelly Bean only offer the older removeGlobalOnLayoutListener name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                vto.removeGlobalOnLayoutListener(this);
            } else {
                vto.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
