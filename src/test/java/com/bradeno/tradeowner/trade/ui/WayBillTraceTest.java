package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.bradeno.standin.TradeRoutes;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WayBillTraceTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void trackOfDriverInTransitIsDrawnOnTheMap() throws Exception {
        StandIn.startLoggedIn("trade11a", "123456");
        Map<String, Object> driver = Waybills.driver("trade11d");
        Waybills.deal("trade11a", driver, "50");
        String partyId = String.valueOf(driver.get("partyid"));
        TradeRoutes.addTrackPoint(Waybills.store(), partyId, "30.27", "120.15", "浙江省", "杭州市", "", "浙江省杭州市");
        TradeRoutes.addTrackPoint(Waybills.store(), partyId, "31.30", "120.60", "江苏省", "苏州市", "", "江苏省苏州市");
        Activity detail = Waybills.openDetail();

        detail.findViewById(R.id.waybill_ll_location).performClick();
        WayBillTraceActivity trace = (WayBillTraceActivity) StandIn.next(detail);
        StandIn.settle();

        assertEquals(2, trace.routers.size());
        assertFalse(trace.isLoading);
        MapStatus status = ((MapView) trace.findViewById(R.id.map)).getMap().getMapStatus();
        assertEquals(31.30, status.target.latitude, 0.02);
        assertEquals(120.60, status.target.longitude, 0.02);
    }
}
