/*
 * Shows a web page from the "url" extra, using the "title" extra for the title bar. Keywords in
 * the title choose the title-bar action. Invite titles get a menu icon that opens a popup, and
 * they reload invite info in both initData and each onResume. Sign-in, delivery-reward and ETC
 * titles get a share icon. Plain http URLs on two static hosts are rewritten to https before
 * loading.
 */
package com.bradeno.tradeowner.trade.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.tradeowner.common.util.DensityUtil;
import com.bradeno.tradeowner.trade.async.FirstPagePrizeManager;
import com.bradeno.view.LJTitleBar;

public class WebViewPureActivitu extends BaseWebViewActivity {
	LJTitleBar titleBar;
	String url, title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.web_pure_activity);
		this.initTitle();
		this.initData();

	}

	@Override
	protected void initTitle() {
		this.titleBar = (LJTitleBar) this.findViewById(R.id.webpure_title);
		this.titleBar.setBackListener(new WebViewBackClickListener(this));
	}

	@Override
	protected void initData() {
		this.url = this.getIntent().getStringExtra("url");
		this.title = this.getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(this.title)) {
			this.titleBar.setActionText(this.title);
			// Invite titles get the menu icon and listener and also trigger the invite-info query.
			if (this.title.contains("邀请好友")
					|| this.title.contains("邀请有奖")) {
				this.queryInviteInfo();
				this.titleBar.setActionIconResource(R.drawable.more_icon);
				this.titleBar.getActionIcon().setVisibility(View.VISIBLE);
				this.titleBar.setActionClickListener(new WebViewMenuClickListener(this));
			}
			// Checked after the invite block, so a title matching both groups ends up with the
			// share icon and listener.
			if (this.title.contains("签到有奖")
					|| this.title.contains("发货有奖") || this.title.contains("ETC")) {
				this.titleBar.setActionIconResource(R.drawable.share_icons);
				this.titleBar.getActionIcon().setVisibility(View.VISIBLE);
				this.titleBar.setActionClickListener(new ShareClickListener(this));
			}
		}
		// An empty or missing url leaves the web view unloaded.
		if (!TextUtils.isEmpty(this.url)) {
			if(!url.startsWith("https://")&&(url.startsWith("http://statictest.logistics.example")||url.startsWith("http://static.logistics.example"))){
				url=url.replaceFirst("http", "https");
			}
			this.setWebView(url, R.id.webview);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(this.title)
				&& (this.title.contains("邀请好友") || this.title
						.contains("邀请有奖"))) {
			// Runs on every resume, including the first, so an invite page queries once in
			// initData and again here on opening.
			this.queryInviteInfo();
		}
	}

	final void showInviteMenu(View anchor) {
		View menuView = LayoutInflater.from(this).inflate(
				R.layout.invate_window, null);
		TextView invateCodeView = (TextView) menuView
				.findViewById(R.id.tv_setting_remark);
		// The popup is a fixed 120 by 45 dp, converted to pixels for this screen's density.
		int width = DensityUtil.dp2px(this, 120.0F);
		int height = DensityUtil.dp2px(this, 45.0F);
		final PopupWindow menu = new PopupWindow(menuView, width, height);
		menu.setTouchable(true);
		menu.setFocusable(true);
		menu.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		menu.setBackgroundDrawable(new BitmapDrawable());
		invateCodeView.setOnClickListener(new InviteCodeClickListener(this,
				menu));
		// 计算位置偏移量，使得下拉框右对齐
		int offset = -(width - anchor.getWidth() + DensityUtil.dp2px(this, 2.0F));
		// With width 240px, anchor 48px and 2dp as 4px, the offset is -(240-48+4) = -196, so the
		// popup's right edge ends 4px left of the anchor's right edge.
		menu.showAsDropDown(anchor, offset, 0);
	}

	private void queryInviteInfo() {
		// Uses the same callback whether it is called from initData or from onResume.
		FirstPagePrizeManager.getInstance().loadFirstPageText(new WebViewLoadCallback(this, this));
	}
}
