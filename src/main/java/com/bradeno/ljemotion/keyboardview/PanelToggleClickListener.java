/*
 * Attached by setToggleImage to the toggle image itself; each tap switches between the emotion
 * panel and the soft keyboard and sets the icon to whichever the next tap will show.
 */
package com.bradeno.ljemotion.keyboardview;

import android.view.View;
import android.view.WindowManager;

import com.bradeno.ljemotion.AppResources.DrawableIds;

class PanelToggleClickListener implements View.OnClickListener {
    final EmotionKeyboardManager keyboard;

    PanelToggleClickListener(EmotionKeyboardManager keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        // When the panel is visible, the window is set to show soft input and hidePanel(true)
        // posts the keyboard request. Otherwise input is hidden and showPanel runs in both
        // branches of the keyboard check.
        if (this.keyboard.panelView.isShown()) {
            keyboard.toggleImage.setImageResource(DrawableIds.toggleEmotionIcon);
            this.keyboard.activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            this.keyboard.hidePanel(true);
        } else {
            this.keyboard.activity
                    .getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            keyboard.toggleImage.setImageResource(DrawableIds.toggleKeyboardIcon);

            if (this.keyboard.isKeyboardShown()) {
                this.keyboard.showPanel();
            } else {
                this.keyboard.showPanel();
            }
        }
    }
}
