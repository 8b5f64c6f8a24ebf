/*
 * A LinearLayout panel that hands its visibility changes, measuring, and panel and keyboard state
 * to a PanelHelper built in every constructor. setVisibility asks the helper first and applies a
 * change only when the helper does not filter it out. showPanelView bypasses that filter by
 * calling the superclass directly. onMeasure lets the helper replace both measure specs before
 * normal measuring runs.
 */
package com.bradeno.ljemotion.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bradeno.ljemotion.callback.PanelStateListener;
import com.bradeno.ljemotion.callback.PanelSwitchable;
import com.bradeno.ljemotion.helper.PanelHelper;

/**
 * 配合编辑框使用的表情框架LinearLayout版本
 */
public class KPSwitchPanelLinearLayout extends LinearLayout implements
        PanelSwitchable, PanelStateListener {

    private PanelHelper panelHelper;

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
        initHelper(null);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(attrs);

    }

    private void initHelper(AttributeSet attrs) {
        panelHelper = new PanelHelper(this, attrs);
    }

    @Override
    public void setPanelHeight(int panelHeight) {
        panelHelper.setPanelHeight(panelHeight);
    }

    @Override
    public void setKeyboardShown(boolean isShown) {
        panelHelper.setKeyboardShown(isShown);
    }

    @Override
    public boolean isKeyboardShown() {
        return panelHelper.isKeyboardShown();
    }

    @Override
    public void setVisibility(int visibility) {
        // When filterSetVisibility returns true, the helper has taken over the change, so the
        // superclass call is skipped.
        if (!panelHelper.filterSetVisibility(visibility)) {
            super.setVisibility(visibility);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper returns a width spec and a height spec, in that order, which replace the
        // incoming ones.
        int[] dimens = panelHelper.processOnMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(dimens[0], dimens[1]);
    }

    @Override
    public boolean isPanelShown() {
        return panelHelper.isPanelShown();
    }

    @Override
    public void showPanelView() {
        // Calls the superclass directly so the helper's filter in setVisibility is not consulted.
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
}
