/*
 * A dialog button handler that only closes the dialog, whichever button was pressed.
 */
package com.bradeno.baselib.http;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
