/*
 * Lists promotional activities in a pull-to-load list and opens the one that is tapped. onCreate
 * binds the title and views, then attaches the adapter, footer and item-click listener, registers
 * the load-more listener, and finally posts a runnable onto the refresh layout to start the first
 * load. Loading goes through FirstPagePrizeManager with a FirstPagePrizeCallback carrying a
 * loadMore flag. openPrizeLink routes a tapped link to DispatchActivity, a web page activity or
 * BannerInfoActivity, depending on its scheme and title.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.ui.BannerInfoActivity;
import com.bradeno.tradeowner.common.ui.DispatchActivity;
import com.bradeno.tradeowner.trade.async.FirstPagePrizeManager;
import com.bradeno.tradeowner.trade.entity.FirstPagePrizeInfo;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ 热门活动
 */
public class FirstPagePrizeActivity extends BaseActivity {

	private LJRefreshListView listView;
	private LinearLayout footerView = null;
	LJRefreshLayout refreshLayout;
	private LJTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.prize_page_dialog);
		initTitle();
		initView();
		initData();
		initListener();
		// post defers the first refresh until after onCreate returns and the layout is in the view
		// hierarchy.
		refreshLayout.post(new PrizeRefreshRunnable(this));
	}

	@Override
	protected void initListener() {
		refreshLayout.setOnLoadMoreListener(new PrizeRefreshListener(this));

	}

	@Override
	protected void initTitle() {

		titleBar = (LJTitleBar) findViewById(R.id.first_page_title);
		titleBar.setActionText("精彩活动");
	}

	@Override
	protected void initView() {
		listView = (LJRefreshListView) findView(R.id.activity_list);
		refreshLayout = (LJRefreshLayout) findView(R.id.firstpage_refresh_layout);
		footerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.more_activity_item, null);
	}

	int pageIndex = 0;

	private List<FirstPagePrizeInfo> prizeList = new ArrayList<>();

	/**
	 * 加载首页的活动内容
	 * 
	 * @param loadMore
	 */
	final void loadPrizes(Boolean loadMore) {

		// The loadMore flag is only handed to the callback. The request itself carries no page
		// data here.
		FirstPagePrizeManager.getInstance().loadFirstPagePrize(
				new FirstPagePrizeCallback(this, this, loadMore));
	}

	PrizeAdapter prizeAdapter;

	@Override
	protected void initData() {

		prizeAdapter = new PrizeAdapter(this, prizeList);
		// Passing false makes the footer unselectable as a list item. Adding it before setAdapter
		// also keeps this working on Android versions older than 4.4, which rejected footers added
		// after an adapter.
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(prizeAdapter);
		listView.setOnItemClickListener(new PrizeItemClickListener(this));

	}

	/**
	 * 活动适配器
	 */
	class PrizeAdapter extends BaseListAdapter<FirstPagePrizeInfo> {

		public PrizeAdapter(Context context, List<FirstPagePrizeInfo> datas) {
			super(context, datas);
		}

		@Override
		public int getLayoutId() {
			return R.layout.first_page_prize_item;
		}

		@Override
		public View getItemView(int position, View convertView,
				BaseListAdapter<FirstPagePrizeInfo>.ViewHolder holder) {
			FirstPagePrizeInfo prize = (FirstPagePrizeInfo) getItem(position);

			SimpleDraweeView activityView = (SimpleDraweeView) holder
					.getView(R.id.activity_prize);

			GenericDraweeHierarchy activityIconHierarchy = activityView
					.getHierarchy();

			// The hierarchy is reconfigured on every bind, so recycled rows always get FIT_XY
			// scaling, the loading image as both placeholder and failure image, and 3 dp rounded
			// corners.
			activityIconHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
			activityIconHierarchy.setPlaceholderImage(
					ContextCompat.getDrawable(context, R.drawable.contact_img_loading),
					ScalingUtils.ScaleType.FIT_XY);

			activityIconHierarchy.setFailureImage(
					ContextCompat.getDrawable(context, R.drawable.contact_img_loading),
					ScalingUtils.ScaleType.FIT_XY);
			activityIconHierarchy
					.setRoundingParams(new RoundingParams()
							.setRoundAsCircle(false)
							.setCornersRadius(
									ScreenUtil.dp2px(context, 3.0F)));

			// A null item skips the image load, so the row keeps whatever image its recycled view
			// already had.
			if (prize != null) {
				FrescoLoader.getInstance().loadImageFromWeb(activityView,
						prize.getAdvertmapurl(), null);
			}

			return convertView;
		}

	}

	/**
	 * 打开活动链接
	 * 
	 * @param url
	 * @param title
	 * @param titlePicUrl
	 */
	final void openPrizeLink(String url, final String title,
			String titlePicUrl) {
		Intent intent = new Intent();
		// A null url opens nothing and logs no event.
		if (url == null)
			return;
		else {

			String tempUrl = url.toLowerCase();
			// This exact-match check must come first: the fixed address starts with "http" and
			// would otherwise fall into the http branch.
			if (tempUrl
					.equals("http://runmenthod.android.jumptocircle.com")) {
				intent.setClass(this, DispatchActivity.class);
				intent.putExtra("url", "lujing://square/mainPage");
			} else if (url.startsWith("lujing")) {

				intent.setClass(this, DispatchActivity.class);

				// The separator logic works like this. A url with no "?" gets "?" appended. A url
				// with a query that does not already end in "?" or "&" gets "&". A url already
				// ending in "?" or "&" gets nothing. "title=" plus the title then follows.
				if (!url.endsWith("&")) {
					if (!url.contains("?")) {
						url = url + "?";
					} else {
						if (!url.endsWith("?")) {
							url = url + "&";
						}
					}
				}

				// The title is appended without encoding. A null title becomes the text "null".
				url = url + "title=" + title;
				intent.putExtra("url", url);

			}

			else if (url.startsWith("http")) {

				if (!url.startsWith("https")) {

					// Plain-http URLs containing "static" switch to https; only the leading scheme
					// is changed.
					if (url.contains("static")) {

						url = "https" + url.substring("http".length());
					}
				}

				// title must be non-null on this branch, because contains is called on it. Titles
				// holding any of the five keywords open WebViewPureActivitu with "url". All other
				// titles open BannerInfoActivity with "shareUrl".
				if (title.contains("邀请好友") || title.contains("邀请有奖")
						|| title.contains("签到有奖")||title.contains("发货有奖")||title.contains("ETC")) {
					intent.setClass(this, WebViewPureActivitu.class);
					intent.putExtra("title", title);
					intent.putExtra("url", url);
				} else {
					intent.setClass(this, BannerInfoActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("shareUrl", url);

				}
			} else if (url.startsWith("window.tf56")) {
				// This branch returns early, so window.tf56 links skip the onEvent logging below.
				// Any other scheme opens nothing.
				openDispatchUrl(url);
				return;
			} else {
				return;
			}
			HashMap<String, String> m = new HashMap<>();
			m.put("title", title);
			// This point is reached by the fixed-address, lujing and http branches only, so each
			// of those taps is logged once before the activity starts.
			onEvent("firstPagePrizeItem", "firstPagePrizeItem");
			startActivity(intent);
		}

	}

	public void openDispatchUrl(String url) {
		// A null url is ignored and no activity is started.
		if (url != null) {
			Intent intent = new Intent(this, DispatchActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}

}
