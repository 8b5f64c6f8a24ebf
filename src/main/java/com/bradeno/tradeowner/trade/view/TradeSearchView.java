/*
 * Search bar made of a title TextView and an LJClearEditText, inflated from trade_view_search when
 * built from XML. Callers set texts, a title click listener and text watchers through this
 * wrapper, or fetch the views directly.
 */
package com.bradeno.tradeowner.trade.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.view.LJClearEditText;

/**
 * 快速搜索view
 */
public class TradeSearchView extends LinearLayout {

	private TextView titleView;
	private LJClearEditText searchEditText;

	/**
	 * This constructor does not inflate, so both view fields stay null.
	 */
	public TradeSearchView(Context context) {
		super(context);
	}

	public TradeSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_view_search, this);

		titleView = (TextView) findViewById(R.id.tv_batchseatch);
		searchEditText = (LJClearEditText) findViewById(R.id.et_batchseatch);
	}

	public TextView getTitleView() {
		return titleView;
	}

	/**
	 * Only replaces the stored reference; the new view is not put into the layout, and later calls
	 * such as setTitle act on it instead of the inflated one.
	 */
	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	public LJClearEditText getSearchEditText() {
		return searchEditText;
	}

	/**
	 * Same as setTitleView: the inflated field is swapped out for the caller's view, which is not
	 * added to the layout.
	 */
	public void setSearchEditText(LJClearEditText searchEntityText) {
		this.searchEditText = searchEntityText;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setSearchText(String searchText) {
		searchEditText.setText(searchText);
	}

	public void setTitleClickListener(View.OnClickListener listener) {
		titleView.setOnClickListener(listener);
	}

	/**
	 * Watchers are added, not replaced, so each call registers one more.
	 */
	public void addSearchTextWatcher(TextWatcher watcher) {
		searchEditText.addTextChangedListener(watcher);
	}

}
