/*
 * Clears an AudioMessage's playing flag when its MediaPlayer finishes and sends code 1000 to the
 * handler, the same code AudioMessage sends when playback starts or stops.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import android.media.MediaPlayer;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioMessage owner;
	final LifecycleHandler listener;

	AudioCompletionListener(AudioMessage msg, LifecycleHandler handler){
		owner = msg;
		listener = handler;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.playing = false;
		listener.sendEmptyMessage(1000);
	}
}
