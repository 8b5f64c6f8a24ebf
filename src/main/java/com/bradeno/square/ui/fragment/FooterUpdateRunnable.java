/*
 * Switches the message screen between its empty state and its list state on the UI thread.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.bradeno.res.R;

class FooterUpdateRunnable implements Runnable {
    final InnerMessageFragment fragment;
    final boolean visible;

    FooterUpdateRunnable(InnerMessageFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Skipped when the fragment has no activity or the activity is finishing, so the views of
        // a closing screen are not touched.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // True means the list is empty: show the empty view and hide the clear icon.
            if (visible) {
                fragment.loadingView.setVisibility(View.VISIBLE);
                // Passing 0 removes the icon.
                fragment.titleBar.setRightIcon(0);
            } else {
                fragment.loadingView.setVisibility(View.GONE);
                fragment.titleBar.setRightIcon(R.drawable.ic_clear);
            }

        }
    }
}
