package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Posts the string from fetchUrl for partyId to the handler as message 1000.
 */
class FetchDisplayNameTask extends BackgroundTask {
    final MessageService2 service; final String partyId;
    final LifecycleHandler resultHandler;

    FetchDisplayNameTask(MessageService2 svc, LifecycleHandler lifecycle, String id, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        partyId = id;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String encoded = service.chatStore.fetchUrl(partyId);
        resultHandler.obtainMessage(1000, encoded).sendToTarget();
	}
}
