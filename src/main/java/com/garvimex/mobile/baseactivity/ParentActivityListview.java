/*
 * Base for paged list screens: it fixes portrait orientation, listens to the MyListView's
 * scrolling and asks the subclass for the next page through loadMore. Loaded rows live in items,
 * which the inner BaseListAdapter reads. totalCount, loading and hasMore are read here but never
 * written, so paging depends on the subclass keeping them current.
 */
package com.garvimex.mobile.baseactivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.garvimex.mobile.res.app.R;
import com.garvimex.mobile.util.ErrorLogger;
import com.garvimex.mobile.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ParentActivityListview extends ParentActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	public List<Object> items = new ArrayList<Object>();
	public int pageIndex = 1;
	/** 数据是否在读取中,避免重复读取 */
	public boolean loading = false;
	/** 数据是否还有更多 */
	public boolean hasMore = true;
	/** 条看分页数 **/
	public int pageSize = 10;
	/** 首次数据加载 */
	public boolean firstLoad = true;
	/** 记录列表最后可以看到的一个item位置 **/
	private int lastVisiblePosition;
	/** 总条数 **/
	public int totalCount;
	public MyListView listView;

	public abstract void loadMore();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the layout set there must contain a MyListView with id
		// listView; otherwise the cast or the next line fails.
		listView = (MyListView) findViewById(R.id.listView);
		listView.setOnScrollListener(this);

	}

	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 监听列表的下标
		listView.firstVisibleItem = firstVisibleItem;
		// 监听列表的最后一个下标
		lastVisiblePosition = view.getLastVisiblePosition();
		ErrorLogger.log("visibleItemCount:" + visibleItemCount + "totalItemCount:" + totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging fires only when the last visible index equals totalCount and totalCount is a
		// whole number of pages: with pageSize 10, a totalCount of 20 passes, while 15 leaves 5
		// and counts as the final short page.
		if (lastVisiblePosition == totalCount) {
			// 加载下一页
			if ((totalCount % pageSize == 0) && (!loading) && hasMore) {
				// pageIndex rises before loadMore, so the subclass reads the page it should fetch.
				pageIndex++;
				firstLoad = false;
				loadMore();
			}
		}
	}

	@Override
	public void onClick(View view) {
	}

	/**
	 * 列表页标题栏
	 */
	public void setupListView(boolean showBack, boolean showRight, boolean showTitle, String title, int colorRes,
			int leftIcon, int rightIcon, int style) {
		initTitleBar(showBack, showRight, showTitle, title, colorRes, leftIcon, rightIcon, style);
	}

	/**
	 * Adapter over the outer items list; each item's id is its position, and getView hands only
	 * position and convertView to createView.
	 */
	public abstract class BaseListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return createView(position, convertView);
		}

		public abstract View createView(int position, View convertView);
	}

}
