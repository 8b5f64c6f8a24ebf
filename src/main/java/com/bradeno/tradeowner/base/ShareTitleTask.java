/*
 * Writes caller-supplied content and url into the static ShareConfig fields under the fixed title
 * "分享标题" ("share title"), then opens ShareActivity for a result with request code 1000.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;

class ShareTitleTask implements Runnable {
   final BaseWebViewActivity activity;
   final String content;
   final String url;

   ShareTitleTask(BaseWebViewActivity activity, String content, String url) {
      this.activity = activity;
      this.content = content;
      this.url = url;
   }

   @Override
   public void run() {
      ShareConfig.platforms = new int[]{1, 4, 2, 3, 6, 7};
      ShareConfig.title = "分享标题";
      // Null or empty content is stored as given; unlike BusinessShareTask, this task has no
      // fallback to the title.
      ShareConfig.content = this.content;
      if(this.url != null && this.url.startsWith("https")) {
         ShareConfig.url = this.url.replaceFirst("https", "http");
      } else {
         ShareConfig.url = this.url;
      }

      ShareConfig.thumbResId = R.drawable.logo_adapp;
      ShareConfig.source = "fromActivity";
      ShareConfig.token = BradenoCommUtil.getToken();
      ShareConfig.appType = "adapp";
      ShareConfig.eventUrl = ApiUrls.tradeDetailUrl;
      // shareModule, shareContentId and mobileNumber aren't set here and keep values from an
      // earlier share task.
      Intent intent = new Intent(this.activity, ShareActivity.class);
      this.activity.startActivityForResult(intent, 1000);
   }
}
