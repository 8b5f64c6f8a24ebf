/*
 * Attaches the target fragment's loading view to its refresh layout.
 */
package com.bradeno.square.ui.fragment;

class TargetRunnable implements Runnable {
    final SquareMessageListFragment target;

    TargetRunnable(SquareMessageListFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.loadingView.attachTo(target.refreshLayout);
    }
}
