package com.bradeno.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;
import com.garvimex.mobile.etcsdk.activity.EtcTranferInfoActivity;
import com.garvimex.mobile.etcsdk.activity.ReadETCBlueTooth;
import com.garvimex.mobile.util.Preferences;
import com.garvimex.mobile.widget.CustEditTextLRTB;
import com.lannovio.bluetooth.manage.BleCommandClient;
import com.soldavan.cardsdk.StandInCard;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EtcBluetoothReadTest {

    private static final String MAC = "C8:FD:19:00:07:01";

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** readCard through the registry, then EtcTranferShip's Bluetooth row: the reading screen */
    private static Activity reader(Activity main) {
        Activity ship = EtcInterfaceActivityTest.etc(main, "readCard", new Bundle());
        ListView rows = (ListView) ship.findViewById(R.id.etc_lv_choose);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        return StandIn.next(ship);
    }

    /** the screen the reader opens once it has linked the OBU and read the card */
    private static Activity read(Activity reader) {
        for (int i = 0; i < 8 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            StandIn.settle();
        }
        return StandIn.next(reader);
    }

    /**
     * Card read over a Bluetooth OBU with none saved: the screen scans and lists what it finds, the
     * pick links the OBU, reads the card over it and saves the OBU for the next read.
     */
    @Test
    public void readCardScansPicksObuSavesItAndShowsBalance() {
        StandInCard.place("14010000000000000701", "沪A70701", 6789);
        Application app = RuntimeEnvironment.getApplication();
        ObuGatt.place(app, MAC, "OBU-R7");
        Activity main = StandIn.startLoggedIn("etc7e", "123456");
        Activity reader = reader(main);
        // the search finds the OBU (as a discovery result: the push client's sleeps move the clock,
        // so the four-second LE scan may be over already)
        reader.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)));
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.deviceList)).performItemClick(null, 0, 0);
        Activity info = read(reader);
        assertTrue(String.valueOf(info), info instanceof EtcTranferInfoActivity);
        assertEquals("67.89元", ((CustEditTextLRTB) info.findViewById(R.id.etc_amount_field)).getContent());
        assertEquals(MAC, Preferences.getInstance(app).getString("blueToothDeviceMac", ""));
        assertEquals("OBU-R7", Preferences.getInstance(app).getString("blueToothDeviceName", ""));

        // after the app is started again, the screen connects the saved OBU and reads the card with no new pick
        StandIn.newProcess();
        // the saved OBU answers the scan that looks for it by name (the moving clock ends a scan within ms)
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Thread obu = new Thread(() -> {
            try {
                while (true) {
                    for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks().toArray(new BluetoothAdapter.LeScanCallback[0])) {
                        scan.onLeScan(adapter.getRemoteDevice(MAC), -50, new byte[0]);
                    }
                    Thread.sleep(1);
                }
            } catch (InterruptedException e) {
                // the read is over
            }
        });
        obu.start();
        info = read(reader(main));
        obu.interrupt();
        assertTrue(String.valueOf(info), info instanceof EtcTranferInfoActivity);
        assertEquals("67.89元", ((CustEditTextLRTB) info.findViewById(R.id.etc_amount_field)).getContent());
    }

    /** Bluetooth off when the reader opens: once the user lets it be turned on, the screen searches and lists the OBUs */
    @Test
    public void turningBluetoothOnWhenAskedStartsTheSearch() {
        Application app = RuntimeEnvironment.getApplication();
        ObuGatt.place(app, MAC, "OBU-R7");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        Activity reader = reader(StandIn.startLoggedIn("etc7l", "123456"));
        Intent ask = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(adapter).setEnabled(true);
        shadowOf(reader).receiveResult(ask, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.deviceList).isShown());
    }

    /** "使用设备号连接", the list's last row: the list stays open and shows what the classic search finds */
    @Test
    public void connectByDeviceNumberListsWhatTheSearchFinds() {
        ObuGatt.place(RuntimeEnvironment.getApplication(), MAC, "OBU-R7");
        Activity reader = reader(StandIn.startLoggedIn("etc7m", "123456"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.deviceList);
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(null, last, last);
        reader.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(dialog.isShowing());
        assertEquals(last + 2, list.getAdapter().getCount());
        assertNotEquals("读取失败，点此重试", ((TextView) reader.findViewById(R.id.message)).getText().toString());
    }

    /** the OBU's answer frame [33][80][len][data][xor] is received as its data, first byte to last */
    @Test
    public void obuAnswerFrameIsReceivedAsItsData() {
        byte[] frame = { 0x33, (byte) 0x80, 2, (byte) 0xBD, 0x00, (byte) (0x80 ^ 2 ^ 0xBD) };
        BleCommandClient.resetTransport();
        BleCommandClient.writeToTransport(frame, 0, frame.length);
        byte[] data = new byte[8];
        assertEquals(2, BleCommandClient.receiveResponse(data));
        assertEquals((byte) 0xBD, data[0]);
        assertEquals(0, data[1]);
    }

    /** 读卡 with no OBU linked (none picked yet) and no NFC card: there is no reader, no card is read */
    @Test
    public void readButtonWithNoObuLinkedReadsNoCard() {
        StandInCard.place("14010000000000000703", "沪A70703", 2233);
        Application app = RuntimeEnvironment.getApplication();
        ObuGatt.place(app, MAC, "OBU-R7");
        Activity reader = reader(StandIn.startLoggedIn("etc7j", "123456"));
        reader.findViewById(R.id.read_action).performClick();
        StandIn.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("no reader connected", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().trim());
    }
}
