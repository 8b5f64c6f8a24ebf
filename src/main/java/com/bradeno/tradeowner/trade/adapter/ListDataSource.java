/*
 * Wraps a List as an ItemSource with index access, a count and indexOf, and keeps a column count
 * that defaults to 4.
 */
package com.bradeno.tradeowner.trade.adapter;

import java.util.List;

public class ListDataSource<T> implements ItemSource {

	public static final int DEFAULT_COLUMNS = 4;
	private List<T> items;
	private int columns;

	public ListDataSource(List<T> items, int columns) {
		this.items = items;
		this.columns = columns;
	}

	public ListDataSource(List<T> items) {
		this(items, DEFAULT_COLUMNS);
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions, e.g. -1 or size, return an empty string instead of throwing, so
		// callers cannot assume the result is a T.
		if (position < 0 || position >= items.size()) {
			return "";
		}
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int indexOf(Object obj) {
		return items.indexOf(obj);
	}

}
