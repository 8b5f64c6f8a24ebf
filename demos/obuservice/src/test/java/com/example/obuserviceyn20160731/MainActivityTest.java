package com.example.obuserviceyn20160731;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.soldavan.cardsdk.StandInCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void searchesConnectsAndReadsCardBalance() throws Exception {
        StandInCard.place("14010000000000000820", "沪A82001", 5678);
        BluetoothDevice obu = ElterioGatt.place("C8:FD:19:00:08:20", "NOVA-R8", "5201202612170820", "V1.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView out = main.findViewById(R.id.search_book_contents_succeeded);

        main.findViewById(R.id.launch_product_query).performClick();
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        waitFor(() -> !adapter.getLeScanCallbacks().isEmpty());
        adapter.getSingleLeScanCallback().onLeScan(obu, -50, new byte[0]);
        ListView list = main.findViewById(R.id.tag_chatlist);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);

        main.findViewById(R.id.auto_focus).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> out.getText().toString().contains("连接成功"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // the APDU list: one APDU, GET BALANCE
        ((EditText) main.findViewById(R.id.decode_failed)).setText("0105805C000204");
        main.findViewById(R.id.decode_succeeded).performClick();
        waitFor(() -> out.getText().toString().contains("返回结果="));
        assertEquals("第1条指令\n返回结果=00" + "0000162E" + "9000", out.getText().toString());

        // device info: the placed OBU's serial number and MAC
        main.findViewById(R.id.encode_succeeded).performClick();
        waitFor(() -> out.getText().toString().startsWith("5201202612170820  C8FD19000820"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
