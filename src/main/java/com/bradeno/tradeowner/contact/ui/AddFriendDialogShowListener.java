/*
 * Fills the QR-code dialog's image when the dialog appears, choosing the source from the
 * activity's qrCodePath. An empty or null path calls the web loader with a null URL, a path
 * starting with "http" loads from the web, and any other path is read as a local file.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bradeno.imageloader.main.FrescoLoader;

class AddFriendDialogShowListener implements DialogInterface.OnShowListener {
   final AddFriendActivity activity;

   AddFriendDialogShowListener(AddFriendActivity activity) {
      this.activity = activity;
   }

   public void onShow(DialogInterface dialog) {
      if(TextUtils.isEmpty(this.activity.qrCodePath)) {
         FrescoLoader.getInstance().loadImageFromWeb(this.activity.qrCodeDialog.getImageView(), null, null);
      } else if(this.activity.qrCodePath.startsWith("http")) {
         FrescoLoader.getInstance().loadImageFromWeb(this.activity.qrCodeDialog.getImageView(), this.activity.qrCodePath, null);
      } else {
         FrescoLoader.getInstance().loadImageFromLocalFile(this.activity.qrCodeDialog.getImageView(), this.activity.qrCodePath, null);
      }

   }
}
