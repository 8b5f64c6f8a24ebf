/*
 * Opens NetParkActivity from the web view activity, but only when AppUtil.clickFilter() returns
 * false; when it returns true, the run does nothing.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.contact.ui.NetParkActivity;

class NetParkLaunchTask implements Runnable {
   final BaseWebViewActivity activity;

   NetParkLaunchTask(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if(!AppUtil.clickFilter()) {
         Intent intent = new Intent(this.activity, NetParkActivity.class);
         this.activity.startActivity(intent);
      }

   }
}
