package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bradeno.authlib.RightCode;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.standin.DataStore;
import com.bradeno.testsupport.StandIn;
import com.bradeno.view.LJTableView;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DriverCertTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** Square 发布 refused for a V2 account → 马上认证 → the certification hub with the licence states from the server. */
    @Test
    public void refusedSquareRightOpensCertificationHub() {
        Activity main = StandIn.startLoggedIn("r1drive", "abc12345");
        Map<String, Object> account = StandIn.server().store().find("accounts", "partyname", "r1drive");
        account.putAll(DataStore.row("realname", "钱七", "sfzsmrz", "已认证", "sfzrz", "已认证", "jszrz", "未申请",
                "xszrz", "未申请", "zstxrz", "审核中"));
        StandIn.server().store().insert("rights", DataStore.row("partyid", account.get("partyid"),
                "rightcode", RightCode.SQUARE_FABUXINXI, "allowed", "0", "msg", "认证后才能发布", "level", "V2"));
        main.findViewById(R.id.linear2).performClick();
        StandIn.settle();
        main.findViewById(R.id.btn_publish).performClick();
        StandIn.settle();
        ShadowDialog.getLatestDialog().findViewById(com.bradeno.view.ResourceIds.Ids.confirmButton).performClick();
        Activity hub = StandIn.next(main);
        assertTrue(String.valueOf(hub), hub instanceof CertInfoMainActivity);
        assertEquals("钱七", ((LJTableView) hub.findViewById(ResourceIds.id.name_table)).getContentView().getText().toString());
        assertEquals("已认证", ((LJTableView) hub.findViewById(ResourceIds.id.id_card_table)).getContentView().getText().toString());
        assertEquals("未认证，请上传",
                ((LJTableView) hub.findViewById(ResourceIds.id.driving_license_table)).getContentView().getText().toString());
    }
}
