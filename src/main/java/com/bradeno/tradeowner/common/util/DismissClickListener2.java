/*
 * Closes the dialog that raised the click and ignores which button was pressed.
 */
package com.bradeno.tradeowner.common.util;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
