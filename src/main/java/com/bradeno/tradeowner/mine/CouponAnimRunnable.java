/*
 * Hides the merchant coupon layout and shows couponLoading over the view found by
 * mMerchantCouponSumly in the root view; CouponCallback reverses both.
 */
package com.bradeno.tradeowner.mine;

import android.view.View;

import com.galdezo.chlogistics.phone.R;

class CouponAnimRunnable implements Runnable {


  final MeFragment fragment;

  CouponAnimRunnable(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.merchantCouponLy.setVisibility(View.INVISIBLE);
    this.fragment.couponLoading.showLoading(this.fragment.rootView.findViewById(R.id.mMerchantCouponSumly), 0, 5, 0, 5);
  }
}
