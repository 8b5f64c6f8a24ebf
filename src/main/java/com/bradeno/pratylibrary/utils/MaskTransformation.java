package com.bradeno.pratylibrary.utils;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * 证件号、车牌等的遮挡显示：保留前 3 位和后 4 位，中间显示为 *；只改显示，不改内容
 */
public class MaskTransformation implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (source == null || source.length() <= 7) {
            return source;
        }
        StringBuilder sb = new StringBuilder(source);
        for (int i = 3; i < source.length() - 4; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
