/*
 * Submits a way bill through the owning WayBillService's remote service with a party id, start and
 * end dates, and a province, city and region, then posts the returned string to callback under
 * MSG_DATA.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class SixStringLookupTask extends BackgroundTask {
    final WayBillService owner;
    final String partyId;
    final String startDate;
    final String endDate;
    final String province;
    final String city;
    final String region;
    final LifecycleHandler callback;

    SixStringLookupTask(WayBillService owner, LifecycleHandler handler, String partyId, String startDate, String endDate,
            String province, String city, String region, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.partyId = partyId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.province = province;
        this.city = city;
        this.region = region;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // All six arguments are Strings passed by position, so a swapped pair would still compile;
        // a BusinessException from submitWayBill skips the post.
        String result = owner.remoteService.submitWayBill(partyId, startDate, endDate, province, city,
                region);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
