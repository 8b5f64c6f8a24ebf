/*
 * Background task that looks up party information for a party and operator pair through the
 * facade's chatStore and posts the resulting string as message 1000;
 * MessageServiceFacade.fetchPartyInfo creates it with the same handler in both handler slots.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class FetchPartyInfoTask extends BackgroundTask {
    final MessageServiceFacade service; final String partyId, operatorId;
    final LifecycleHandler resultHandler;

    FetchPartyInfoTask(MessageServiceFacade svc, LifecycleHandler lifecycle, String partyId, String operatorId, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        this.partyId = partyId;
        this.operatorId = operatorId;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = service.chatStore.fetchPartyInfo(partyId, operatorId);
        resultHandler.obtainMessage(1000, result).sendToTarget();
	}
}
