/*
 * After each edit, checks the freight amount typed in one bill row's edit box. If the text is
 * accepted, it is stored on the row's item and the new total of all checked items goes to the
 * adapter's listener. The box, adapter and listener are all reached through the BillCheckListener
 * that created this watcher.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.entity.BatchBillItemBean;

class AmountTextWatcher implements TextWatcher {

    final BillCheckListener parent;

    AmountTextWatcher(BillCheckListener billCheckListener) {
        parent=billCheckListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasValue = false;
        // The item comes from the box's tag, which bindView resets on every bind, so it is
        // whichever item the box holds now.
        BatchBillItemBean item = (BatchBillItemBean) parent.amountEdit.getTag();
        if (s.length() != 0) {
            hasValue = true;
        }
        String amt = s.toString().trim();
        // A leading zero clears the whole text, e.g. "05". Clearing runs this method again with
        // empty text, which reaches the last branch and stores an empty amount.
        if (amt.startsWith("0")) {
            Toast.makeText(parent.amountEdit.getContext(), "运费不能以0开头", Toast.LENGTH_SHORT).show();
            s.clear();
        } else if (!TextUtils.isEmpty(amt) && AppUtil.strToInt(amt) > 999999) {
            if (hasValue) {
                Toast.makeText(parent.amountEdit.getContext(), "运费金额不能大于 999999", Toast.LENGTH_SHORT).show();
            }
            s.replace(6, amt.length(), "");
        } else {
            item.setAmount(amt);
            int pos = s.length();
            parent.amountEdit.setSelection(pos);
            if (parent.owner.listener != null) {
                parent.owner.listener.onAmountChanged(parent.owner.getTotalAmount());
            }
        }
    }
}
