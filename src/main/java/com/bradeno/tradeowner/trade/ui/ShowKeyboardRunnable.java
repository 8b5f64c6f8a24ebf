/*
 * Focuses the search bar's text field and asks the input method to show the soft keyboard for it.
 * ShowSearchClickListener posts this after opening search mode.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    private final ShowSearchClickListener host;

    ShowKeyboardRunnable(ShowSearchClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        EditText editText = host.activity.searchBar.getEditText();
        // Focus is requested first, because showSoftInput acts on the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)host.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the keyboard request is skipped.
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
