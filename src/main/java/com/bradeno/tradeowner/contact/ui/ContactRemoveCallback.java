/*
 * Removes the clicked contact from the communication screen's adapter once the save request
 * succeeds; errors are ignored and the entry stays.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ContactRemoveCallback extends LifecycleHandler {
   final ContactRemoveClickListener parent;

   ContactRemoveCallback(ContactRemoveClickListener parent, Object owner) {
      super(owner);
      this.parent = parent;
   }

   @Override
   public void onData(Object data) {
      this.parent.activity.adapter.remove(this.parent.contact);
   }

   @Override
   public void onError(int code, String message) {
   }
}
