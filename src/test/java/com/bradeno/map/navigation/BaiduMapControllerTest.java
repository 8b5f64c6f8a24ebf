package com.bradeno.map.navigation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.entity.SimpleOverlay;
import com.bradeno.map.listener.OverlayClickListener;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapControllerTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    static void tap(MapView view, LatLng at) {
        Point p = view.getMap().getProjection().toScreenLocation(at);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    /** The station map's pieces: stations as markers, a tapped one reported once, the selected one moved by highlightStation. */
    @Test
    public void tappedStationIsReportedAndHighlightMovesSelection() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MapView view = new MapView(host);
        host.setContentView(view);
        BaiduMapController map = new BaiduMapController.Builder(view).setIconType(R.drawable.lbc_ic_station_select_new).build();
        final List<MapOverlay> tapped = new ArrayList<>();
        map.setStationMode(true, 0);
        map.bind(new OverlayClickListener() {
            @Override
            public void onOverlayClick(MapOverlay overlay) {
                tapped.add(overlay);
            }
        });
        LatLng a = new LatLng(30.27, 120.15);
        LatLng b = new LatLng(30.30, 120.20);
        map.addOverlays(Arrays.asList(new SimpleOverlay(a, R.drawable.lbc_ic_station_select_new),
                new SimpleOverlay(b, R.drawable.lbc_ic_station_select_new)));
        map.centerAtZoom(a, 12);
        view.measure(800, 1200);
        view.layout(0, 0, 800, 1200);

        tap(view, b);
        tap(view, b);
        assertEquals(1, tapped.size());
        assertEquals(b, tapped.get(0).getLatLng());
        map.highlightStation(true, 0);
        tap(view, a);
        tap(view, b);
        assertEquals(2, tapped.size());
        assertEquals(b, tapped.get(1).getLatLng());
    }
}
