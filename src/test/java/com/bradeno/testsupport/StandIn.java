package com.bradeno.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import com.bradeno.standin.ShellRoutes;
import com.bradeno.standin.StandInServer;
import com.bradeno.tradeowner.common.ui.StartupActivity;
import com.bradeno.tradeowner.contact.ui.AddDriverActivity;

/**
 * One stand-in back end per test JVM. Call {@link #server()} from a @BeforeClass, before the app's
 * Application is created, so the app's base addresses (read once) point at it.
 */
public final class StandIn {

    private static StandInServer server;

    /**
     * What lives as long as the app's process (class, static field: set to null, or emptied if a
     * map). Robolectric keeps one class loader for all tests of a JVM, so it would outlive the test's
     * Application and hand the next test the previous one's context, screens or sandbox paths.
     */
    private static final String[][] PROCESS_STATE = {
        {"tf56.wallet.api.TFWallet", "instance"},
        {"android.support.v4.content.FileProvider", "sCache"},
        {"com.bradeno.baselib.img.TfImageFetcher", "mExploreHelper"},
        {"com.lannovio.bluetooth.manage.GattTransport", "gatt"},
        {"com.garvimex.mobile.application.BaseApplication", "rechargeHelper"},
        {"com.lannovio.bluetooth.manage.CardUtils", "deviceName"},
        {"com.lannovio.bluetooth.manage.CardUtils", "deviceAddress"},
    };

    private StandIn() {
    }

    /**
     * Drops the process-lifetime singletons, as a new process would; TestTfApplication calls this
     * before the app's own start.
     */
    public static void newProcess() {
        for (String[] entry : PROCESS_STATE) {
            try {
                Field field = Class.forName(entry[0]).getDeclaredField(entry[1]);
                field.setAccessible(true);
                if (field.get(null) instanceof java.util.Map) {
                    ((java.util.Map<?, ?>) field.get(null)).clear();
                } else {
                    field.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(entry[0] + "." + entry[1], e);
            }
        }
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

    /**
     * The app's own way in: the launcher, the login screen with an account the stand-in holds (made
     * here, balance 100.00), then the screen the login opens (MainActivity).
     */
    public static Activity startLoggedIn(String account, String password) {
        ShellRoutes.addAccount(server().store(), account, password, "138" + Math.abs(account.hashCode() % 100000000),
                account, "100.00");
        Activity login = next(Robolectric.buildActivity(StartupActivity.class).setup().get());
        login(login, account, password);
        return next(login);
    }

    /**
     * The logged-in owner adds the driver's account as his own on 添加自有司机 (ID number and name,
     * then plate, a 9.6 m 厢车 and the driver's phone); each driver needs his own valid ID number.
     */
    public static void addDriver(Map<String, Object> driver, String idCard) {
        Activity add = Robolectric.buildActivity(AddDriverActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.et_card_number)).setText(idCard);
        settle();
        ((TextView) add.findViewById(R.id.et_name)).setText(String.valueOf(driver.get("realname")));
        add.findViewById(R.id.btn_next).performClick();
        Activity detail = next(add);
        ((TextView) detail.findViewById(R.id.et_license_number)).setText("A12345");
        ((TextView) detail.findViewById(R.id.et_models)).setText("厢车");
        ((TextView) detail.findViewById(R.id.et_conductor)).setText("9.6");
        ((TextView) detail.findViewById(R.id.et_phone_number)).setText(String.valueOf(driver.get("mobilenumber")));
        detail.findViewById(R.id.btn_complete).performClick();
        settle();
    }

    /**
     * Builds the next screen that the app or the given screen started, after letting it settle (a
     * few times over while none has started: a loaded machine answers slower).
     */
    public static Activity next(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = null;
        for (int i = 0; i < 5 && intent == null; i++) {
            settle();
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null && from != null) {
                intent = shadowOf(from).getNextStartedActivity();
            }
        }
        if (intent == null) {
            return null;
        }
        try {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
