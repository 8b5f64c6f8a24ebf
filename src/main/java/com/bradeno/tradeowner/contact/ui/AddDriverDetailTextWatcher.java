/*
 * Reacts to each edit in the add-driver form. The license field shows or hides the clear button,
 * and when it holds exactly six characters its upper-cased text is checked with
 * AppUtil.isCarNumNoProvince. The models field recolors its underline while it has text. After
 * that, the complete button is greyed and disabled when the edited field is empty. It is turned
 * blue and enabled only when the license, models, conductor and phone fields all have text.
 */
package com.bradeno.tradeowner.contact.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.contact.util.InputTextWatcher;

class AddDriverDetailTextWatcher implements InputTextWatcher.InputCallback {
    final AddDriverDetailActivity activity;

    AddDriverDetailTextWatcher(AddDriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange(EditText editText, Editable s) {
        if (editText == activity.licenseNumberEdit) {
            if (s.length() > 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            } else {
                activity.clearButton.setVisibility(View.GONE);
            }

            // The check runs only at exactly six characters, so the toast appears when the sixth
            // character is typed and not when a seventh is added. A failed check returns early and
            // skips the button update below, so the button keeps its previous state.
            if (activity.licenseNumberEdit.getText().toString().length() == 6) {
                if (!AppUtil.isCarNumNoProvince(activity.licenseNumberEdit.getText().toString().toUpperCase())) {
                    activity.showToast("请输入正确的车牌号");
                    return;
                }
            }

        } else if (editText == activity.modelsEdit) {
            if (s.length() > 0) {
                activity.setLineFocusColor(activity.modelsLine, true);
            } else {
                activity.setLineFocusColor(activity.modelsLine, false);
            }
        }

        if (TextUtils.isEmpty(editText.getText())) {
            activity.completeButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_btn));
            activity.completeButton.setEnabled(false);
        } else {

            // If the edited field has text but any of the four fields is still empty, neither
            // branch runs, and the button keeps whatever state an earlier edit left.
            if (activity.licenseNumberEdit.getText().length() > 0 && activity.modelsEdit.getText().length() > 0
                    && activity.conductorEdit.getText().length() > 0 && activity.phoneEdit.getText().length() > 0) {
                activity.completeButton.setBackground(activity.getResources().getDrawable(R.drawable.common_shape_blue_btn));
                activity.completeButton.setEnabled(true);
            }
        }
    }
}
