/*
 * Shows a three-page introduction in a ViewPager. The first two pages are separate inflations of
 * one image layout with different drawables; the third is its own layout, and a tap on it opens
 * MainActivity and finishes this activity. All page views are built up front in pageViews, and
 * GuidePagerAdapter only attaches and detaches them as the pager asks. Pause and resume report to
 * the analytics agent.
 */
package tf56.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 启动引导页
 */
public class GuideViewActivity extends Activity {	
	
	/** 引导页ViewPager */
	private ViewPager guidePager;
	/** 引导页视图列表 */
	private ArrayList<View> pageViews;
	
	private ViewGroup rootView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 引导页页布局设置
		LayoutInflater inflater = getLayoutInflater();
		//将要分页显示的view装入数组中
		pageViews = new ArrayList<View>();

		// Each page needs its own inflation, because one View instance cannot be attached to the
		// pager twice.
		ImageView imageView1 = (ImageView) inflater.inflate(R.layout.guideview_layout, null);
		imageView1.setImageResource(com.galdezo.chlogistics.phone.R.drawable.pg_gude1);
		pageViews.add(imageView1);
		
		ImageView  imageView2 = (ImageView) inflater.inflate(R.layout.guideview_layout, null);
		imageView2.setImageResource(com.galdezo.chlogistics.phone.R.drawable.pg_gude2);
		pageViews.add(imageView2);
		
		LinearLayout layout3  = (LinearLayout) inflater.inflate(R.layout.guideview_layout3, null);
		layout3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideViewActivity.this, MainActivity.class));
				// Finishing removes the guide from the back stack, so back from MainActivity does
				// not return here.
				GuideViewActivity.this.finish();
			}
		});
		pageViews.add(layout3);
		
		//初始化引导图管理
		rootView = (ViewGroup) inflater.inflate(R.layout.guideview_activity, null);
		guidePager  =(ViewPager) rootView.findViewById(R.id.guidePages);
		setContentView(rootView);
		//设置数据适配器
		guidePager.setAdapter(new GuidePagerAdapter());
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
	
	/**
	 * 指引页面数据适配器
	 */
	class GuidePagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// Always three pages, the views built in onCreate.
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key.
			return view == object;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// The default POSITION_UNCHANGED keeps pages in place, which fits the fixed page list.
			return super.getItemPosition(object);
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {  
			((ViewPager)container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores whatever it is given.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}

		@Override
		public void finishUpdate(View container) {
			
		}

	}
}
