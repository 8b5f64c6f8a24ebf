package com.bradeno.tradeowner.contact.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.galdezo.chlogistics.phone.R;

/**
 * The submit button shows the grey background while the remark is empty and the blue one once
 * it has text.
 */
class RemarkTextWatcher implements TextWatcher {
    final RemarkActivity activity;

    RemarkTextWatcher(RemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.submitButton.setBackgroundResource(R.drawable.square_common_shape_gray_btn_unable);
        } else {
            activity.submitButton.setBackgroundResource(R.drawable.common_shape_blue_btn);
        }
    }
}
