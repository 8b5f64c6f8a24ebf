package com.garvimex.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分页列表
 */
public class MyListView extends ListView {
	public int firstVisibleItem;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setScrollListener(AbsListView.OnScrollListener listener) {
		setOnScrollListener(listener);
	}
}
