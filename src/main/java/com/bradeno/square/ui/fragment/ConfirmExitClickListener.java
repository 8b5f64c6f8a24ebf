/*
 * Finishes the hosting activity once exit is confirmed, reaching the fragment through the
 * back-button listener that built this listener.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class ConfirmExitClickListener implements android.view.View.OnClickListener {
    final TitleBarBackClickListener owner;

    ConfirmExitClickListener(TitleBarBackClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(View v) {
        owner.owner.getActivity().finish();
    }
}
