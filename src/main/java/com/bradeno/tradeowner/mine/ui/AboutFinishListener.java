/*
 * Click listener that ends the AboutActivity it holds by calling finish on it whenever its view is
 * clicked.
 */
package com.bradeno.tradeowner.mine.ui;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
