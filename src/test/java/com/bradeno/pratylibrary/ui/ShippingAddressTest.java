package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.standin.DataStore;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** J18 and J14: PartyPrefs gives what the login stored; 设置 → 地址管理 lists the party's receiver addresses. */
    @Test
    public void loginFillsPartyPrefsAndSettingsListsReceiverAddresses() {
        Activity main = StandIn.startLoggedIn("t2addr", "abc12345");
        DataStore store = StandIn.server().store();
        Map<String, Object> account = store.find("accounts", "partyname", "t2addr");
        assertEquals(account.get("partyid"), PartyPrefs.getPartyId());
        assertEquals("t2addr", PartyPrefs.getPartyName());
        assertEquals(account.get("mobilenumber"), PartyPrefs.getMobileNumber());
        assertEquals(account.get("partyid"), store.find("sessions", "token", PartyPrefs.getToken()).get("partyid"));

        store.insert("linkmen", DataStore.row("partylinkmanid", "t2a1", "partyid", account.get("partyid"),
                "isreceiverman", "1", "status", "0", "linkman", "收货人甲", "mobilenumber", "13912340014",
                "province", "浙江省", "city", "杭州市", "region", "西湖区", "detaillocation", "文三路1号"));
        Activity settings = PasswordTest.openSettings(main);
        settings.findViewById(R.id.mAddressManageView).performClick();
        Activity addresses = StandIn.next(settings);
        assertTrue(String.valueOf(addresses), addresses instanceof ShippingAddressActivity);
        ListView list = (ListView) addresses.findViewById(ResourceIds.Id.addressListView);
        assertEquals(1, list.getAdapter().getCount());
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(ResourceIds.Id.linkmanText);
        assertEquals("收货人甲", name.getText().toString());
    }
}
