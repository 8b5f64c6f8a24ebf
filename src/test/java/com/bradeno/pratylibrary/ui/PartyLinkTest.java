package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.standin.DataStore;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PartyLinkTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** An H5 page of the app (设置 → 帮助中心) calls gotoLinkmanManage → the party's contacts. */
    @Test
    public void h5BridgeOpensThePartyContacts() {
        Activity settings = PasswordTest.openSettings(StandIn.startLoggedIn("t2link", "abc12345"));
        Map<String, Object> account = StandIn.server().store().find("accounts", "partyname", "t2link");
        StandIn.server().store().insert("linkmen", DataStore.row("partylinkmanid", "400001", "partyid",
                account.get("partyid"), "isreceiverman", "0", "status", "0", "linkman", "联系人乙",
                "mobilenumber", "13912340013"));
        settings.findViewById(R.id.mHelpCenterView).performClick();
        Activity web = StandIn.next(settings);
        ((BaseWebViewActivity) web).gotoLinkmanManage();
        Activity contacts = StandIn.next(web);
        assertTrue(String.valueOf(contacts), contacts instanceof PartyLinkMainActivity);
        ListView list = (ListView) contacts.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("联系人乙", ((LinkmanEntity) list.getAdapter().getItem(0)).getLinkman());
    }
}
