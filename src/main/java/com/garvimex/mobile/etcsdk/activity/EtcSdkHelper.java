package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.etcsdk.callback.ResultCallback;
import com.garvimex.mobile.etcsdk.entity.EtcRequestParams;
import com.garvimex.mobile.etcsdk.entity.PartnerInfo;
import com.garvimex.mobile.net.HttpHelper;
import com.garvimex.mobile.net.ServerConfig;
import com.garvimex.mobile.util.ErrorLogger;
import com.soldavan.cardsdk.d_2;

/**
 * ETC SDK入口：接入参数、初始化、开卡、卡信息查询
 */
public class EtcSdkHelper {
	/** 充值下单被受理后的订单号(流水号), 交回接入方 */
	public static String orderNo = "";
	public static String orderSeqNo = "";
	public static String moduleId = "";
	/** 写卡设备: 2 BleRechargeClient, 4 CardService, 5 ObuService */
	public static String deviceType = "";
	public static String deviceId = "";
	public static String tellerId = "";
	public static String stationId = "";
	public static String channel = "";
	public static String orgIds = "";
	public static PartnerInfo partnerInfo;

	private static EtcSdkHelper instance;
	private boolean defaultChannel = true;
	private EtcRequestParams params;

	public static EtcSdkHelper getInstance(Activity activity) {
		if (instance == null) {
			instance = new EtcSdkHelper();
		}
		return instance;
	}

	public void setDefaultChannel(boolean defaultChannel) {
		this.defaultChannel = defaultChannel;
	}

	/**
	 * params: 接入key(etcNo)和手机号(price)
	 */
	public void setParams(Context context, EtcRequestParams params) {
		this.params = params;
		channel = params.getEtcNo();
		partnerInfo = new PartnerInfo(params.getEtcNo());
		EtcSdkEntry.sdkConfig = new EtcSdkEntry(params.getEtcNo());
	}

	/**
	 * 未设置参数时失败，否则成功(在主线程回调); 接入参数即SDK的登录状态
	 */
	public void init(Activity activity, LinearLayout loadingView, final ResultCallback callback) {
		final boolean ready = params != null;
		BaseApplication.isLoggedIn = ready;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (ready) {
					callback.onSuccess(partnerInfo.getPartnerId());
				} else {
					callback.onFailure("");
				}
			}
		});
	}

	/**
	 * 充值页准备好后回调listener
	 */
	public void open(Activity activity, LinearLayout loadingView, ResultCallback listener) {
		init(activity, loadingView, listener);
	}

	/**
	 * 开卡页准备好后回调callback
	 */
	public void loadCardInfo(Activity activity, LinearLayout loadingView, ResultCallback callback) {
		init(activity, loadingView, callback);
	}

	/**
	 * 提交开卡资料
	 */
	public void submitCardInfo(Activity activity, LinearLayout loadingView, String cardJson, final ResultCallback callback) {
		try {
			HttpHelper.postJson(activity, cardJson, ServerConfig.BASE_URL + "/etc3rd/openCard",
					new LoadingResponseCallback(activity, loadingView) {
						@Override
						public void onSuccess(String response) {
							callback.onSuccess(response);
						}

						@Override
						public void handleResult(org.json.JSONObject jsonObj) {
							super.handleResult(jsonObj);
							callback.onFailure(errMsg);
						}
					});
		} catch (Exception e) {
			ErrorLogger.error(e.toString());
			callback.onFailure(e.toString());
		}
	}

	/**
	 * 按卡号查询卡信息(卡SDK云端)，在后台线程查询，在主线程回调
	 */
	public void queryCardInfo(Activity activity, final String cardNo, final ResultCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final String content = d_2.a().c(cardNo);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (content != null && content.length() > 0) {
							callback.onSuccess(content);
						} else {
							callback.onFailure("");
						}
					}
				});
			}
		}.start();
	}
}
