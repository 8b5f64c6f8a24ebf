/*
 * LinearLayout subclass with no behavior of its own, offering the constructors needed to create it
 * in code or inflate it from XML.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RadioButtonLinearlayout extends LinearLayout {
    public RadioButtonLinearlayout(Context context) {
        super(context);
    }

    public RadioButtonLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
