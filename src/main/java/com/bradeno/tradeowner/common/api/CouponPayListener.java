package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.api.TFWallet;

final class CouponPayListener implements TFWallet.InitListener {
    final Activity activity;
    final PacketAdapter.CouponType couponType;

    CouponPayListener(Activity activity, PacketAdapter.CouponType couponType) {
        this.activity = activity;
        this.couponType = couponType;
    }

    @Override
    public void onWalletResult(boolean success, String code, String msg) {
        if (activity != null) {
            activity.runOnUiThread(new CouponDialogDismissTask(this));
        }
        // The coupon listener is set before the page opens so that a selection reaches
        // CouponNavigator. Both steps are skipped after a failed init or a cancel.
        if (success && !WalletFacade.cancelled.get()) {
            TFWallet.setCoupleListener(new CouponNavigator(this));
            TFWallet.showCouponPage(activity, couponType);
        }
    }
}
