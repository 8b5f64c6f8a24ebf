package com.bradeno.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.ListView;

import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;
import com.garvimex.mobile.etcsdk.activity.EtcTranferInfoActivity;
import com.garvimex.mobile.etcsdk.activity.ReadETCBlueTooth;
import com.garvimex.mobile.util.Preferences;
import com.garvimex.mobile.widget.CustEditTextLRTB;
import com.soldavan.cardsdk.StandInCard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EtcBluetoothReadTest {

    private static final String MAC = "C8:FD:19:00:07:01";

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /**
     * Card read over the saved OBU: the first visit binds the OBU service, the second links the OBU
     * over GATT, the third reads the card over the link (ReadETCBlueTooth as it is).
     */
    @Test
    public void readCardOverBluetoothObuShowsBalance() {
        StandInCard.place("14010000000000000701", "沪A70701", 6789);
        Application app = RuntimeEnvironment.getApplication();
        ObuGatt.place(app, MAC, "OBU-R7");
        Preferences.getInstance(app).putString("blueToothDeviceName", "OBU-R7");
        Preferences.getInstance(app).putString("blueToothDeviceMac", MAC);
        Activity main = StandIn.startLoggedIn("etc7e", "123456");
        Activity ship = EtcInterfaceActivityTest.etc(main, "readCard", new Bundle());
        ListView rows = (ListView) ship.findViewById(R.id.etc_lv_choose);
        Activity screen = null;
        for (int visit = 0; visit < 3; visit++) {
            rows.performItemClick(rows.getChildAt(1), 1, 1);
            screen = StandIn.next(ship);
            if (screen instanceof ReadETCBlueTooth) {
                for (int i = 0; i < 4; i++) {
                    StandIn.settle();
                }
                screen = StandIn.next(screen);
            }
        }
        assertTrue(String.valueOf(screen), screen instanceof EtcTranferInfoActivity);
        assertEquals("67.89元", ((CustEditTextLRTB) screen.findViewById(R.id.etc_amount_field)).getContent());
    }
}
