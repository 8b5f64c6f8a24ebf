/*
 * Closes driver search mode: pops the top fragment off the back stack and swaps the search bar
 * back for the title bar, reversing ShowSearchClickListener.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final TradeBatchDriverActivity activity;

    BackClickListener(TradeBatchDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSupportFragmentManager().popBackStack();
        activity.titleBar.setVisibility(View.VISIBLE);
        activity.searchBar.setVisibility(View.GONE);
    }
}
