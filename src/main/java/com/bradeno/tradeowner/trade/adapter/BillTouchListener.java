/*
 * Touch handler on a checked row's amount box that records which item the box holds. When that
 * item matches the owning click listener's item, it moves focus into the box with the cursor at
 * the end and shows the keyboard; otherwise it clears focus.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.bradeno.tradeowner.trade.entity.BatchBillItemBean;

class BillTouchListener implements View.OnTouchListener {
    final BillCheckListener parent;

    BillTouchListener(BillCheckListener billCheckListener) {
        parent = billCheckListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        parent.owner.currentItem = (BatchBillItemBean) parent.amountEdit.getTag();
        if (parent.owner.currentItem == parent.item) {
            parent.rowView.clearFocus();
            parent.amountEdit.requestFocus();
            parent.amountEdit.setSingleLine();
            parent.amountEdit.setSelection(parent.amountEdit.getText().length());
            if (parent.owner.inputMethodManager != null) {
                parent.owner.inputMethodManager.showSoftInput(parent.amountEdit, 0);
            }
        } else {
            parent.amountEdit.clearFocus();
        }

        // Returning false leaves the event unconsumed, so the edit box still handles the touch
        // itself.
        return false;
    }
}
