/*
 * Writes a business share request into the static ShareConfig fields, then opens ShareActivity for
 * a result with request code 1000. Because ShareConfig is static, its fields are state shared with
 * the other share tasks, and each field keeps its last written value until some task overwrites
 * it. That is why every value here is written before the intent is started.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;

class BusinessShareTask implements Runnable {
   final BaseWebViewActivity activity;
   final String title;
   final String content;
   final String url;
   final String businessTag;
   final String businessId;

   BusinessShareTask(BaseWebViewActivity activity, String title, String content, String url, String businessTag, String businessId) {
      this.activity = activity;
      this.title = title;
      this.content = content;
      this.url = url;
      this.businessTag = businessTag;
      this.businessId = businessId;
   }

   @Override
   public void run() {
      ShareConfig.platforms = new int[]{1, 4, 2, 3, 5, 6, 7};
      ShareConfig.title = this.title;
      ShareConfig.content = this.content;
      // A null or empty content falls back to the title; for example, title "Order" with content
      // "" shares "Order" as both title and content.
      if(this.content == null || this.content.equals("")) {
         ShareConfig.content = this.title;
      }

      ShareConfig.url = this.url;
      if(ShareConfig.url != null && ShareConfig.url.startsWith("https")) {
         ShareConfig.url = ShareConfig.url.replaceFirst("https", "http");
      }

      ShareConfig.thumbResId = R.drawable.common_share_icon;
      ShareConfig.shareModule = this.businessTag;
      ShareConfig.shareContentId = this.businessId;
      ShareConfig.source = "fromBusiness";
      // The mobile number and token are read when the task runs, not when it was created.
      ShareConfig.mobileNumber = BradenoCommUtil.getMobileNumber();
      ShareConfig.token = BradenoCommUtil.getToken();
      ShareConfig.appType = "adapp";
      ShareConfig.eventUrl = ApiUrls.addShareUrl;
      Intent intent = new Intent(this.activity, ShareActivity.class);
      this.activity.startActivityForResult(intent, 1000);
   }
}
