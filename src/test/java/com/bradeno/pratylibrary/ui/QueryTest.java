package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.bradeno.standin.DataStore;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.ui.MainActivity;
import com.bradeno.view.LJTableView;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** A link to the app (goto=shenfenyanzheng) → MainActivity → 身份验证 shows the checks left; an ID-card check uses one and opens its result. */
    @Test
    public void idCardCheckFromHomeUsesOneOfTheChecksLeft() {
        StandIn.startLoggedIn("t2query", "abc12345");
        DataStore store = StandIn.server().store();
        Map<String, Object> account = store.find("accounts", "partyname", "t2query");
        Map<String, Object> right = store.insert("authRights", DataStore.row("partyid", account.get("partyid"),
                "remainnumber", "5", "limitnumber", "5", "type", "1"));
        Activity linked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lujing://main?goto=shenfenyanzheng"))).setup().get();
        Activity query = StandIn.next(linked);
        assertTrue(String.valueOf(query), query instanceof QueryActivity);
        assertEquals("5", ((LJTableView) query.findViewById(R.id.cn_ltv_charge)).getContentView().getText().toString());

        query.findViewById(R.id.party_ll_person).performClick();
        Activity idCard = StandIn.next(query);
        assertTrue(String.valueOf(idCard), idCard instanceof QueryIDCardActivity);
        ((TextView) idCard.findViewById(R.id.et_id_card_name)).setText("张三");
        ((TextView) idCard.findViewById(R.id.et_id_card_no)).setText("330106199001011234");
        idCard.findViewById(R.id.btn_query_id_card).performClick();
        Activity result = StandIn.next(idCard);
        assertTrue(String.valueOf(result), result instanceof QueryResultActivity);
        assertEquals("4", right.get("remainnumber"));
    }

    /** 身份验证: the driver entry opens the driving-licence check, the vehicle entry the vehicle-licence check. */
    @Test
    public void driverAndVehicleEntriesOpenTheirOwnChecks() {
        StandIn.startLoggedIn("t2qentry", "abc12345");
        DataStore store = StandIn.server().store();
        store.insert("authRights", DataStore.row("partyid", store.find("accounts", "partyname", "t2qentry").get("partyid"),
                "remainnumber", "5", "limitnumber", "5", "type", "1"));
        Activity query = Robolectric.buildActivity(QueryActivity.class).setup().get();
        query.findViewById(R.id.party_ll_driver).performClick();
        Activity driver = StandIn.next(query);
        assertTrue(String.valueOf(driver), driver instanceof QueryDrivingPermitActivity);
        query.findViewById(R.id.party_ll_vehicle).performClick();
        Activity vehicle = StandIn.next(query);
        assertTrue(String.valueOf(vehicle), vehicle instanceof QueryVechileCardActivity);
    }

    /** 身份验证 → the checks-left row opens the bought packages; pulling the list down shows each one once. */
    @Test
    public void checksLeftDetailPulledDownShowsEachPackageOnce() {
        StandIn.startLoggedIn("t2qcount", "abc12345");
        DataStore store = StandIn.server().store();
        Map<String, Object> account = store.find("accounts", "partyname", "t2qcount");
        store.insert("authRights", DataStore.row("partyid", account.get("partyid"),
                "remainnumber", "5", "limitnumber", "5", "type", "1"));
        store.insert("authRights", DataStore.row("partyid", account.get("partyid"),
                "remainnumber", "3", "limitnumber", "10", "type", "1"));
        Activity linked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lujing://main?goto=shenfenyanzheng"))).setup().get();
        Activity query = StandIn.next(linked);
        query.findViewById(R.id.cn_ltv_charge).performClick();
        Activity detail = StandIn.next(query);
        assertTrue(String.valueOf(detail), detail instanceof PartyQueryCountDetailActivity);
        PartyQueryCountDetailActivity counts = (PartyQueryCountDetailActivity) detail;
        assertEquals(2, counts.adapter.getCount());

        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(counts.refreshLayout, "mListener");
        pull.onRefresh();
        StandIn.settle();
        assertEquals(2, counts.adapter.getCount());
    }
}
