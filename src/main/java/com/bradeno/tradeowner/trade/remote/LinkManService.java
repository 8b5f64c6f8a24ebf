/*
 * Singleton client for the contact-person endpoints: getLinkMan reads the current record from
 * partyLinkManForLujingUrl, and saveLinkMan sends a chosen id to partyLinkManUrl. Both methods
 * build the same base parameters (session token, datasource, jsonp callback and source code) and
 * send a GET through OKHttpClientUtil. They then strip the jsonp wrapper with
 * StringTools.jsonSubstring and let ResponseParser fill a response entity. A failed result becomes
 * a BusinessException that carries the server message, or fixed fallback text when that message is
 * missing.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.LinkManActivityInfo;

import java.util.HashMap;

public class LinkManService implements com.bradeno.tradeowner.trade.interf.LinkManService{

	private LinkManService() {
	};

	//单例模式 内部类方式
	private static class SingletonHolder {

		private static LinkManService INSTANCE = new LinkManService();
	}

	/**
	 * The holder class is loaded on the first call, so the instance is created lazily and only
	 * once, without explicit locking.
	 */
	public static LinkManService getInstance() {
		return SingletonHolder.INSTANCE;
	}

	@Override
	public LinkManActivityInfo getLinkMan() throws BusinessException {

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("app_stoken", BradenoCommUtil.getToken());
		paramMap.put("datasource", AppConstants.adAppSource);
		paramMap.put("callback", "jsonp");
		paramMap.put("sourcecode", "0103010101");
		String responseStr = OKHttpClientUtil.getHttpClientRequest(
				ApiUrls.partyLinkManForLujingUrl, paramMap);
		responseStr= StringTools.jsonSubstring(responseStr);
		LinkManActivityInfo linkManActivityInfo = new LinkManActivityInfo();
		ResponseParser.parseResponse(linkManActivityInfo,responseStr);
		if (linkManActivityInfo.isSuccess()) {
			return linkManActivityInfo;
		} else {
			// A null or empty msg falls through to the fixed text, so every exception thrown here
			// has code 2 and a non-empty message.
			if (!TextUtils.isEmpty(linkManActivityInfo.getMsg())){
				throw new BusinessException(2, linkManActivityInfo.getMsg());
			}else{
				throw new BusinessException(2, "服务器错误");
			}
		}
	}

	@Override
	public void saveLinkMan(String linkManId) throws BusinessException {
		HashMap<String, String> paramPairs = new HashMap<String, String>();
		paramPairs.put("app_stoken", BradenoCommUtil.getToken());
		paramPairs.put("datasource", AppConstants.adAppSource);
		paramPairs.put("callback", "jsonp");
		paramPairs.put("sourcecode", "0103010101");
		paramPairs.put("partylinkmanid", linkManId);
		String resultJson = OKHttpClientUtil.getHttpClientRequest(
				ApiUrls.partyLinkManUrl, paramPairs);
		resultJson= StringTools.jsonSubstring(resultJson);
		BaseResponse2 response = new BaseResponse2();
		ResponseParser.parseResponse(response, resultJson);
		if (response.isSuccess()) {
			return;
		}
		// Only null is checked here, unlike getLinkMan, so an empty msg is passed on as the
		// exception text; failures here use code 1002 rather than 2.
		if (response.getMsg() != null) {
			throw new BusinessException(1002, response.getMsg());
		} else {
			throw new BusinessException(1002, "网络异常");
		}
	}
}
