/*
 * Handles the loaded contact list for the communication screen. It rebuilds the
 * MessageIndexAdapter from the data and attaches it to the list. When the activity was opened with
 * a messageType, it then jumps straight to the matching screen: a broadcast type opens
 * TfMessageBrocastActivity, marks broadcast messages read and notifies ListenerHub, and a wallet
 * type opens transfer or vouchers based on walletAction. onError does nothing, so the list keeps
 * its previous adapter.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.square.event.ListenerHub;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.adapter.MessageIndexAdapter;

import java.util.List;

import tf56.wallet.adapter.PacketAdapter;

class ContactListCallback extends LifecycleHandler {
   final BradenoCommActivity activity;

   ContactListCallback(BradenoCommActivity activity, Object owner) {
      super(owner);
      this.activity = activity;
   }

   @Override
   public void onData(Object data) {
      // The data must be a List; any other type throws ClassCastException here.
      List contacts = (List)data;
      this.activity.adapter = new MessageIndexAdapter(contacts, this.activity);
      this.activity.listView.setAdapter(this.activity.adapter);
      if(!TextUtils.isEmpty(this.activity.messageType)) {
         // The body never uses i and returns on its first pass for broadcast or wallet types, so a
         // jump happens at most once and only when the list is non-empty; other types loop without
         // effect.
         for(int i = 0; i < contacts.size(); ++i) {
            if(AppConstants.broadcastMessageKey.equals(this.activity.messageType)) {
               Intent intent = new Intent(this.activity, TfMessageBrocastActivity.class);
               this.activity.startActivity(intent);
               BradenoCommActivity.markMessagesRead(this.activity, AppConstants.broadcastMessageKey);
               ListenerHub.getInstance().notifyStarted();
               return;
            }

            if(AppConstants.walletMessageKey.equals(this.activity.messageType)) {
               // A wallet type with an empty walletAction, or with one other than "Money" or
               // "Vouchers", opens nothing.
               if(TextUtils.isEmpty(this.activity.walletAction)) {
                  return;
               }

               if("Money".equals(this.activity.walletAction)) {
                  WalletFacade.openTransfer(this.activity);
                  return;
               }

               if("Vouchers".equals(this.activity.walletAction)) {
                  WalletFacade.useCoupon(this.activity, PacketAdapter.CouponType.TypeVoucher);
                  return;
               }

               return;
            }
         }
      }

   }

   @Override
   public void onError(int code, String message) {
   }
}
