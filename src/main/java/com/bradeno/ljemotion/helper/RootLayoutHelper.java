package com.bradeno.ljemotion.helper;

import android.view.View;
import android.view.ViewGroup;

import com.bradeno.ljemotion.callback.PanelStateListener;

/**
 * 根布局高度变小即键盘弹出，变回即键盘收起；把状态和键盘高度告诉布局里的面板.
 */
public class RootLayoutHelper {

    private final View rootView;
    private int lastHeight = -1;
    private PanelStateListener panel;

    public RootLayoutHelper(View rootView) {
        this.rootView = rootView;
    }

    public void handleBeforeMeasure(int width, int height) {
        if (lastHeight < 0) {
            lastHeight = height;
            return;
        }
        int offset = lastHeight - height;
        lastHeight = height;
        if (offset == 0) {
            return;
        }
        PanelStateListener target = findPanel(rootView);
        if (target == null) {
            return;
        }
        if (offset > 0) {
            target.setPanelHeight(offset);
            target.setKeyboardShown(true);
        } else {
            target.setKeyboardShown(false);
        }
    }

    private PanelStateListener findPanel(View view) {
        if (panel != null) {
            return panel;
        }
        if (view instanceof PanelStateListener) {
            panel = (PanelStateListener) view;
            return panel;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PanelStateListener found = findPanel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
