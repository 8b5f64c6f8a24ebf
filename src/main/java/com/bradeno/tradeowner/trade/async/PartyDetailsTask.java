package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.PartyDetailsInfo;

/**
 * Loads party details for an id and role off the main thread and hands the result to resultHandler.
 */
class PartyDetailsTask extends BackgroundTask {
    final TradeLoaderFacade repository;
    final String partyId;
    final String partyRole;
    final LifecycleHandler resultHandler;

    /**
     * lifecycleHandler goes to the base task and resultHandler receives the result.
     */
    PartyDetailsTask(TradeLoaderFacade repository,LifecycleHandler lifecycleHandler,String partyId,String partyRole,LifecycleHandler resultHandler){

        super(lifecycleHandler);
        this.repository=repository;
        this.partyId=partyId;
        this.partyRole=partyRole;
        this.resultHandler=resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        PartyDetailsInfo result = repository.api.getPartyDetails(partyId,partyRole);
        // If getPartyDetails throws, nothing is posted.
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA,result).sendToTarget();
    }
}
