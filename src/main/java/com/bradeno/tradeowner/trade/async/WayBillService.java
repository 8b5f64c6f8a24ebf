package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.remote.WayBillRemoteService;

/**
 * Singleton front for waybill calls. Each method builds one task with callback as both handler and
 * receiver, then returns without waiting.
 */
public class WayBillService {
    com.bradeno.tradeowner.trade.interf.WayBillService remoteService;

    private WayBillService() {
        // remoteService is fetched once, when the single instance is built.
        remoteService = WayBillRemoteService.getInstance();
    }

    public static WayBillService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The instance is created lazily on the first getInstance call, and the JVM runs class
     * initialisation only once.
     */
    private static class InstanceHolder {
        private static WayBillService instance = new WayBillService();
    }

    public void queryWayBillInfoList(int currentPage, String status, LifecycleHandler callback) {
        // currentPage is passed through as given, with no range check here.
        new WayBillInfoListTask(this, callback, currentPage, status, callback);
    }

    public void saveWayBill(String vehicleId, LifecycleHandler callback) {
        new SingleStringSaveTask(this, callback, vehicleId, callback);
    }

    public void queryWayBillDetail(String partyId, String startDate, String endDate, String province, String city,
            String region, LifecycleHandler callback) {
        new SixStringLookupTask(this, callback, partyId, startDate, endDate, province, city, region,
                callback);
    }

    public void queryWayBillText(String partyId, String startDate, String endDate, LifecycleHandler callback) {
        new ThreeStringQueryTask(this, callback, partyId, startDate, endDate, callback);
    }

    public void queryWayBillPair(String dispatchOrderId, String orderCode, LifecycleHandler callback) {
        new TwoStringLookupTask(this, callback, dispatchOrderId, orderCode, callback);
    }
}
