/*
 * Deprecated alias of LJIconFontTextView that adds nothing; each of its three constructors
 * forwards its arguments to the matching superclass constructor.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @deprecated Use {@link LJIconFontTextView} instead
 */
@Deprecated
public class IconFontTextView extends LJIconFontTextView {
    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
