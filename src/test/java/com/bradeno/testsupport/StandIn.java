package com.bradeno.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.time.Duration;

import com.bradeno.standin.StandInServer;

/**
 * One stand-in back end per test JVM. Call {@link #server()} from a @BeforeClass, before the app's
 * Application is created, so the app's base addresses (read once) point at it.
 */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("bradeno.server.url", server.getBaseUrl());
        }
        return server;
    }

    /**
     * Lets the stand-in answer and the main looper run what the answers posted, moving the clock on
     * a few seconds for delayed steps.
     */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On the party library's login screen: password mode, account and password, then 登录.
     */
    public static void login(Activity loginScreen, String account, String password) {
        loginScreen.findViewById(R.id.tf_tab_login).performClick();
        ((TextView) loginScreen.findViewById(R.id.tf_username_input)).setText(account);
        ((TextView) loginScreen.findViewById(R.id.tf_password_input)).setText(password);
        loginScreen.findViewById(R.id.tf_submit_button).performClick();
        settle();
    }
}
