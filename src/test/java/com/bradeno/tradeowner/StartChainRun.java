package com.bradeno.tradeowner;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bradeno.standin.ShellRoutes;
import com.bradeno.standin.StandInServer;
import com.bradeno.testsupport.ScreenText;
import com.bradeno.testsupport.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's start in Robolectric against the stand-in server and prints every screen it
 * reaches with its visible text: TfApplication, StartupActivity, the login screen (filled with the
 * account given by -Drun.account=name:password, default owner:123456), MainActivity and its tabs.
 * Start it with: mvn -B -ntp test -Dtest=StartChainRun -Drun.account=owner:123456
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainRun {

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the Application is created, so BaseUrlConfig.initConfig picks the address up.
        StandInServer server = StandIn.server();
        String[] account = System.getProperty("run.account", "owner:123456").split(":");
        ShellRoutes.addAccount(server.store(), account[0], account[1], "13800000000", "张三", "100.00");
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== " + app.getClass().getName() + " started services:");
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("   " + service.getComponent().getClassName());
        }
        String[] account = System.getProperty("run.account", "owner:123456").split(":");
        Intent next = new Intent(app, com.bradeno.tradeowner.common.ui.StartupActivity.class);
        for (int screens = 0; next != null && screens < 6; screens++) {
            Activity activity = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            StandIn.settle();
            ScreenText.print(activity);
            if (activity instanceof com.bradeno.pratylibrary.ui.LoginNewActivity) {
                StandIn.login(activity, account[0], account[1]);
                ScreenText.print(activity);
            }
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}
