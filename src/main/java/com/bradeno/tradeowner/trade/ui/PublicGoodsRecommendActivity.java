/*
 * Lists recommended vehicle matches for the current operator from the local message database. On
 * creation, entries older than one hour are pruned, the views are bound, and the list is loaded
 * once. A non-empty result fills the list, while an empty one shows the no-goods placeholder
 * instead. There is no network load here, and the title bar's back button closes the screen.
 */
package com.bradeno.tradeowner.trade.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.HttpRequest;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.db.MessageCounter;
import com.bradeno.tradeowner.common.global.AppConstants;
import com.bradeno.tradeowner.common.util.LoadingHelper;
import com.bradeno.tradeowner.common.util.UserManager;
import com.bradeno.tradeowner.common.view.MyListView;
import com.bradeno.tradeowner.trade.adapter.GoodsRecommendAdapter;
import com.bradeno.tradeowner.trade.entity.CarPairedDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息推荐
 */
public class PublicGoodsRecommendActivity extends BaseActivity implements View.OnClickListener {

	private String address;
	private String cityName;
	private String footCityStr;
	private String city;
	private String gsmomproperty;
	private String province;

	MyListView listView;
	GoodsRecommendAdapter goodsAdapter;

	/**
	 * Replaced by the database result in loadGoods; getGoodsList returns whichever list is
	 * currently held.
	 */
	List<CarPairedDomain> goodsList = new ArrayList<CarPairedDomain>();

	protected HttpRequest httpManager = new HttpRequest(); // 网络请求对象
	protected LoadingHelper goodsHelper = new LoadingHelper(); // 加载数据对象

	// 当前用户ID
	private String partyId = UserManager.getOperatorId();

	int firstItem = 0;
	int itemCount = 0;

	boolean flag = false;
	int flag1 = 0;
	LinearLayout headView = null;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.publishgoodsrecommend);

		// Set before the database check, since MessageCounter is built from mContext.
		mContext = this;

		// 对数据库实例做检查
		if (AppConstants.messageCounter == null) {
			AppConstants.messageCounter = new MessageCounter(mContext);
		}
		
		// 计算1小时前的时间
		long oneHour = System.currentTimeMillis() - 60 * 60 * 1000;
		
		AppConstants.messageCounter.deleteBefore(oneHour);
		
		// Must run before loadGoods, which shows or hides listView and noGoodsLayout.
		initViews();

		loadGoods(); // 直接加载数据

		// The click listener gets this activity and is attached after loading, so it refers to the
		// list just bound.
		listView.setOnItemClickListener(new RecommendItemClickListener(this));

	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

	};

	

	/**
	 * Only the back button is handled; it finishes the screen.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_back:
			finish();
			break;

		default:
			break;
		}
	}

	
	
	private void initViews() {

		// The back button has its text cleared and shows only its drawable.
		btnBack = (Button) findView(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);

		tvTitle = (TextView) findView(R.id.textview_title);
		tvTitle.setText(getResources().getString(R.string.publicgoods_recommend_title));
		tvTitle.setTextColor(Color.BLACK);

		listView = (MyListView) findView(R.id.goodsrecommend);
		noGoodsLayout = (LinearLayout) findView(R.id.ll_no_goods);

	}

	public List<CarPairedDomain> getGoodsList() {
		return this.goodsList;
	}

	/**
	 * 本地加载数据
	 */
	private void loadGoods() {
		

		// 对数据库实例做检查
		if (AppConstants.messageCounter == null) {
			AppConstants.messageCounter = new MessageCounter(mContext);
		}

		// Reads the matches keyed by the operator id held in partyId.
		goodsList = AppConstants.messageCounter.getCarPairedList(partyId);

		// A non-empty list gets a new adapter and hides the placeholder; an empty one hides the
		// list and shows the placeholder.
		if (goodsList!= null && goodsList.size() > 0) {
			goodsAdapter = new GoodsRecommendAdapter(mContext, goodsList);
			listView.setAdapter(goodsAdapter);
			noGoodsLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else if (goodsList.isEmpty()) {
			noGoodsLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}


	/**
	 * Assigned in initViews and toggled against listView in loadGoods.
	 */
	private LinearLayout noGoodsLayout;
}
