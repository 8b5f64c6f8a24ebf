package com.bradeno.tradeowner.common.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;

import java.util.ArrayList;

/**
 * 启动引导页。最后一页的按钮走登录检查（与启动页相同），登录后进入首页。
 */
public class GuideViewActivity extends BaseActivity {

	/** 引导页ViewPager */
	private ViewPager guidePager;
	/** 引导页视图列表 */
	private ArrayList<View> pageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guideview_activity);
		initView();
	}

	@Override
	protected void initView() {
		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();

		ImageView imageView1 = (ImageView) inflater.inflate(R.layout.guideview_layout, null);
		imageView1.setImageResource(R.drawable.pg_gude1);
		pageViews.add(imageView1);

		ImageView imageView2 = (ImageView) inflater.inflate(R.layout.guideview_layout, null);
		imageView2.setImageResource(R.drawable.pg_gude2);
		pageViews.add(imageView2);

		View layout3 = inflater.inflate(R.layout.guideview_layout3, null);
		new GuideViewHandler(this).bind(layout3);
		pageViews.add(layout3);

		guidePager = (ViewPager) findViewById(R.id.guidePages);
		guidePager.setAdapter(new GuidePagerAdapter());
	}

	/**
	 * 最后一页：点击后检查登录
	 */
	static class GuideViewHandler {
		final BaseActivity activity;

		GuideViewHandler(BaseActivity activity) {
			this.activity = activity;
		}

		void bind(View lastPage) {
			lastPage.setOnClickListener(new GuideRetryListener(this));
		}
	}

	/**
	 * 指引页面数据适配器
	 */
	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}
}
