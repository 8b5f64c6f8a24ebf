/*
 * Opens the order app's coupon payment screen when a coupon is chosen after the wallet main page
 * was opened through PayResultListener. Each of the entity's fields is copied into a JSON object,
 * with isonlineuse under the key inonline. The object's string form is sent as the jsonObj extra.
 * A JSONException is printed and the screen still starts with the fields put so far.
 */
package com.bradeno.tradeowner.common.api;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;

class PayCouponNavigator implements TFWallet.CoupleListener {
    final PayResultListener listener;

    PayCouponNavigator(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCoupleDetail(Context context, CoupleDetailEntity entity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topartyid", entity.getTopartyid());
            jsonObject.put("fcode", entity.getFcode());
            jsonObject.put("inonline", entity.getIsonlineuse());
            jsonObject.put("couponcode", entity.getCouponcode());
            jsonObject.put("id", entity.getId());
            jsonObject.put("merchantcode", entity.getMerchantcode());
            jsonObject.put("merchantname", entity.getMerchantname());
            jsonObject.put("merchantaccountnumber", entity.getAccountnumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();// 新建一个Intent对象
        intent.setClassName(context,
                "com.bradeno.lbc.app.order.CouponPayActivity");// 这个是重点，应该跟哪个类，哪个包
        intent.putExtra("jsonObj", jsonObject.toString());
        context.startActivity(intent);
    }
}
