package com.bradeno.tradeowner.trade.ui.waybill;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradeowner.trade.ui.PartyInfoDetailActivity;

/**
 * Opens the party profile of a driver whose id came from a scanned QR code. The fragment shows
 * progress before load; it is closed here on every path.
 */
class TradeCodeLoader {

    final DeliveryFragment fragment;

    TradeCodeLoader(DeliveryFragment fragment) {
        this.fragment = fragment;
    }

    void load(Activity activity, String partyId, String operatorId) {
        fragment.hideProgress();
        if (activity == null || TextUtils.isEmpty(partyId)) {
            fragment.showToast("请扫描正确的商户二维码!");
            return;
        }
        Intent intent = new Intent(activity, PartyInfoDetailActivity.class);
        intent.putExtra("partyid", partyId);
        intent.putExtra("operatorid", operatorId);
        activity.startActivity(intent);
    }
}
