/*
 * Hides the coupon-sum layout and shows ljCouponLoading over it, passing the four numbers through
 * unchanged; AmountCallback later reverses both steps.
 */
package com.bradeno.tradeowner.mine;

import android.view.View;

class AccountAnimRunnable implements Runnable {

  final MeFragment fragment;

  AccountAnimRunnable(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.ljCouponLy.setVisibility(View.INVISIBLE);
    this.fragment.ljCouponLoading.showLoading(this.fragment.ljCouponLy, 0, 5, 0, 5);
  }
}
