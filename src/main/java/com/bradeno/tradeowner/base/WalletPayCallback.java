/*
 * Reports a wallet payment result back to the web page by calling a page JavaScript function
 * through doMethonNow.
 */
package com.bradeno.tradeowner.base;

import tf56.wallet.api.TFWallet;

class WalletPayCallback implements TFWallet.PayResultListener {
   final BaseWebViewActivity activity;

   WalletPayCallback(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPayResult(boolean success, String message, String extra) {
      // A failure whose message is "cancel" calls backPayForOrder(). Anything else calls payEnd
      // with 'success' or 'error' and the escaped message; for example, a failure with message
      // it's calls payEnd('error','it\'s').
      if(!success && message.equals("cancel")) {
         this.activity.doMethonNow("backPayForOrder()");
      } else {
         this.activity.doMethonNow("payEnd(\'" + (success?"success":"error") + "\',\'" + escapeJs(message) + "\')");
      }

   }

   // Escapes a value for use inside a single-quoted JavaScript string literal
   private static String escapeJs(String value) {
      // A null message returns null, which the concatenation turns into the text null.
      if(value == null) {
         return null;
      }
      // Backslashes are doubled first, so the backslashes later added before quotes and line
      // breaks are not doubled again.
      return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
   }
}
