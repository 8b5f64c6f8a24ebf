package com.bradeno.ljemotion.callback;

/**
 * 面板与键盘切换.
 */
public interface PanelSwitchable {

    boolean isKeyboardShown();

    boolean isPanelShown();

    void showPanelView();

    void refreshPanel();

    void setPanelShown(boolean isPanelShown);
}
