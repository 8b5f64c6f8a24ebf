/*
 * Runnable posted by the manager that asks the input method manager to show the keyboard for its
 * edit text, with no flags.
 */
package com.bradeno.ljemotion.keyboardview;

class ShowKeyboardTask implements Runnable {
    final EmotionKeyboardManager keyboard;

    ShowKeyboardTask(EmotionKeyboardManager keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        this.keyboard.inputMethodManager.showSoftInput(this.keyboard.editText,
                0);
    }
}
