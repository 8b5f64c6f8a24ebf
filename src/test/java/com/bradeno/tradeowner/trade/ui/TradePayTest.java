package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradePayTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void freightOfUnloadedWaybillIsPaidWithTheTradePassword() throws Exception {
        StandIn.startLoggedIn("trade12a", "123456");
        Map<String, Object> wallet = Waybills.wallet("trade12a", "654321");
        String tradeId = Waybills.deal("trade12a", Waybills.driver("trade12d"), "80");
        Activity detail = Waybills.openDetail();

        detail.findViewById(R.id.btn_pay_freight).performClick();
        Activity booking = StandIn.next(detail);
        booking.findViewById(R.id.submit).performClick();
        Activity confirm = StandIn.next(booking);
        assertTrue(String.valueOf(confirm), confirm instanceof TradePayConfirmActivity);
        confirm.findViewById(R.id.btn_commit).performClick();
        StandIn.settle();
        assertEquals("300", Waybills.store().find("trades", "tradeid", tradeId).get("prepayamount"));
        Waybills.enterTradePassword(confirm, "654321");
        assertEquals("1", Waybills.store().find("trades", "tradeid", tradeId).get("freightpaid"));
        assertEquals("300.00", wallet.get("usableamount"));
    }
}
