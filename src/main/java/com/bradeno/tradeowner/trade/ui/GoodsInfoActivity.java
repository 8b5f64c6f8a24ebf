/*
 * Shows one page from the local H5 directory, named by the intent's "url" extra, and refuses any
 * path that resolves outside that directory. After a page finishes loading, a key listener is
 * installed so back steps through WebView history before the screen handles it.
 */
package com.bradeno.tradeowner.trade.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.tradeowner.common.global.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * 货源信息
 */
public class GoodsInfoActivity extends BaseWebViewActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		
		String extra = getIntent().getStringExtra("url");
		// Nothing is loaded when the extra is missing or empty, or when the path escapes the H5
		// directory.
		if (!TextUtils.isEmpty(extra)) {
			String dirPath = FileUtils.getH5Dir();
			if (isInsideDir(dirPath, extra)) {
				setWebView("file:///" + dirPath + File.separator + extra);
			}
		}
		
	}

	/**
	 * Cuts the path at the first '?' or '#', URL-decodes it, and compares canonical paths.
	 * "view/a.html?x=1#top" is checked as "view/a.html"; "../x.html" resolves above the base and
	 * fails. The added separator stops a sibling directory such as "h5dir2" from passing as a
	 * prefix match of "h5dir".
	 */
	private static boolean isInsideDir(String dirPath, String relative) {
		int end = relative.length();
		int query = relative.indexOf('?');
		if (query >= 0) {
			end = query;
		}
		int fragment = relative.indexOf('#');
		if (fragment >= 0 && fragment < end) {
			end = fragment;
		}
		String path = Uri.decode(relative.substring(0, end));
		try {
			String base = new File(dirPath).getCanonicalPath();
			String target = new File(base, path).getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
    @Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
    }

	@Override
	protected void onPageProgressChanged(int newProgress) {
		super.onPageProgressChanged(newProgress);
		// Progress can reach 100 more than once, and each time a new listener replaces the
		// previous one.
		if (newProgress >= 100) {
			if (webView != null) {
				webView.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								&& event.getAction() == KeyEvent.ACTION_DOWN
								&& event.getRepeatCount() == 0) {
							if (webView.canGoBack()) {
								webView.goBack();
								return true;
							}
						}
						return false;
					}
				});

			}
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
