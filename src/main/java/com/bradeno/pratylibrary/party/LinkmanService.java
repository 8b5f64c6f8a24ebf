/*
 * Wraps the server's linkman endpoints for the logged-in party: add, update, list and delete. Each
 * method builds a fresh MutableRequestSpec holding a string parameter map, fills the map from its
 * arguments, AppConfig constants and values stored in PartyPrefs, and sends it as a GET through
 * the httpClient inherited from BaseApi. The reply is parsed by the response object passed in, and
 * the result reaches the caller only through the ResultCallback. The methods return nothing and
 * keep no state of their own.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.bean.LinkmanInfo;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.LinkmanListResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

public class LinkmanService extends BaseApi {

	/**
	 *新增联系人
	 */
	public void addLinkman(Context context, LinkmanInfo linkmanInfo, ResultCallback callback) {

		// No base URL is set here, unlike the calls in LoginService that set one, so only the
		// relative path below picks the endpoint.
		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", AppConfig.dataSource);
		// The token is read from PartyPrefs at call time, so it must already have been stored; all
		// four methods in this class send it.
		params.put("app_stoken", PartyPrefs.getToken());

		// Each LinkmanInfo field is copied as it is, so linkmanInfo must be non-null; HashMap
		// accepts null values, so an unset field is stored as null rather than rejected here.
		params.put("linkman", linkmanInfo.linkman);
		params.put("mobilenumber", linkmanInfo.mobileNumber);
		params.put("telephonenumber", linkmanInfo.telephoneNumber);
		params.put("selected", linkmanInfo.selected);
		params.put("sparemobilenumber", linkmanInfo.spareMobileNumber);
		params.put("province", linkmanInfo.province);
		params.put("city", linkmanInfo.city);
		params.put("region", linkmanInfo.region);
		params.put("town", linkmanInfo.town);
		params.put("longitude", linkmanInfo.longitude);
		params.put("latitude", linkmanInfo.latitude);

		params.put("sourcecode", AppConfig.sourceCode);

		// Unlike the update and list calls, the insert puts no partyid in the map.
		spec.setPath("partylinkmancs/insertPartyLinkMan");
		spec.setParams(params);
		spec.setMethod("GET");
		httpClient.request(context, spec, callback, 24, new BaseResponse());

	}
	/**
	 *更新联系人
	 */
	public void updateLinkman(Context context, String partyLinkmanId, LinkmanInfo linkmanInfo, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", AppConfig.dataSource);
		params.put("app_stoken", PartyPrefs.getToken());
		// partyid comes from the stored session, while the partylinkmanid argument selects which
		// contact is updated.
		params.put("partyid", PartyPrefs.getPartyId());
		params.put("partylinkmanid", partyLinkmanId);
		params.put("linkman", linkmanInfo.linkman);
		params.put("mobilenumber", linkmanInfo.mobileNumber);
		params.put("telephonenumber", linkmanInfo.telephoneNumber);
		params.put("selected", linkmanInfo.selected);
		params.put("sparemobilenumber", linkmanInfo.spareMobileNumber);
		params.put("province", linkmanInfo.province);
		params.put("city", linkmanInfo.city);
		params.put("region", linkmanInfo.region);
		params.put("town", linkmanInfo.town);
		params.put("longitude", linkmanInfo.longitude);
		params.put("latitude", linkmanInfo.latitude);
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setPath("partylinkmancs/updatePartyLinkManByPartyLinkManId");
		spec.setParams(params);
		spec.setMethod("GET");
		httpClient.request(context, spec, callback, 33, new BaseResponse());

	}
	/**
	 *取联系人列表
	 */
	public void getLinkmanList(Context context, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", AppConfig.dataSource);
		params.put("app_stoken", PartyPrefs.getToken());
		params.put("partyid", PartyPrefs.getPartyId());

		spec.setPath("partylinkmancs/selectPartyLinkManByPartyId");
		spec.setParams(params);
		spec.setMethod("GET");
		// LinkmanListResponse parses this reply, while the other three calls in this class use a
		// plain BaseResponse.
		httpClient.request(context, spec, callback, 25, new LinkmanListResponse());

	}
	/**
	 *删除联系人
	 */
	public void deleteLinkman(Context context, String partyLinkmanId, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", AppConfig.dataSource);
		params.put("app_stoken", PartyPrefs.getToken());
		// The delete is keyed only by partylinkmanid and the token; no partyid is sent.
		params.put("partylinkmanid", partyLinkmanId);
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setPath("partylinkmancs/deletePartyLinkManByPartyLinkManId");
		spec.setParams(params);
		spec.setMethod("GET");
		httpClient.request(context, spec, callback, 32, new BaseResponse());

	}


}
