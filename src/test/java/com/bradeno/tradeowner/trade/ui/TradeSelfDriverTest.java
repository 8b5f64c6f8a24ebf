package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.standin.TradeRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.contact.ui.MyMotorcadeActivity;
import com.bradeno.view.LJTitleBar;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TradeSelfDriverTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The owner adds the driver as his own (添加自有司机), finds his row in 我的司机 with its position and opens his screen. */
    private static Activity openFleetDriver(String owner, Map<String, Object> driver, String idCard, String position) {
        StandIn.startLoggedIn(owner, "123456");
        StandIn.addDriver(driver, idCard);
        MyMotorcadeActivity fleet = Robolectric.buildActivity(MyMotorcadeActivity.class).setup().get();
        StandIn.settle();
        ListView rows = (ListView) fleet.findViewById(R.id.mo_refresh_list);
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals(position, ((TextView) row.findViewById(R.id.car_location)).getText().toString());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Activity self = StandIn.next(fleet);
        StandIn.settle();
        return self;
    }

    @Test
    public void remarkOfAFleetDriverIsSavedAndShown() throws Exception {
        Map<String, Object> driver = Waybills.driver("trade17d");
        TradeRoutes.addTrackPoint(Waybills.store(), String.valueOf(driver.get("partyid")), "30.27", "120.15",
                "浙江省", "杭州市", "西湖区", "浙江省杭州市西湖区文三路");
        Activity self = openFleetDriver("trade17a", driver, "330106198001010013", "浙江省杭州市西湖区文三路");
        String teamId = String.valueOf(Waybills.store().find("fleet", "topartyid", driver.get("partyid")).get("contactcarteamid"));
        assertEquals("trade...", ((TextView) self.findViewById(R.id.tv_owner_name)).getText().toString());
        assertEquals("暂无添加备注", ((TextView) self.findViewById(R.id.tv_remark)).getText().toString());

        ((LJTitleBar) self.findViewById(R.id.self_title)).getActionIcon().performClick();
        Activity remark = StandIn.next(self);
        ((TextView) remark.findViewById(R.id.et_remark)).setText("老张");
        remark.findViewById(R.id.btn_submit_remark).performClick();
        StandIn.settle();
        assertEquals("老张", Waybills.store().find("fleet", "contactcarteamid", teamId).get("remark"));
        shadowOf(self).receiveResult(shadowOf(self).getNextStartedActivityForResult().intent,
                shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        StandIn.settle();
        assertEquals("老张", ((TextView) self.findViewById(R.id.tv_remark)).getText().toString());
    }

    /** A located fleet driver: 定位 opens the map, which shows his whole plate. */
    @Test
    public void locatedFleetDriverMapShowsTheWholePlate() throws Exception {
        Map<String, Object> driver = Waybills.driver("trade17h");
        TradeRoutes.addTrackPoint(Waybills.store(), String.valueOf(driver.get("partyid")), "30.27", "120.15",
                "浙江省", "杭州市", "西湖区", "浙江省杭州市西湖区文三路");
        Activity self = openFleetDriver("trade17g", driver, "330106198001010099", "浙江省杭州市西湖区文三路");
        String plate = String.valueOf(driver.get("carplatenumber"));

        self.findViewById(R.id.ding).performClick();
        Activity map = StandIn.next(self);
        assertEquals(plate, ((TextView) map.findViewById(R.id.tv_platenumber)).getText().toString());
    }

    @Test
    public void fleetDriverWithoutAPositionIsInvitedToShareIt() throws Exception {
        Map<String, Object> driver = Waybills.driver("trade17f");
        Activity self = openFleetDriver("trade17e", driver, "330106198001010021", "司机师傅没说他在哪/(ㄒoㄒ)/~~");

        self.findViewById(R.id.ding).performClick();
        StandIn.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        StandIn.settle();

        assertNotNull(Waybills.store().find("locationOffers", "mobile", driver.get("mobilenumber")));
    }
}
