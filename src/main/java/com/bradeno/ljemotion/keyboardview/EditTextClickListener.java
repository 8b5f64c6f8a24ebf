/*
 * Handles taps on the bound edit text by resetting the toggle button to the emotion icon and
 * hiding the emotion panel, asking hidePanel to bring the keyboard back.
 */
package com.bradeno.ljemotion.keyboardview;

import android.view.View;

import com.bradeno.ljemotion.AppResources.DrawableIds;

class EditTextClickListener implements View.OnClickListener {
    final EmotionKeyboardManager keyboard;

    EditTextClickListener(EmotionKeyboardManager keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        keyboard.toggleImage.setImageResource(DrawableIds.toggleEmotionIcon);
        this.keyboard.hidePanel(true);
    }
}
