/*
 * Base handler for string HTTP responses whose body is a JSON object with a "state" field. It
 * shows the optional loading view when the request starts. A state of "success" passes the raw
 * body to the subclass's onSuccess; any other state goes to handleResult, which reads errCode and
 * errMsg and shows the message. A JSON parse error or a transport failure also shows an error and
 * hides the loading view. Every visibility change is skipped when the loading view is null.
 */
package com.garvimex.mobile.callback2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.application.SessionManager;
import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.lib.http.ResponseInfo;
import com.garvimex.mobile.lib.http.callback.RequestCallBack;
import com.garvimex.mobile.res.app.R;
import com.garvimex.mobile.util.ErrorLogger;
import com.garvimex.mobile.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoadingResponseCallback extends RequestCallBack<String> {

	protected LinearLayout loadingView;
	/**
	 * Filled by handleResult from a non-success response so subclasses can inspect them; they stay
	 * empty until the first failure.
	 */
	protected String errCode = "";
	protected String errMsg = "";
	public Activity activity;
	/**
	 * Read only in onResponse, to decide whether to hide the loading view after success; it stays
	 * empty with the two-argument constructor.
	 */
	private String path = "";

	public LoadingResponseCallback(Activity activity, LinearLayout loadingView) {
		this.loadingView = loadingView;
		this.activity = activity;
	}
	public LoadingResponseCallback(Activity activity, LinearLayout loadingView, String apiPath) {
		this.loadingView = loadingView;
		this.activity = activity;
		this.path = apiPath;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResponse(ResponseInfo<String> response) {
		try {
			Log.i("etcapp", response.result);
			JSONObject jsonObj = new JSONObject(response.result);
			// getString throws JSONException when "state" is missing, so such a body goes to the
			// parse-error branch below.
			String state = jsonObj.getString("state");
			if ("success".equals(state)) {
				onSuccess(response.result);
				String activityName = activity.getClass().getSimpleName();
				// These screens and the subscribe request keep the loading view shown after success
				if (loadingView != null && !"RegThird".equals(activityName) && !"LoginActivity".equals(activityName) && !"/app/order/subscribe".equals(path)) {
					loadingView.setVisibility(View.GONE);
				}
			} else {
				handleResult(jsonObj);
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			ErrorLogger.logError(e.toString());
			ToastUtil.getInstance().showCustom(activity,activity.getString(R.string.json_parse_error) + response.result + e.toString());
			ErrorLogger.logError(e.toString());
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	public void handleResult(JSONObject jsonObj) {
		try {
			// If errCode is missing, errMsg is not read either, and both keep whatever values they
			// already held.
			errCode = jsonObj.getString("errCode");
			errMsg = jsonObj.getString("errMsg");
		} catch (JSONException e) {
			ErrorLogger.logError(e.toString());
		}
		// This error code clears the stored login state
		if ("0101015".equals(errCode)) {
			BaseApplication.isLoggedIn = false;
			BaseApplication.userId = "";
			BaseApplication.userName = "";
			ErrorLogger.showError(activity, errMsg);
			// After the static login fields are cleared, the session manager is asked to redirect
			// to login with a null intent.
			SessionManager.getInstance().redirectToLogin((Intent) null);
		} else {
			ErrorLogger.showError(activity, errMsg);
		}
	}

	public abstract void onSuccess(String response);

	@Override
	public void onFailure(HttpException error, String msg) {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		// Code 0 shows the plain network error text; any other code is appended to it, e.g. 404
		// gives the text followed by "404".
		if (error.getExceptionCode() == 0) {
			ErrorLogger.showError(activity, activity.getString(R.string.network_error));
		} else {
			ErrorLogger.showError(activity, activity.getString(R.string.network_error) + error.getExceptionCode());
		}
	}
}
