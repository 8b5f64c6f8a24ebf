/*
 * Writes a fixed app-recommendation share into the static ShareConfig fields, then opens
 * ShareActivity for a result with request code 1000. The title and content are the same Chinese
 * text, which recommends the app and gives its download address.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;

class ShareAppTask implements Runnable {
   final BaseWebViewActivity activity;

   ShareAppTask(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      ShareConfig.platforms = new int[]{1, 4, 2, 3, 6, 7};
      ShareConfig.title = "这个手机配货软件感觉还不错，上面货很多，你装一个试试看。下载网址：http://download.example/app";
      ShareConfig.content = "这个手机配货软件感觉还不错，上面货很多，你装一个试试看。下载网址：http://download.example/app";
      ShareConfig.url = "http://www.freight.example";
      if(ShareConfig.url != null && ShareConfig.url.startsWith("https")) {
         ShareConfig.url = ShareConfig.url.replaceFirst("https", "http");
      }

      ShareConfig.thumbResId = R.drawable.logo_adapp;
      // shareModule, shareContentId and mobileNumber aren't written here, so those static fields
      // keep whatever an earlier share task set.
      ShareConfig.source = "fromActivity";
      ShareConfig.token = BradenoCommUtil.getToken();
      ShareConfig.appType = "adapp";
      // This points at tradeDetailUrl, where BusinessShareTask uses addShareUrl.
      ShareConfig.eventUrl = ApiUrls.tradeDetailUrl;
      Intent intent = new Intent(this.activity, ShareActivity.class);
      this.activity.startActivityForResult(intent, 1000);
   }
}
