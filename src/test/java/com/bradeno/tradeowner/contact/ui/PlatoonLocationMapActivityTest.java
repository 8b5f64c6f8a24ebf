package com.bradeno.tradeowner.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The driver's location map with the extras the waybill's locate call passes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatoonLocationMapActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void showsTheDriverAtItsPosition() {
        StandIn.startLoggedIn("t5map", "123456");
        Intent intent = new Intent().putExtra("goLat", "30.27").putExtra("goLng", "120.15").putExtra("driverName", "王五")
                .putExtra("carNumber", "A12345").putExtra("addr", "杭州西湖").putExtra("locationTime", "2026-12-17 02:00");
        Activity map = Robolectric.buildActivity(PlatoonLocationMapActivity.class, intent).setup().get();
        assertEquals("王五", ((TextView) map.findViewById(R.id.tv_drivername)).getText().toString());
        assertEquals("当前位置：杭州西湖", ((TextView) map.findViewById(R.id.tv_driver_addr)).getText().toString());
    }

    @Test
    public void withoutCoordinatesTellsThatTheDriverCannotBeLocated() {
        StandIn.startLoggedIn("t5nomap", "123456");
        Intent intent = new Intent().putExtra("driverName", "王五").putExtra("carNumber", "A12345");
        Robolectric.buildActivity(PlatoonLocationMapActivity.class, intent).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        TextView lost = (TextView) shown.findViewById(R.id.miui_details);
        assertTrue("the lost-location prompt is shown", lost != null && shown.isShowing());
        assertEquals("您的网络不佳，获取不到司机位置，请返回详情界面！", lost.getText().toString());
    }
}
