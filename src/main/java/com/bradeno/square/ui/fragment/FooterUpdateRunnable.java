package com.bradeno.square.ui.fragment;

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
        // Skipped when the activity is gone or finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // True means the list is empty: show the empty view (0 is VISIBLE) and hide the clear
            // icon. 8 is GONE.
            if (visible) {
                fragment.loadingView.setVisibility(0);
                fragment.titleBar.setRightIcon(0);
            } else {
                fragment.loadingView.setVisibility(8);
                fragment.titleBar.setRightIcon(R.drawable.ic_clear);
            }

        }
    }
}
