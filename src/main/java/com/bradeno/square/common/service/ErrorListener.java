/*
 * Sets the playback state to false in StateHub whenever the MediaPlayer reports an error.
 */
package com.bradeno.square.common.service;

import android.media.MediaPlayer;

import com.bradeno.square.event.StateHub;

class ErrorListener implements MediaPlayer.OnErrorListener {

	final MusicService service;
	
	ErrorListener(MusicService service) {
		this.service=service;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		
	     // 通知播放状态：播放异常
		StateHub.getInstance().notifyState(false);
		// Returning false marks the error as unhandled, so MediaPlayer then invokes its completion
		// listener, if one is set.
		return false;
	}

}
