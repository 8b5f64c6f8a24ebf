/*
 * Completes a tap on a published goods row once the right check returns. Success opens the goods
 * editor for that row; failure goes to AuthErrorHandler.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;
import com.bradeno.tradeowner.trade.ui.PublicGoodsActivity;

class PublishedGoodsAuthResult implements Runnable {
    final AuthReponse response;
    final PublishedGoodsAuthCallback owner;
    PublishedGoodsAuthResult(PublishedGoodsAuthCallback owner, AuthReponse response) {
        super();
        this.owner = owner;
        this.response = response;
    }
    @Override
    public void run() {
        if (this.response.isSuccess()) {
            // The position was captured at tap time and is used directly as the adapter index,
            // with no header adjustment, so the item is read from the adapter's current contents.
            GoodsTradeInfo waybillLineItem = (GoodsTradeInfo) this.owner.owner.fragment.adapter.getItem(this.owner.position);
            if (waybillLineItem != null) {
                Intent intent = new Intent(this.owner.owner.fragment.getActivity(), PublicGoodsActivity.class);
                // Flag "2" together with the item's ids opens an existing entry, unlike
                // openPublishPage's flag "0" with empty ids. Request code 11 equals
                // REQUEST_PUBLISH, so an OK result triggers reloadGoods.
                intent.putExtra("flag", "2");
                intent.putExtra("goodsid", waybillLineItem.getGoodssourceid());
                intent.putExtra("onlycode", waybillLineItem.getOnlycode());
                this.owner.owner.fragment.startActivityForResult(intent, 11);
            }
        } else {
            AuthErrorHandler.handle(this.owner.owner.fragment.getActivity(), RightCode.GOODS_FABUHUOYUAN, this.response);
        }
    }
}
