/*
 * PartyInfoLoader started by wallet message clicks with a party id; onResult ignores the result,
 * so nothing follows the load.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

class CouponPickCallback extends PartyInfoLoader {
   final WalletMessageItemClickListener parent;

   CouponPickCallback(WalletMessageItemClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onResult(int result) {
   }
}
