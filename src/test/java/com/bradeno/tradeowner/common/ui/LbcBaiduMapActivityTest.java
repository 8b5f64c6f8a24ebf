package com.bradeno.tradeowner.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LbcBaiduMapActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** An H5 page asks for the way to a station (lujing://map/viewPath); the map plans the route from the saved position. */
    @Test
    public void pageAsksForPathAndMapShowsDrivingRouteFromSavedPosition() {
        OnlineHtmlActivity page = OnlineHtmlActivityTest.openProtocol("r5map");
        SaveDataGlobal.putString("baidu_latlng", "30.27-120.15");
        ((BaseWebViewActivity) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("tf56"))
                .goBaiduMapDestination("30.27", "120.16", "r5站");
        Activity dispatch = StandIn.next(page);
        LbcBaiduMapActivity map = (LbcBaiduMapActivity) StandIn.next(dispatch);

        assertEquals(View.VISIBLE, map.findViewById(R.id.lbc_llzoom).getVisibility());
        assertEquals("r5站驾车路线 全程961米", ((TextView) map.findViewById(R.id.route_distance)).getText().toString());
        assertEquals(1, ((ListView) map.findViewById(R.id.route_list)).getAdapter().getCount());
    }

    /** Asked for the way before any position was saved, the map plans no route and its loading dialog goes away. */
    @Test
    public void pathWithoutSavedPositionLeavesNoLoadingDialog() {
        OnlineHtmlActivity page = OnlineHtmlActivityTest.openProtocol("r5nomap");
        ((BaseWebViewActivity) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("tf56"))
                .goBaiduMapDestination("30.27", "120.16", "r5站");
        Activity dispatch = StandIn.next(page);
        LbcBaiduMapActivity map = (LbcBaiduMapActivity) StandIn.next(dispatch);

        assertEquals(LbcBaiduMapActivity.class, map.getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
