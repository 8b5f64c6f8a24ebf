/*
 * Finishes the coupon-amount load that AccountAnimRunnable started: both outcomes show the layout
 * again and stop the loader, data sets the sum text (an empty string shows "0"), and errors toast
 * only for one code.
 */
package com.bradeno.tradeowner.mine;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class AmountCallback extends LifecycleHandler {

  final MeFragment fragment;

  AmountCallback( MeFragment fragment, Object owner)
  {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onData(Object data)
  {
    this.fragment.ljCouponLy.setVisibility(View.VISIBLE);
    this.fragment.ljCouponLoading.hideLoading();
    if (!TextUtils.isEmpty(data.toString()))
    {
      this.fragment.ljCouponSumTv.setText(data.toString());
      return;
    }
    this.fragment.ljCouponSumTv.setText("0");
  }

  @Override
  public void onError(int code, String msg)
  {
    this.fragment.ljCouponLy.setVisibility(View.VISIBLE);
    this.fragment.ljCouponLoading.hideLoading();
    // 1002 is the code CouponRepository.getCouponCode throws when the server sends a message, so
    // failures without a message stay silent.
    if (code == 1002)
      this.fragment.showToast(msg);
  }
}
