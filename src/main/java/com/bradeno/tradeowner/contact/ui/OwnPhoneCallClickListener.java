/*
 * Handles the own-number choice. It opens the call dialog with the ids captured in
 * FreeCallDialogCallback and useFreeCall set to false, then closes the choice dialog.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class OwnPhoneCallClickListener implements View.OnClickListener {

    final AuthResultRunnable resultRunnable;

    OwnPhoneCallClickListener(AuthResultRunnable resultRunnable) {
        this.resultRunnable = resultRunnable;
    }

    @Override
    public void onClick(View v) {
        resultRunnable.parentQuery.parentCallback.activity.showCallDialog(resultRunnable.parentQuery.parentCallback.carId,
                resultRunnable.parentQuery.parentCallback.partyId, resultRunnable.parentQuery.parentCallback.operatorId, resultRunnable.parentQuery.parentCallback.userId, false);
        resultRunnable.parentQuery.dialog.dismiss();
    }
}
