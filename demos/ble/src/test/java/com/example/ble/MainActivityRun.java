package com.example.ble;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradeno.etc.ObuGatt;
import com.bradeno.testsupport.ScreenText;
import com.soldavan.cardsdk.StandInCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the demo program in Robolectric against its device stand-ins (a Bluetooth OBU with a card in
 * front of it) and prints the screen it shows. Start it with:
 * mvn -B -ntp -f demos/ble/pom.xml test -Dtest=MainActivityRun
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRun {

    @Test
    public void run() {
        StandInCard.place("14010000000000000719", "沪A71901", 4321);
        ObuGatt.place(RuntimeEnvironment.getApplication(), "C8:FD:19:00:07:19", "OBU-R7B");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenText.print(main);
    }
}
