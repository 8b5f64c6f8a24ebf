/*
 * Background task behind MessageServiceFacade.saveContact: it passes the contact to
 * chatStore.deleteNotification and, once that returns without throwing, sends an empty message
 * 1000 that carries no payload, so the receiver learns only that the call finished.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.contact.entity.ContactItem;

class SaveContactTask extends BackgroundTask {
    final MessageServiceFacade service; final ContactItem contact;
    final LifecycleHandler resultHandler;

    SaveContactTask(MessageServiceFacade svc, LifecycleHandler lifecycle, ContactItem contact, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        this.contact = contact;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        service.chatStore.deleteNotification(contact);
        resultHandler.sendEmptyMessage(1000);
	}
}
