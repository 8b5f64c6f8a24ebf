/*
 * Click handler for one bill row that adds the row to, or removes it from, the adapter's checked
 * map, keyed by trade id. Unchecking clears the amount and reports the new total. Checking enables
 * the amount box, focuses it when the row still holds this listener's item, shows the keyboard,
 * and attaches a touch listener and a fresh AmountTextWatcher. A static map keeps the last watcher
 * added per edit box, so a recycled box carries at most one watcher from here.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.trade.entity.BatchBillItemBean;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

class BillCheckListener implements View.OnClickListener {
    /**
     * Weak keys let an edit box that is no longer referenced drop out. Weak values mean the map
     * alone never keeps a watcher alive; the box's own listener list does.
     */
    private static final Map<EditText, WeakReference<TextWatcher>> WATCHERS = new WeakHashMap<>();

    final BillListAdapter owner;
    final EditText amountEdit;
    final BatchBillItemBean item;
    final ImageView icon;
    final View rowView;

    BillCheckListener(BillListAdapter owner, EditText amountEdit, BatchBillItemBean item, ImageView icon, View row) {
        this.owner = owner;
        this.amountEdit = amountEdit;
        this.item = item;
        this.icon = icon;
        this.rowView = row;
    }

    @Override
    public void onClick(View v) {
        // Set from the box's tag so that the focus test further down compares the item now bound
        // to the box with the item this listener was built for.
        owner.currentItem = (BatchBillItemBean) amountEdit.getTag();
        // The lookup is by trade id, not by object, so a reloaded bean with the same id still
        // counts as checked.
        BatchBillItemBean obj = owner.checkedItems.get(item.getTradeid());
        if (obj != null) {
            icon.setImageResource(R.drawable.trade_radio_unchecked);
            owner.checkedItems.remove(item.getTradeid());
            amountEdit.setEnabled(false);
            item.setAmount(null);
            // Clearing the text also runs any watcher still attached to this box, and that watcher
            // stores the empty text as the amount.
            amountEdit.setText(null);
            if (owner.listener != null) {
                owner.listener.onAmountChanged(owner.getTotalAmount());
            }

        } else {
            icon.setImageResource(R.drawable.trade_radio_checked);
            owner.checkedItems.put(item.getTradeid(), item);
            amountEdit.setEnabled(true);

            // Only when the box still holds this item does focus move into it, with the cursor at
            // the end; otherwise the box loses focus. The keyboard request below runs either way.
            if (owner.currentItem == item) {
                rowView.clearFocus();
                amountEdit.requestFocus();
                amountEdit.setSingleLine();
                amountEdit.setSelection(amountEdit.getText().length());

            } else {
                amountEdit.clearFocus();
            }

            if (owner.inputMethodManager != null) {
                owner.inputMethodManager.showSoftInput(amountEdit, 0);
            }

            amountEdit.setOnTouchListener(new BillTouchListener(this));

            // The watcher recorded earlier for this same box is removed first. Without this,
            // re-checking a row or a recycled row would stack watchers that each validate the text
            // and report the total.
            WeakReference<TextWatcher> oldRef = WATCHERS.get(amountEdit);
            TextWatcher oldWatcher = oldRef != null ? oldRef.get() : null;
            if (oldWatcher != null) {
                amountEdit.removeTextChangedListener(oldWatcher);
            }
            TextWatcher watcher = new AmountTextWatcher(this);
            amountEdit.addTextChangedListener(watcher);
            WATCHERS.put(amountEdit, new WeakReference<>(watcher));

        }
    }
}
