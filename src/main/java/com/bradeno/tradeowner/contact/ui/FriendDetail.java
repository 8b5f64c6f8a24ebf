/*
 * A web-view screen that shows a friend's detail page from the "url" extra, loaded from the local
 * web root only after isInsideWebRoot confirms that the path, with its query and fragment removed,
 * resolves inside it. The soft keyboard is kept hidden. The back key behaves differently when the
 * screen was opened with source type 8.
 */
package com.bradeno.tradeowner.contact.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.tradeowner.common.store.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * @desc 好友详情
 */
public class FriendDetail extends BaseWebViewActivity {
	private String url = null;// 好友详情页面的URL
	private int sourceType = -1;// 页面的来源
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);// 初始化WebView界面
		url = getIntent().getStringExtra("url");
		// Defaults to -1 when the extra is missing, which never matches the special back-key case.
		sourceType = getIntent().getIntExtra("from", -1);
		if (!TextUtils.isEmpty(url) && isInsideWebRoot(FileUtils.getWebRootPath(), url)) {
			setWebView("file:///" + FileUtils.getWebRootPath() + File.separator
					+ url);// 设置WebView显示的URL
		}
		// Keeps the keyboard from opening on its own when the page gets focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Example: "detail.html#x" is checked as "detail.html"; a decoded "%2e%2e/" becomes "../" and
	 * is rejected when it leaves the root.
	 */
	private static boolean isInsideWebRoot(String root, String url) {
		String path = url;
		int query = path.indexOf('?');
		int fragment = path.indexOf('#');
		int end = query < 0 ? fragment : (fragment < 0 ? query : Math.min(query, fragment));
		if (end >= 0) {
			path = path.substring(0, end);
		}
		path = Uri.decode(path);
		try {
			String base = new File(root).getCanonicalPath();
			String target = new File(base, path).getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.c.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.c.b(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 物理按键的返回按钮的监听
			if(sourceType==8){
				doMethon("dopraiseForAndroid()");
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
