/*
 * Shows a tab page whose content is a local HTML menu loaded into the inherited web view. If the
 * menu file is not yet under the storage base directory, bundled assets are first extracted there.
 * On creation the activity may ask the server for the newest app and HTML5 versions, then builds
 * the bottom tabs. Every resume calls the page's gsmInit() script through doMethon. The back key
 * steps through web history before it falls back to opening DeliverGoodsActivity.
 */
package tf56.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.util.AppInfoUtils;
import tf56.util.NetworkUtils;
import tf56.util.PrefsHelper;
import tf56.util.StorageUtils;

/**
 * 货源
 */
public class GoodsManagerActivity extends BaseTabActivity {

	private final static  int  menuTabIndex = 1;
	private final static  String  menuPagePath = "view/gsm_menu.html"; //菜单页地址
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String srcePaception = StorageUtils.getBaseDir() + File.separator + menuPagePath ; //菜单页文件路径
				
		//如果存在菜单页文件则直接加载, 否则先把文件准备到相应目录再加载
		if (StorageUtils.fileExists(srcePaception)) {
			setWebView("file:///" + srcePaception);
		}else {
			// Assets are copied into the base directory before loading so that the path computed
			// above exists; the URL is the same as in the first branch.
			StorageUtils.extractAssets(this, "", StorageUtils.getBaseDir());
			setWebView("file:///" + srcePaception);
		}
		
		// A missing updateFlag reads as false, so the version check runs until that preference is
		// stored as true.
		if (!PrefsHelper.getBoolean("updateFlag", false)) {
			checkUpdate();
		}
		initBottomTab();
		initBottomView();
		setButtomSelectedIndex(2);
	}
	
	/**
	 * 检查更新
	 */
	private void checkUpdate() {
		// With no network, a toast is shown and no request is sent; nothing retries it later in
		// this class.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
			return;
		}
		NameValuePair param1 = new BasicNameValuePair("apkVersion", AppInfoUtils.getVersionName(this));
		NameValuePair param2 = new BasicNameValuePair("h5Version", getHtml5Version());
		NameValuePair param3 = new BasicNameValuePair("apkName", getString(R.string.update_apk_name));
		NameValuePair param4 = new BasicNameValuePair("h5Name", getString(R.string.update_h5_name));
		NameValuePair param5 = new BasicNameValuePair("cmd", "getNewestVersion");
		NameValuePair param6 = new BasicNameValuePair("callback", "json");

		asyncTaskManager.setUrl("http://www.freight.example/site/tpltradeandroidmobilecs/invoke.json");
		// Request code 1 and the six name/value pairs go to the inherited task, and the inherited
		// oLsner receives the response.
		asyncTaskManager.execute(oLsner, 1, param1, param2, param3, param4, param5, param6);
	}
	
	/**
	 * 返回当前的h5版本
	 * @return
	 */
	private String getHtml5Version(){
		// This value is reported when no html5Version preference has been stored.
		return PrefsHelper.getString("html5Version", "2.3.4");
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
		
		// This runs on every resume, including the first one after onCreate, so the page is
		// re-initialised each time the tab returns to the foreground.
		doMethon("gsmInit()");
	}
	
	/**
	 * 兼容返回键的加载
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
				if (webView.canGoBack()) {
					webView.goBack();
					return true;
				}
			}
			// This is reached only when the web view is null or has no history; after the new
			// activity starts, the event still falls through to the superclass.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				startActivity(new Intent(this, DeliverGoodsActivity.class));
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
