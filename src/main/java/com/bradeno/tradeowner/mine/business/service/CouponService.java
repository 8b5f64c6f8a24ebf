/*
 * Contract for fetching the coupon list and the coupon code string, each of which may throw
 * BusinessException.
 */
package com.bradeno.tradeowner.mine.business.service;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.mine.business.entity.LJCoupon;

public interface CouponService {

    LJCoupon getCoupon() throws BusinessException;

    String getCouponCode() throws BusinessException;
}
