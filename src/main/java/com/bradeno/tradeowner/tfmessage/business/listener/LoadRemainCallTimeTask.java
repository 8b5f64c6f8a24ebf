/*
 * Background task behind MessageServiceFacade.loadRemainCallTime: it reads the remaining call time
 * from chatStore as a string and posts it unparsed as message 1000, leaving any conversion to the
 * handler that receives it.
 */
package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class LoadRemainCallTimeTask extends BackgroundTask {
    final MessageServiceFacade service;
    final LifecycleHandler resultHandler;

    LoadRemainCallTimeTask(MessageServiceFacade svc, LifecycleHandler lifecycle, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String remainCallTime = service.chatStore.getRemainCallTime();
        resultHandler.obtainMessage(1000, remainCallTime).sendToTarget();
	}
}
