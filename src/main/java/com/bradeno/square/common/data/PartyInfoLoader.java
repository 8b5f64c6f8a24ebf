/*
 * Subclasses implement onResult to use this loader. load stores the activity and ids, then request
 * enqueues an async call carrying the token, data source and ids. PartyInfoCallback reports the
 * outcome and may open a profile screen on the stored activity.
 */
package com.bradeno.square.common.data;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.config.ApiUrls;
import com.bradeno.square.publish.PublishUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class PartyInfoLoader {
	
		Activity activity;

		private String partyId;
		
		private String operatorId;
		
		/**
		 * Timeout handed to getEnQueue; its unit is defined by that helper.
		 */
		private final int timeout = 500;

		/**
		 * Empty by default. The callback reads it when the response arrives, so it must be set
		 * before then, most simply before load.
		 */
		String focusSource = "";
		
		/**
		 * One callback per loader, so repeated requests all report to the same onResult.
		 */
		private OkHttpAsyncCallback callback = new PartyInfoCallback(this);
		
		public void load(Activity activity, String partyId, String operatorId) {
			this.activity = activity;
			this.partyId = partyId;
			this.operatorId = operatorId;

			request();
		}
		
		/**
		 * 设置关注来源
		 * 
		 * @param focusSource
		 */
		public void setFocusSource(String focusSource) {
			this.focusSource = focusSource;
		}
		
		//请求参数
		public void request() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("app_stoken", BradenoCommUtil.getToken());
			map.put("datasource", PublishUtil.getServerUrl());
			map.put("callback", "jsonp");
			// Null or empty ids are sent as empty strings, so the map never holds null values.
			map.put("partyid", TextUtils.isEmpty(partyId) ? "" : partyId);
			map.put("operatorid",
					TextUtils.isEmpty(operatorId) ? "" : operatorId);
			//发起请求
			OKHttpClientUtil.getEnQueue(ApiUrls.PARTY_INFO_URL, timeout, callback, map);
		}
		/**
		 * 请求结果回调
		 * 1:成功，2：失败，0：请求异常
		 * @param iResult
		 */
		public abstract void onResult(int iResult);
}
