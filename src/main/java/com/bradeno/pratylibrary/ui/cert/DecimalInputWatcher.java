/*
 * Rewrites the text of the vehicle licence fragment's effectiveLengthEditor after each edit, then
 * usually refreshes the owner's submit button.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.Editable;
import android.text.TextWatcher;

// Keeps the value to at most two integer digits and one decimal place.
class DecimalInputWatcher implements TextWatcher {
    final VehicleLicenseFragment owner;

    DecimalInputWatcher(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Drops everything after the first decimal digit: for "12.345", the point is at index 2
        // and three characters follow it, so substring(0, 4) gives "12.3".
        if (s.toString().contains(".") && ((s.length() - 1) - s.toString().indexOf(".")) > 1) {
            String text = s.toString().substring(0, s.toString().indexOf(".") + 1 + 1);
            this.owner.effectiveLengthEditor.setText(text);
            this.owner.effectiveLengthEditor.setSelection(text.length());
        }
        // A lone "." becomes "0.", with the cursor placed after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s.insert(0, "0");
            this.owner.effectiveLengthEditor.setText(s);
            this.owner.effectiveLengthEditor.setSelection(2);
        }
        // A leading zero not followed by a point collapses to "0", so "05" becomes "0"; this
        // branch skips the submit-button refresh.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
            this.owner.effectiveLengthEditor.setText(s.subSequence(0, 1));
            this.owner.effectiveLengthEditor.setSelection(1);
        } else {
            // Without a point, anything past two digits is cut, so "123" becomes "12".
            if (!s.toString().contains(".") && s.toString().length() > 2) {
                String text = s.toString().substring(0, 2);
                this.owner.effectiveLengthEditor.setText(text);
                this.owner.effectiveLengthEditor.setSelection(text.length());
            } else if (s.toString().contains(".")) {
                int indexOfPoint = s.toString().indexOf(".");
                int cursorPoint = this.owner.effectiveLengthEditor.getSelectionEnd();
                // When more than two digits come before the point and the cursor is at or before
                // the point, the character just before the cursor is removed.
                if (indexOfPoint > 2 && cursorPoint <= indexOfPoint) {
                    s.delete(cursorPoint - 1, cursorPoint);
                }
            }
            this.owner.updateSubmitButton();
        }
    }
}
