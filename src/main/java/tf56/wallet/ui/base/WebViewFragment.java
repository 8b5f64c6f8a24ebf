/*
 * Shows a web page in a fragment and bridges it to the native app. After onCreateView has inflated
 * the layout, setWebView finds the web view, records the starting host, configures settings,
 * installs the page client, chrome client and Back-key listener, loads the URL and exposes
 * webViewInterface to page scripts. The page client fills the history stack that isOwnPage reads,
 * and the chrome client reports titles and progress back through setTittle and
 * onPageProgressChanged. Work that touches views is posted to mHandler.
 */
package tf56.wallet.ui.base;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

import java.lang.reflect.Field;
import java.util.Stack;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.component.view.TopBarView;

@Instrumented
public class WebViewFragment extends BaseFragment {
	/**
	 * Created with no looper argument, so it posts to the thread that builds the fragment; title
	 * updates and script calls go through it.
	 */
	protected Handler mHandler = new Handler();
	protected WebView webView;

	/**
	 * Newest URL on top. The page client writes it, and isOwnPage reads it under its own lock.
	 */
	protected Stack<String> historys = new Stack<String>();
	/** 客户端打开的网页的域名 */
	private String host;
	protected String title = "";
	@Override
	public void setTopBar() {
		TopBarView topBar = (TopBarView) layout.findViewById(AppResources.IdRes.top_bar);
		topBar.setTitle(title);
		View leftArea = topBar.getLeftArea();
		leftArea.setOnClickListener(new BackClickListener(this));
	}

	protected View layout;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once and reused, so a recreated view keeps the same web view.
		if (layout == null) {
			layout = inflater.inflate(AppResources.LayoutIds.fragment_web_view, container, false);
		}
		// Shows the loading dialog each time; onPageProgressChanged dismisses it once progress
		// reaches 100.
		init();
		return layout;
	}

	private void init() {
		webViewInterface.showLoadingDialog("加载中...");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			try {
				webView.destroy();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 客户端插入JS跟网页交动的类
	 */
	public WebViewInterface webViewInterface = new WebViewInterface(this);

	public void setWebView(String url) {
		TFWallet.getInstance().getCompatConfig().writeLog(url);
		webView = (WebView) layout.findViewById(AppResources.IdRes.web_view);
		host = Uri.parse(url).getHost();
		initWebView(url);
	}

	/**
	 * 当前页面是否与客户端打开的网页同域（由JS线程调用，不能用webView.getUrl()）
	 */
	final boolean isOwnPage() {
		synchronized (historys) {
			// True only when a host was recorded, the history is non-empty and its newest entry
			// has the same host; an empty stack gives false.
			return host != null && !historys.isEmpty() && host.equals(Uri.parse(historys.peek()).getHost());
		}
	}

	@JavascriptInterface
	private void initWebView(String url) {
		webView.requestFocus();

		// 设置支持JS
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置开启离线缓存支持
		webSettings.setAppCacheEnabled(true);
		// 设置允许文件系统的访问
		webSettings.setAllowFileAccess(true);
		// 设置是否支持缩放
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		// WebSettings.LOAD_NO_CACHE 不使用缓存，只从网络获取数据
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());

		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);

		webView.setWebViewClient(new WebPageClient(this));
		WebChromeDialogClient chromeClient = new WebChromeDialogClient(this);

		webView.setWebChromeClient(chromeClient);
		webView.setOnKeyListener(new KeyBackListener(this));
		if (!(webView instanceof WebView)) {
			webView.loadUrl(url);
		} else {
			WebviewInstrumentation.loadUrl(webView, url);
		}
		// 添加用于页面调用的接口
		webView.addJavascriptInterface(webViewInterface, "tf56");
	}

	final void setTittle(final String title) {
		// Posted so the title and top bar change on the handler's thread, whichever thread reports
		// the title.
		mHandler.post(new TitleUpdater(this, title));
	}

	/**
	 * Uses reflection to replace the web view's private zoom controller with one whose zoom
	 * buttons are hidden; any reflection failure is printed and ignored.
	 */
	public void setZoomControlGone(View view) {
		Class classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	protected void onPageProgressChanged(int progress) {
		if (progress >= 100) {
			webViewInterface.dismissDialog();
			if (webView != null) {
			}
		}
	}

	public void doUnionPay(final String tradeNo) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	public void doDepositeRequest(Double amount) {
	}

	public void onDepositeRequest(final String tradeNo, final String signature) {
	}

	/**
	 * Runs the script on the handler's thread and discards its result; nothing happens if the web
	 * view was never set.
	 */
	protected void doMethonNow(final String script) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (webView != null) {
					webView.evaluateJavascript(script, new ValueCallback<String>() {

						@Override
						public void onReceiveValue(String value) {
						}
					});
				}
			}
		});
	}

	/**
	 * When the current URL contains this address, Back finishes the activity instead of going
	 * back.
	 */
	protected String url = "http://cashtest.wallet.example/cashBillSite/view/h5cashier/pay_recharge.html";

	@Override
	public boolean onBackPressed() {
		try {
			TFWallet.getInstance().getCompatConfig().writeLog("url:" + webView.getUrl());
			// Finishes the activity when the page matches url or there is no web history;
			// otherwise it steps back one page. Always returns true, also when an exception is
			// printed.
			if (webView.getUrl().contains(url) || !webView.canGoBack()) {
				try {
					if (getActivity() != null && !getActivity().isFinishing()) {
						getActivity().finish();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				webView.goBack();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
