/*
 * Handles a click on the confirm button for DialogBuilder. The caller's listener runs first, if
 * there is one, and the builder's dialog is dismissed afterwards in every case.
 */
package com.bradeno.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final DialogBuilder builder;
    final View.OnClickListener listener;

    ConfirmClickListener(DialogBuilder builder, View.OnClickListener listener){
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onClick(v);
        }
        builder.dialog.dismiss();
    }
}
