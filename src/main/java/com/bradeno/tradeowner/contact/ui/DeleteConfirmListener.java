/*
 * Confirm button of the broadcast delete dialog. It dismisses the dialog and asks LocalStore to
 * delete the record for the stored position value. On success it reloads the activity's messages
 * and pushes them into the adapter.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.AlertDialog;
import android.view.View;

import bradeno.com.database.LocalStore;

class DeleteConfirmListener implements View.OnClickListener {
   final TfMessageBrocastActivity activity;
   final AlertDialog dialog;
   final int position;

   DeleteConfirmListener(TfMessageBrocastActivity activity, AlertDialog dialog, int position) {
      this.activity = activity;
      this.dialog = dialog;
      this.position = position;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
      if(LocalStore.getInstance().deleteRecord(this.position)) {
         // initData must run before setItems so that messages already holds the reloaded list when
         // the adapter takes it.
         this.activity.initData();
         this.activity.messageAdapter.setItems(this.activity.messages);
         this.activity.messageAdapter.notifyDataSetChanged();
      }

   }
}
