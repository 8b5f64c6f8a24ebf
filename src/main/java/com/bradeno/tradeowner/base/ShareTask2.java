package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;

class ShareTask2 implements Runnable {
   final BaseWebViewActivity activity;
   final String title;
   final String content;
   final String url;
   final String businessTag;
   final String businessId;

   ShareTask2(BaseWebViewActivity activity, String title, String content, String url, String businessTag, String businessId) {
      this.activity = activity;
      this.title = title;
      this.content = content;
      this.url = url;
      this.businessTag = businessTag;
      this.businessId = businessId;
   }

   @Override
   public void run() {
      // ShareConfig fields are static, so each assignment replaces what an earlier share left.
      // Fields not set here keep their old values.
      ShareConfig.shareChannels = new int[]{1, 4, 2, 3, 5, 6, 7};
      ShareConfig.shareTitle = this.title;
      ShareConfig.shareContent = this.content;
      // Null or empty content falls back to the title.
      if(this.content == null || this.content.equals("")) {
         ShareConfig.shareContent = this.title;
      }

      ShareConfig.shareUrl = this.url;
      if(ShareConfig.shareUrl != null && ShareConfig.shareUrl.startsWith("https")) {
         ShareConfig.shareUrl = ShareConfig.shareUrl.replaceFirst("https", "http");
      }

      ShareConfig.shareIcon = R.drawable.common_share_icon;
      ShareConfig.businessTag = this.businessTag;
      ShareConfig.businessId = this.businessId;
      ShareConfig.shareSource = "fromBusiness";
      ShareConfig.mobileNumber = BradenoCommUtil.getMobileNumber();
      ShareConfig.token = BradenoCommUtil.getToken();
      ShareConfig.appType = "adapp";
      ShareConfig.apiUrl = ApiUrls.addShareUrl;
      Intent intent = new Intent(this.activity, ShareActivity.class);
      // The result returns to the activity under request code 1000.
      this.activity.startActivityForResult(intent, 1000);
   }
}
