/*
 * Keeps the counter label under the content field in step with its length. beforeTextChanged
 * briefly shows the full limit, onTextChanged stores 300 minus the current length, and
 * afterTextChanged shows that value, so after 12 typed characters the label reads 288.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.Editable;
import android.text.TextWatcher;

class ContentTextWatcher implements TextWatcher {
    final ComplaintFragment fragment;

    ContentTextWatcher(ComplaintFragment complaintFragment) {
        fragment = complaintFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        fragment.remainCount = ComplaintFragment.MAX_CONTENT_LENGTH
                - fragment.contentEdit.getText().length();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        fragment.countView.setText("还可输入" + ComplaintFragment.MAX_CONTENT_LENGTH + "个字");
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.countView.setText("还可输入" + fragment.remainCount + "个字");
    }

}
