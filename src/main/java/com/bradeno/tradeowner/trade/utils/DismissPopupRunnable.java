/*
 * Runnable posted with a delay to close a popup automatically; it does nothing when it was built
 * with a null popup.
 */
package com.bradeno.tradeowner.trade.utils;

import android.widget.PopupWindow;

final class DismissPopupRunnable implements Runnable {
    final PopupWindow popup;

    DismissPopupRunnable(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if(popup!=null){
            popup.dismiss();
        }
    }
}
