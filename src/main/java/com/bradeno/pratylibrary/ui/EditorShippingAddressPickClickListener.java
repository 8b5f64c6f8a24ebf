/*
 * Opens a new area picker dialog on each accepted click, with a callback that writes the chosen
 * province, city and district into the editor's fields and area row.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.view.AreaPickDialog;

class EditorShippingAddressPickClickListener implements View.OnClickListener {
    final EditorShippingAddressActivity activity;
    EditorShippingAddressPickClickListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which AppUtil.clickFilter() returns true are ignored, so no dialog is built
        // for them.
        if (!AppUtil.clickFilter()) {
            AreaPickDialog dialog = new AreaPickDialog(activity);
            dialog.setOnAddressSelectedListener(new EditorShippingAddressPickCallback(this));
            dialog.show();
        }
    }
}
