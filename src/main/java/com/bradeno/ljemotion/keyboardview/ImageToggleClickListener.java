/*
 * Switches between the emotion panel and the soft keyboard when the bound view is tapped, setting
 * the toggle icon to the state that the next tap will bring up.
 */
package com.bradeno.ljemotion.keyboardview;

import android.view.View;
import android.view.WindowManager;

import com.bradeno.ljemotion.AppResources.DrawableIds;

class ImageToggleClickListener implements View.OnClickListener {
    final EmotionKeyboardManager keyboard;

    ImageToggleClickListener(EmotionKeyboardManager keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        // A visible panel gives way to the keyboard: the window is set to show soft input and
        // hidePanel(true) requests it explicitly. Otherwise the window is set to hide input, and
        // showPanel runs whether or not the keyboard is estimated to be shown.
        if (this.keyboard.panelView.isShown()) {
            this.keyboard.toggleImage.setImageResource(DrawableIds.toggleEmotionIcon);
            this.keyboard.activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            this.keyboard.hidePanel(true);
        } else {
            this.keyboard.activity
                    .getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            this.keyboard.toggleImage.setImageResource(DrawableIds.toggleKeyboardIcon);

            if (this.keyboard.isKeyboardShown()) {
                this.keyboard.showPanel();
            } else {
                this.keyboard.showPanel();
            }
        }
    }

}
