/*
 * Passes a click on to the PartyHeadTableView's requestRefresh, whichever view was clicked.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

/**
 * 刷新
 */
class PartyHeadTableRefreshListener implements View.OnClickListener {

    final PartyHeadTableView view;

    PartyHeadTableRefreshListener(PartyHeadTableView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.requestRefresh();
    }
}
