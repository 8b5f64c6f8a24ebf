package com.bradeno.tradeowner.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.testsupport.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GPSServiceTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void mainStartsGpsServiceWhichSavesDeviceFix() {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        StandIn.startLoggedIn("t8gps", "123456");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GPSService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GPSService.class, started).create().startCommand(0, 1);
        StandIn.settle();

        String[] latLng = SaveDataGlobal.getString("latLng", "").split("-");
        assertEquals(30.27, Double.parseDouble(latLng[0]), 0.01);
        assertEquals(120.15, Double.parseDouble(latLng[1]), 0.01);
        assertTrue(SaveDataGlobal.getString("baidu_latlng", "").contains("-"));
    }
}
