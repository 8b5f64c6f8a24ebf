package com.bradeno.tradeowner.tfmessage.business.listener;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Both key and forCorp go to fetchPartyInfo unchanged. The resulting string is posted as message
 * 1000.
 */
class FetchValueTask extends BackgroundTask {
    final MessageService2 service; final String key, forCorp;
    final LifecycleHandler resultHandler;

    FetchValueTask(MessageService2 svc, LifecycleHandler lifecycle, String key, String forCorp, LifecycleHandler result) {
        super(lifecycle);
        service = svc;
        this.key = key;
        this.forCorp = forCorp;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        String result = service.chatStore.fetchPartyInfo(key, forCorp);
        resultHandler.obtainMessage(1000, result).sendToTarget();
	}
}
