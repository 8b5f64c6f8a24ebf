/*
 * Callback reporting a two-way toggle's new state as the isLeft flag.
 */
package com.bradeno.square.navigation;

/**
 * 布尔状态切换回调
 */
public interface BoolCallback {

    void onToggled(boolean isLeft);
}
