package com.example.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.bradeno.etc.ObuGatt;
import com.lannovio.bluetooth.manage.BlueToothService;
import com.soldavan.cardsdk.StandInCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAndReadsCardBalanceOverObu() {
        StandInCard.place("14010000000000000719", "沪A71901", 4321);
        Application app = RuntimeEnvironment.getApplication();
        BlueToothService service = ObuGatt.place(app, "C8:FD:19:00:07:19", "OBU-R7B");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the demo has no connect of its own (Connect only checks the link): the OBU is linked
        // through the Bluetooth service it bound
        service.connect("C8:FD:19:00:07:19");
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.galdezo.chlogistics.phone.R.id.encode_failed).performClick();
        assertEquals("读卡成功，卡片余额为：43.21",
                ((TextView) main.findViewById(com.galdezo.chlogistics.phone.R.id.encode_succeeded)).getText().toString());
    }
}
