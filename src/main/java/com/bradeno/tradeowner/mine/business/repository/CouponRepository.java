/*
 * Singleton source for two coupon figures fetched with HTTP requests whose body comes back as a
 * String. getCoupon parses its reply into an LJCoupon through ResponseParser. getCouponCode reads
 * the voucher JSON by hand and returns its data field as a string. The two methods use different
 * token sources and different BusinessException codes.
 */
package com.bradeno.tradeowner.mine.business.repository;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.mine.business.entity.LJCoupon;
import com.bradeno.tradeowner.mine.business.service.CouponService;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券仓库，这里作为单例
 * 用于提供获取优惠券信息的接口
 *
 * */
public class CouponRepository implements CouponService {
  private static class Holder {
    private static CouponRepository INSTANCE = new CouponRepository();
  }
  private CouponRepository() {
  }
  public static CouponRepository getInstance(){
    return Holder.INSTANCE;
  }

  /**
   * 将参数传入服务器，解析响应并封装进入实体
   */
  @Override
  public LJCoupon getCoupon() throws BusinessException {
    HashMap<String, String> params = new HashMap<>();
    params.put("app_stoken", BradenoCommUtil.getToken());
    String response = OKHttpClientUtil.getHttpClientRequest(ApiUrls.couponCountUrl, params);
    LJCoupon coupon = new LJCoupon();
    ResponseParser.parseResponse(coupon, response);
    if (coupon.isSuccess()) {
      return coupon;
    } else {
      // Failure throws code 2 with the server's message, or with "网络异常" when none is sent.
      if (!TextUtils.isEmpty(coupon.getMsg())) {
        throw new BusinessException(2, coupon.getMsg());
      }
      throw new BusinessException(2, "网络异常");
    }
  }

  /**
   * This uses the PartyPrefs token, unlike getCoupon, which uses BradenoCommUtil.
   */
  @Override
  public String getCouponCode() throws BusinessException {
    HashMap<String, String> params = new HashMap<>();
    params.put("datasource", AppConstants.adAppSource);
    params.put("sourcecode", "0103010101");
    params.put("app_stoken", PartyPrefs.getToken());
    String response = OKHttpClientUtil.getHttpClientRequest(ApiUrls.voucherCountUrl, params);
    try {
      JSONObject object = new JSONObject(response);
      String code = null;
      // Each field is read only when its key is present, so a missing key leaves its variable
      // null; a reply with result "success" and no data key returns null.
      if (object.has("code")) {
        code = object.getString("code");
      }
      String data = null;
      if (object.has("data")) {
        data = object.getString("data");
      }
      String msg = null;
      if (object.has("msg")) {
        msg = object.getString("msg");
      }
      String result = null;
      if (object.has("result")) {
        result = object.getString("result");
      }

      // Example: result "success" with data "3" returns "3". Any other result with msg "x" throws
      // 1002 "x", and with no msg it throws 1 "网络异常".
      if ("success".equals(result)) {
        return data;
      } else {
        if (!TextUtils.isEmpty(msg)) {
          throw new BusinessException(1002, msg);
        }else {
          throw new BusinessException(1, "网络异常");
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      throw new BusinessException(2,"解析异常");
    }
  }
}
