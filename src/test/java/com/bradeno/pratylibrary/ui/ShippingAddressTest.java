package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** 新增地址 → the editor: name, phone, area from the picker, detail; 保存 closes it and the list reloads. */
    static void add(Activity addresses, String name, String phone) {
        addresses.findViewById(ResourceIds.Id.leftButton).performClick();
        ShadowActivity.IntentForResult open = shadowOf(addresses).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(EditorShippingAddressActivity.class, open.intent).setup().get();
        ((TextView) editor.findViewById(ResourceIds.Id.shipping_name_input)).setText(name);
        ((TextView) editor.findViewById(ResourceIds.Id.shipping_phone_input)).setText(phone);
        ((TextView) editor.findViewById(ResourceIds.Id.shipping_detail_input)).setText("文三路1号");
        editor.findViewById(ResourceIds.Id.shipping_area_table).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id.pickerConfirm).performClick();
        StandIn.settle();
        editor.findViewById(ResourceIds.Id.shipping_save_button).performClick();
        StandIn.settle();
        assertTrue(editor.isFinishing());
        shadowOf(addresses).receiveResult(open.intent, shadowOf(editor).getResultCode(), null);
        StandIn.settle();
    }

    static View row(Activity addresses, int position) {
        ListView list = (ListView) addresses.findViewById(ResourceIds.Id.addressListView);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** PartyPrefs gives what the login stored; 设置 → 地址管理: two addresses added, the second 设为默认, the first 删除. */
    @Test
    public void loginFillsPartyPrefsAndReceiverAddressesAreAddedSetDefaultAndDeleted() {
        Activity main = StandIn.startLoggedIn("t2addr", "abc12345");
        DataStore store = StandIn.server().store();
        Map<String, Object> account = store.find("accounts", "partyname", "t2addr");
        assertEquals(account.get("partyid"), PartyPrefs.getPartyId());
        assertEquals("t2addr", PartyPrefs.getPartyName());
        assertEquals(account.get("mobilenumber"), PartyPrefs.getMobileNumber());
        assertEquals(account.get("partyid"), store.find("sessions", "token", PartyPrefs.getToken()).get("partyid"));

        Activity settings = PasswordTest.openSettings(main);
        settings.findViewById(R.id.mAddressManageView).performClick();
        Activity addresses = StandIn.next(settings);
        assertTrue(String.valueOf(addresses), addresses instanceof ShippingAddressActivity);
        add(addresses, "收货人甲", "13912340014");
        add(addresses, "收货人乙", "13912340015");
        ListView list = (ListView) addresses.findViewById(ResourceIds.Id.addressListView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("13912340015", text(row(addresses, 1), ResourceIds.Id.phoneText));

        row(addresses, 1).findViewById(ResourceIds.Id.defaultLayout).performClick();
        StandIn.settle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("收货人乙", text(row(addresses, 0), ResourceIds.Id.linkmanText));
        assertEquals("默认地址", text(row(addresses, 0), ResourceIds.Id.defaultText));
        assertEquals("设置为默认地址", text(row(addresses, 1), ResourceIds.Id.defaultText));
        assertEquals("1", store.find("linkmen", "linkman", "收货人乙").get("selected"));

        row(addresses, 1).findViewById(ResourceIds.Id.deleteLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.bradeno.view.ResourceIds.Ids.confirmButton).performClick();
        StandIn.settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("收货人乙", text(row(addresses, 0), ResourceIds.Id.linkmanText));
        assertNull(store.find("linkmen", "linkman", "收货人甲"));
    }
}
