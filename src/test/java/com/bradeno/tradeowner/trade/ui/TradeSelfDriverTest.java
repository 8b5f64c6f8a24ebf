package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.contact.ui.MyMotorcadeActivity;
import com.bradeno.view.LJTitleBar;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradeSelfDriverTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void remarkOfAFleetDriverIsSavedAndShown() throws Exception {
        StandIn.startLoggedIn("trade17a", "123456");
        String driverId = String.valueOf(Waybills.driver("trade17d").get("partyid"));
        String teamId = Waybills.post("carteamcs/addContactCarTeam", "app_stoken", Waybills.token("trade17a"),
                "topartyid", driverId).getAsJsonObject("data").get("contactcarteamid").getAsString();
        MyMotorcadeActivity fleet = Robolectric.buildActivity(MyMotorcadeActivity.class).setup().get();
        StandIn.settle();
        ListView rows = (ListView) fleet.findViewById(R.id.mo_refresh_list);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Activity self = StandIn.next(fleet);
        StandIn.settle();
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
}
