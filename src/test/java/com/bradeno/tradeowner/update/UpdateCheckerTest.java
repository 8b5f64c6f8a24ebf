package com.bradeno.tradeowner.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.bradeno.baselib.global.AppStorage;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @AfterClass
    public static void dropVersion() {
        // the test classes after this one share the stand-in: their start screens are offered no update
        StandIn.server().store().table("versions").clear();
    }

    @Before
    public void freshFileProviderRoots() throws Exception {
        // the support FileProvider keeps the roots of the first test's sandbox dirs in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void aboutOffersNewVersionDownloadsShowingProgressAndInstallsThroughFileProvider() throws Exception {
        ShellRoutes.addVersion(StandIn.server(), "2", "修复若干问题", "0", "APK-BYTES-t8");
        Activity main = StandIn.startLoggedIn("t8update", "123456");
        main.findViewById(R.id.linear4).performClick();
        StandIn.settle();
        main.findViewById(R.id.mMineSettingLy).performClick();
        Activity setting = StandIn.next(main);
        setting.findViewById(R.id.mAboutView).performClick();
        Activity about = StandIn.next(setting);
        about.findViewById(R.id.mAppVersionView).performClick();
        StandIn.settle();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("修复若干问题", ((TextView) tip.findViewById(R.id.tv_details)).getText().toString());
        tip.findViewById(R.id.tv_downld).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("更新中，请稍等...", ((TextView) progress.findViewById(R.id.tv_message)).getText().toString());
        StandIn.settle();

        assertFalse(progress.isShowing());
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(UpdateChecker.FILE_PROVIDER_AUTHORITY, install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(AppStorage.getTempDownloadDir() + "2" + about.getString(R.string.apk_name));
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        assertEquals("APK-BYTES-t8", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
