package com.bradeno.ljemotion.helper;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 面板高度与显示状态：键盘弹出时面板不显示，面板高度取键盘高度.
 */
public class PanelHelper {

    private final View panelView;
    private int panelHeight = 0;
    private boolean keyboardShown = false;
    private boolean panelShown = false;

    public PanelHelper(View panelView, AttributeSet attrs) {
        this.panelView = panelView;
    }

    public void setPanelHeight(int panelHeight) {
        if (this.panelHeight == panelHeight) {
            return;
        }
        this.panelHeight = panelHeight;
        refreshPanel();
    }

    public void setKeyboardShown(boolean isShown) {
        this.keyboardShown = isShown;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * 返回 true 表示这次显示请求被拦下：键盘还在时面板只记为已显示，不占位.
     */
    public boolean filterSetVisibility(int visibility) {
        panelShown = visibility == View.VISIBLE;
        return keyboardShown && panelShown;
    }

    public int[] processOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (panelHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(panelHeight, View.MeasureSpec.EXACTLY);
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    public boolean isPanelShown() {
        return panelShown;
    }

    public void setPanelShown(boolean isPanelShown) {
        this.panelShown = isPanelShown;
    }

    public void refreshPanel() {
        ViewGroup.LayoutParams lp = panelView.getLayoutParams();
        if (lp != null && panelHeight > 0 && lp.height != panelHeight) {
            lp.height = panelHeight;
            panelView.requestLayout();
        }
    }
}
