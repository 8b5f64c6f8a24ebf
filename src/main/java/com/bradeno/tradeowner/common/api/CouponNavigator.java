/*
 * Opens the order app's coupon payment screen for a coupon chosen in the wallet. The chosen
 * entity's fields are copied into a JSON object, and its string form goes into the jsonObj extra.
 * The isonlineuse value is stored under the key inonline and the account number under
 * merchantaccountnumber. CouponPayListener registers this class before the coupon page opens.
 */
package com.bradeno.tradeowner.common.api;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;

class CouponNavigator implements TFWallet.CoupleListener {
    final CouponPayListener listener;

    CouponNavigator(CouponPayListener listener) {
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
