package com.bradeno.testsupport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints a screen as a person sees it: its class and the visible text of its views (the start
 * commands of the app and of the demo programs).
 */
public final class ScreenText {

    private ScreenText() {
    }

    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        List<TextView> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, TextView.class);
        for (TextView text : texts) {
            if (text.isShown() && text.getText().length() > 0) {
                System.out.println("   " + text.getText());
            }
        }
    }

    private static <T extends View> void collect(View view, List<T> into, Class<T> type) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into, type);
            }
        }
    }
}
