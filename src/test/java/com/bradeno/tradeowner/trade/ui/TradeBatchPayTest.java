package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TradeBatchPayTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void unloadedWaybillsOfADriverArePaidInOneBatch() throws Exception {
        StandIn.startLoggedIn("trade13a", "123456");
        Map<String, Object> wallet = Waybills.wallet("trade13a", "654321");
        Map<String, Object> driver = Waybills.driver("trade13d");
        String first = Waybills.deal("trade13a", driver, "80");
        String second = Waybills.deal("trade13a", driver, "80");
        Activity list = Robolectric.buildActivity(WayBillListActivity.class,
                new Intent().putExtra("tab", 4)).setup().get();
        StandIn.settle();

        list.findViewById(R.id.btn_batch).performClick();
        Activity drivers = StandIn.next(list);
        ListView driverRows = drivers.findViewById(R.id.lv_batchdriver_list);
        driverRows.performItemClick(null, driverRows.getHeaderViewsCount(), 0);
        Activity bills = StandIn.next(drivers);
        ListView billRows = bills.findViewById(R.id.driverlist_ljrefreshlistview);
        for (int i = 0; i < 2; i++) {
            View row = billRows.getAdapter().getView(billRows.getHeaderViewsCount() + i, null, billRows);
            row.performClick();
            ((TextView) row.findViewById(R.id.billlist_item_et_amount)).setText("250");
        }
        assertEquals("500.00", ((TextView) bills.findViewById(R.id.driverlist_tv_realamount)).getText().toString());
        bills.findViewById(R.id.driverlist_submit).performClick();
        Activity booking = StandIn.next(bills);
        booking.findViewById(R.id.submit).performClick();
        Activity confirm = StandIn.next(booking);
        StandIn.settle();
        confirm.findViewById(R.id.btn_commit).performClick();
        StandIn.settle();
        Waybills.enterTradePassword(confirm, "654321");

        assertEquals("1", Waybills.store().find("trades", "tradeid", first).get("freightpaid"));
        assertEquals("1", Waybills.store().find("trades", "tradeid", second).get("freightpaid"));
        assertEquals("100.00", wallet.get("usableamount"));
    }
}
