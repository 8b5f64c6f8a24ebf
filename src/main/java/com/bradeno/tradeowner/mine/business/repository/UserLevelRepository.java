/*
 * Singleton repository that asks the server for a party's level and returns the UserLevel held in
 * the parsed UserLevelMsg. The party id is sent as given, together with the role "货主", the app
 * source constant and the PartyPrefs token.
 */
package com.bradeno.tradeowner.mine.business.repository;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.mine.business.entity.UserLevel;
import com.bradeno.tradeowner.mine.business.entity.UserLevelMsg;
import com.bradeno.tradeowner.mine.business.service.UserLevelService;

import java.util.HashMap;

/**
 * 等级仓库
 */
public class UserLevelRepository implements UserLevelService {

  /**
   * Holder idiom: the instance is created once, when getInstance first touches Holder.
   */
  private static class Holder {
    private static UserLevelRepository INSTANCE = new UserLevelRepository();
  }

  private UserLevelRepository() {
  }

  public static UserLevelRepository getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public UserLevel getUserLevel(String partyId) throws BusinessException {
    HashMap<String, String> params = new HashMap<>();
    params.put("partyid", partyId);
    params.put("role", "货主");
    params.put("datasource", AppConstants.adAppSource);
    params.put("sourcecode", "0103010101");
    params.put("app_stoken", PartyPrefs.getToken());
    String response = OKHttpClientUtil.getHttpClientRequest(ApiUrls.partyLevelUrl, params);
    UserLevelMsg msg = new UserLevelMsg();
    ResponseParser.parseResponse(msg, response);
    if (msg.isSuccess()) {
      // The data is returned as parsed, and UserLevelCallback ignores a null result. Failure
      // throws code 2 with the server message, or with "网络异常" when the message is empty.
      return msg.getData();
    } else {
      if (!TextUtils.isEmpty(msg.getMsg())) {
        throw new BusinessException(2, msg.getMsg());
      }
      throw new BusinessException(2, "网络异常");
    }
  }
}
