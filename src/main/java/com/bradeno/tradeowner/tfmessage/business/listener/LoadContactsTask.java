/*
 * Background task behind MessageServiceFacade.loadConversations: it reads the notification contact
 * list from the facade's chatStore and posts that list, not a copy made here, as message 1000, so
 * the receiver casts obj to List<ContactItem>.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.contact.entity.ContactItem;

import java.util.List;

class LoadContactsTask extends BackgroundTask {
    final MessageServiceFacade service;
    final LifecycleHandler resultHandler;

    LoadContactsTask(MessageServiceFacade svc, LifecycleHandler lifecycle, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        List<ContactItem> items = service.chatStore.getNotifications();
        resultHandler.obtainMessage(1000, items).sendToTarget();
	}
}
