/*
 * Handles the free network call choice. It opens the call dialog with the ids captured in
 * FreeCallDialogCallback and useFreeCall set to true, then closes the choice dialog.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class FreeCallConfirmClickListener implements View.OnClickListener {

    final AuthResultRunnable resultRunnable;

    FreeCallConfirmClickListener(AuthResultRunnable resultRunnable) {
        this.resultRunnable = resultRunnable;
    }

    @Override
    public void onClick(View v) {
        resultRunnable.parentQuery.parentCallback.activity.showCallDialog(resultRunnable.parentQuery.parentCallback.carId,
                resultRunnable.parentQuery.parentCallback.partyId, resultRunnable.parentQuery.parentCallback.operatorId, resultRunnable.parentQuery.parentCallback.userId, true);
        resultRunnable.parentQuery.dialog.dismiss();
    }
}
