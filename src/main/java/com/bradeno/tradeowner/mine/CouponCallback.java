/*
 * Ends the merchant coupon count load that CouponAnimRunnable began. Both outcomes stop the loader
 * and show the layout, then data sets the count and errors toast the message.
 */
package com.bradeno.tradeowner.mine;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.entity.LJCoupon;

class CouponCallback extends LifecycleHandler {



  final MeFragment fragment;

  CouponCallback(MeFragment fragment, Object owner)
  {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onData(Object data)
  {
    this.fragment.couponLoading.hideLoading();
    this.fragment.merchantCouponLy.setVisibility(View.VISIBLE);
    // Data is expected to be an LJCoupon; an empty or null count shows "0".
    LJCoupon coupon = (LJCoupon)data;
    if (TextUtils.isEmpty(coupon.getCount()))
    {
      this.fragment.merchantCouponSumTv.setText("0");
      return;
    }
    this.fragment.merchantCouponSumTv.setText(coupon.getCount());
  }

  @Override
  public void onError(int code, String msg)
  {
    this.fragment.couponLoading.hideLoading();
    this.fragment.merchantCouponLy.setVisibility(View.VISIBLE);
    this.fragment.showToast(msg);
  }
}
