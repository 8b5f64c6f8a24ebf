package com.bradeno.pratylibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.ui.StartupActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CallerIdTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The start of the given service the app asked for (others started meanwhile are passed over). */
    static Intent started(Application app, Class<?> service) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
            assertNotNull(service.getName(), intent);
        } while (!service.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Views shown over other apps (the caller-ID tip). */
    static int overlays(Application app) {
        int count = 0;
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) shadowOf(windows)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                count++;
            }
        }
        return count;
    }

    /** The launch screen starts the caller-ID service; a call from a known number rings → lookup on the server → the tip shows over the screen for 7 s. */
    @Test
    public void ringingFromKnownNumberShowsTipForSevenSeconds() {
        String caller = "13912347017";
        ShellRoutes.addAccount(StandIn.server().store(), "r1caller", "abc12345", caller, "赵六", "0.00");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(StartupActivity.class).setup();
        Robolectric.buildService(PhoneReceiveService.class, started(app, PhoneReceiveService.class)).create().startCommand(0, 1);

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, caller);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, caller));
        StandIn.settle();
        Robolectric.buildService(PhoneSearchIntentService.class, started(app, PhoneSearchIntentService.class)).create()
                .startCommand(0, 1);
        StandIn.settle();
        assertEquals(1, overlays(app));
        StandIn.settle();
        StandIn.settle();
        assertEquals(0, overlays(app));
    }
}
