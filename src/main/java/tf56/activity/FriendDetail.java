/*
 * Shows a local HTML file from app storage in the inherited web view and reports pause and resume
 * to the analytics agent. When the screen is opened with from set to 8, the back key passes
 * dopraiseForAndroid() to the inherited doMethon instead of leaving.
 */
package tf56.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import tf56.util.StorageUtils;

public class FriendDetail extends BaseWebViewActivity {
	private String url = null;
	private int fromType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		url = getIntent().getStringExtra("url");
		fromType = getIntent().getIntExtra("from", -1);
		if (!TextUtils.isEmpty(url)) {
			setWebView("file:///" + StorageUtils.getRootDir() + File.separator + url);
		}
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so with from set to 8 the back key never reaches the
		// default handler and the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && fromType == 8) {
			doMethon("dopraiseForAndroid()");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
