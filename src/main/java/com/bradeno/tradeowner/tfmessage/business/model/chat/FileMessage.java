/*
 * Message whose filePath value is sent directly as the content string, with no upload;
 * FileSendCallback records the outcome. Its type is the text content type, and the no-argument
 * constructor builds an incoming message through ChatMessage's default.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import com.business.api.BusinessClient;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.session.AppConstants;

public class FileMessage extends ChatMessage {

	public FileMessage(boolean outgoing){
		super(outgoing);
	}

	public FileMessage(){}

	@Override
	public void send(String target, LifecycleHandler listener) throws BusinessException {
		super.send(target, listener);
		BusinessClient.getInstance().sendMessageRetained(
				this.getFilePath(), target ,false, new FileSendCallback(this, listener));
	}

	@Override
	public String getType(){
		return AppConstants.contentTypeText;
	}
}
