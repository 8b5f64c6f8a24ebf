package com.bradeno.tradeowner.base.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;

import com.bradeno.testsupport.StandIn;
import com.bradeno.tradedriver.common.service.BradenoService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric runs this in place of TfApplication. Its bindService hands out no binder on its own,
 * so the push service's binder is registered before the app binds to it; the rest is the app's
 * own start, after StandIn.newProcess() has dropped what an earlier test's app left in static fields.
 * Robolectric ends a test without closing its screens, so those still open are destroyed when the
 * test's application terminates, as leaving the app would: what they registered in the app's
 * singletons (party observers, message handlers) does not reach the next test.
 */
public class TestTfApplication extends TfApplication {

    private final List<Activity> open = new ArrayList<>();

    @Override
    public void onCreate() {
        StandIn.newProcess();
        registerActivityLifecycleCallbacks(new OpenScreens());
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, BradenoService.class),
                Robolectric.buildService(BradenoService.class).create().get().onBind(null));
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        List<Activity> screens = new ArrayList<>(open);
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i);
            if (activity.isDestroyed()) {
                continue;
            }
            try {
                ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
            } catch (RuntimeException e) {
                System.err.println("TestTfApplication: closing " + activity + " failed: " + e);
            }
        }
        super.onTerminate();
    }

    private final class OpenScreens implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            open.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            open.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
