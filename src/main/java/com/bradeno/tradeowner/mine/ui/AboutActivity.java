/*
 * Shows the installed app version and three rows: one starts an update check and two open policy
 * pages. onCreate finds the views first, then sets the title, fills the version text and creates
 * the UpdateChecker, and attaches click listeners last. onClick routes each click by view id; two
 * pages go through openUrl to DispatchActivity, while the service agreement opens
 * OnlineHtmlActivity directly.
 */
package com.bradeno.tradeowner.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.openapi.R;
import com.bradeno.baselib.utils.ApkVersionUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.ui.DispatchActivity;
import com.bradeno.tradeowner.common.ui.OnlineHtmlActivity;
import com.bradeno.tradeowner.update.UpdateChecker;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private LJTitleBar titleBar;// title栏
	private LJTableView appVersionView;// app版本号
	private LJTableView authDescView;// 平台认证说明
	private LJTableView safePayDescView;// 放心支付说明
	private LJTableView serverDescView;// 服务协议
	/**
	 * Set in initData and read only when the version row is clicked.
	 */
	private UpdateChecker updateChecker;// app版本更新

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.main);
		initView();
		initTitle();
		initData();
		// Listeners are attached last so onClick never runs while a view or updateChecker is still
		// null.
		initListener();

	}

	@Override
	protected void initView() {
		// title
		titleBar = (LJTitleBar) findViewById(com.galdezo.chlogistics.phone.R.id.mAboutTitleBar);
		appVersionView = (LJTableView) findViewById(com.galdezo.chlogistics.phone.R.id.mAppVersionView);
		authDescView = (LJTableView) findViewById(com.galdezo.chlogistics.phone.R.id.mAuthDescView);
		safePayDescView = (LJTableView) findViewById(com.galdezo.chlogistics.phone.R.id.mSafePayDescView);
		serverDescView = (LJTableView) findViewById(com.galdezo.chlogistics.phone.R.id.mLJServerDescView);

	}

	@Override
	protected void initTitle() {
		titleBar.setTitle("关于云帆");
		titleBar.setBackListener(new AboutFinishListener(AboutActivity.this));
	}

	@Override
	protected void initData() {

		String version = ApkVersionUtil.getApkVerion(this);
		appVersionView.setContent("当前版本" + version);

		// 版本更新
		updateChecker = new UpdateChecker();

	}

	@Override
	protected void initListener() {
		appVersionView.setOnClickListener(this);
		authDescView.setOnClickListener(this);
		safePayDescView.setOnClickListener(this);
		serverDescView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// When AppUtil.clickFilter() returns true, the click is dropped before any view id is
		// checked.
		if (AppUtil.clickFilter()) {
			return;
		}
		Intent intent = null;
		switch (v.getId()) {
		case com.galdezo.chlogistics.phone.R.id.mAppVersionView:
			// 版本更新
			boolean isNetWorkAvailable = NetworkUtil
					.isNetWorkAvailable(AboutActivity.this);
			// With no network the update check is skipped, and a toast shows the network_error
			// string instead.
			if (!isNetWorkAvailable) {
				showToast(getString(com.galdezo.chlogistics.phone.R.string.network_error));
				return;
			}
			updateChecker.checkUpdate(this, true);
			break;
		case com.galdezo.chlogistics.phone.R.id.mAuthDescView:
			// 标识说明
			String url = ServerConfig.STATIC_HTML_URL
					+ "h5/view/my_authenticationLogo.html";
			// Each page URL is the STATIC_HTML_URL base with a relative h5 path appended directly,
			// so the base must end where that path can join it.
			openUrl(url);
			break;
		case com.galdezo.chlogistics.phone.R.id.mSafePayDescView:
			// 放心付说明
			url = ServerConfig.STATIC_HTML_URL + "h5/view/driver_aboutRelaxPay.html";
			// This case reuses the url local declared in the previous case, which stays in scope
			// for the whole switch block.
			openUrl(url);
			break;

		case com.galdezo.chlogistics.phone.R.id.mLJServerDescView:
			// 服务协议说明
			intent = new Intent(this, OnlineHtmlActivity.class);
			// This URL carries the query type=1, and a title extra is passed alongside it.
			intent.putExtra("url", ServerConfig.STATIC_HTML_URL
					+ "h5/view/p_userprotocol.html?type=1");
			intent.putExtra("title", "云帆服务协议");
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * 打开指定url的页面
	 */
	public void openUrl(String url) {
		// A null url is ignored; any other URL is passed to DispatchActivity under the "url"
		// extra.
		if (url != null) {
			Intent intent = new Intent(this, DispatchActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}

}
