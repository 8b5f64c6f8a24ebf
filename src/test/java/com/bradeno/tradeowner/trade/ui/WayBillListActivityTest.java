package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.view.LJTabView;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WayBillListActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    static void addTrade(DataStore store, Object ownerId, String id, String status, String statusNo, String offline) {
        store.insert("trades", DataStore.row("tradeid", id, "tradenumber", "YD" + id, "frompartyid", ownerId,
                "topartyid", "", "topartyrealname", "王师傅", "topartymobilenumber", "13900060009", "carplatenumber", "浙A12345",
                "tradestatus", status, "statusno", statusNo, "offline", offline, "month", "2026年12月",
                "inputdate", DataStore.row("time", String.valueOf(System.currentTimeMillis())),
                "fromprovince", "浙江", "fromcity", "杭州", "toprovince", "上海", "tocity", "上海", "goodsinfo", "普货",
                "goodsname", "普货", "transportamount", "500", "canpayfreight", "0", "complaintcount", "0",
                "isoutmoded", "false", "evaluatestatus", "0", "relationship", "false"));
    }

    static int rows(Activity activity) {
        ListView list = activity.findViewById(R.id.lv_waybill_list);
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The waybill list opened from the home tab fills each tab with the server's waybills of that kind. */
    @Test
    public void tabsShowWaybillsOfTheirKind() {
        DataStore store = StandIn.server().store();
        Map<String, Object> owner = ShellRoutes.addAccount(store, "trade6g", "123456", "13800060007", "trade6g", "0");
        addTrade(store, owner.get("partyid"), "960001", "待成交", "10", "0");
        addTrade(store, owner.get("partyid"), "960002", "成交", "50", "0");
        addTrade(store, owner.get("partyid"), "960003", "成交", "40", "1");
        Activity main = StandIn.startLoggedIn("trade6g", "123456");
        main.findViewById(R.id.trade_rl_transporting).performClick();
        Activity list = StandIn.next(main);
        assertTrue(list instanceof WayBillListActivity);
        assertEquals(2, rows(list));
        LJTabView tabs = list.findViewById(R.id.lj_tab_view);
        tabs.selectTab(1, true);
        StandIn.settle();
        assertEquals(1, rows(list));
        tabs.selectTab(5, true);
        StandIn.settle();
        assertEquals(1, rows(list));
    }

    static String goodsTags(Activity activity) {
        ListView list = activity.findViewById(R.id.lv_waybill_list);
        ViewGroup tags = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.ll_descriptions);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) {
            text.append(i == 0 ? "" : "|").append(((TextView) tags.getChildAt(i)).getText());
        }
        return text.toString();
    }

    /** A waybill of several goods shows each of them as a tag, online and offline alike. */
    @Test
    public void waybillOfSeveralGoodsShowsEachOfThem() {
        DataStore store = StandIn.server().store();
        Map<String, Object> owner = ShellRoutes.addAccount(store, "trade6h", "123456", "13800060008", "trade6h", "0");
        addTrade(store, owner.get("partyid"), "960011", "成交", "50", "0");
        addTrade(store, owner.get("partyid"), "960012", "成交", "40", "1");
        store.find("trades", "tradeid", "960011").put("goodsinfo", "普货;10吨;加急");
        store.find("trades", "tradeid", "960012").put("goodsinfo", "普货;10吨;加急");
        Activity main = StandIn.startLoggedIn("trade6h", "123456");
        main.findViewById(R.id.trade_rl_transporting).performClick();
        Activity list = StandIn.next(main);
        assertEquals("普货|10吨|加急", goodsTags(list));
        ((LJTabView) list.findViewById(R.id.lj_tab_view)).selectTab(5, true);
        StandIn.settle();
        assertEquals("普货|10吨|加急", goodsTags(list));
    }
}
