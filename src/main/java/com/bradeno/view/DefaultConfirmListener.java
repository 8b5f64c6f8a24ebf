/*
 * DialogBuilder attaches this to its confirm button when no button was configured; a click only
 * dismisses the builder's dialog.
 */
package com.bradeno.view;

import android.view.View;

/**
 * 默认的确认按钮监听器
 */
class DefaultConfirmListener implements View.OnClickListener {

    final DialogBuilder builder;

    DefaultConfirmListener(DialogBuilder builder){
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.dismiss();
    }
}
