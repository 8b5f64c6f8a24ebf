/*
 * Handles a click on a BindPhoneAlertDialog item. It dismisses the dialog, then starts phone
 * binding through the TFPartyClient singleton, passing the context and callback captured when the
 * listener was built.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.view.View;

import com.bradeno.pratylibrary.TFPartyClient;

class DialogItemClickListener implements View.OnClickListener {


    private final BindPhoneAlertDialog dialog;
    private final Context context;
    private final TFPartyClient.BindPhoneCallback item;

    DialogItemClickListener(BindPhoneAlertDialog dialog, Context context, TFPartyClient.BindPhoneCallback item) {
        this.dialog = dialog;
        this.context = context;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        TFPartyClient.getInstance().startBindPhoneNum(context, item);
    }
}
