package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradeno.standin.DataStore;
import com.bradeno.standin.TradeRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.trade.adapter.PartyInfoAdapter;
import com.bradeno.tradeowner.trade.entity.PartyInfoDetailInfo;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PartyInfoDetailTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void driverOfAWaybillIsFollowedIntoTheFleetFromHisProfile() throws Exception {
        StandIn.startLoggedIn("trade16a", "123456");
        Map<String, Object> driver = Waybills.driver("trade16d");
        Waybills.deal("trade16a", driver, "40");
        TradeRoutes.addTrackPoint(Waybills.store(), String.valueOf(driver.get("partyid")), "30.27", "120.15",
                "浙江省", "杭州市", "西湖区", "浙江省杭州市西湖区文三路");
        Activity detail = Waybills.openDetail();
        assertTrue(((TextView) detail.findViewById(R.id.waybill_location_detail)).getText().toString().endsWith("  浙江省杭州市西湖区"));

        detail.findViewById(R.id.waybill_rl_partyinfo).performClick();
        Activity profile = StandIn.next(detail);
        assertTrue(String.valueOf(profile), profile instanceof PartyInfoDetailActivity);
        assertEquals("加入车队后可见", ((TextView) profile.findViewById(R.id.location)).getText().toString());
        profile.findViewById(R.id.btn_attention).performClick();
        StandIn.settle();

        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", ((TextView) profile.findViewById(R.id.btn_attention)).getText().toString());
        assertEquals(driver.get("partyid"), Waybills.store().find("fleet", "topartyid", driver.get("partyid")).get("topartyid"));
    }

    @Test
    public void driverCreditOpensFromHisProfileWithTradesAndPraise() throws Exception {
        StandIn.startLoggedIn("s1hon", "123456");
        Map<String, Object> driver = Waybills.driver("s1hond");
        Waybills.deal("s1hon", driver, "80");
        // two ratings of other owners this month: 5 stars and 2 stars
        for (String score : new String[]{"5", "2"}) {
            Waybills.store().insert("evaluations", DataStore.row("topartyid", driver.get("partyid"), "score", score,
                    "updatedate", DataStore.row("time", String.valueOf(System.currentTimeMillis()))));
        }
        Activity detail = Waybills.openDetail();
        detail.findViewById(R.id.waybill_rl_partyinfo).performClick();
        Activity profile = StandIn.next(detail);
        StandIn.settle();
        profile.findViewById(R.id.sincerity).performClick();
        Activity credit = StandIn.next(profile);
        StandIn.settle();

        assertTrue(String.valueOf(credit), credit instanceof DriverHonestActivity);
        assertEquals("1", ((TextView) credit.findViewById(R.id.total_trade_amount)).getText().toString());
        assertEquals("50%", ((TextView) credit.findViewById(R.id.total_good_regard)).getText().toString());
        assertEquals("50%", ((TextView) credit.findViewById(R.id.total_bad_regard)).getText().toString());
        assertEquals("1", ((TextView) credit.findViewById(R.id.month_trade_amount)).getText().toString());
        assertEquals("50%", ((TextView) credit.findViewById(R.id.month_bad_regard)).getText().toString());
        assertTrue(((TextView) credit.findViewById(R.id.sincerity_grade_describe)).getText().toString().endsWith("4星"));
    }

    @Test
    public void aLineWithRegionsShowsCityAndRegionAtBothEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PartyInfoDetailInfo line = new PartyInfoDetailInfo();
        line.setFromprovince("浙江省");
        line.setFromcity("杭州市");
        line.setFromregion("西湖区");
        line.setToprovince("江苏省");
        line.setTocity("南京市");
        line.setToregion("鼓楼区");
        View row = new PartyInfoAdapter(activity, Collections.singletonList(line)).getView(0, null, new FrameLayout(activity));
        assertEquals("杭州市西湖区", ((TextView) row.findViewById(R.id.fromplace)).getText().toString());
        assertEquals("南京市鼓楼区", ((TextView) row.findViewById(R.id.toplace)).getText().toString());
    }
}
