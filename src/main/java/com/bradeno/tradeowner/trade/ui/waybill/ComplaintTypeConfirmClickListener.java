/*
 * Handles the reason dialog's confirm button: it closes typeDialog and copies the tapped reason
 * into the type label, which validateInput reads; when nothing was tapped, the label keeps its
 * text.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;
import android.view.View;

class ComplaintTypeConfirmClickListener implements View.OnClickListener {
    final ComplaintFragment fragment;

    ComplaintTypeConfirmClickListener(ComplaintFragment complaintFragment) {
        fragment = complaintFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.typeDialog.dismiss();
        if (!TextUtils.isEmpty(fragment.selectedType)) {
            fragment.complaintTypeView.setText(fragment.selectedType);
        }

    }

}
