/*
 * Runs when MusicService's prepareAsync completes. It starts the service's current player, then
 * reports playing to StateHub, so listeners only see true once sound begins.
 */
package com.bradeno.square.common.service;

import android.media.MediaPlayer;

import com.bradeno.square.event.StateHub;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	
	final MusicService service;
	
	PreparedListener(MusicService service) {
		this.service=service;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		service.mediaPlayer.start();
		
		// 通知播放状态：开始播放
		StateHub.getInstance().notifyState(true);
	}
	
	
}
