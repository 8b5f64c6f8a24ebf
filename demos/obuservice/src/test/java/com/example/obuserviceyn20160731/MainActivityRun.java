package com.example.obuserviceyn20160731;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradeno.testsupport.ScreenText;
import com.soldavan.cardsdk.StandInCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the demo program in Robolectric against its device stand-ins (an elterio Bluetooth OBU with a
 * card in front of it) and prints the screen it shows. Start it with:
 * mvn -B -ntp -f demos/obuservice/pom.xml test -Dtest=MainActivityRun
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRun {

    @Test
    public void run() {
        StandInCard.place("14010000000000000820", "沪A82001", 5678);
        ElterioGatt.place("C8:FD:19:00:20:A3", "NOVA-R8", "5201202607300001", "V1.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenText.print(main);
    }
}
