/*
 * Checks the add-driver form as the user types. It enables the next button only when both the name
 * and the ID card fields have text, colours the underline of the field being edited by its length,
 * and checks an ID card number once it reaches 18 characters, querying the driver's info when the
 * number is valid.
 */
package com.bradeno.tradeowner.contact.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.contact.util.InputTextWatcher;

class IdCardTextWatcher implements InputTextWatcher.InputCallback {

    final AddDriverActivity activity;

    IdCardTextWatcher(AddDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange(EditText editText, Editable s) {
        // Emptying the field being edited greys out and disables the button whatever the other
        // field holds.
        if (TextUtils.isEmpty(editText.getText())) {
            activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_btn));
            activity.nextButton.setEnabled(false);
        } else {
            // When this field has text but the other is empty, the button keeps its previous
            // state.
            if (activity.nameEdit.getText().length() > 0 &&
                    activity.cardNumberEdit.getText().length() > 0) {
                activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.common_shape_blue_btn));
                activity.nextButton.setEnabled(true);
            }
            if (activity.nameEdit == editText) {
                activity.setLineColor(activity.nameLine, s.length());
            } else if (activity.cardNumberEdit == editText) {
                activity.setLineColor(activity.cardLine, s.length());

                // The check runs only at exactly 18 characters. Deleting one character and typing
                // it again therefore runs the check, and possibly the query, a second time.
                if (editText.length() == 18) {
                    //验证身份证号码
                    if (!activity.isValidIdCard(editText.getText().toString())) {
                        activity.showToast("请输入正确的身份证号码!");
                    } else {
                        activity.queryDriverInfo(editText.getText().toString());
                    }
                }
            }
        }
    }
}
