/*
 * Activity that loads the url intent extra in a WebView set up for JavaScript, DOM storage and an
 * app cache. webView is assigned only in initViews, yet onCreate configures it right after
 * super.onCreate. When a started activity returns RESULT_OK, the page reloads with a phone
 * parameter and its history is cleared a second later. Back handling walks that history before
 * leaving the screen.
 */
package com.garvimex.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.resource.base.R;
import com.garvimex.mobile.util.ErrorLogger;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
public class MyWebView extends ParentActivity {

	private static final int REQUEST_CODE = 1;
	protected WebView webView;
	protected String url, title, goodId;
	protected ImageView backButton;
	private Handler handler =  new Handler();

	@Override
	protected void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.web_view);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any started activity that returns OK triggers the reload.
		if(resultCode == Activity.RESULT_OK) {

			if(url.contains("") && !url.contains("phone"))
			{
				if(!"".equals(BaseApplication.phoneNumber))
				{
					String param = url.contains("?")? new StringBuilder().append("").append("&").toString() : new StringBuilder().append("").append("?").toString();
					// The separator follows the existing query: a URL already holding ? gets
					// &phone=..., any other gets ?phone=..., and nothing is added while
					// phoneNumber is empty or the URL already mentions phone.
					url = new StringBuilder().append(url).append(param).append("phone=").append(BaseApplication.phoneNumber).toString();
				}
			}
			
			ErrorLogger.log(url);
			WebviewInstrumentation.loadUrl(webView, url);

			// Clearing runs one second later through the view's message queue, so afterwards the
			// back key and back button leave the screen instead of returning to earlier pages.
			webView.postDelayed(new ClearHistoryTask(MyWebView.this), 1000L);
		}
	}
	
	@SuppressLint("NewApi")
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_web_view);
		super.onCreate(savedInstanceState);

		
		backButton = (ImageView) findViewById(R.id.back_button);

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
        goodId = intent.getStringExtra("goodId");
		
		Log.i("garvimex", url);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheMaxSize(1024*1024*8);
		String appCachePath = getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setBlockNetworkLoads(false);
		
		// Mixed-content settings exist only from API 21; this mode stops a secure page from
		// loading insecure content.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode ( WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
    
		// A failure to load the page or read its title is only logged, so the back button, web
		// client and title bar are still set up.
		try {
			WebviewInstrumentation.loadUrl(webView, url);
			title = webView.getTitle();
		} catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
		
		backButton.setOnClickListener(new WebViewBackClickListener(this));
		
		webView.setWebViewClient(new BrowserWebClient(this));
		initTitleBar(true,false,true,title,R.color.title_bar_color,0,0,1);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		else
		{
			// Any key that is not a handled back step lands here, and clearing phoneNumber stops a
			// later result from appending the phone parameter.
			BaseApplication.phoneNumber = "";
			return super.onKeyDown(keyCode,event);
		}
		
	}
	
}
