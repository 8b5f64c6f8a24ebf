package com.bradeno.tradeowner.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.galdezo.chlogistics.phone.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class OnlineHtmlActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** Mine → 设置 → 关于 → 服务协议: the H5 container with its "tf56" bridge. */
    static OnlineHtmlActivity openProtocol(String account) {
        Activity main = StandIn.startLoggedIn(account, "123456");
        main.findViewById(R.id.linear4).performClick();
        StandIn.settle();
        main.findViewById(R.id.mMineSettingLy).performClick();
        Activity setting = StandIn.next(main);
        setting.findViewById(R.id.mAboutView).performClick();
        Activity about = StandIn.next(setting);
        about.findViewById(R.id.mLJServerDescView).performClick();
        return (OnlineHtmlActivity) StandIn.next(about);
    }

    static String lastUrl(OnlineHtmlActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The page comes from the stand-in, and the bridge hands the page the live session token. */
    @Test
    public void protocolPageLoadsFromServerAndBridgeGivesSessionToken() throws Exception {
        ShellRoutes.addPage(StandIn.server().store(), "p_userprotocol.html", "<html>t8协议</html>");
        OnlineHtmlActivity page = openProtocol("t8h5");

        String url = lastUrl(page);
        assertTrue(url, url.startsWith(StandIn.server().getBaseUrl()) && url.contains("h5/view/p_userprotocol.html"));
        InputStream body = new URL(url).openStream();
        assertEquals("<html>t8协议</html>", new Scanner(body, "UTF-8").useDelimiter("\\A").next());

        BaseWebViewActivity tf56 = (BaseWebViewActivity) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface("tf56");
        assertNotNull(StandIn.server().store().find("sessions", "token", tf56.getToken()));
    }

    /** The page the app opened gets the password and app data and sets the party type; a page of another host it goes on to gets neither. */
    @Test
    public void bridgeKeepsStoredDataFromPageOfAnotherHost() {
        OnlineHtmlActivity page = openProtocol("t8host");
        WebView web = (WebView) page.findViewById(R.id.webview);
        BaseWebViewActivity tf56 = (BaseWebViewActivity) shadowOf(web).getJavascriptInterface("tf56");
        tf56.setAppData("t8note", "kept");
        assertEquals("123456", tf56.getUserPassword());
        assertEquals("kept", tf56.getAppData("t8note"));
        tf56.setPartyType("货主");
        assertEquals("货主", PartyPrefs.getPartyType());

        shadowOf(web).getWebViewClient().onPageStarted(web, "http://page.example/next.html", null);
        assertNull(tf56.getUserPassword());
        assertEquals("", tf56.getAppData("t8note"));
        tf56.setAppData("t8note", "changed");
        assertEquals("kept", SaveDataGlobal.getString("t8note", ""));
    }

    /** The page the app opened reads a party code back through decryptStr; a page of another host it goes on to cannot. */
    @Test
    public void bridgeDecryptsOnlyForPageOfOpenedHost() {
        OnlineHtmlActivity page = openProtocol("t8dec");
        WebView web = (WebView) page.findViewById(R.id.webview);
        BaseWebViewActivity tf56 = (BaseWebViewActivity) shadowOf(web).getJavascriptInterface("tf56");
        String code = tf56.paryIDencrypt("t8party");
        assertEquals("t8party", tf56.decryptStr(code));

        shadowOf(web).getWebViewClient().onPageStarted(web, "http://page.example/next.html", null);
        assertNull(tf56.decryptStr(code));
    }

    @Before
    public void freshFileProviderRoots() throws Exception {
        // the support FileProvider keeps the roots of the first test's sandbox dirs in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** takePhoto through the bridge → PhotoActivity → camera → the path goes back to the page. */
    @Test
    public void bridgeTakePhotoReturnsCameraPathToPage() {
        OnlineHtmlActivity page = openProtocol("t8photo");
        ((BaseWebViewActivity) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("tf56"))
                .takePhoto();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), pick.intent.getComponent().getClassName());

        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, pick.intent).setup().get();
        Intent camera = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        String path = shadowOf(photo).getResultIntent().getStringExtra("path");
        assertTrue(path, path.endsWith(".jpg"));

        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        StandIn.settle();
        assertEquals("javascript:responsePhotoPath('" + path + "')", lastUrl(page));
    }
}
