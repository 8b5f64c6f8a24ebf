/*
 * A button handler that closes the dialog first, then passes the same dialog and button to the
 * wrapped listener. A null listener makes it a plain dismiss.
 */
package com.bradeno.baselib.http;

import android.content.DialogInterface;

final class DismissThenClickListener implements DialogInterface.OnClickListener{
    final DialogInterface.OnClickListener listener;
    DismissThenClickListener(DialogInterface.OnClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(listener != null){
            listener.onClick(dialog, which);
        }
    }
}
