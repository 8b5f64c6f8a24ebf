/*
 * Watches the editable phone field of a SmsVerifyView. It toggles the clear icon on every change.
 * After each edit it recolours the send button by whether the typed number has 11 characters.
 */
package com.bradeno.pratylibrary.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bradeno.pratylibrary.ResourceIds;

/**
 * 电话号码监听
 */
class PhoneTextWatcher implements TextWatcher {

    final SmsVerifyView view;

    PhoneTextWatcher(SmsVerifyView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.phoneEdit.setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Acts only while the number is user-entered, and updatePhoneView also detaches this
        // watcher in locked mode. Only the background changes here; the button's enabled state is
        // left alone.
        if (view.phoneEmpty) {
            if (!TextUtils.isEmpty(view.getPhoneNumber()) && view.getPhoneNumber().length() == 11) {
                view.sendButton.setBackgroundResource(ResourceIds.Drawable2.bg_btn_enabled);
            } else {
                view.sendButton.setBackgroundResource(ResourceIds.Drawable2.bg_btn_disabled);
            }
        }
    }
}
