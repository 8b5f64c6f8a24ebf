/*
 * Process-wide repository that fetches the channel function list and turns the reply into a
 * ChannelFunctionList or a BusinessException. The HTTP helper returns the body as a String, so the
 * caller waits for the reply. Parameters combine fixed codes with the app source constant and the
 * PartyPrefs token, and ResponseParser fills the entity before isSuccess is checked.
 */
package com.bradeno.tradeowner.mine.business.repository;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionList;
import com.bradeno.tradeowner.mine.business.service.ChannelFunctionService;

import java.util.HashMap;

/**
 * 渠道功能列表仓库
 */
public class ChannelFunctionRepository implements ChannelFunctionService {

  /**
   * Holder idiom: the single instance is built when getInstance first loads Holder, and class
   * initialization makes that creation happen once.
   */
  private static class Holder {
    private static ChannelFunctionRepository INSTANCE = new ChannelFunctionRepository();
  }

  private ChannelFunctionRepository() {
  }

  public static ChannelFunctionRepository getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public ChannelFunctionList getChannelFunctions() throws BusinessException {
    HashMap<String, String> params = new HashMap<>();
    params.put("datasource", AppConstants.adAppSource);
    params.put("sourcecode", "0103010101");
    params.put("product", "01");
    params.put("role", "03");
    params.put("app_stoken", PartyPrefs.getToken());
    String response = OKHttpClientUtil.getHttpClientRequest(ApiUrls.channelGroupFunctionUrl, params);
    ChannelFunctionList functionList = new ChannelFunctionList();
    ResponseParser.parseResponse(functionList, response);
    if (functionList.isSuccess()) {
      return functionList;
    } else {
      // A failed reply throws code 2 with the server's message, or with "网络异常" when the message is
      // empty.
      if (!TextUtils.isEmpty(functionList.getMsg())) {
        throw new BusinessException(2, functionList.getMsg());
      }
      throw new BusinessException(2, "网络异常");
    }
  }
}
