package com.bradeno.tradeowner.common.ui;

import android.media.MediaPlayer;

/**
 * 提示音播完后回到开头，下次扫码可再播。
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    BeepCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
