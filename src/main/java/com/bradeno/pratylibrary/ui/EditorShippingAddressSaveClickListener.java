/*
 * Click handler that calls the shipping address editor's confirmExit, leaving any prompt or save
 * choice to that method.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class EditorShippingAddressSaveClickListener implements View.OnClickListener {
    final EditorShippingAddressActivity activity;
    EditorShippingAddressSaveClickListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
