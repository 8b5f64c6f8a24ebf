/*
 * Goods-manager tab: loads the local menu page, unzipping the H5 bundle first when the page is
 * missing, checks for updates unless the preference flag is set, and selects bottom tab 2. Each
 * resume calls the page's gsmInit() function, so the menu reinitialises whenever the tab returns
 * to the foreground. Back moves through WebView history first; once there is no history, it opens
 * the delivery tab.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseTabActivity;
import com.bradeno.tradeowner.common.global.FileUtils;
import com.bradeno.tradeowner.common.global.PreferenceUtils;
import com.bradeno.tradeowner.common.util.AppVersionUtil;
import com.bradeno.tradeowner.common.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.apache.http.message.BasicNameValuePair;

/**
 * 货管家主页
 */
public class GoodsManagerActivity extends BaseTabActivity {

	/**
	 * Tag passed with the update request so the inherited oLsner callback can identify the
	 * response.
	 */
	private static final int REQUEST_UPDATE = 1;
	private static final String menuPagePath = "view/gsm_menu.html";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 拼接菜单页面路径
		String menuPageUrl = FileUtils.getH5Dir() + File.separator + menuPagePath;
		// Same load-or-unzip sequence as the delivery tab: both branches load the same file URL,
		// and the unzip runs only when the file is absent.
		if (FileUtils.exists(menuPageUrl)) {
			setWebView("file:///" + menuPageUrl);
		} else {
			FileUtils.unzip(this, "", FileUtils.getH5Dir());
			setWebView("file:///" + menuPageUrl);
		}
		
		// 检查更新
		if (!PreferenceUtils.getBoolean("updateFlag", false)) {
			checkUpdate();
		}

		// 初始化底部菜单
		initBottomTab();

		// 初始化底部选项卡
		initBottomView();

		// 设置底部选项卡
		setButtomSelectedIndex(2);
	}

	/**
	 * 检查更新
	 */
	private void checkUpdate() {

		// Without a network, a toast is shown and no request is made; otherwise the app and H5
		// versions are sent with cmd=getNewestVersion.
		if (!NetworkUtil.isNetworkAvailable(GoodsManagerActivity.this)) {// 没有网络
			showToast(getString(R.string.http_error));
		} else {
			// 当前应用版本号
			BasicNameValuePair nvp0 = new BasicNameValuePair("apkVersion", AppVersionUtil.getVersionName(this));
			// 当前Html5版本号
			BasicNameValuePair nvp1 = new BasicNameValuePair("h5Version", getH5Version());
			// 服务端获取最新版本号的APK包名称
			BasicNameValuePair nvp2 = new BasicNameValuePair("apkName", getString(R.string.update_apk_name));
			// 服务端获取最新版本号的Html5文件名称
			BasicNameValuePair nvp3 = new BasicNameValuePair("h5Name", getString(R.string.update_h5_name));

			// 方法名
			BasicNameValuePair nvp4 = new BasicNameValuePair("cmd", "getNewestVersion");
			// 目标数据格式
			BasicNameValuePair nvp5 = new BasicNameValuePair("callback", "json");

			// 更新APK和Html5版本号
			asyncTaskManager.setUrl("http://www.logistics.example/site/tpltradeandroidmobilecs/invoke.json");
			asyncTaskManager.setMethod("GET");
			asyncTaskManager.execute(oLsner, REQUEST_UPDATE, nvp0, nvp1, nvp2, nvp3, nvp4, nvp5);

		}

	}
	
	/**
	 * 获得H5版本
	 */
	private String getH5Version() {

		// Defaults to "1.0.1" when no H5 version is stored.
		String h5Version = PreferenceUtils.getString("html5Version", "1.0.1");

		return h5Version;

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
		// Runs gsmInit() in the page on every resume, not only the first, so the page state is
		// rebuilt each time the tab is shown.
		doMethon("gsmInit()");
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Page history is consumed first. With no history, DeliverGoodsActivity is started and
			// the event still goes on to super.onKeyDown.
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				/**
				 * webview.canGoBack()
				 * :判断网页是否能后退，可以则执行goBack()方法。
				 */
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
					return true;
				}

				this.startActivity(new Intent(this,DeliverGoodsActivity.class));
			}

		}
		return super.onKeyDown(keyCode, event);
	}

}
