/*
 * A web-view screen that opens a local HTML page named by the "url" extra, resolved under the
 * app's web root. The page is only loaded when isInsideWebRoot confirms that the path, with its
 * query and fragment removed and its escapes decoded, resolves inside that root. The back key
 * closes the screen directly.
 */
package com.bradeno.tradeowner.contact.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.tradeowner.common.store.FileUtils;

import java.io.File;
import java.io.IOException;

/**司机车队信息
 */
public class DriverTroopInfoActivity extends BaseWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		String url=getIntent().getStringExtra("url");
		// An empty url or one that resolves outside the web root leaves the web view without a
		// page.
		if (!TextUtils.isEmpty(url) && isInsideWebRoot(FileUtils.getWebRootPath(), url)) {
			setWebView("file:///"+ FileUtils.getWebRootPath()+File.separator+url);
		}
		
	}

	/**
	 * Example: "view/a.html?x=1#top" is cut at index 11 to "view/a.html"; "../x.html" resolves
	 * above the root and returns false.
	 */
	private static boolean isInsideWebRoot(String root, String url) {
		String path = url;
		int query = path.indexOf('?');
		int fragment = path.indexOf('#');
		int end = query < 0 ? fragment : (fragment < 0 ? query : Math.min(query, fragment));
		if (end >= 0) {
			path = path.substring(0, end);
		}
		// Decoding comes after trimming, so an encoded "?" or "#" in the path is not mistaken for
		// a separator.
		path = Uri.decode(path);
		try {
			String base = new File(root).getCanonicalPath();
			String target = new File(base, path).getCanonicalPath();
			// Appending the separator stops a sibling such as "/root2" from passing as a child of
			// "/root".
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
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
