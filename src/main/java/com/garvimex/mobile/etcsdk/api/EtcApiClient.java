/*
 * Keeps one lazily created client whose request methods each post a body string to a path under
 * ServerConfig.SECURE_BASE_URL through HttpHelper.postJson. Each request gets a callback object
 * built for it, holding this client, the calling activity, the loading view and the caller's
 * listener, so results reach the caller only through that listener. Exceptions thrown while
 * starting a request are caught and logged through ErrorLogger, and the method returns without
 * notifying the listener. verifyUserEtc and queryConsumeDetail call HttpHelper.setUserId before
 * posting.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.os.Build;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.ResultListener;
import com.garvimex.mobile.callback2.TextListener;
import com.garvimex.mobile.etcsdk.entity.ObjEtcRecord;
import com.garvimex.mobile.net.HttpHelper;
import com.garvimex.mobile.net.JsonParams;
import com.garvimex.mobile.net.ServerConfig;
import com.garvimex.mobile.util.ErrorLogger;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EtcApiClient {
	
	/**
	 * getInstance sets this on its first call. Code that reads the field directly before then sees
	 * null.
	 */
	public static EtcApiClient instance=null;
	
	public void fetchBaseService(Activity act,final LinearLayout loadingView,final TextListener listener) {
		// Posts an empty body to the base URL itself, with no path appended. ForwardStringCallback
		// then gives the raw reply text to the TextListener.
		String string = "";
		String pairs = string;
		
		try {
			HttpHelper.postJson(act, pairs, ServerConfig.SECURE_BASE_URL + "", new ForwardStringCallback(this,act, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	public void authThirdPlatform(final Activity activity, LinearLayout loadingView,final String authCode,final String linkTel,final String memberName,final String thirdPlatformSign,final String openId,final String source,final ResultListener listener) {
		String pairs = JsonParams.fromPairs(new String[][]{}).toString();
		try {
			
			// BodyResultCallback parses the reply and gives the listener the body object, not the
			// raw string.
			HttpHelper.postJson(activity, pairs, ServerConfig.SECURE_BASE_URL + "/app/usercenter/platform/auththirdplatform", new BodyResultCallback(this,activity, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	public void payDiscountRedPacket(final Activity activity, String discountRedPacketId,String money,String openId,LinearLayout loadingView,final TextListener textListener) {
		
		String pairs = JsonParams.fromPairs(new String[][]{})
				.toString();
		try {
			// RedPacketPayCallback sends success text to the TextListener's onSuccess. On an HTTP
			// failure it calls the listener's onFailure.
			HttpHelper.postJson(activity, pairs, ServerConfig.SECURE_BASE_URL + "/app/redPacket/user/discountRedPacket/pay", new RedPacketPayCallback(this,activity, loadingView, textListener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	public void queryEtcCard(Activity act, int accountType, LinearLayout loadingView,final TextListener listener) {
		
		String pairs = JsonParams.fromPairs(new String[][]{})
				.toString();
		
		try {
			// The reply reaches the caller as raw text through EtcCardQueryCallback and
			// TextListener.onSuccess.
			HttpHelper.postJson(act, pairs, ServerConfig.SECURE_BASE_URL + "/app/etccard/query", new EtcCardQueryCallback(this,act, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	public void deleteEtcCard(Activity act, String appKey, LinearLayout loadingView,final ResultListener listener) {
		
		String pairs = JsonParams.fromPairs(new String[][]{})
				.toString();
		
		try {
			// EtcCardDeleteCallback passes the raw response string to the listener's onResult.
			HttpHelper.postJson(act, pairs, ServerConfig.SECURE_BASE_URL + "/app/etccard/delete", new EtcCardDeleteCallback(this,act, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	public void updateDefaultEtcCard(Activity act, String appKey, LinearLayout loadingView,final ResultListener listener) {
		
		String pairs = JsonParams.fromPairs(new String[][]{})
				.toString();
		
		try {
			// EtcCardDefaultCallback passes the raw response string to the listener's onResult.
			HttpHelper.postJson(act, pairs, ServerConfig.SECURE_BASE_URL + "/app/etccard/updatedefault", new EtcCardDefaultCallback(this,act, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	
	public void addCreditForLoad(Activity act,ObjEtcRecord obj,LinearLayout loadingView,final ResultListener listener){
		// With a null record the body stays the empty string instead of a JSON object, and the
		// request is still sent.
		String pairs = "";
		if (null != obj){
			pairs = JsonParams.fromPairs(new String[][]{}).toString();
		}
		try {
			HttpHelper.postJson(act, pairs, ServerConfig.SECURE_BASE_URL + "/app/etc/creditForLoad/add", new CreditLoadCallback(this,act, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	/**
	 * Builds a body shaped like {"list":[{...},{...}]}, with one object per element of list. A
	 * null list sends just {}.
	 */
	public void addCreditForLoads(Activity act,List<Object> list,LinearLayout loadingView,final ResultListener listener){
		//批量加载充值数据
		JSONObject object = new JSONObject();
		if (null != list){
			JSONArray array = new JSONArray(); 
			// Every element must be an ObjEtcRecord. Otherwise the cast throws ClassCastException,
			// and only JSONException is caught inside the loop.
			for(Object obj : list){
				// Each object carries the record's own fields plus the device model. It also
				// carries a deviceSystem value built as SDK_INT&RELEASE, for example 30&11 on an
				// API 30 device running release 11.
				JSONObject listobj = new JSONObject();
				try {
					listobj.put("appKey", ((ObjEtcRecord)obj).getAppKey());
					// Removes every occurrence of a fixed marker string from the card code before
					// sending it. A null card code throws NullPointerException at this call.
					listobj.put("", ((ObjEtcRecord)obj).getEtcCode().replace("garvimex", ""));
					listobj.put("loadNo", ((ObjEtcRecord)obj).getLoadNo());
					listobj.put("loadTime", ((ObjEtcRecord)obj).getLoadTime());
					listobj.put("terminalType", ((ObjEtcRecord)obj).getTerminalType());
					listobj.put("terminalNo", ((ObjEtcRecord)obj).getTerminalNo());
					listobj.put("userId", ((ObjEtcRecord)obj).getUserId());
					listobj.put("balance", ((ObjEtcRecord)obj).getBalance());
					listobj.put("balanceBeforeLoad", ((ObjEtcRecord)obj).getBalanceBeforeLoad());
					listobj.put("loadAmount", ((ObjEtcRecord)obj).getLoadAmount());
					listobj.put("status", ((ObjEtcRecord)obj).getStatus());
					listobj.put("failReason", ((ObjEtcRecord)obj).getFailReason());
					//手机型号
					listobj.put("deviceType", android.os.Build.MODEL+"");
					//系统信息：SDK版本和系统版本
					listobj.put("deviceSystem", Build.VERSION.SDK_INT+"&"+Build.VERSION.RELEASE);
					listobj.put("orgChildId", "");
					// A record whose put throws is printed and left out of the array, so the sent
					// list can be shorter than the input list.
					array.put(listobj);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			
			// An empty list still yields {"list":[]}, while a null list skips this step and leaves
			// the body as {}.
			try {
				object.put("list", array);
			} catch (JSONException e1) {
				ErrorLogger.error(e1.toString());
			}
		}
		
		String pairs = object.toString();
		try {
			HttpHelper.postJson(act, pairs, ServerConfig.SECURE_BASE_URL + "/app/etc/creditForLoads/add", new CreditLoadsCallback(this,act, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	//验证服务是否停用
	public void checkServiceDisable(Activity activity, LinearLayout loadingView, final ResultListener listener) {
		// Sends an empty body. DisableCheckCallback forwards only the body field of the reply, as
		// text.
		String pairs = "";
		try {
			HttpHelper.postJson(activity, pairs, ServerConfig.SECURE_BASE_URL + "/app/order/service/disable/check", new DisableCheckCallback(this,activity, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	//获取支付渠道
	public void queryPayChannel(Activity activity, LinearLayout loadingView, final ResultListener listener) {
		// Sends an empty body. ObjectForwardCallback passes the raw reply string to onResult.
		String pairs = "";
		try {
			HttpHelper.postJson(activity, pairs, ServerConfig.SECURE_BASE_URL + "/app/order/paychanel/query", new ObjectForwardCallback(this,activity, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}

	//验证用户的ETC卡
	public void verifyUserEtc(Activity activity, LinearLayout loadingView, final String iccardNo,final String vehicleNo
			,final String vehicleId, final ResultListener listener) {
		String pairs = JsonParams.fromPairs(new String[][]{}).toString();
		try {
			// setUserId is called right before the post, inside the same try block.
			// VerifyCardCallback later turns an errMsg reply into onError.
			HttpHelper.setUserId();
			
			HttpHelper.postJson(activity, pairs, ServerConfig.SECURE_BASE_URL + "/app/etccard/verifyUserEtc", new VerifyCardCallback(this,activity, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	//查询消费明细
	public void queryConsumeDetail(Activity activity, LinearLayout loadingView,final String detailNo,final ResultListener listener) {
		String pairs = JsonParams.fromPairs(new String[][]{}).toString();
		try {
			// As in verifyUserEtc, setUserId precedes the post. ConsumeDetailCallback reports
			// errors through the errMsg field.
			HttpHelper.setUserId();
			HttpHelper.postJson(activity, pairs, ServerConfig.SECURE_BASE_URL + "/app/consumedetail/query", new ConsumeDetailCallback(this,activity, loadingView, listener));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	
	/**
	 * Double-checked locking: the outer null test skips the lock once an instance exists. The
	 * second test inside the lock stops two threads that both saw null from each creating a
	 * client.
	 */
	public static EtcApiClient getInstance(){
		if(instance==null){
			synchronized(EtcApiClient.class){
				if(instance==null){
					instance=new EtcApiClient();
				}
			}
		}
		return instance;
	}
	
}
