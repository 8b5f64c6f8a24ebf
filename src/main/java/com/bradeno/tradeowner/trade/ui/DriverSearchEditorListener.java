/*
 * Runs a driver search when the keyboard's search action fires. The current text of the search
 * field goes to queryTradeAsync, and the reply comes back through DriverSearchCallback.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.tradeowner.trade.async.TradeCallFacade;

class DriverSearchEditorListener implements TextView.OnEditorActionListener {
    /**
     * This field is package-visible so that DriverSearchCallback can reach the activity and its
     * search fragment.
     */
    final TradeBatchDriverActivity activity;
    private final EditText searchText;

    DriverSearchEditorListener(TradeBatchDriverActivity activity, EditText searchText) {
        this.activity = activity;
        this.searchText = searchText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = searchText.getText().toString();
            // The listener itself serves as the request tag.
            TradeCallFacade.getInstance().queryTradeAsync("0", key,
                    new DriverSearchCallback(this, this));
            // Returning true consumes the search action. Other actions return false and keep their
            // default handling.
            return true;
        }
        return false;
    }
}
