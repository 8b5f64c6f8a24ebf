/*
 * Sends the login-related requests: password login with the configured or a given business role,
 * SMS-code login with or without a signed timestamp, token refresh, and a traffic-usage report
 * that has no callback. Each call builds a parameter map from its arguments, device data read
 * through AppUtil and ApkVersionUtil, and AppConfig constants. The login and refresh calls POST it
 * to the login base URL and parse the reply with LoginResponse. The mobile-login and refresh calls
 * also add a sign value computed by signParams from a chosen subset of the parameters. One shared
 * instance is reached through getInstance.
 */
package com.bradeno.pratylibrary.party;

import android.content.Context;

import com.bradeno.baselib.utils.ApkVersionUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.MD5;
import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.MutableRequestSpec;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginService extends BaseApi {

	/**
	 * Private, so callers must go through getInstance.
	 */
	private LoginService() {
	}

	/**
	 * The JVM initializes this nested class only when getInstance first reads its field, so the
	 * single instance is created on first use and only once.
	 */
	private static class InstanceHolder {
		private static LoginService instance = new LoginService();
	}

	/**
	 * 通过类的加载进行初始化创建单例
	 */
	public static LoginService getInstance() {

		return InstanceHolder.instance;
	}

	/**
	 * 密码登录
	 */
	public void loginByPassword(Context context, String partyName, String loginPassword, String mac, String identifyCode, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("partyname", partyName);
		// The password is MD5-hashed on the device, so the plain text is never put in the map.
		params.put("password", MD5.getMD5(loginPassword));
		params.put("imei", AppUtil.getPhoneIMEI(context));
		params.put("mac", mac);
		params.put("identity", AppConfig.productCode);
		params.put("identifycode", identifyCode);
		params.put("businessroleid", AppConfig.businessRoleId);
		params.put("productid", AppConfig.roleId);
		params.put("version", ApkVersionUtil.getApkVerion(context));
		params.put("channel", AppUtil.getAppMetaData(context, "UMENG_CHANNEL"));

		params.put("model", AppUtil.getPhoneModel());
		params.put("serialNumber", AppUtil.getSerialNumber());
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setParams(params);
		spec.setBaseUrl(ServerConfig.getLoginBaseUrl());
		spec.setPath("loginApp");
		spec.setMethod("POST");
		httpClient.request(context, spec, callback, 20, new LoginResponse());

	}

	/**
	 * Builds the same request as loginByPassword, except that businessroleid comes from the roleId
	 * argument instead of AppConfig.businessRoleId; productid still uses AppConfig.roleId.
	 */
	public void loginByPasswordWithRole(Context context, String roleId, String partyName, String loginPassword, String mac, String identifyCode, ResultCallback callback) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("partyname", partyName);
		params.put("password", MD5.getMD5(loginPassword));
		params.put("imei", AppUtil.getPhoneIMEI(context));
		params.put("mac", mac);
		params.put("identity", AppConfig.productCode);
		params.put("identifycode", identifyCode);
		params.put("businessroleid", roleId);
		params.put("productid", AppConfig.roleId);
		params.put("version", ApkVersionUtil.getApkVerion(context));
		params.put("channel", AppUtil.getAppMetaData(context, "UMENG_CHANNEL"));

		params.put("model", AppUtil.getPhoneModel());
		params.put("serialNumber", AppUtil.getSerialNumber());
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setParams(params);
		spec.setBaseUrl(ServerConfig.getLoginBaseUrl());
		spec.setPath("loginApp");
		spec.setMethod("POST");
		httpClient.request(context, spec, callback, 20, new LoginResponse());

	}

	/**
	 * 快捷登录
	 */
	public void loginByMobile(Context context, String mobile, String identifyCode, String mac, String type, ResultCallback callback) {

		// Captured once, so the timestamp parameter holds a single value for this request.
		long timestamps = System.currentTimeMillis();

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobilenumber", mobile);
		params.put("identifycode", identifyCode);
		params.put("type", type);
		params.put("clientid", AppConfig.productCode);
		params.put("timestamp", timestamps + "");
		params.put("imei", AppUtil.getPhoneIMEI(context));
		params.put("mac", mac);
		params.put("device", "phone");
		params.put("supporter", "app");
		params.put("system", "android");
		params.put("channel", AppUtil.getAppMetaData(context, "UMENG_CHANNEL"));
		params.put("version", ApkVersionUtil.getApkVerion(context));
		// A new random UUID is generated on every call, so no two requests carry the same uuid.
		params.put("uuid", UUID.randomUUID().toString());

		/*接口数据签名*/
		Map<String, Object> mapSign = new HashMap<String, Object>();
		// Only the mobile number and the code are signed here; the timestamp and all other fields
		// are sent unsigned. The sorted keys are identifycode and mobilenumber, so signParams
		// joins the mobile value first, then the code.
		mapSign.put("mobilenumber", mobile);
		mapSign.put("identifycode", identifyCode);

		params.put("sign", signParams(mapSign));
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setParams(params);
		spec.setBaseUrl(ServerConfig.getLoginBaseUrl());
		spec.setPath("mobileLoginNew");
		spec.setMethod("POST");
		httpClient.request(context, spec, callback, 20, new LoginResponse());
	}

	/**
	 * Differs from loginByMobile in two ways: it also sends identity, and it includes the
	 * timestamp in the signature.
	 */
	public void loginByMobileWithTimestamp(Context context, String mobile, String identifyCode, String mac, String type, ResultCallback callback) {

		long timestamps = System.currentTimeMillis();

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobilenumber", mobile);
		params.put("identifycode", identifyCode);
		params.put("type", type);
		params.put("clientid", AppConfig.productCode);
		params.put("identity", AppConfig.productCode);
		params.put("timestamp", timestamps + "");
		params.put("imei", AppUtil.getPhoneIMEI(context));
		params.put("mac", mac);
		params.put("device", "phone");
		params.put("supporter", "app");
		params.put("system", "android");
		params.put("channel", AppUtil.getAppMetaData(context, "UMENG_CHANNEL"));
		params.put("version", ApkVersionUtil.getApkVerion(context));
		params.put("uuid", UUID.randomUUID().toString());

		/*接口数据签名*/
		Map<String, Object> mapSign = new HashMap<String, Object>();
		mapSign.put("mobilenumber", mobile);
		mapSign.put("identifycode", identifyCode);
		// This reuses the same timestamps value as the parameter, so the signed timestamp and the
		// sent timestamp match. With the sorted keys identifycode, mobilenumber and timestamp
		// joined in reverse, the signed text is the timestamp, then the mobile number, then the
		// code.
		mapSign.put("timestamp", timestamps + "");

		params.put("sign", signParams(mapSign));
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setParams(params);
		spec.setBaseUrl(ServerConfig.getLoginBaseUrl());
		spec.setPath("mobileLoginNew");
		spec.setMethod("POST");
		httpClient.request(context, spec, callback, 20, new LoginResponse());
	}

	/**
	 * 刷新Token
	 */
	public void refreshToken(Context context, ResultCallback callback) {

		long timestamps = System.currentTimeMillis();

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("timestamp", timestamps + "");
		params.put("app_stoken", PartyPrefs.getToken());

		/*接口数据签名*/
		Map<String, Object> mapSign = new HashMap<String, Object>();
		// Copies params while they hold only timestamp and app_stoken, so the sign covers those
		// two: sorted keys app_stoken and timestamp, joined in reverse as timestamp then token.
		// clientid and sourcecode are added afterwards and stay unsigned; moving them above this
		// line would change the sign.
		mapSign.putAll(params);
		params.put("sign", signParams(mapSign));

		params.put("clientid", AppConfig.productCode);
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setParams(params);
		spec.setBaseUrl(ServerConfig.getLoginBaseUrl());
		spec.setPath("refreshtoken");
		spec.setMethod("POST");
		// Refresh reuses LoginResponse, so its reply is parsed the same way as a login reply.
		httpClient.request(context, spec, callback, 20, new LoginResponse());
	}

	/**
	 * 上传流量统计
	 */
	public void reportTrafficUsage(Context context, String trafficData) {

		MutableRequestSpec spec = new MutableRequestSpec();
		Map<String, String> params = new HashMap<String, String>();
		params.put("partyid", PartyPrefs.getPartyId());
		params.put("mobilenumber", PartyPrefs.getMobileNumber());
		params.put("datasource", AppConfig.dataSource);
		params.put("trafficdata", trafficData);
		params.put("traffictype", "party_activty_login");
		params.put("imei", AppUtil.getPhoneIMEI(context));
		params.put("app_stoken", PartyPrefs.getToken());
		params.put("sourcecode", AppConfig.sourceCode);

		spec.setParams(params);
		// Uses the API base URL with a longer path, unlike the other calls here, which use the
		// login base URL.
		spec.setBaseUrl(ServerConfig.getApiBaseUrl());
		spec.setPath("driverTradeApi/trafficuseddetailcs/insertTrafficUsedDetail");
		spec.setMethod("GET");
		// The callback is null, so the outcome of the report is not delivered to any caller.
		httpClient.request(context, spec, null, 20, new BaseResponse());
	}

	/**
	 * 签名方法
	 * *************************************
	 * 1、按key值(字段名)升序排序
	 * 2、按key倒序依次拼接各参数值
	 * 3、拼接好的字符串UTF-8编码
	 * 4、UTF-8编码后的字符串进行MD5加密
	 * 5、MD5加密后的字符串全部字母大写
	 */
	private static String signParams(Map<String, Object> params) {
		// Stays null if hashing throws, and that null is then what the caller puts as sign.
		String result = null;
		Object[] keyArrays = params.keySet().toArray();
		// The keys are Strings, so Arrays.sort orders them in natural string order.
		java.util.Arrays.sort(keyArrays);
		StringBuffer paramsNotEncode = new StringBuffer();
		// Walks the sorted keys from the end, joining their values in descending key order with no
		// separator; a null value appends the text null.
		for (int i = keyArrays.length - 1; i >= 0; i--) {
			paramsNotEncode.append(params.get(keyArrays[i]));
		}
		String message = paramsNotEncode.toString();
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// The digest covers exactly the UTF-8 bytes of the joined values.
			md5.update(message.getBytes("UTF-8"));
			String sign = "";
			byte[] b = md5.digest("".getBytes("UTF-8"));
			for (int offset = 0, bit; offset < b.length; offset++) {
				bit = b[offset] & 0xFF;
				bit |= 0xFFFFFF00;//保留前导0，每字节固定输出两位十六进制
				// For a byte 0x0A, bit becomes 0xFFFFFF0A, toHexString gives ffffff0a, and
				// substring(6) keeps 0a. Each byte therefore yields exactly two characters, and
				// the 16 MD5 bytes give 32.
				sign += Integer.toHexString(bit).substring(6);
			}
			// Upper-casing turns the hex letters a-f into A-F in the returned sign.
			result = sign.toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
