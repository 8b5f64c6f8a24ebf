package com.bradeno.tradeowner.tfmessage.ui;

import android.content.Context;

/**
 * Recording dialog for the chat screen. When time runs out, it stops the activity's recording
 * first and then passes the activity's current voice to handleRecording.
 */
class ChatRecordDialog extends AudioRecordDialog {
	final ChatActivity activity;

	ChatRecordDialog(ChatActivity activity, Context context, int theme) {
		super(context, theme);
		this.activity = activity;
	}
	
	@Override
	public void onRecordComplete() {
		activity.stopRecording();
		activity.handleRecording(activity.currentVoice);
	}
	

}
