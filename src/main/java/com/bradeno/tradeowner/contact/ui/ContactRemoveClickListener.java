/*
 * Handles the confirm button of a contact dialog. The dialog is read from the clicked view's tag
 * and dismissed, then the contact goes to MessageServiceFacade.saveContact with a
 * ContactRemoveCallback that drops it from the list on success.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.view.View;

import com.bradeno.tradeowner.contact.entity.ContactItem;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;

class ContactRemoveClickListener implements View.OnClickListener {
   final BradenoCommActivity activity;
   final ContactItem contact;

   ContactRemoveClickListener(BradenoCommActivity activity, ContactItem contact) {
      this.activity = activity;
      this.contact = contact;
   }

   public void onClick(View view) {
      ((Dialog)view.getTag()).dismiss();
      MessageServiceFacade.getInstance().saveContact(this.contact, new ContactRemoveCallback(this, this.activity));
   }
}
