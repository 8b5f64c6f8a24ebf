/*
 * Background task behind MessageServiceFacade.sendChatMessage and resendMessage: it hands the
 * local id, message and resend flag to chatStore.saveAndSend and posts the message that call
 * returns as message 1000.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;

class SendChatMessageTask extends BackgroundTask {
    final MessageServiceFacade service; final int id; final ChatMessage message;
    final boolean resend;
    final LifecycleHandler resultHandler;

    SendChatMessageTask(MessageServiceFacade svc, LifecycleHandler lifecycle,
                        int lid, ChatMessage msg, boolean resend, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        id = lid;
        this.message = msg;
        this.resend = resend;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        ChatMessage result = service.chatStore.saveAndSend(id, message, resend);
        // Only reached when saveAndSend returns; if it throws BusinessException, nothing is
        // posted.
        resultHandler.obtainMessage(1000, result).sendToTarget();
	}
}
