/*
 * Contract for an adapter that reports each position's state as one of the STATE constants, binds
 * row views and builds a Filter per state.
 */
package com.garvimex.mobile.widget;

import android.view.View;
import android.widget.Filter;

public abstract interface FilterableAdapterSpec {
	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_DONE = 2;

	public int getItemStatus(int position);
	public void bindItemView(View view, int position);
	public Filter createFilter(int state);
}
