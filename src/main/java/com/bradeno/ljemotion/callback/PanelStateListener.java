package com.bradeno.ljemotion.callback;

/**
 * 由根布局通知面板键盘状态与高度.
 */
public interface PanelStateListener {

    void setPanelHeight(int panelHeight);

    void setKeyboardShown(boolean isShown);
}
