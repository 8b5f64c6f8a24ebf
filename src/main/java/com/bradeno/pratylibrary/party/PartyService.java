/*
 * Sends the party lookup and mobile-binding requests: keyword search, lookup by id and name,
 * binding or activating a mobile number with an SMS code, checking a code, and updating or binding
 * an operator's mobile and level. Each method fills a fresh string map and relative path and sends
 * them as a GET. The two lookups parse the reply into PartyShortInfoResponse or PartyInfoResponse,
 * and the rest use BaseResponse. The two operator calls read the token and operator from
 * PartyPrefs; the others send no token and take any party id from their arguments.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyShortInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

public class PartyService extends BaseApi {

	public void searchPartyByKeywords(Context context, String keywords, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", AppConfig.dataSource);
		params.put("keywords", keywords);
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setPath("partycs/selectPartyInformationByKeywords");
		spec.setParams(params);
		spec.setMethod("GET");
		// PartyShortInfoResponse parses the matches, unlike the PartyInfoResponse used by
		// getPartyByIdAndName.
		httpClient.request(context, spec, callback, 7, new PartyShortInfoResponse());
	}

	public void getPartyByIdAndName(Context context, String partyId, String partyName, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", AppConfig.dataSource);
		params.put("partyname", partyName);
		// Both partyid and partyname are sent, and either may be null, in which case it is stored
		// as a null map value.
		params.put("partyid", partyId);
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setPath("partycs/selectPartyByPartyIdAndPartyName");
		spec.setParams(params);
		spec.setMethod("GET");
		httpClient.request(context, spec, callback, 5, new PartyInfoResponse());
	}

	public void bindMobile(Context context,String partyId,String mobile, String identifyCode, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobilenumber", mobile);
		params.put("identifycode", identifyCode);
		// The type is AppConfig.servicePhone here, whereas bindOperatorMobile sends a type chosen
		// by its caller.
		params.put("type", AppConfig.servicePhone);
		// mobilenumberisactive is the constant string 1 in both bind calls.
		params.put("mobilenumberisactive", "1");
		params.put("partyid", partyId);
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setPath("partycs/validateIdentifyCodeAndBindMobile");
		spec.setParams(params);
		spec.setMethod("GET");
		httpClient.request(context, spec, callback, 8, new BaseResponse());
	}

	public void activeMobileNumber(Context context, String partyId, String mobile, String identifyCode, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("partyid", partyId);
		params.put("mobilenumber", mobile);
		params.put("identifycode", identifyCode);
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setPath("partycs/activeMobileNumberByPartyId");
		spec.setParams(params);
		spec.setMethod("GET");
		// Uses the same integer, 8, as bindMobile.
		httpClient.request(context, spec, callback, 8, new BaseResponse());
	}

	public void validateIdentifyCode(Context context,String mobile, String identifyCode,String type, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("identifycode", identifyCode);
		params.put("mobilenumber", mobile);
		// Only the code, the number and the type are sent; this is the only call in this class
		// without sourcecode.
		params.put("type", type);

		spec.setPath("smscs/validateIdentifyCode");
		spec.setParams(params);
		spec.setMethod("GET");
		httpClient.request(context, spec, callback, 9, new BaseResponse());
	}

	public void updateOperatorLevel(Context context, String mobile, String identifyCode, String level, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", AppConfig.dataSource);
		params.put("app_stoken", PartyPrefs.getToken());

		params.put("operator",PartyPrefs.getOperator());
		params.put("mobilenumber", mobile);
		params.put("identifycode",identifyCode);
		params.put("partyid",PartyPrefs.getPartyId());
		params.put("level", level);
		params.put("sourcecode", AppConfig.sourceCode);

		// Same path as the non-admin branch of OperatorService.changePassword, but carrying the
		// mobile number, SMS code and level given here instead of a password.
		spec.setPath("operatorcs/updateOperatorByPartyIdAndOperator");
		spec.setParams(params);
		spec.setMethod("GET");
		// Sends through a new HttpClient2 rather than the inherited httpClient.
		new HttpClient2().request(context, spec, callback, 17, new BaseResponse());

	}

	public void bindOperatorMobile(Context context, String mobile, String identifyCode,String level,String type, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", AppConfig.dataSource);
		params.put("app_stoken", PartyPrefs.getToken());

		params.put("operator", PartyPrefs.getOperator());
		params.put("mobilenumber", mobile);
		params.put("identifycode", identifyCode);
		params.put("type", type);
		params.put("mobilenumberisactive", "1");
		params.put("level", level);
		params.put("sourcecode", AppConfig.sourceCode);

		// Same path as bindMobile, but the request identifies the account by the stored operator
		// and token instead of a partyid argument.
		spec.setPath("partycs/validateIdentifyCodeAndBindMobile");
		spec.setParams(params);
		spec.setMethod("GET");
		httpClient.request(context, spec, callback, 17, new BaseResponse());

	}


}
