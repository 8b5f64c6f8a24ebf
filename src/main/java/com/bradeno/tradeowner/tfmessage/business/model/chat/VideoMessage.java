/*
 * Video message that supplies only its type and a cache path named by the current millisecond
 * time, e.g. <videoCacheDir><millis>.mp4; everything else comes from ChatMessage.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.session.AppConstants;

public class VideoMessage extends ChatMessage {

	@Override
	public String getType() {
		return AppConstants.contentTypeVideo;
	}

	@Override
	protected String newFilePath(){
		StringBuffer videoPath = new StringBuffer(TfApplication.getInstance().videoCacheDir);
		videoPath.append(System.currentTimeMillis()).append(".mp4");
		return videoPath.toString();
	}
}
