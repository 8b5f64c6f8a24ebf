/*
 * Click handler for the auth popup's text: it clears everything queued on the anchor view's
 * handler, including the delayed auto-dismiss, then dismisses the popup.
 */
package com.bradeno.tradeowner.trade.utils;

import android.view.View;
import android.widget.PopupWindow;

final class AuthPopupClickListener implements View.OnClickListener {
    final View view;
    final PopupWindow popup;

    AuthPopupClickListener(View view, PopupWindow popup) {
        this.view = view;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if(view.getHandler()!=null){
            view.getHandler().removeCallbacksAndMessages(null);
        }
        popup.dismiss();
    }
}
