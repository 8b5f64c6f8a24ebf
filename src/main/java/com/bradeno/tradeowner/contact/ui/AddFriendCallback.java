/*
 * Extends PartyInfoLoader for the add-friend screen with an onResult that ignores the result, so a
 * load has no follow-up here.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

class AddFriendCallback extends PartyInfoLoader {
   final AddFriendActivity activity;

   AddFriendCallback(AddFriendActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(int result) {
   }
}
