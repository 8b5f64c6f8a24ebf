package com.bradeno.tradeowner.trade.ui.waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.trade.ui.GoodsListActivity;
import com.bradeno.tradeowner.trade.ui.MyGoodsActivity;
import com.bradeno.tradeowner.trade.ui.PublicGoodsActivity;
import com.bradeno.tradeowner.trade.ui.WayBillListActivity;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeliveryFragmentTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The home tab shows the server's counters, its menu grid, and opens the trade screens. */
    @Test
    public void homeTabShowsCountersAndOpensTradeScreens() {
        DataStore store = StandIn.server().store();
        Map<String, Object> account = ShellRoutes.addAccount(store, "trade6a", "123456", "13800060001", "trade6a", "0");
        store.insert("goods", DataStore.row("goodssourceid", "790001", "frompartyid", account.get("partyid"),
                "status", "publishing"));
        Activity main = StandIn.startLoggedIn("trade6a", "123456");

        assertEquals("1", ((TextView) main.findViewById(R.id.trade_tv_publishing_txt)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.trade_tv_transporting_txt)).getText().toString());
        GridView grid = main.findViewById(R.id.trade_delivery_gridview);
        assertEquals(4, grid.getAdapter().getCount());

        main.findViewById(R.id.trade_delivery_btnpublish).performClick();
        assertTrue(StandIn.next(main) instanceof PublicGoodsActivity);
        main.findViewById(R.id.trade_rl_publishing).performClick();
        assertTrue(StandIn.next(main) instanceof MyGoodsActivity);
        main.findViewById(R.id.trade_rl_transporting).performClick();
        assertTrue(StandIn.next(main) instanceof WayBillListActivity);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(StandIn.next(main) instanceof GoodsListActivity);
    }
}
