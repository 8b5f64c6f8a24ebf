/*
 * Sends the operator password requests: change the current password, reset an operator's password
 * with an SMS code, and check a password. Every password is hashed with MD5.getMD5 before it is
 * put in the map. changePassword chooses one of two endpoints depending on whether PartyUtils
 * reports an admin user. resetOperatorPassword builds its own HttpClient2 and sends the configured
 * access and secret keys with a formatted timestamp instead of a token.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.baselib.utils.MD5;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.pratylibrary.utils.ValidationUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OperatorService extends BaseApi {

	public void changePassword(Context context, String loginPassword, String identifyCode, int level, ResultCallback callback) {

		// Non-admin accounts are updated by the operator and partyid stored in PartyPrefs; the
		// admin branch below identifies the account by login name instead.
		if (!PartyUtils.isAdminUser()){

			MutableRequestSpec spec = new MutableRequestSpec();
			Map<String, String> params = new HashMap<String, String>();
			params.put("datasource", AppConfig.dataSource);
			params.put("app_stoken", PartyPrefs.getToken());

			params.put("operator", PartyPrefs.getOperator());
			params.put("partyid", PartyPrefs.getPartyId());
			params.put("password", MD5.getMD5(loginPassword));
			params.put("level", "" + level);
			params.put("sourcecode", AppConfig.sourceCode);

			spec.setParams(params);
			spec.setPath("operatorcs/updateOperatorByPartyIdAndOperator");
			spec.setMethod("GET");
			httpClient.request(context, spec, callback, 1, new BaseResponse());
		}else{
			//管理员更改密码
			MutableRequestSpec spec = new MutableRequestSpec();
			Map<String, String> params = new HashMap<String, String>();
			params.put("datasource", AppConfig.dataSource);
			params.put("app_stoken", PartyPrefs.getToken());
			params.put("loginname", PartyPrefs.getPartyName());
			// In this branch identifyCode carries the old password, hashed like the new one,
			// rather than an SMS code.
			params.put("oldpwd", MD5.getMD5(identifyCode));
			params.put("newpwd", MD5.getMD5(loginPassword));
			params.put("level", "" + level);
			params.put("sourcecode", AppConfig.sourceCode);

			spec.setParams(params);
			spec.setPath("partycs/updateOperatorPasswordByLoginName");
			spec.setMethod("GET");
			httpClient.request(context, spec, callback, 1, new BaseResponse());
		}

	}
	//重置操作员密码，admin账号角色
	public void resetOperatorPassword(Context mContext, String loginPassword, int level, String partyId, String identifyCode, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		// The yyyyMMddHHmmss pattern produces a 14-digit string.
		String timestamp =  ValidationUtils.formatDate(new Date(), "yyyyMMddHHmmss");
		Map<String, String> params = new HashMap<String, String>();
		// The operator is fixed to admin, partyId comes from the argument rather than PartyPrefs,
		// and no token is sent.
		params.put("operator", "admin");
		params.put("partyid" , partyId);
		params.put("password", MD5.getMD5(loginPassword));
		params.put("level", "" + level);
		params.put("type", AppConfig.findPwdCodeType);
		params.put("identifycode", identifyCode);
		params.put("tf_timestamp", timestamp);
		params.put("dog_sk", AppConfig.signSecretKey);
		params.put("dog_ak", AppConfig.signAccessKey);

		params.put("datasource", AppConfig.dataSource);

		params.put("sourcecode", AppConfig.sourceCode);

		spec.setParams(params);
		spec.setPath("partycs/validateAndUpdateOperatorPassword");
		spec.setMethod("GET");
		// Sends through a new HttpClient2 using requestWithFlag with true, not through the
		// inherited httpClient.
		new HttpClient2().requestWithFlag(mContext, spec, callback, 6, true, new BaseResponse());

	}
	//校验登录密码
	public void validateLoginPassword(Context context, String loginPassword, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("datasource", AppConfig.dataSource);
		params.put("app_stoken", PartyPrefs.getToken());
		// Hashed with the same MD5.getMD5 call that the login requests use.
		params.put("password", MD5.getMD5(loginPassword));
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setParams(params);
		spec.setPath("partycs/validateLoginPassword");
		spec.setMethod("GET");
		httpClient.request(context, spec, callback, 16, new BaseResponse());
	}

}
