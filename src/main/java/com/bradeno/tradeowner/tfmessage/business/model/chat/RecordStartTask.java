/*
 * Background task that picks a new .amr path in the audio cache and stores it in the message's
 * filePath. It then starts a VoiceRecorder writing there and leaves the recorder on the message so
 * stopRecording can stop it.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.tfmessage.business.VoiceRecorder;

class RecordStartTask extends BackgroundTask{

	final AudioMessage owner;
	RecordStartTask(AudioMessage msg){
		owner = msg;
	}

	@Override
	public void doInBackground() throws BusinessException {
		owner.filePath = TfApplication.getInstance().audioCacheDir + System.currentTimeMillis() + ".amr";
		owner.recorder = new VoiceRecorder();
		owner.recorder.setAmrPath(owner.filePath);
		// 开始录制
		owner.recorder.recordPcm();
	}
}
