/*
 * A RelativeLayout panel that passes visibility changes, measuring, and panel and keyboard state
 * to a PanelHelper created in every constructor. setVisibility applies a change only when the
 * helper does not filter it, while showPanelView makes the panel visible through the superclass
 * and skips the filter. Before normal measuring, onMeasure swaps in the two measure specs that the
 * helper computes.
 */
package com.bradeno.ljemotion.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradeno.ljemotion.callback.PanelStateListener;
import com.bradeno.ljemotion.callback.PanelSwitchable;
import com.bradeno.ljemotion.helper.PanelHelper;

/**
 * 配合编辑框使用的表情框架RelativeLayout版
 */
public class KPSwitchPanelRelativeLayout extends RelativeLayout implements PanelSwitchable, PanelStateListener {

    private PanelHelper panelHelper;

    public KPSwitchPanelRelativeLayout(Context context) {
        super(context);
        initHelper(null);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(attrs);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This superclass constructor exists only from API 21, which the target annotation marks;
        // it still builds the helper like the others.
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper(attrs);
    }

    private void initHelper(AttributeSet attrs) {
        panelHelper = new PanelHelper(this, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // The superclass runs only when the helper declines to filter this visibility value.
        if (!panelHelper.filterSetVisibility(visibility)) {
            super.setVisibility(visibility);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Element 0 is the width spec and element 1 the height spec, both as rewritten by the
        // helper.
        int[] dimens = panelHelper.processOnMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(dimens[0], dimens[1]);
    }

    @Override
    public boolean isKeyboardShown() {
        return panelHelper.isKeyboardShown();
    }

    @Override
    public boolean isPanelShown() {
        return panelHelper.isPanelShown();
    }

    @Override
    public void showPanelView() {
        // Goes straight to the superclass so the helper cannot filter this change.
        super.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshPanel() {
        panelHelper.refreshPanel();
    }

    @Override
    public void setPanelShown(boolean isPanelShown) {
        panelHelper.setPanelShown(isPanelShown);
    }

    @Override
    public void setPanelHeight(int panelHeight) {
        panelHelper.setPanelHeight(panelHeight);
    }

    @Override
    public void setKeyboardShown(boolean isShown) {
        panelHelper.setKeyboardShown(isShown);
    }
}
