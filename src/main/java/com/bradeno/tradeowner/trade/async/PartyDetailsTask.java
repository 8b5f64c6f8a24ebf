package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.PartyDetailsInfo;

/**
 * Loads party details for an id and role off the main thread and hands the result to handler5.
 */
class PartyDetailsTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String partyId;
    final String partyRole;
    final LifecycleHandler handler5;

    /**
     * lifecycleHandler goes to the base task and handler5 receives the result.
     */
    PartyDetailsTask(TradeLoaderFacade repository1,LifecycleHandler lifecycleHandler,String partyId1,String partyRole1,LifecycleHandler handler5){

        super(lifecycleHandler);
        this.repository=repository1;
        this.partyId=partyId1;
        this.partyRole=partyRole1;
        this.handler5=handler5;
    }

    @Override
    public void doInBackground() throws BusinessException {
        PartyDetailsInfo result = repository.api.getPartyDetails(partyId,partyRole);
        // If getPartyDetails throws, nothing is posted.
        handler5.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
