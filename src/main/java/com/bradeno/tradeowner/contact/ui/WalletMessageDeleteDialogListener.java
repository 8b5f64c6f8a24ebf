/*
 * Opens a delete confirmation dialog when a wallet message is long-pressed. The pressed message's
 * msgType is taken as the record id and stored as the confirm view's tag, where
 * DeleteConfirmClickListener reads it back. The dialog is kept in the activity's dialog field so
 * the cancel and confirm listeners can dismiss it.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.contact.entity.ChatMessage;

class WalletMessageDeleteDialogListener implements AdapterView.OnItemLongClickListener {
   final BradenoWalletMessageActivity activity;

   WalletMessageDeleteDialogListener(BradenoWalletMessageActivity activity) {
      this.activity = activity;
   }

   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      // The position indexes the activity's messages, so that list must match the rows the
      // ListView shows.
      int recordId = ((ChatMessage)this.activity.messages.get(position)).getMsgType();
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      BradenoWalletMessageActivity walletActivity = this.activity;
      walletActivity.dialog = builder.create();
      // show() comes before setContentView, because an AlertDialog sets up its own content when
      // first shown, which would replace a layout set earlier.
      this.activity.dialog.show();
      this.activity.dialog.setCanceledOnTouchOutside(true);
      this.activity.dialog.setOnCancelListener(new DeleteDialogCancelListener(this));
      Window window = this.activity.dialog.getWindow();
      Display display = this.activity.getWindowManager().getDefaultDisplay();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // The dialog is 70% of the display width; a 1080-pixel screen gives 756.
      attributes.width = (int)((double)display.getWidth() * 0.7D);
      window.setAttributes(attributes);
      window.setContentView(R.layout.alert_confrm_delete);
      TextView confirmView = (TextView)window.findViewById(R.id.login_tips);
      confirmView.setTag(Integer.valueOf(recordId));
      confirmView.setOnClickListener(new DeleteConfirmClickListener(this));
      // Returning true consumes the long press, so the item click handler does not also fire.
      return true;
   }
}
