/*
 * Confirms deleting a message on the wallet message screen. It dismisses the activity's shared
 * dialog and deletes the record whose id was stored in the clicked view's tag. On success it shows
 * a toast, resets the title and reloads the list for the activity's messageType. Records come from
 * LocalStore for the current operator, are mapped by ChatDataMapper and set on the adapter. A
 * failed delete closes the dialog but leaves the title and list unchanged.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.ContentValues;
import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;

import java.util.List;

import bradeno.com.database.LocalStore;

class DeleteConfirmClickListener implements View.OnClickListener {
   final WalletMessageDeleteDialogListener parent;

   DeleteConfirmClickListener(WalletMessageDeleteDialogListener parent) {
      this.parent = parent;
   }

   public void onClick(View view) {
      this.parent.activity.dialog.dismiss();
      // The tag is the Integer set by WalletMessageDeleteDialogListener; unboxing fails if it is
      // missing.
      int recordId = ((Integer)view.getTag()).intValue();
      if(LocalStore.getInstance().deleteRecord(recordId)) {
         AppUtil.showToast(this.parent.activity, "删除成功");
         List<ContentValues> records;
         // The type picks the title and keys: 9 uses the wallet key, 2 trade plus discount, 0 smrz
         // plus free service, 12 dispatch order, and any other value the attention key.
         if(this.parent.activity.messageType == 9) {
            BradenoWalletMessageActivity activity = this.parent.activity;
            activity.titleBar.setTitle(this.parent.activity.getResources().getString(R.string.bradeno_wallet_title));
            // Every branch passes the same 0 and 1000 to getRecordsByTypes, so each type reloads
            // the same window of records.
            records = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000, new String[]{AppConstants.walletMessageKey});
         } else if(this.parent.activity.messageType == 2) {
            BradenoWalletMessageActivity activity = this.parent.activity;
            activity.titleBar.setTitle(this.parent.activity.getResources().getString(R.string.bradeno_trade_title));
            records = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000, new String[]{AppConstants.tradeMessageKey, AppConstants.discountMessageKey});
         } else if(this.parent.activity.messageType == 0) {
            BradenoWalletMessageActivity activity = this.parent.activity;
            activity.titleBar.setTitle(this.parent.activity.getResources().getString(R.string.bradeno_sys_title));
            records = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000, new String[]{AppConstants.smrzMessageKey, AppConstants.freeServiceMessageKey});
         } else if(this.parent.activity.messageType == 12) {
            BradenoWalletMessageActivity activity = this.parent.activity;
            activity.titleBar.setTitle(this.parent.activity.getResources().getString(R.string.bradeno_cargo_title));
            records = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000, new String[]{AppConstants.dispatchOrderMessageKey});
         } else {
            BradenoWalletMessageActivity activity = this.parent.activity;
            activity.titleBar.setTitle(this.parent.activity.getResources().getString(R.string.bradeno_focuson_title));
            records = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000, new String[]{AppConstants.attentionMessageKey});
         }

         this.parent.activity.adapter.setData(ChatDataMapper.toContactMessages(records));
         // The adapter is notified after setData so the ListView redraws with the reloaded rows.
         this.parent.activity.adapter.notifyDataSetChanged();
      }

   }
}
