/*
 * Hosts two pages in a ViewPager, goods being published and published goods, with a clickable
 * header tab for each. A tab click recolours the headers through selectTab and then moves the
 * pager. Page changes go to MyGoodsPageChangeListener, which is given this activity. Two refresh
 * flags are only stored and returned here, and refreshPublishing asks the publishing fragment to
 * reload its data.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.ui.waybill.MyPublishingGoodsFragment;
import com.bradeno.tradeowner.trade.ui.waybill.PublishedGoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * The tab ids double as page indexes, so they must match the order in which fragments are
	 * added in initView.
	 */
	private static final int TAB_PUBLISHING = 0, TAB_PUBLISHED = 1;
	
	private ImageView backButton;// 返回按钮
	
	private RelativeLayout publishingTab;
	private RelativeLayout publishedTab;
	
	private TextView publishingText;
	private TextView publishingLine;
	private TextView publishedText;
	private TextView publishedLine;
	
	private ViewPager viewPager;
	
	private MyPublishingGoodsFragment publishingFragment;
	private PublishedGoodsFragment publishedFragment;
	
	private List<Fragment>fragments = new ArrayList<Fragment>();
	private GoodsPagerAdapter pagerAdapter;
	// 数据是否需要进行刷新
	private boolean publishingRefresh;// 发布中的货源
	private boolean publishedRefresh;// 已发布的货源
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_activity_mygoods);
		initTitle();
		// initListener must run after initView, which creates the viewPager it registers on.
		initView();
		initListener();
	}	
	
	@Override
	protected void initTitle() {
		super.initTitle();
		
		backButton = (ImageView) findView(R.id.iv_back);
		
		publishingTab = (RelativeLayout) findView(R.id.publishing_goods);
		publishedTab = (RelativeLayout) findView(R.id.published_record);
		
		publishingText = (TextView) findView(R.id.tv_publishing);
		publishingLine = (TextView) findView(R.id.tv_publishing_line);
		publishedText = (TextView) findView(R.id.tv_published);
		publishedLine = (TextView) findView(R.id.tv_published_line);
		
		backButton.setOnClickListener(this);
		publishingTab.setOnClickListener(this);
		publishedTab.setOnClickListener(this);
	}
	
	@Override
	protected void initView() {
		viewPager = (ViewPager) findView(R.id.viewpager);
		
		publishingFragment = new MyPublishingGoodsFragment();
		publishedFragment = new PublishedGoodsFragment();
		
		fragments.add(publishingFragment);
		fragments.add(publishedFragment);
		
		pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		
		viewPager.addOnPageChangeListener(new MyGoodsPageChangeListener(this));
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			
			finish();
			
			break;
			
		case R.id.publishing_goods: // 发布中的货源
			
			selectTab(TAB_PUBLISHING);
			viewPager.setCurrentItem(TAB_PUBLISHING);
			
			break;
			
		case R.id.published_record: // 已发布记录
			
			selectTab(TAB_PUBLISHED);
			viewPager.setCurrentItem(TAB_PUBLISHED);
			
			break;
			
		default:
			
			break;
			
		}
		
	}
	
	/**
	 * The selected tab gets white text and a white underline, and the other tab gets the blue
	 * pair; any other value changes nothing.
	 */
	final void selectTab(int tag){
		
		if(tag == TAB_PUBLISHING){ // 发布中的货源
			
			publishingText.setTextColor(getResources().getColor(R.color.white));
			publishingLine.setBackgroundResource(R.color.white);
			
			publishedText.setTextColor(getResources().getColor(R.color.color_99d3ff));
			publishedLine.setBackgroundResource(R.color.color_0093ff);
			
		}else if(tag == TAB_PUBLISHED){ // 已发布记录
			
			publishingText.setTextColor(getResources().getColor(R.color.color_99d3ff));
			publishingLine.setBackgroundResource(R.color.color_0093ff);
			
			publishedText.setTextColor(getResources().getColor(R.color.white));
			publishedLine.setBackgroundResource(R.color.white);
			
		}
	}
	
	private class GoodsPagerAdapter extends FragmentPagerAdapter {

		List<Fragment> fragments;

		public GoodsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {

			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter can hand back a fragment the FragmentManager already holds,
			// such as one restored after the activity is recreated, without calling getItem.
			// Keeping that instance lets refreshPublishing reach the page that is actually shown.
			Object item = super.instantiateItem(container, position);
			if (position == TAB_PUBLISHING) {
				publishingFragment = (MyPublishingGoodsFragment) item;
			}
			return item;
		}

		@Override
		public int getCount() {
			// Caps the page count at two, the number of tabs.
			return fragments.size() <= 2 ? fragments.size() : 2;
		}

	}
	
	

	public void refreshPublishing() {
		// Does nothing while no publishing fragment is set.
		if (publishingFragment != null) {
			publishingFragment.reloadData();
		}
	}

	public void setPublishingRefresh(boolean publishingRefresh) {
		this.publishingRefresh = publishingRefresh;
	}

	public boolean isPublishingRefresh() {
		return publishingRefresh;
	}

	public void setPublishedRefresh(boolean publishedRefresh) {
		this.publishedRefresh = publishedRefresh;
	}

	public boolean isPublishedRefresh() {
		return publishedRefresh;
	}
	
}
