/*
 * Settings screen that sends taps on six rows and the logout button to party account screens, web
 * pages, the about screen, a management plugin or a logout confirmation. onCreate runs initView
 * before initTitle, initListener and initData, because those steps use the views it looks up.
 * Every tap first passes AppUtil.clickFilter. Results that arrive later, such as the plugin
 * service lookup or the logout confirmation, are handled by the Setting listener and callback
 * classes passed along with each request.
 */
package com.bradeno.tradeowner.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.interf.Interface;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.api.PlugApi;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.ui.DispatchActivity;
import com.bradeno.tradeowner.common.ui.MainActivity;
import com.bradeno.tradeowner.common.ui.OnlineHtmlActivity;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import java.util.Hashtable;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private LJTitleBar titleBar;
	private LJTableView accountManageView;
	private LJTableView helpCenterView;
	private LJTableView feedBackView;
	private LJTableView aboutView;
	private Button logoutButton;
	private LJTableView functionManageView;
	private LJTableView addressManageView;
	private String url;
	private boolean pendingFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initView();
		initTitle();
		initListener();
		initData();
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		titleBar.setTitle("设置");
		titleBar.setBackListener(new SettingFinishListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initView() {
		super.initView();
		titleBar = (LJTitleBar) findViewById(R.id.mSettingTitleBar);
		accountManageView = (LJTableView) findViewById(R.id.mAccountManageView);
		helpCenterView = (LJTableView) findViewById(R.id.mHelpCenterView);
		feedBackView = (LJTableView) findViewById(R.id.mFeedBackView);
		aboutView = (LJTableView) findViewById(R.id.mAboutView);
		logoutButton = (Button) findViewById(R.id.mLogoutBtn);
		functionManageView = (LJTableView) findViewById(R.id.mFunctionManageView);
		addressManageView = (LJTableView) findViewById(R.id.mAddressManageView);
	}

	@Override
	protected void initListener() {
		super.initListener();
		accountManageView.setOnClickListener(this);
		helpCenterView.setOnClickListener(this);
		feedBackView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		functionManageView.setOnClickListener(this);
		addressManageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps are handled only when AppUtil.clickFilter() returns false.
		if (!AppUtil.clickFilter()) {
			switch (v.getId()) {
			case R.id.mAccountManageView:
				// Opens account management; SettingLogoutCallback hears a password reset there.
				TFPartyApi.bindPartyListener(this, null);
				TFPartyApi.registerPartyListener(new SettingLogoutCallback(this));
				break;
			case R.id.mHelpCenterView:
				openTitledUrl(ServerConfig.staticHtmlUrl + "h5/view/p_help.html?type=1", "帮助中心");
				break;
			case R.id.mFeedBackView:
				openUrl(ServerConfig.staticHtmlUrl + "h5/view/my_advise.html?type=1");
				break;
			case R.id.mAboutView:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case R.id.mLogoutBtn:
				// Confirming runs SettingClearCacheListener, and the cancel button has no
				// listener.
				showAlertDialog("是否退出登录", "您将无法收到云帆的推送消息", "确定",
						new SettingClearCacheListener(this), "取消", null, true);
				break;
			case R.id.mFunctionManageView:
				// The manager service is requested only if the plugin bundle started; otherwise a
				// toast reports the failure. The Hashtable's serviceName entry selects the
				// service, and SettingInitCallback receives it.
				boolean result = PlugApi.PlugApiImpl.getInstance().startBundleByName("管理插件");
				if (result) {
					Hashtable<String, String> tb = new Hashtable<String, String>();
					tb.put("serviceName", "manager");
					PlugApi.PlugApiImpl.getInstance().getService(Interface.class, tb,
							new SettingInitCallback(this));
				} else {
					showToast("管理插件启动失败了");
				}
				break;
			case R.id.mAddressManageView:
				TFPartyApi.logoutParty(this);
				break;
			}
		}
	}

	/**
	 * A null url is ignored, and the page opens in DispatchActivity with no title extra.
	 */
	public void openUrl(String url) {
		if (url == null) {
			return;
		}

		Intent intent = new Intent(this, DispatchActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	/**
	 * Opens the page in OnlineHtmlActivity and always sends a title extra.
	 */
	public void openTitledUrl(String url, String title) {
		Intent intent = new Intent(this, OnlineHtmlActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	/**
	 * 打开主界面
	 */
	private static void openMainActivity(Activity activity) {
		// Passes on the caller's Intent data URI when there is one, tags the launch with type
		// setting, and finishes the caller so it leaves the back stack.
		Intent intent = new Intent(activity, MainActivity.class);
		if (activity.getIntent() != null
				&& activity.getIntent().getData() != null) {
			intent.setData(activity.getIntent().getData());
		}
		intent.putExtra("type", "setting");
		activity.startActivity(intent);
		activity.finish();
	}
}
