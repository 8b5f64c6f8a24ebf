/*
 * Opens driver search mode. It hides the title bar, shows the search bar, puts the search result
 * fragment in the content area and shows the keyboard half a second later. BackClickListener
 * undoes the bar swap.
 */
package com.bradeno.tradeowner.trade.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bradeno.tradeowner.trade.ui.waybill.SearchDriverResultFragment;

class ShowSearchClickListener implements View.OnClickListener {
    /**
     * This field is package-visible so that ShowKeyboardRunnable can reach the search bar.
     */
    final TradeBatchDriverActivity activity;

    ShowSearchClickListener(TradeBatchDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleBar.setVisibility(View.GONE);
        activity.searchBar.setVisibility(View.VISIBLE);

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is created once and reused on later openings, which keeps it available to
        // DriverSearchCallback.
        if (activity.searchFragment == null) {
            activity.searchFragment = new SearchDriverResultFragment();
        }
        activity.replaceFragment(transaction, activity.searchFragment, "fragment2");

        // The 500 ms delay runs the keyboard request on the UI thread after this click has been
        // handled.
        activity.searchBar.postDelayed(new ShowKeyboardRunnable(this), 500);
    }
}
