/*
 * Routes a tap on a wallet-screen message by the activity's messageType. Type 9 opens a wallet
 * page based on the message's extra. Type 2 opens a waybill or an order detail, type 0 opens a
 * free-service or complaint page or starts party setup, and type 12 opens a cargo home screen. Any
 * other type loads party info for an id taken from the content. Taps that AppUtil.clickFilter
 * rejects are ignored.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.ui.OnlineHtmlActivity;
import com.bradeno.tradeowner.common.util.TextFormatter;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.trade.ui.WayBillDetailActivity;

import tf56.wallet.adapter.PacketAdapter;

class WalletMessageItemClickListener implements AdapterView.OnItemClickListener {
   final BradenoWalletMessageActivity activity;

   WalletMessageItemClickListener(BradenoWalletMessageActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if(!AppUtil.clickFilter()) {
         // The position indexes the activity's messages, so that list must match the rows shown.
         ChatMessage message = (ChatMessage)this.activity.messages.get(position);
         Intent intent;
         if(this.activity.messageType == 9) {
            // "Money" opens a transfer and "Vouchers" the voucher coupon page; any other extra,
            // including null, opens the wallet.
            if("Money".equals(message.getExtra())) {
               WalletFacade.openTransfer(this.activity);
            } else if("Vouchers".equals(message.getExtra())) {
               WalletFacade.useCoupon(this.activity, PacketAdapter.CouponType.TypeVoucher);
            } else {
               WalletFacade.openWallet(this.activity);
            }
         } else {
            if(this.activity.messageType == 2) {
               String tradeNumber = message.getThumbUrl();
               // For trade messages the ChatMessage fields carry other data: thumbUrl holds the
               // trade number, status the trade id and sendTime the target operator id.
               String tradeId = message.getStatus();
               intent = new Intent();
               // An avatarUrl equal to the trade key selects the in-app waybill detail; otherwise
               // the order detail is opened by class name with the trade number as orderNo.
               if(message.getAvatarUrl() != null && message.getAvatarUrl().equals(AppConstants.tradeMessageKey)) {
                  intent.setClass(this.activity, WayBillDetailActivity.class);
                  intent.putExtra("tradeid", tradeId);
                  intent.putExtra("tradenumber", tradeNumber);
                  intent.putExtra("tooperatorid", message.getSendTime());
               } else {
                  intent.setClassName(this.activity, "com.bradeno.lbc.app.order.OrderDetailActivity");
                  intent.putExtra("orderNo", tradeNumber);
               }

               // Both targets receive from=2, matching this message type.
               intent.putExtra("from", 2);
               // 订单页属于另一个应用，未安装时忽略
               try {
                  this.activity.startActivity(intent);
               } catch (ActivityNotFoundException e) {
                  LogUtil.e("WalletMessage", "no activity: " + e.getMessage());
               }
            } else if(this.activity.messageType == 0) {
               Intent htmlIntent = new Intent(this.activity, OnlineHtmlActivity.class);
               if(message.getAvatarUrl() != null && message.getAvatarUrl().equals(AppConstants.freeServiceMessageKey)) {
                  // The thumbUrl text "免费电话" selects fragment #index=0 of the free-service page;
                  // any other text selects #index=1.
                  if(message.getThumbUrl() != null && message.getThumbUrl().equals("免费电话")) {
                     htmlIntent.putExtra("url", new StringBuilder(ServerConfig.staticHtmlUrl).append("h5/view/owner_freeservice_sp.html").append("?finishpage=1").append("#index=0").toString());
                  } else {
                     htmlIntent.putExtra("url", new StringBuilder(ServerConfig.staticHtmlUrl).append("h5/view/owner_freeservice_sp.html").append("?finishpage=1").append("#index=1").toString());
                  }

                  // CLEAR_TOP reuses an OnlineHtmlActivity already on the stack and closes the
                  // activities above it.
                  htmlIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  this.activity.startActivity(htmlIntent);
               } else if(message.getAvatarUrl() != null && message.getAvatarUrl().equals(AppConstants.complaintScoreMessageKey)) {
                  // Complaint messages with empty content open nothing; otherwise the URL is
                  // pulled out of the content text.
                  if(!TextUtils.isEmpty(message.getContent())) {
                     htmlIntent.putExtra("url", TextFormatter.extractUrl(message.getContent()));
                     htmlIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     this.activity.startActivity(htmlIntent);
                  }
               } else {
                  TFPartyApi.initParty(this.activity);
               }
            } else if(this.activity.messageType == 12) {
               Intent homeIntent = new Intent();
               homeIntent.setClassName(this.activity, "com.bradeno.transfarcargo.ui.home.HomeActivity");
               // Cargo messages carry the dispatch order id in thumbUrl and the order code in
               // fileUrl.
               homeIntent.putExtra("dispatchorderid", message.getThumbUrl());
               homeIntent.putExtra("ordercode", message.getFileUrl());
               homeIntent.setFlags(537001984);
               // 首页属于另一个应用，未安装时忽略
               try {
                  this.activity.startActivity(homeIntent);
               } catch (ActivityNotFoundException e) {
                  LogUtil.e("WalletMessage", "no activity: " + e.getMessage());
               }
            } else {
               // The party id is the text before the first "-": "P7-abc" gives "P7", while "-abc"
               // gives an empty first part and therefore null. A null content throws here.
               String[] parts = message.getContent().split("-");
               String first = parts[0];
               String partyId;
               if(first != null && !first.equals("")) {
                  partyId = parts[0];
               } else {
                  partyId = null;
               }

               new CouponPickCallback(this).load(this.activity, partyId, null);
            }
         }
      }

   }
}
