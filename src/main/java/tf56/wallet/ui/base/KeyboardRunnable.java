/*
 * Opens or closes the soft keyboard for a view, using the fragment's activity to reach the input
 * method service.
 */
package tf56.wallet.ui.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardRunnable implements Runnable {
    final BaseFragment fragment; final View view; final boolean isOpen;

    KeyboardRunnable(BaseFragment fragment, View view, boolean isOpen) {
        this.fragment = fragment;
        this.view = view;
        this.isOpen = isOpen;
    }

    @Override
    public void run() {
        // The view gets focus first so showSoftInput has a focused target; focus is cleared again
        // afterwards in both cases.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isOpen) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }
}
