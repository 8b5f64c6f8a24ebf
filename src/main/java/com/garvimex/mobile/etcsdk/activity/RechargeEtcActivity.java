/*
 * Activity that shows a loading animation and a WebView set up for JavaScript, DOM storage and an
 * app cache, then opens the SDK through EtcSdkHelper with a PageLoadListener. submitOrder turns
 * the order field into a car item and an optional invoice item and builds a JSON body with
 * JsonParams. It posts that body to the create-order endpoint, and PaymentResultView handles the
 * response. The order field must be set before submitOrder runs.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.payment.PaymentResultView;
import com.garvimex.mobile.etcsdk.entity.RechargeEtcReq;
import com.garvimex.mobile.net.JsonParams;
import com.garvimex.mobile.net.HttpHelper;
import com.garvimex.mobile.net.ServerConfig;
import com.garvimex.mobile.resource.sdk.R;
import com.garvimex.mobile.util.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeEtcActivity extends ParentActivity {

	WebView webView;

	private ImageView loadingView;
	private AnimationDrawable animation;

	RechargeEtcReq order;

	List<Map<String, String>> orderParams = new ArrayList<Map<String, String>>();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.recharge_etc);
		super.onCreate(savedInstanceState);

		titleView.setText("");
		loadingView = (ImageView) findViewById(R.id.loading);
		webView = (WebView) findViewById(R.id.web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		// 1024 * 1024 * 8 is 8,388,608 bytes, an 8 MB cache limit, stored under the app's cache
		// directory.
		webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = activityContext.getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		startLoading();

		EtcSdkHelper.getInstance(activityContext).open(activityContext, iconView,
				new PageLoadListener(this));
	}

	final void submitOrder() {

		// Cleared first because the list is a field and would otherwise keep items from an earlier
		// submission.
		orderParams.clear();

		Map<String, String> car = new HashMap<String, String>();
		Map<String, String> invoice = new HashMap<String, String>();

		car.put("", order.getEtcOrder().getEtcCardNo());
		car.put("plateNum", order.getEtcOrder().getPlateNum());
		car.put("payableAmount", order.getEtcOrder().getAmount());
		orderParams.add(car);

		// The invoice item is added only when an invoice exists; an exception while reading its
		// fields leaves it out of orderParams, but the order is still posted.
		if (order.getInvoice() != null) {
			try {
				invoice.put("invoiceHeader", order.getInvoice()
						.getInvoiceHeader());
				invoice.put("amount", order.getInvoice().getAmount());
				invoice.put("postAddress", order.getInvoice().getPostAddress());
				invoice.put("phone", order.getInvoice().getPhone());
				invoice.put("payableAmount", order.getInvoice().getAmount());
				invoice.put("addressee", order.getInvoice().getAddressee());
				invoice.put("type", "etcInvoice");
				orderParams.add(invoice);
			} catch (Exception e) {

			}
		}

		LoadingHelper.getInstance().show(activityContext, "");
		try {

			boolean isInvoice = false;
			if (order.getInvoice() != null) {
				isInvoice = true;
			}
			String etcFee = order.getEtcOrder().getAmount();
			boolean needInvoice = isInvoice;

			// Both fee arguments are the ETC amount, and the item count passed is
			// orderParams.size(), which is 1 or 2.
			String postParams = JsonParams.buildOrderJson(needInvoice,
					BaseApplication.userId, order.getEtcOrder()
							.getEtcCardNo(), etcFee, etcFee, "", 10,
					orderParams.size(), orderParams, order.getEtcOrder()
							.getSerialNo(), EtcSdkHelper.partnerInfo.getPartnerId(), order
							.getEtcOrder().getNotifyUrl(), order.getEtcOrder()
							.getSign());

			String url = ServerConfig.BASE_URL + "/etc3rd/subscribe";
			url = ServerConfig.BASE_URL + "/api/sdk/createorder";

			// passThrough returns its input unchanged, so the body posted is exactly the JSON
			// built above.
			postParams = passThrough(postParams);
			HttpHelper.postJson(activityContext, postParams, url, new PaymentResultView(
					activityContext, iconView, "/app/order/subscribe"));
		} catch (Exception e) {

		}

	}

	/**
	 * Gets the AnimationDrawable from the loading view only once and starts it only if it is not
	 * already running.
	 */
	private void startLoading() {
		if (animation == null) {
			animation = (AnimationDrawable) loadingView.getDrawable();
		}

		if (!animation.isRunning()) {
			animation.start();
		}
	}

	private void stopLoading() {
		if (animation == null) {
			animation = (AnimationDrawable) loadingView.getDrawable();
		}
		if (animation.isRunning()) {
			animation.stop();
			// Selecting frame 0 leaves the first frame showing after the animation stops.
			animation.selectDrawable(0);
		}
	}

	public static String passThrough(String s) throws Exception {
		return s;
	}

}
