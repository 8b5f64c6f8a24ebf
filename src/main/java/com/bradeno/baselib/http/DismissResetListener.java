/*
 * Clears HttpHelper.dialogShowing whenever the dialog closes, however it was dismissed.
 */
package com.bradeno.baselib.http;

import android.content.DialogInterface;

final class DismissResetListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        HttpHelper.dialogShowing = false;
    }
}
