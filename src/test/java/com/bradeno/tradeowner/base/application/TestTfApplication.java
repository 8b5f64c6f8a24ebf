package com.bradeno.tradeowner.base.application;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.bradeno.tradedriver.common.service.BradenoService;

import org.robolectric.Robolectric;

/**
 * Robolectric runs this in place of TfApplication. Its bindService hands out no binder on its own,
 * so the push service's binder is registered before the app binds to it; the rest is the app's
 * own start.
 */
public class TestTfApplication extends TfApplication {

    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, BradenoService.class),
                Robolectric.buildService(BradenoService.class).create().get().onBind(null));
        super.onCreate();
    }
}
