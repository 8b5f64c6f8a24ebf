/*
 * Adds or removes the fragment's footerView as a header of its list that cannot be selected, and
 * does nothing once the activity is gone or finishing.
 */
package com.bradeno.square.ui.fragment;

class HeaderToggleRunnable implements Runnable {
    final SquareMessageListFragment fragment;
    final boolean showHeader;

    HeaderToggleRunnable(SquareMessageListFragment fragment, boolean showHeader) {
        this.fragment = fragment;
        this.showHeader = showHeader;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            if (this.showHeader) {
                // Removing first means the view is not added twice when it is already a header.
                this.fragment.listView.removeHeaderView(this.fragment.footerView);
                this.fragment.listView.addHeaderView(this.fragment.footerView, null, false);
                return;
            }
            this.fragment.listView.removeHeaderView(this.fragment.footerView);
        }
    }
}
