/*
 * Maps audio-focus changes onto MusicService. Each gain variant restarts the saved musicUrl, and
 * each loss variant releases the player.
 */
package com.bradeno.square.common.service;

import android.media.AudioManager;

import com.bradeno.baselib.utils.LogUtil;

class FocusListener implements AudioManager.OnAudioFocusChangeListener {
	
	final MusicService service;
	
	FocusListener(MusicService service){
		this.service=service;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		LogUtil.e("sssss", focusChange + "");
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			// 获得焦点:
			service.play(service.musicUrl);
			break;
		case AudioManager.AUDIOFOCUS_LOSS:
			// 失去焦点，释放对象:
			service.stopPlayback();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			// 短暂失去焦点，暂停：
			service.stopPlayback();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			// 短暂失去焦点（可降低音量），同样停止:
			service.stopPlayback();
			break;
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
			// 自动恢复：
			service.play(service.musicUrl);
			break;
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
			service.play(service.musicUrl);
			break;
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
			service.play(service.musicUrl);
			break;
		default:
			break;
		}
	}

}
